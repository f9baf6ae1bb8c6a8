package com.gartavia.callback;

import com.gartavia.utils.ChannelUserInfo;

/**
 * 替身：聚合SDK的登录回调.
 */
public interface OnChannelLoginCallback {

	void onLoginSuccess(ChannelUserInfo info);

	void onLoginFailed(String code, String msg, String extra);

	void onLogoutSuccess(String msg);
}
