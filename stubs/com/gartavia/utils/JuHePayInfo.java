package com.gartavia.utils;

/**
 * 替身：聚合SDK的支付信息.
 */
public class JuHePayInfo {

	private String productPrice;
	private String productName;
	private String juHeOrderId;

	public String getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getJuHeOrderId() {
		return juHeOrderId;
	}

	public void setJuHeOrderId(String juHeOrderId) {
		this.juHeOrderId = juHeOrderId;
	}
}
