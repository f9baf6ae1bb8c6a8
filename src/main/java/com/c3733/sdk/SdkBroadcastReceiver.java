/*
 * Turns the in-process broadcasts from DexLoader and the core into GameSDK state and game
 * callbacks. It reads and writes GameSDK's package-visible fields directly, so both classes must
 * stay in this package.
 */
package com.c3733.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * SDK广播接收者.
 */
final class SdkBroadcastReceiver extends BroadcastReceiver {

	private final GameSDK sdk;

	SdkBroadcastReceiver(GameSDK sdk) {
		this.sdk = sdk;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Sent at the end of DexLoader.checkSDKUpdate, whether or not update.jar was written.
		if ("action.update.done".equals(action)) {
			sdk.initSdkCore();
		} else if ("action.init.success".equals(action)) {
			sdk.setInitDone(true);
			if (sdk.initListener != null) {
				sdk.initListener.initSuccess();
			}
			sdk.notifyInitComplete();
			// 发送等待中的登录
			if (sdk.loginPending) {
				// A login asked for before init finished is replayed here with the stored activity
				// and the latest listener; the flag is cleared first so the replay runs once.
				sdk.setLoginPending(false);
				sdk.login((Activity) sdk.activityContext, sdk.loginListener);
			}
		} else if ("action.init.failure".equals(action)) {
			sdk.setInitDone(false);
			if (sdk.initListener != null) {
				sdk.initListener.initFailure(intent.getStringExtra("msg"));
			}
		} else if ("action.logout".equals(action) && sdk.logoutListener != null) {
			sdk.logoutListener.onLogout();
		}
	}
}
