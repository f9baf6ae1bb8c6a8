/*
 * Singleton facade that forwards init, login, logout, pay, role submission, exit and extend calls
 * to a core SDKInterface obtained through DexLoader. init stores the contexts and init listener,
 * registers sdkReceiver for local broadcasts on update, init and logout actions, and starts an
 * update check when SdkEnvUtil asks for one. initSdkCore then loads the core, calls its init and
 * reports load failures to initListener. Until coreApi is set, the public calls take fallback
 * paths: login is recorded as pending, logout and submitRoleInfo return, extend returns null, and
 * exit finishes the activity itself. Each call forwarded to the core catches exceptions from it.
 */
package com.c3733.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Process;

import com.c3733.sdk.entity.MetaData;
import com.c3733.sdk.listener.OnExitListener;
import com.c3733.sdk.listener.OnInitListener;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.sdk.listener.OnLogoutNotifyListener;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.params.RoleInfo;
import com.c3733.sdk.utils.AppContextHolder;
import com.c3733.sdk.utils.DexLoader;
import com.c3733.sdk.utils.LightBroadcastManager;
import com.c3733.sdk.utils.SdkEnvUtil;
import com.c3733.sdk.utils.ToastUtil;

import java.io.File;

/**
 * 游戏SDK接口.
 */
public final class GameSDK {

	/**
	 * SDKInterface实现对象.
	 */
	SDKInterface coreApi = null;
	/**
	 * 静态单例.
	 */
	private static GameSDK instance;
	/**
	 * 初始化是否成功.
	 */
	boolean initDone = false;
	/**
	 * 应用的Context.
	 */
	private Context appContext;
	/**
	 * CP的当前Activity-Context.
	 */
	Context activityContext;
	/**
	 * 初始化回调对象.
	 */
	OnInitListener initListener;
	/**
	 * 登录回调对象.
	 */
	OnLoginListener loginListener;
	/**
	 * 当前是否在等待登录.
	 */
	boolean loginPending;
	/**
	 * 注销回调对象.
	 */
	OnLogoutNotifyListener logoutListener;
	/**
	 * 应用的MetaData.
	 */
	private MetaData metaData;
	/**
	 * 广播接收者.
	 */
	private BroadcastReceiver sdkReceiver = new SdkBroadcastReceiver(this);

	/**
	 * 私有构造函数.
	 */
	private GameSDK() {
	}

	/**
	 * 初始化SDK核心.
	 */
	final void initSdkCore() {
		// If the core cannot be obtained, the branch below deletes both jars from the libs
		// directory, refreshes the lib state and reports failure to initListener, leaving coreApi
		// null.
		coreApi = DexLoader.getInstance().initCore().loadCoreApi(appContext);
		if (coreApi == null) {
			File updateJar = new File(DexLoader.getLibsDir(appContext)
					+ File.separator + "update.jar");
			File coreJar = new File(DexLoader.getLibsDir(appContext)
					+ File.separator
					+ "core.jar");
			if (updateJar.exists()) {
				updateJar.delete();
			}
			if (coreJar.exists()) {
				coreJar.delete();
			}
			// Runs after the deletions, so the refreshed state reflects a libs directory without
			// update.jar and core.jar.
			SdkEnvUtil.refreshLibState(appContext);
			if (initListener != null) {
				initListener.initFailure("动态库加载失败");
			}
			return;
		}
		try {
			// A normal return from coreApi.init is not reported here; only an exception leads to
			// initFailure, and coreApi keeps the loaded core even then.
			coreApi.init();
		} catch (Exception e) {
			e.printStackTrace();
			if (initListener != null) {
				initListener.initFailure("动态库加载失败");
			}
		}
	}

	/**
	 * 通知核心初始化完成.
	 */
	void notifyInitComplete() {
		// Does nothing while no core is loaded; an exception from the core is printed and not
		// passed on.
		if (coreApi != null) {
			try {
				coreApi.onInitComplete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 设置初始化是否成功.
	 *
	 * @param done 初始化是否成功
	 */
	void setInitDone(boolean done) {
		initDone = done;
	}

	/**
	 * 设置当前是否在等待登录.
	 *
	 * @param pending 是否在等待登录
	 */
	void setLoginPending(boolean pending) {
		loginPending = pending;
	}

	/**
	 * SDK单例.
	 *
	 * @return SDK单例对象
	 */
	public static synchronized GameSDK defaultSDK() {
		// synchronized keeps concurrent first calls from creating two instances.
		if (instance == null) {
			instance = new GameSDK();
		}
		return instance;
	}

	/**
	 * 退出SDK.
	 *
	 * @param act               Activity-Context
	 * @param onExitListener    退出回调
	 */
	public final void exit(final Activity act,
			final OnExitListener onExitListener) {
		// Without a core, the listener is told first, then the activity finishes and the process
		// is killed; if the activity is already finishing, neither finish nor kill happens.
		if (coreApi == null) {
			if (onExitListener != null) {
				onExitListener.onExit();
			}
			if (!act.isFinishing()) {
				act.finish();
				Process.killProcess(Process.myPid());
			}
			return;
		}
		try {
			coreApi.exit(act, onExitListener);
		} catch (Exception e) {
			// Falls back to the same exit steps as the no-core path.
			e.printStackTrace();
			if (onExitListener != null) {
				onExitListener.onExit();
			}
			if (!act.isFinishing()) {
				act.finish();
				Process.killProcess(Process.myPid());
			}
		}
	}

	@SuppressWarnings("unused")
	public final Object extend(String key, Object... parameters) {
		// Returns null both when no core is loaded and when the core throws, so a null result does
		// not say which case happened.
		if (coreApi == null) {
			return null;
		}
		try {
			return coreApi.extend(key, parameters);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 获取CP当前Activity-Context.
	 *
	 * @return 当前Activity-Context
	 */
	public final Context getActivityContext() {
		return activityContext;
	}

	/**
	 * 获取应用的Context.
	 *
	 * @return 应用的Context
	 */
	public final Context getContext() {
		return appContext;
	}

	/**
	 * 获取应用的MetaData.
	 *
	 * @return 应用的MetaData
	 */
	public final MetaData getMetaData() {
		return metaData;
	}

	/**
	 * 初始化.
	 *
	 * @param act      Activity-Context
	 * @param listener 初始化回调
	 */
	public final void init(final Activity act, final OnInitListener listener) {
		// On a repeat call after success, a missing core is reloaded and reports to this listener.
		if (initDone) {
			// 初始化已经成功
			if (coreApi == null) {
				// 核心为空，重新加载核心
				initListener = listener;
				// On this path the core is loaded directly, without the permission check, receiver
				// registration or update check below.
				initSdkCore();
			} else {
				// With a loaded core, success is reported at once and nothing else is
				// re-initialised.
				if (listener != null) {
					listener.initSuccess();
				}
			}
			return;
		}
		// 检查麦克风权限是否配置
		if (!SdkEnvUtil.hasPermission(act, Manifest.permission.RECORD_AUDIO)) {
			// Returns before any field is stored, so a later call runs the whole sequence again.
			if (listener != null) {
				listener.initFailure("请在AndroidManifest.xml中配置android.permission.RECORD_AUDIO权限");
			}
			return;
		}
		activityContext = act;
		appContext = act.getApplicationContext();
		initListener = listener;
		loginPending = false;

		// Cleared so that calls made before the new core loads take their fallback paths.
		coreApi = null;

		// Both holders are set up before registerReceiver uses LightBroadcastManager.
		AppContextHolder.getInstance().init(appContext);
		LightBroadcastManager.getInstance().init(act);
		// Results of the update check, init and logout arrive as these local broadcasts to
		// sdkReceiver.
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.update.done");
		filter.addAction("action.init.success");
		filter.addAction("action.init.failure");
		filter.addAction("action.logout");
		LightBroadcastManager.getInstance().registerReceiver(
				sdkReceiver,
				filter);
		SdkEnvUtil.refreshLibState(act);
		// The update check starts only when SdkEnvUtil reports one is needed.
		if (SdkEnvUtil.needCheckUpdate(act)) {
			DexLoader.getInstance().init(act).checkSDKUpdate(act);
		}
	}

	/**
	 * 登录.
	 *
	 * @param act           Activity-Context
	 * @param loginListener 用于通知登录成败结果的回调对象
	 */
	public final void login(Activity act, OnLoginListener loginListener) {
		// The condition reduces to activityContext != act; the latest activity passed to login
		// always becomes activityContext.
		if (activityContext == null || activityContext != act) {
			activityContext = act;
		}
		if (coreApi == null) {
			// The request is only recorded; a second call before the core loads replaces the
			// stored listener.
			loginPending = true;
			this.loginListener = loginListener;
			return;
		}
		try {
			coreApi.login(act, loginListener);
		} catch (Exception e) {
			e.printStackTrace();
			if (loginListener != null) {
				loginListener.loginError("动态库加载失败");
			}
		}
	}

	/**
	 * 注销.
	 */
	public final void logout() {
		if (coreApi == null) {
			return;
		}
		try {
			coreApi.logout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 支付.
	 *
	 * @param act             Activity-Context
	 * @param payParams       支付参数
	 * @param onPaymentListener 支付回调
	 */
	public final void pay(Activity act,
						  final PayParams payParams,
						  OnPaymentListener onPaymentListener) {
		// The "not yet initialised" error goes to the listener only when one is given.
		if (coreApi == null && onPaymentListener != null) {
			onPaymentListener.payError("SDK尚未初始化完成");
			return;
		}
		try {
			coreApi.pay(act, payParams, onPaymentListener);
		} catch (Exception e) {
			e.printStackTrace();
			if (onPaymentListener != null) {
				onPaymentListener.payError("动态库加载失败");
			}
		}
	}

	/**
	 * 支付.
	 *
	 * @param act          Activity-Context
	 * @param roleId       发起支付的游戏角色ID
	 * @param productPrice 价格
	 * @param serverId     发起支付游戏角色所在服务器ID
	 * @param productName  商品名称
	 * @param productDesc  商品描述
	 * @param cpExtra      CP自定义字段
	 * @param onPaymentListener  支付回调，通知支付结果
	 */
	public final void pay(Activity act, String roleId, double productPrice,
						  String serverId, String productName,
						  String productDesc, String cpExtra,
						  OnPaymentListener onPaymentListener) {
		// Arguments are passed to PayParams in the order roleId, price, serverId, name,
		// description, cpExtra.
		pay(act, new PayParams(roleId, productPrice, serverId, productName,
				productDesc, cpExtra), onPaymentListener);
	}

	/**
	 * 注册注销通知监听.
	 *
	 * @param listener 回调
	 */
	public final void registerOnLogoutNotifyListener(OnLogoutNotifyListener listener) {
		// Only one logout listener is held; registering again replaces the earlier one.
		logoutListener = listener;
	}

	/**
	 * 设置应用的MetaData.
	 *
	 * @param metaData 应用的MetaData
	 */
	public final void setMetaData(MetaData metaData) {
		this.metaData = metaData;
	}

	/**
	 * 提交游戏用户角色等信息.
	 *
	 * @param roleInfo 游戏用户数据
	 */
	public final void submitRoleInfo(RoleInfo roleInfo) {
		// The core check comes first, so a null roleInfo shows no toast while no core is loaded.
		if (coreApi == null) {
			return;
		}
		if (roleInfo == null) {
			ToastUtil.showShortToast("游戏角色信息不能为空");
			return;
		}

		try {
			coreApi.submitRoleInfo(roleInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
