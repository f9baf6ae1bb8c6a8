/*
 * Adapter that maps the aggregation layer's IContainer channel calls onto the GameSDK singleton
 * and turns its listener results into the aggregation layer's callbacks. doChannelInit stores the
 * activity, reads the landscape flag and registers init and logout listeners. doChannelLogin keeps
 * the login callback that the logout listener later reports to, and doChannelSubmitGameData keeps
 * the game data that doChannelPay reads role and server IDs from. Game data must therefore be
 * submitted before a payment, and a login callback must be set before a logout notice arrives.
 * Several lifecycle and float hooks are empty.
 */
package com.gartavia.container;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.listener.LoginCallback;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnInitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnLogoutNotifyListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.listener.PaymentInfo;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.params.RoleInfo;
import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.callback.OnShiMingCallBack;
import com.gartavia.juhesdk.JuHeSdk;
import com.gartavia.utils.ChannelUserInfo;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;
import com.gartavia.utils.JuHeXmlTools;

/**
 * 3733游戏SDK的实现类
 */
public class JuHeSdkContainer_3733 implements IContainer {

	/**
	 * Set by doChannelInit and onCreate; login, pay and exit all use it.
	 */
	private Activity activity;
	/**
	 * Null until doChannelSubmitGameData runs; doChannelPay reads role and server IDs from it.
	 */
	private JuHeGameData gameData;
	/**
	 * Set by doChannelLogin; the logout listener registered in doChannelInit also reports through
	 * it.
	 */
	private OnChannelLoginCallback lcb;
	//是否是横屏游戏
	private boolean isLandScape = false;

	@Override
	public void doChannelInit(Activity activity, final OnInitCallBack icb) {
		this.activity = activity;
		Log.d("kxd", "do 3733 init");
		// The flag is read using JuHeSdk's current activity, not the activity passed in; any value
		// other than exactly "false" sets isLandScape to true.
		if (JuHeXmlTools.readXmlMsg(JuHeSdk.getInstance().getCurrentActivity(), "juhe_config.xml", "JuHe_Landscape")
				.equals("false")) {
			isLandScape = false;
		} else {
			isLandScape = true;
		}
		// Failure detail is only logged; the callback always receives code "-1" with a fixed
		// message.
		GameSDK.defaultSDK().init(this.activity, new OnInitListener() {
			@Override
			public void initSuccess() {
				icb.onInitSuccess(null);
			}

			@Override
			public void initFailure(String msg) {
				Log.e("Demo", "初始化失败:" + msg);
				icb.onInitFailed("-1", "channel 3733sdk init failed", "");
			}
		});
		GameSDK.defaultSDK().registerOnLogoutNotifyListener(new OnLogoutNotifyListener() {
			@Override
			public void onLogout() {
				// Reports to whichever callback the most recent doChannelLogin stored.
				lcb.onLogoutSuccess("logout success");
			}
		});
	}

	@Override
	public void doChannelLogin(final OnChannelLoginCallback lcb) {
		this.lcb = lcb;
		Log.d("kxd", "do 3733 login");
		GameSDK.defaultSDK().login(activity, new OnLoginListener() {
			@Override
			public void loginSuccess(LoginCallback callback) {
				// The device ID is the fixed text "3733sdk", and mem_id fills both the user ID and
				// the username.
				ChannelUserInfo info = new ChannelUserInfo();
				info.setChannel_deviceid("3733sdk");
				info.setChannel_token(callback.user_token);
				info.setChannel_userid(callback.mem_id);
				info.setChannel_username(callback.mem_id);
				lcb.onLoginSuccess(info);
			}

			@Override
			public void loginError(String msg) {
				Log.e("Demo", "登录失败：" + msg);
				lcb.onLoginFailed("-1", "channel 3733sdk login failed", "");
			}

			@Override
			public void loginCancel() {
				// Cancel uses code "-2" and an error uses "-1"; doChannelPay uses the same codes.
				lcb.onLoginFailed("-2", "channel 3733sdk login cancel", "");
			}
		});
	}

	@Override
	public void doChannelSwitchAccount(OnLogoutCallBack back) {
		// The OnLogoutCallBack is not called here; the result reaches lcb through the logout
		// listener set in doChannelInit.
		GameSDK.defaultSDK().logout();
	}

	@Override
	public void doChannelLogout(OnLogoutCallBack back) {
		Log.d("kxd", "do 3733 logout");
		GameSDK.defaultSDK().logout();
	}

	@Override
	public void doChannelShowFloat() {
		Log.d("kxd", "do 3733 ShowFloat");
	}

	@Override
	public void doChannelHideFloat() {
		Log.d("kxd", "do 3733 HideFloat");
	}

	@Override
	public void doChannelPay(JuHePayInfo info, final OnPayCallBack pcb) {
		Log.d("kxd", "do 3733 Pay");
		// For example, "6.00" becomes 6.0; a non-numeric price throws NumberFormatException before
		// anything reaches GameSDK.
		double price = Double.parseDouble(info.getProductPrice());
		// The product name fills both the name and the description, and the aggregation order ID
		// goes in the cpExtra slot.
		PayParams params = new PayParams(gameData.getRoleId(), price, gameData.getServerId(),
				info.getProductName(), info.getProductName(), info.getJuHeOrderId());
		GameSDK.defaultSDK().pay(activity, params, new OnPaymentListener() {
			@Override
			public void paySuccess(PaymentInfo paymentInfo) {
				pcb.onPaySuccess("支付成功");
			}

			@Override
			public void payError(String msg) {
				Log.e("Demo", "支付失败：" + msg);
				pcb.onPayFailed("-1", "支付失败", "");
			}

			@Override
			public void payCancel() {
				Log.e("Demo", "取消支付");
				pcb.onPayFailed("-2", "取消支付", "");
			}
		});
	}

	@Override
	public void doChannelSubmitGameData(JuHeGameData gameData, String type) {
		Log.d("kxd", "do 3733 SubmitGameData " + type);
		this.gameData = gameData;
		// Level and creation time are parsed as int, so values up to 2147483647 fit; a larger or
		// non-numeric string throws NumberFormatException before submission.
		GameSDK.defaultSDK()
				.submitRoleInfo(new RoleInfo(gameData.getRoleId(), gameData.getRoleName(), gameData.getServerId(),
						gameData.getServerName(), Integer.parseInt(gameData.getRoleLevel()),
						Integer.parseInt(gameData.getRoleCreateTime())));
	}

	@Override
	public void onCreate(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void doChannelAppExit(final OnAppExitCallBack exit) {
		// onExit finishes the activity and ends the process after notifying the caller; onBackGame
		// leaves the game running.
		GameSDK.defaultSDK().exit(activity, new OnExitListener() {
			@Override
			public void onExit() {
				exit.ChannelSDKExit();
				activity.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}

			@Override
			public void onBackGame() {
			}
		});
	}

	@Override
	public void doChannelShiMing(int type, OnShiMingCallBack back) {
	}

	@Override
	public void doChannelShowFloat(Activity activity) {
	}

	@Override
	public void doChannelShowGameCenter() {
	}

	@Override
	public String getChannelSdkVersion() {
		return "8.2";
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	}

	@Override
	public void onBackPressed(Activity activity) {
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	@Override
	public void onRestart(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void onStart(Activity activity) {
	}

	@Override
	public void onStop(Activity activity) {
	}
}
