package com.gartavia.juhesdk;

import android.app.Activity;

/**
 * 替身：聚合SDK，持有游戏当前的Activity.
 */
public class JuHeSdk {

	private static final JuHeSdk INSTANCE = new JuHeSdk();
	private Activity currentActivity;

	public static JuHeSdk getInstance() {
		return INSTANCE;
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}
}
