package com.gartavia.callback;

/**
 * 替身：聚合SDK的初始化回调.
 */
public interface OnInitCallBack {

	void onInitSuccess(String msg);

	void onInitFailed(String code, String msg, String extra);
}
