/*
 * Static helpers used around start-up: a manifest permission check and the state of the libs
 * directory.
 */
package com.c3733.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.Arrays;

/**
 * SDK运行环境工具.
 */
public final class SdkEnvUtil {

	/**
	 * AndroidManifest.xml是否声明了该权限.
	 */
	public static boolean hasPermission(Context context, String permission) {
		try {
			String[] requested = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_PERMISSIONS).requestedPermissions;
			// Checks only the manifest declaration, not a runtime grant. An app that requests no
			// permissions gives a null array, which counts as false.
			return requested != null && Arrays.asList(requested).contains(permission);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 确保动态库目录存在.
	 */
	public static void refreshLibState(Context context) {
		// Creates missing parent directories as well, and does nothing if the directory already
		// exists.
		new File(DexLoader.getLibsDir(context)).mkdirs();
	}

	/**
	 * 动态库目录可写时检查更新.
	 */
	public static boolean needCheckUpdate(Context context) {
		// canWrite is false for a missing directory, so this returns false until refreshLibState
		// has created it.
		return new File(DexLoader.getLibsDir(context)).canWrite();
	}
}
