/*
 * Exit outcome from the core: leave the game, or go back to it.
 */
package com.c3733.sdk.listener;

/**
 * 退出回调.
 */
public interface OnExitListener {

	void onExit();

	void onBackGame();
}
