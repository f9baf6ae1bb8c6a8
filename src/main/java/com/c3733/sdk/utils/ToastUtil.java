package com.c3733.sdk.utils;

import android.widget.Toast;

/**
 * Toast工具.
 */
public final class ToastUtil {

	/**
	 * Needs AppContextHolder.init to have run, since the toast uses the held context.
	 */
	public static void showShortToast(String msg) {
		Toast.makeText(AppContextHolder.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
	}
}
