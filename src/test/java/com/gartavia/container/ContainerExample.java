/*
 * Runnable walk-through rather than an assertion test: plays the host against
 * JuHeSdkContainer_3733. It runs init, login, role submission, pay, account switch and exit in
 * order, printing the host callbacks and what the core received. Each step is followed by idle so
 * posted broadcasts reach their receivers before the next call. It does not call reset, so it
 * relies on fresh singletons.
 */
package com.gartavia.container;

import static com.c3733.sdk.GameSDKTest.idle;

import android.app.Activity;

import com.c3733.sdk.core.SDKCore;
import com.c3733.sdk.params.PayParams;
import com.c3733.sdk.params.RoleInfo;
import com.gartavia.juhesdk.JuHeSdk;
import com.gartavia.utils.JuHeConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 示例（不是测试）：在Robolectric中扮演聚合SDK，依次调用渠道插件并打印回调；退出时进程以0结束.
 */
@RunWith(RobolectricTestRunner.class)
public class ContainerExample {

	@Test
	public void run() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		// Set before onCreate, as the container test also does.
		JuHeSdk.getInstance().setCurrentActivity(game);
		HostCalls host = new HostCalls();
		JuHeSdkContainer_3733 container = new JuHeSdkContainer_3733();
		container.onCreate(game);
		container.doChannelInit(game, host);
		idle();
		container.doChannelLogin(host);
		idle();
		container.doChannelSubmitGameData(HostCalls.role(), JuHeConstants.JUHE_DATA_CREATE_ROLE);
		idle();
		RoleInfo r = SDKCore.lastRoleInfo;
		System.out.println("core got role " + r.roleId + " " + r.roleName + " level " + r.roleLevel + " created " + r.createTime);
		// SDKCore.paid is left false here, so the host gets onPayFailed.
		container.doChannelPay(HostCalls.order(), host);
		idle();
		PayParams p = SDKCore.lastPayParams;
		System.out.println("core got pay " + p.productPrice + " " + p.productName + " " + p.cpExtra);
		container.doChannelSwitchAccount(null);
		idle();
		System.out.println("channel sdk version " + container.getChannelSdkVersion());
		// Comes last because exit ends the process with status 0, as JuHeSdkContainer_3733Test
		// checks.
		container.doChannelAppExit(host);
	}
}
