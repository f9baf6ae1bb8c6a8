/*
 * Called from SdkBroadcastReceiver when an action.logout broadcast arrives.
 */
package com.c3733.sdk.listener;

/**
 * 注销通知回调.
 */
public interface OnLogoutNotifyListener {

	void onLogout();
}
