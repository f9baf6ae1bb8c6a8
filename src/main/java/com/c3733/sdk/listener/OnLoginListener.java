/*
 * Login outcome the core reports: success with a LoginCallback, an error message, or cancel.
 */
package com.c3733.sdk.listener;

/**
 * 登录回调.
 */
public interface OnLoginListener {

	void loginSuccess(LoginCallback callback);

	void loginError(String msg);

	void loginCancel();
}
