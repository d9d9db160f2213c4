// Stand-in for Tencent MTA: helpers for the report.
package com.tencent.wxop.stat.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public class k {
	public static SharedPreferences p(Context ctx) {
		return ctx.getSharedPreferences("mta", Context.MODE_PRIVATE);
	}

	public static boolean c(String s) {
		return s != null && s.trim().length() != 0;
	}

	public static String j(Context ctx) {
		try {
			return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** The next report index, kept across runs. */
	public static int s(Context ctx) {
		int i = p(ctx).getInt("idx", 0) + 1;
		p(ctx).edit().putInt("idx", i).commit();
		return i;
	}

	/** 1 the first time after install, then 0. */
	public static int w(Context ctx) {
		if (p(ctx).contains("ia")) {
			return 0;
		}
		p(ctx).edit().putBoolean("ia", true).commit();
		return 1;
	}

	/** The device's clock, in seconds or in milliseconds. */
	public static long a(Context ctx, boolean ms) {
		long now = System.currentTimeMillis();
		return ms ? now : now / 1000L;
	}
}
