/*
 * Host side of the container tests. It implements every callback interface the container calls,
 * printing each call and appending it to list so tests can assert order and content. user keeps
 * the last login info. role and order build the sample inputs that tests compare field by field
 * with what the core received.
 */
package com.gartavia.container;

import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.utils.ChannelUserInfo;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 扮演聚合SDK：打印并记录插件的回调.
 */
public class HostCalls implements OnInitCallBack, OnChannelLoginCallback, OnPayCallBack, OnAppExitCallBack {

	final List<String> list = new ArrayList<>();
	ChannelUserInfo user;

	private void add(String call) {
		System.out.println(call);
		list.add(call);
	}

	public void onInitSuccess(String msg) { add("onInitSuccess " + msg); }
	/**
	 * extra is left out of the record for init and login failures but kept for pay failures; an
	 * empty extra leaves a trailing space that the test expects.
	 */
	public void onInitFailed(String code, String msg, String extra) { add("onInitFailed " + code + " " + msg); }
	public void onLoginSuccess(ChannelUserInfo info) {
		user = info;
		add("onLoginSuccess " + info.getChannel_userid() + " " + info.getChannel_username() + " "
				+ info.getChannel_token() + " " + info.getChannel_deviceid());
	}
	public void onLoginFailed(String code, String msg, String extra) { add("onLoginFailed " + code + " " + msg); }
	public void onLogoutSuccess(String msg) { add("onLogoutSuccess " + msg); }
	public void onPaySuccess(String msg) { add("onPaySuccess " + msg); }
	public void onPayFailed(String code, String msg, String extra) { add("onPayFailed " + code + " " + msg + " " + extra); }
	public void ChannelSDKExit() { add("ChannelSDKExit"); }

	/**
	 * Level and create time are strings here; the core receives them as the ints 12 and 1700000000
	 * after the container converts them.
	 */
	static JuHeGameData role() {
		JuHeGameData data = new JuHeGameData();
		data.setRoleId("r1");
		data.setRoleName("hero");
		data.setServerId("s1");
		data.setServerName("server 1");
		data.setRoleLevel("12");
		data.setRoleCreateTime("1700000000");
		return data;
	}

	static JuHePayInfo order() {
		JuHePayInfo info = new JuHePayInfo();
		// The price "6.00" reaches the core as 6.0. The test expects the product name to reappear
		// as productDesc and the order id as cpExtra.
		info.setProductPrice("6.00");
		info.setProductName("60 gems");
		info.setJuHeOrderId("order-1");
		return info;
	}
}
