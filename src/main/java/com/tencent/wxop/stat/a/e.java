/*
 * Abstract base for statistics events. The constructor records the time in seconds, the session
 * id, the app key, install channel, version, custom user id, a user record and an index value. A
 * StatSpecifyReportedInfo replaces the key, channel and version wherever k.c accepts its value. b
 * writes these common fields into a JSON object and then calls the subclass's a(JSONObject) to add
 * event-specific ones; g serialises the result. The static j caches one mid shared by every event.
 */
package com.tencent.wxop.stat.a;

import android.content.Context;

import com.tencent.wxop.stat.StatConfig;
import com.tencent.wxop.stat.StatSpecifyReportedInfo;
import com.tencent.wxop.stat.au_2;
import com.tencent.wxop.stat.common.k;
import com.tencent.wxop.stat.common.q;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class e {
	protected static String j = null;
	protected String b = null;
	protected Context l;
	protected com.tencent.wxop.stat.common.a e = null;
	protected int f_2;
	protected boolean k_2 = false;
	protected int d;
	protected long c;
	private StatSpecifyReportedInfo specifyReportedInfo = null;
	protected String g = null;
	protected String h_2 = null;
	protected String i = null;

	e(Context ctx, int sid, StatSpecifyReportedInfo specifyReportedInfo) {
		this.l = ctx;
		// Seconds rather than milliseconds since the epoch; b writes this value as ts.
		this.c = System.currentTimeMillis() / 1000L;
		this.d = sid;
		this.h_2 =  StatConfig.getInstallChannel(ctx);
		this.i = k.j(ctx);
		this.b =  StatConfig.getAppKey(ctx);
		if (specifyReportedInfo != null) {
			this.specifyReportedInfo = specifyReportedInfo;
			if (k.c(specifyReportedInfo.getAppKey())) {
				this.b = specifyReportedInfo.getAppKey();
			}
			if (k.c(specifyReportedInfo.getInstallChannel())) {
				this.h_2 = specifyReportedInfo.getInstallChannel();
			}
			if (k.c(specifyReportedInfo.getVersion())) {
				this.i = specifyReportedInfo.getVersion();
			}
			this.k_2 = specifyReportedInfo.isImportant();
		}
		this.g =  StatConfig.getCustomUserId(ctx);
		this.e = au_2.a(ctx).b(ctx);
		// a() is the subclass override and runs here before the subclass constructor body, so its
		// result must not depend on subclass fields.
		if (a() != f.NETWORK_DETECTOR) {
			this.f_2 = k.s(ctx);
		} else {
			// Network-detector events store the negated value of NETWORK_DETECTOR.a() as their
			// index instead of k.s(ctx).
			this.f_2 = -f.NETWORK_DETECTOR.a();
		}
		// load the cached local mid once, falling back to "0"
		if (!com.tencent.a.a.a.a.h.c(j)) {
			String mid = StatConfig.getLocalMidOnly(ctx);
			j = (k.c(mid)) ? mid : "0";
		}
	}

	public boolean b(JSONObject obj) {
		try {
			q.a(obj, "ky", this.b);
			obj.put("et", a().a());
			if (this.e != null) {
				obj.put("ui", this.e.b());
				q.a(obj, "mc", this.e.c());
				int rootStatus = this.e.d();
				obj.put("ut", rootStatus);
				// ia is added only when e.d() returned 0 and k.w returns 1.
				if (rootStatus == 0 && k.w(this.l) == 1) {
					obj.put("ia", 1);
				}
			}
			q.a(obj, "cui", this.g);
			// Session-env events omit the av and ch fields.
			if (a() != f.SESSION_ENV) {
				q.a(obj, "av", this.i);
				q.a(obj, "ch", this.h_2);
			}
			if (this.k_2) {
				obj.put("impt", 1);
			}
			q.a(obj, "mid", j);
			obj.put("idx", this.f_2);
			obj.put("si", this.d);
			obj.put("ts", this.c);
			obj.put("dts", k.a(this.l, false));
			// Any throwable, including one from the subclass's a(JSONObject), makes b return false
			// and leaves obj partly filled.
			return a(obj);
		} catch (Throwable th) {
			return false;
		}
	}

	public abstract boolean a(JSONObject jSONObject) throws JSONException;

	public long c() {
		return this.c;
	}

	public StatSpecifyReportedInfo d() {
		return this.specifyReportedInfo;
	}

	public abstract f a();

	public Context e() {
		return this.l;
	}

	public boolean f() {
		return this.k_2;
	}

	public String g() {
		try {
			JSONObject json = new JSONObject();
			// b's boolean result is ignored, so a failed fill still returns the text of the
			// partial object.
			b(json);
			return json.toString();
		} catch (Throwable th) {
			return "";
		}
	}
}
