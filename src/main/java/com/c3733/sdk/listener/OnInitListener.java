/*
 * Init outcome, delivered from SdkBroadcastReceiver; a failure carries the broadcast's msg extra.
 */
package com.c3733.sdk.listener;

/**
 * 初始化回调.
 */
public interface OnInitListener {

	void initSuccess();

	void initFailure(String msg);
}
