package com.gartavia.callback;

/**
 * 替身：聚合SDK的实名回调.
 */
public interface OnShiMingCallBack {
}
