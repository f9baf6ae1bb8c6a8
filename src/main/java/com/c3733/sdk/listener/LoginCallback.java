/*
 * Login result the core fills in and hands to OnLoginListener.loginSuccess.
 */
package com.c3733.sdk.listener;

/**
 * 登录结果.
 */
public class LoginCallback {

	public String mem_id;
	public String user_token;
}
