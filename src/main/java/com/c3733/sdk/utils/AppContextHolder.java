/*
 * Process-wide holder of the application context, used by ToastUtil. getContext returns null until
 * init has run.
 */
package com.c3733.sdk.utils;

import android.content.Context;

/**
 * 持有应用的Context.
 */
public final class AppContextHolder {

	private static final AppContextHolder INSTANCE = new AppContextHolder();
	private Context context;

	public static AppContextHolder getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		// Holding the application context, not the caller, keeps an Activity from being retained.
		this.context = context.getApplicationContext();
	}

	public Context getContext() {
		return context;
	}
}
