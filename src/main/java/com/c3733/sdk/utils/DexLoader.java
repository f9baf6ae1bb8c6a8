/*
 * Manages the core library under files/libs and loads the core class from it. checkSDKUpdate
 * compares the core.jar shipped in assets with the installed one, stages a differing copy as
 * update.jar, and then broadcasts action.update.done. initCore promotes update.jar to core.jar,
 * and loadCoreApi builds a class loader over core.jar to create the core. init must run before
 * initCore, which uses the stored application context.
 */
package com.c3733.sdk.utils;

import android.content.Context;
import android.content.Intent;

import com.c3733.sdk.SDKInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

import dalvik.system.DexClassLoader;

/**
 * 动态库加载器：core.jar为当前核心，update.jar为待替换的新核心.
 */
public final class DexLoader {

	private static DexLoader instance;
	private Context appContext;

	public static synchronized DexLoader getInstance() {
		if (instance == null) {
			instance = new DexLoader();
		}
		return instance;
	}

	/**
	 * 动态库目录.
	 */
	public static String getLibsDir(Context context) {
		return context.getFilesDir() + File.separator + "libs";
	}

	public DexLoader init(Context context) {
		appContext = context.getApplicationContext();
		return this;
	}

	/**
	 * 随应用发布的core.jar与已装的不同时存为update.jar，然后通知更新完成.
	 */
	public void checkSDKUpdate(Context context) {
		File core = new File(getLibsDir(context), "core.jar");
		try (InputStream in = context.getAssets().open("core.jar")) {
			byte[] bundled = in.readAllBytes();
			// A missing core.jar or any byte difference stages the bundled copy; equal files write
			// nothing.
			if (!core.exists() || !Arrays.equals(bundled, Files.readAllBytes(core.toPath()))) {
				try (FileOutputStream out = new FileOutputStream(new File(getLibsDir(context), "update.jar"))) {
					out.write(bundled);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Sent even when reading or writing failed, so start-up always moves on.
		LightBroadcastManager.getInstance().sendBroadcast(new Intent("action.update.done"));
	}

	/**
	 * 用update.jar替换core.jar.
	 */
	public DexLoader initCore() {
		File update = new File(getLibsDir(appContext), "update.jar");
		if (update.exists()) {
			update.renameTo(new File(getLibsDir(appContext), "core.jar"));
		}
		return this;
	}

	/**
	 * 从core.jar加载核心，失败返回null.
	 */
	public SDKInterface loadCoreApi(Context context) {
		File core = new File(getLibsDir(context), "core.jar");
		if (!core.exists()) {
			return null;
		}
		try {
			// Optimized code goes to the code cache directory. The app's own loader is the parent,
			// so SDKInterface and the listener types resolve to the same classes the caller uses,
			// and the cast below succeeds.
			DexClassLoader loader = new DexClassLoader(core.getPath(), context.getCodeCacheDir().getPath(),
					null, context.getClassLoader());
			return (SDKInterface) loader.loadClass("com.c3733.sdk.core.SDKCore").newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
