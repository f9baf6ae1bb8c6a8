package com.c3733.sdk.core;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.c3733.sdk.SDKInterface;
import com.c3733.sdk.listener.LoginCallback;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.listener.PaymentInfo;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.params.RoleInfo;
import com.c3733.sdk.utils.LightBroadcastManager;

import java.util.Arrays;
import java.util.UUID;

/**
 * 替身：SDK核心（登录与支付服务）的简单替身，不是真正的服务；构建时打包为core.jar.
 */
public class SDKCore implements SDKInterface {

	/**
	 * 仅测试设置：为true时支付成功，否则未支付.
	 */
	public static boolean paid;
	/**
	 * 最后收到的角色信息和支付参数.
	 */
	public static RoleInfo lastRoleInfo;
	public static PayParams lastPayParams;

	@Override
	public void init() {
		LightBroadcastManager.getInstance().sendBroadcast(new Intent("action.init.success"));
	}

	@Override
	public void onInitComplete() {
	}

	@Override
	public void login(Activity act, OnLoginListener listener) {
		LoginCallback callback = new LoginCallback();
		callback.mem_id = "guest";
		callback.user_token = UUID.randomUUID().toString();
		listener.loginSuccess(callback);
	}

	@Override
	public void logout() {
		LightBroadcastManager.getInstance().sendBroadcast(new Intent("action.logout"));
	}

	@Override
	public void pay(Activity act, PayParams payParams, OnPaymentListener listener) {
		lastPayParams = payParams;
		if (!paid) {
			listener.payError("未支付");
			return;
		}
		PaymentInfo info = new PaymentInfo();
		info.amount = payParams.productPrice;
		listener.paySuccess(info);
	}

	@Override
	public void submitRoleInfo(RoleInfo roleInfo) {
		lastRoleInfo = roleInfo;
		Log.d("SDKCore", "role " + roleInfo.roleId + " level " + roleInfo.roleLevel);
	}

	@Override
	public void exit(Activity act, OnExitListener listener) {
		listener.onExit();
	}

	@Override
	public Object extend(String key, Object... parameters) {
		return key + Arrays.toString(parameters);
	}
}
