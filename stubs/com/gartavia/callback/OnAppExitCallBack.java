package com.gartavia.callback;

/**
 * 替身：聚合SDK的退出回调.
 */
public interface OnAppExitCallBack {

	void ChannelSDKExit();
}
