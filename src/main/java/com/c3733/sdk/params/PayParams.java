/*
 * Immutable order details that GameSDK.pay hands to the core. In the container test, productDesc
 * repeats the product name and cpExtra holds the host's order id.
 */
package com.c3733.sdk.params;

/**
 * 支付参数.
 */
public class PayParams {

	public final String roleId;
	public final double productPrice;
	public final String serverId;
	public final String productName;
	public final String productDesc;
	public final String cpExtra;

	public PayParams(String roleId, double productPrice, String serverId, String productName,
			String productDesc, String cpExtra) {
		this.roleId = roleId;
		this.productPrice = productPrice;
		this.serverId = serverId;
		this.productName = productName;
		this.productDesc = productDesc;
		this.cpExtra = cpExtra;
	}
}
