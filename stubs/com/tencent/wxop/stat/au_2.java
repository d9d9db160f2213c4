// Stand-in for Tencent MTA: gathers the device's values.
package com.tencent.wxop.stat;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.tencent.wxop.stat.common.a;

import java.io.File;

public class au_2 {
	private static au_2 one;

	public static synchronized au_2 a(Context ctx) {
		if (one == null) {
			one = new au_2();
		}
		return one;
	}

	public a b(Context ctx) {
		String mac = null;
		try {
			mac = ((WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
		} catch (RuntimeException e) {
			// no Wi-Fi, or no permission to read it
		}
		boolean rooted = new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
		return new a(Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID), mac, rooted ? 1 : 0);
	}
}
