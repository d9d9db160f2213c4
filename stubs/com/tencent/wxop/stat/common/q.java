// Stand-in for Tencent MTA: JSON helpers.
package com.tencent.wxop.stat.common;

import org.json.JSONException;
import org.json.JSONObject;

public class q {
	public static void a(JSONObject obj, String key, String value) throws JSONException {
		if (k.c(value)) {
			obj.put(key, value);
		}
	}
}
