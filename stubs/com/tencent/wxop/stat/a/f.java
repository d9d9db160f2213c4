// Stand-in for Tencent MTA: the event types, each with its own type code.
package com.tencent.wxop.stat.a;

public enum f {
	SESSION_ENV(2), NETWORK_DETECTOR(3);

	private final int code;

	f(int code) {
		this.code = code;
	}

	public int a() {
		return code;
	}
}
