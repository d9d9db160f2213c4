/*
 * Checks the JSON that g() writes for an event: fields shared by all events, taken from stored
 * settings, the device and per-report overrides, then the event's own fields. Net is the smallest
 * event that does this. Each test first clears e.j and seeds the mta preferences with an app key
 * and a channel.
 */
package com.tencent.wxop.stat.a;

import static org.junit.Assert.*;

import com.tencent.wxop.stat.StatSpecifyReportedInfo;
import com.tencent.wxop.stat.common.a;
import com.tencent.wxop.stat.common.k;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ETest {
	/** A concrete event, as the stats service hands one in. */
	public static class Net extends e {
		public Net(StatSpecifyReportedInfo info) {
			super(RuntimeEnvironment.getApplication(), 7, info);
		}

		public f a() {
			return f.NETWORK_DETECTOR;
		}

		public boolean a(JSONObject o) throws JSONException {
			// Net's own field, which the report must keep beside the shared ones.
			o.put("si", 0);
			return true;
		}
	}

	static JSONObject report(e event) throws JSONException {
		return new JSONObject(event.g());
	}

	@Before
	public void settings() {
		// midLoadsOnce shows that a mid stored after an event is read only after e.j is nulled
		// again, so nulling it here gives every test that fresh state.
		e.j = null;
		// StatConfig in stubs reads these preferences before the manifest's meta-data.
		k.p(RuntimeEnvironment.getApplication()).edit().putString("TA_APPKEY", "key").putString("InstallChannel", "ch").commit();
	}

	@Test
	public void writesSharedFieldsThenOwn() throws Exception {
		JSONObject o = report(new Net(null));
		assertEquals("key ch 0 0", o.get("ky") + " " + o.get("ch") + " " + o.get("mid") + " " + o.get("si"));
		assertEquals(f.NETWORK_DETECTOR.a(), o.get("et"));
		// The index is the type code negated: 3 gives -3.
		assertEquals(-f.NETWORK_DETECTOR.a(), o.get("idx"));
		assertTrue(o.getLong("dts") >= o.getLong("ts") && !o.has("impt"));
	}

	@Test
	public void overridesApplyOnlyWhenSet() throws Exception {
		// The channel " " is blank to k.c, so ch keeps the stored ch; important true gives impt 1.
		JSONObject o = report(new Net(new StatSpecifyReportedInfo("key2", " ", "2.0", true)));
		assertEquals("key2 ch 2.0 1", o.get("ky") + " " + o.get("ch") + " " + o.get("av") + " " + o.get("impt"));
	}

	@Test
	public void sessionEnvOmitsVersionAndChannel() throws Exception {
		JSONObject o = report(new Net(new StatSpecifyReportedInfo(null, null, "2.0", false)) {
			public f a() {
				return f.SESSION_ENV;
			}
		});
		// SESSION_ENV leaves out av even when a version is set, and its idx is 1 rather than the
		// negated code.
		assertFalse(o.has("av") || o.has("ch"));
		assertEquals(1, o.get("idx"));
	}

	@Test
	public void iaOnlyWhenNotRootedAndFirst() throws Exception {
		Net rooted = new Net(null);
		rooted.e = new a("u", "m", 1);
		// Root status 1 drops ia, and the next line shows it leaves the first-time flag unused.
		assertFalse(report(rooted).has("ia"));
		assertTrue(report(new Net(null)).has("ia"));
		assertFalse(report(new Net(null)).has("ia"));
	}

	@Test
	public void midLoadsOnce() throws Exception {
		new Net(null);
		k.p(RuntimeEnvironment.getApplication()).edit().putString("mid", "m1").commit();
		// The mid stored after the first event is not seen yet.
		assertEquals("0", report(new Net(null)).get("mid"));
		e.j = null;
		assertEquals("m1", report(new Net(null)).get("mid"));
	}

	@Test
	public void failingEventReturnsFalse() {
		JSONObject o = new JSONObject();
		assertFalse(new Net(null) {
			public boolean a(JSONObject o) throws JSONException {
				throw new JSONException("bad");
			}
		}.b(o));
		assertTrue(o.has("dts"));
	}
}
