package com.gartavia.container;

import android.app.Activity;
import android.content.Intent;

import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.callback.OnShiMingCallBack;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;

/**
 * 替身：聚合SDK的渠道插件接口.
 */
public interface IContainer {

	void doChannelInit(Activity activity, OnInitCallBack icb);

	void doChannelLogin(OnChannelLoginCallback lcb);

	void doChannelSwitchAccount(OnLogoutCallBack back);

	void doChannelLogout(OnLogoutCallBack back);

	void doChannelShowFloat();

	void doChannelHideFloat();

	void doChannelPay(JuHePayInfo info, OnPayCallBack pcb);

	void doChannelSubmitGameData(JuHeGameData gameData, String type);

	void onCreate(Activity activity);

	void doChannelAppExit(OnAppExitCallBack exit);

	void doChannelShiMing(int type, OnShiMingCallBack back);

	void doChannelShowFloat(Activity activity);

	void doChannelShowGameCenter();

	String getChannelSdkVersion();

	void onActivityResult(int requestCode, int resultCode, Intent intent);

	void onBackPressed(Activity activity);

	void onDestroy(Activity activity);

	void onNewIntent(Intent intent);

	void onPause(Activity activity);

	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	void onRestart(Activity activity);

	void onResume(Activity activity);

	void onStart(Activity activity);

	void onStop(Activity activity);
}
