package com.gartavia.callback;

/**
 * 替身：聚合SDK的支付回调.
 */
public interface OnPayCallBack {

	void onPaySuccess(String msg);

	void onPayFailed(String code, String msg, String extra);
}
