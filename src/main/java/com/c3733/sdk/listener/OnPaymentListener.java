/*
 * Payment outcome the core reports; a success carries a PaymentInfo.
 */
package com.c3733.sdk.listener;

/**
 * 支付回调.
 */
public interface OnPaymentListener {

	void paySuccess(PaymentInfo paymentInfo);

	void payError(String msg);

	void payCancel();
}
