// Stand-in for Tencent MTA: the local mid's check.
package com.tencent.a.a.a.a;

import com.tencent.wxop.stat.common.k;

public class h {
	public static boolean c(String mid) {
		return k.c(mid);
	}
}
