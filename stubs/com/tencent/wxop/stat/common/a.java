// Stand-in for Tencent MTA: the device's values.
package com.tencent.wxop.stat.common;

public class a {
	private final String userId, mac;
	private final int rootStatus;

	public a(String userId, String mac, int rootStatus) {
		this.userId = userId;
		this.mac = mac;
		this.rootStatus = rootStatus;
	}

	public String b() {
		return userId;
	}

	public String c() {
		return mac;
	}

	public int d() {
		return rootStatus;
	}
}
