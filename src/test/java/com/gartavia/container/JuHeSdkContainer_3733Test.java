/*
 * Tests of JuHeSdkContainer_3733, which turns the host's calls into GameSDK calls and reports back
 * through HostCalls. Every test starts from reset singletons with init and login already done.
 * host.list therefore holds two entries before the test body, and later entries are read from
 * index 2.
 */
package com.gartavia.container;

import static com.c3733.sdk.GameSDKTest.idle;
import static org.junit.Assert.*;

import android.app.Activity;

import com.c3733.sdk.GameSDKTest;
import com.c3733.sdk.core.SDKCore;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.params.RoleInfo;
import com.gartavia.juhesdk.JuHeSdk;
import com.gartavia.utils.ChannelUserInfo;
import com.gartavia.utils.JuHeConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JuHeSdkContainer_3733Test {

	private final HostCalls host = new HostCalls();
	private final JuHeSdkContainer_3733 container = new JuHeSdkContainer_3733();
	private Activity act;

	@Before
	public void initAndLogin() throws Exception {
		// Singletons and core fields from earlier tests would otherwise carry init state over.
		GameSDKTest.reset();
		act = Robolectric.buildActivity(Activity.class).setup().get();
		JuHeSdk.getInstance().setCurrentActivity(act);
		container.onCreate(act);
		container.doChannelInit(act, host);
		idle();
		container.doChannelLogin(host);
		idle();
	}

	@Test
	public void initAndLoginReachHost() {
		// The init success message the host receives is null.
		assertEquals("onInitSuccess null", host.list.get(0));
		ChannelUserInfo u = host.user;
		// The token is a random UUID, so only its length, 36, is checked; the device id is a fixed
		// container value.
		assertEquals(List.of("guest", "guest", "3733sdk", 36),
				List.of(u.getChannel_userid(), u.getChannel_username(), u.getChannel_deviceid(), u.getChannel_token().length()));
		assertEquals("8.2", container.getChannelSdkVersion());
	}

	@Test
	public void submitThenPayUnpaidAndPaid() {
		// Submission is synchronous: the core sees the role without idle.
		container.doChannelSubmitGameData(HostCalls.role(), JuHeConstants.JUHE_DATA_CREATE_ROLE);
		RoleInfo r = SDKCore.lastRoleInfo;
		assertEquals(List.of("r1", "hero", "s1", "server 1", 12, 1700000000),
				List.of(r.roleId, r.roleName, r.serverId, r.serverName, r.roleLevel, r.createTime));
		// With paid false the first pay fails with code -1 and an empty extra; the second one,
		// after paid is set, succeeds.
		container.doChannelPay(HostCalls.order(), host);
		SDKCore.paid = true;
		container.doChannelPay(HostCalls.order(), host);
		PayParams p = SDKCore.lastPayParams;
		assertEquals(List.of("r1", 6.0, "s1", "60 gems", "60 gems", "order-1"),
				List.of(p.roleId, p.productPrice, p.serverId, p.productName, p.productDesc, p.cpExtra));
		assertEquals(List.of("onPayFailed -1 支付失败 ", "onPaySuccess 支付成功"), host.list.subList(2, 4));
	}

	@Test
	public void logoutAndSwitchAccountReachLoginCallback() {
		// Logout and switch account both end in onLogoutSuccess on the login callback, once idle
		// has delivered the posted logout broadcast.
		container.doChannelLogout(null);
		idle();
		container.doChannelSwitchAccount(null);
		idle();
		assertEquals(List.of("onLogoutSuccess logout success", "onLogoutSuccess logout success"), host.list.subList(2, 4));
	}

	@Test
	public void exitFinishesActivityAndEndsProcess() {
		int[] status = {-1};
		// A security manager that throws on exit records the status and keeps the test JVM alive.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit");
			}
		});
		try {
			assertThrows(SecurityException.class, () -> container.doChannelAppExit(host));
		} finally {
			// Removed in finally so later tests run without it.
			System.setSecurityManager(null);
		}
		// Exit finished the activity and told the host before ending the process with status 0.
		assertTrue(act.isFinishing());
		assertEquals(0, status[0]);
		assertEquals("ChannelSDKExit", host.list.get(2));
	}
}
