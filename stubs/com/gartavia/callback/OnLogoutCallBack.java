package com.gartavia.callback;

/**
 * 替身：聚合SDK的注销回调.
 */
public interface OnLogoutCallBack {
}
