/*
 * Payment result; the core sets amount before calling paySuccess.
 */
package com.c3733.sdk.listener;

/**
 * 支付结果.
 */
public class PaymentInfo {

	public double amount;
}
