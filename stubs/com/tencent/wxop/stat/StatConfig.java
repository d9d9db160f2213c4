// Stand-in for Tencent MTA: the app's stats settings.
package com.tencent.wxop.stat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.wxop.stat.common.k;

public class StatConfig {
	public static String getAppKey(Context ctx) {
		return get(ctx, "TA_APPKEY");
	}

	public static String getInstallChannel(Context ctx) {
		return get(ctx, "InstallChannel");
	}

	public static String getCustomUserId(Context ctx) {
		return get(ctx, "customUserId");
	}

	public static String getLocalMidOnly(Context ctx) {
		return get(ctx, "mid");
	}

	private static String get(Context ctx, String key) {
		String v = k.p(ctx).getString(key, null);
		if (v != null) {
			return v;
		}
		try {
			Bundle m = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
			return m == null ? null : m.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
