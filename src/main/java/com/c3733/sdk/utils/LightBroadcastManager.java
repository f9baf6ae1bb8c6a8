/*
 * In-process broadcast bus. Receivers register with an IntentFilter, and sendBroadcast posts
 * onReceive to the main looper for each receiver whose filter has the intent's action, in
 * registration order. Delivery is always deferred, even when sent from the main thread. Callers
 * see the effects only after the looper runs, which is why the tests call idle.
 */
package com.c3733.sdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 进程内广播，在主线程送达.
 */
public final class LightBroadcastManager {

	private static LightBroadcastManager instance;
	/**
	 * 接收者及其过滤器，重复注册时替换过滤器.
	 */
	private final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();
	private Context context;

	public static synchronized LightBroadcastManager getInstance() {
		if (instance == null) {
			instance = new LightBroadcastManager();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
	}

	public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		receivers.put(receiver, filter);
	}

	public synchronized void sendBroadcast(Intent intent) {
		Handler handler = new Handler(Looper.getMainLooper());
		for (Map.Entry<BroadcastReceiver, IntentFilter> e : receivers.entrySet()) {
			if (e.getValue().hasAction(intent.getAction())) {
				BroadcastReceiver receiver = e.getKey();
				// The receiver gets the application context stored by init, which is null if init
				// never ran.
				handler.post(() -> receiver.onReceive(context, intent));
			}
		}
	}
}
