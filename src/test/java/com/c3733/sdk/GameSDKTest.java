/*
 * Robolectric tests of GameSDK driving the core loaded from core.jar: init, login, logout, pay,
 * role submission, exit and extend, both before and after init. Calls records every listener
 * callback as a string, so each test asserts the exact order. reset clears the singletons by
 * reflection, along with the core's static fields. idle runs posted main-looper tasks so
 * broadcasts get delivered. Both are public static because the container tests reuse them.
 */
package com.c3733.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.c3733.sdk.core.SDKCore;
import com.c3733.sdk.listener.*;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.params.RoleInfo;
import com.c3733.sdk.utils.DexLoader;
import com.c3733.sdk.utils.LightBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameSDKTest {

	/**
	 * 记录游戏收到的回调.
	 */
	static class Calls implements OnInitListener, OnLoginListener, OnLogoutNotifyListener,
			OnPaymentListener, OnExitListener {
		final List<String> list = new ArrayList<>();

		public void initSuccess() { list.add("initSuccess"); }
		public void initFailure(String msg) { list.add("initFailure " + msg); }
		/**
		 * The token is a random UUID, so only its length, 36, is recorded.
		 */
		public void loginSuccess(LoginCallback c) { list.add("loginSuccess " + c.mem_id + " " + c.user_token.length()); }
		public void loginError(String msg) { list.add("loginError " + msg); }
		public void loginCancel() { list.add("loginCancel"); }
		public void onLogout() { list.add("onLogout"); }
		public void paySuccess(PaymentInfo info) { list.add("paySuccess " + info.amount); }
		public void payError(String msg) { list.add("payError " + msg); }
		public void payCancel() { list.add("payCancel"); }
		public void onExit() { list.add("onExit"); }
		public void onBackGame() { list.add("onBackGame"); }
	}

	private final Calls calls = new Calls();
	private Activity act;
	private GameSDK sdk;

	/**
	 * 清除测试间留下的单例和替身状态.
	 */
	public static void reset() throws Exception {
		for (Class<?> c : new Class<?>[] {GameSDK.class, DexLoader.class, LightBroadcastManager.class}) {
			// Each singleton must keep a static field named instance; a rename makes
			// getDeclaredField throw and fails every test.
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		// The core's static fields outlive a test, so they are cleared here too.
		SDKCore.paid = false;
		SDKCore.lastRoleInfo = null;
		SDKCore.lastPayParams = null;
	}

	public static void idle() {
		// Runs every task posted to the main looper, including LightBroadcastManager deliveries.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Before
	public void setUp() throws Exception {
		reset();
		act = Robolectric.buildActivity(Activity.class).setup().get();
		sdk = GameSDK.defaultSDK();
	}

	private void init() {
		sdk.init(act, calls);
		idle();
	}

	private File lib(String name) {
		return new File(DexLoader.getLibsDir(act), name);
	}

	@Test
	public void initInstallsCoreAndSucceedsAgainAtOnce() {
		init();
		assertEquals(List.of("initSuccess"), calls.list);
		// After init, the bundled core is installed and update.jar has been promoted away.
		assertTrue(lib("core.jar").exists());
		assertFalse(lib("update.jar").exists());
		// A second init on an initialised SDK reports initSuccess at once, without idle.
		sdk.init(act, calls);
		assertEquals(List.of("initSuccess", "initSuccess"), calls.list);
	}

	@Test
	public void initFailsWithoutRecordAudio() {
		// An empty requested-permissions array makes hasPermission false for RECORD_AUDIO, so init
		// reports the manifest failure.
		shadowOf(act.getPackageManager()).getInternalMutablePackageInfo(act.getPackageName())
				.requestedPermissions = new String[0];
		init();
		assertEquals(List.of("initFailure 请在AndroidManifest.xml中配置android.permission.RECORD_AUDIO权限"), calls.list);
	}

	@Test
	public void coreThatCannotLoadFailsThenRetryTellsOnce() {
		sdk.init(act, calls);
		// Deleting both files after init starts, but before the posted broadcasts run, makes the
		// core load fail.
		lib("update.jar").delete();
		lib("core.jar").delete();
		idle();
		assertEquals(List.of("initFailure 动态库加载失败"), calls.list);
		assertFalse(lib("core.jar").exists() || lib("update.jar").exists());
		// A fresh init installs the core again and succeeds.
		init();
		assertEquals(List.of("initFailure 动态库加载失败", "initSuccess"), calls.list);
		Calls again = new Calls();
		// With coreApi cleared and core.jar gone, a retry reports a single failure, to the new
		// listener only.
		sdk.coreApi = null;
		lib("core.jar").delete();
		sdk.init(act, again);
		assertEquals(List.of("initFailure 动态库加载失败"), again.list);
	}

	@Test
	public void loginAfterInitAndKeptLoginToLatestListener() {
		Calls first = new Calls();
		sdk.init(act, calls);
		sdk.login(act, first);
		// Logins before init completes are held; only the latest listener gets the replayed login,
		// so first records nothing.
		sdk.login(act, calls);
		// Nothing is delivered until the looper runs.
		assertEquals(List.of(), calls.list);
		idle();
		// Once init is done, login reaches the core directly.
		sdk.login(act, calls);
		assertEquals(List.of("initSuccess", "loginSuccess guest 36", "loginSuccess guest 36"), calls.list);
		assertEquals(List.of(), first.list);
	}

	@Test
	public void logoutNotifiesOnlyWithCore() {
		sdk.registerOnLogoutNotifyListener(calls);
		// No core is loaded yet, so this logout sends nothing. Only the logout after init
		// broadcasts onLogout, which idle then delivers.
		sdk.logout();
		init();
		sdk.logout();
		idle();
		assertEquals(List.of("initSuccess", "onLogout"), calls.list);
	}

	@Test
	public void payBeforeInitUnpaidAndPaid() {
		// Pay before init fails at once with the not-initialised message.
		sdk.pay(act, new PayParams("r", 1, "s", "n", "d", "x"), calls);
		init();
		// The seven-argument pay builds a PayParams in argument order, checked field by field
		// below.
		sdk.pay(act, "r1", 6.5, "s1", "gem", "gems", "o1", calls);
		PayParams p = SDKCore.lastPayParams;
		assertEquals(List.of("r1", 6.5, "s1", "gem", "gems", "o1"),
				List.of(p.roleId, p.productPrice, p.serverId, p.productName, p.productDesc, p.cpExtra));
		// With paid set, the core reports success, with the price as amount.
		SDKCore.paid = true;
		sdk.pay(act, p, calls);
		assertEquals(List.of("payError SDK尚未初始化完成", "initSuccess", "payError 未支付", "paySuccess 6.5"), calls.list);
	}

	@Test
	public void submitRoleInfoReachesCoreAndNullToasts() {
		RoleInfo role = new RoleInfo("r", "n", "s", "sn", 3, 100);
		// A role submitted before init is neither forwarded nor replayed, so lastRoleInfo stays
		// null after init.
		sdk.submitRoleInfo(role);
		init();
		assertNull(SDKCore.lastRoleInfo);
		// A null role is refused with a toast and never reaches the core.
		sdk.submitRoleInfo(null);
		assertEquals("游戏角色信息不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(SDKCore.lastRoleInfo);
		sdk.submitRoleInfo(role);
		assertSame(role, SDKCore.lastRoleInfo);
	}

	@Test
	public void exitAndExtendWithAndWithoutCore() {
		// Without a core, extend gives null and exit finishes the activity; the expected list
		// shows onExit is still called.
		assertNull(sdk.extend("k", 1));
		sdk.exit(act, calls);
		assertTrue(act.isFinishing());
		init();
		// The core's extend joins the key with Arrays.toString of the arguments.
		assertEquals("k[1]", sdk.extend("k", 1));
		sdk.exit(act, calls);
		assertEquals(List.of("onExit", "initSuccess", "onExit"), calls.list);
	}
}
