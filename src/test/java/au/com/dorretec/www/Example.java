/*
 * A runnable walk-through. It launches the manifest's launcher activity, registers both plugins on
 * a printing page, then sends three pushes and prints each callback and started activity. It ends
 * by printing one stats event. AppTest reuses its helpers plugin, page and push.
 */
package au.com.dorretec.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.util.Xml;

import com.tencent.wxop.stat.a.ETest;

import io.dcloud.common.DHInterface.*;

import java.util.function.Consumer;

import org.json.JSONArray;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

/** The start: plays the hosts' part (Android, the 5+ runtime, JPush) and prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class Example {
	/** Creates a plugin as the 5+ runtime does, from its feature in assets/data/dcloud_properties.xml. */
	static StandardFeature plugin(Context ctx, String name) throws Exception {
		XmlPullParser x = Xml.newPullParser();
		x.setInput(ctx.getAssets().open("data/dcloud_properties.xml"), null);
		// The first start tag whose name attribute equals name wins; tags without that attribute
		// give null and never match.
		while (x.next() != XmlPullParser.END_DOCUMENT) {
			if (x.getEventType() == XmlPullParser.START_TAG && name.equals(x.getAttributeValue(null, "name"))) {
				// This needs a no-argument constructor, and a class that is not a StandardFeature
				// fails with ClassCastException.
				StandardFeature f = (StandardFeature) Class.forName(x.getAttributeValue(null, "value")).getDeclaredConstructor().newInstance();
				f.onStart(ctx, null, new String[0]);
				return f;
			}
		}
		throw new ClassNotFoundException(name);
	}

	/** A webview on the activity that hands each callback, as "id message", to out. */
	static IWebview page(Activity activity, Consumer<String> out) {
		return new IWebview() {
			public Activity getActivity() {
				return activity;
			}

			public void execCallback(String id, String message, int status, boolean keep) {
				out.accept(id + " " + message);
			}
		};
	}

	/** Sends a push broadcast as JPush does. */
	static void push(Context ctx, String action, String value) {
		// MESSAGE_RECEIVED puts its payload under cn.jpush.android.MESSAGE; NOTIFICATION_OPENED
		// puts its payload under cn.jpush.android.EXTRA.
		String key = action.startsWith("MESSAGE") ? "MESSAGE" : "EXTRA";
		// Only receivers that hold JPUSH_MESSAGE are given the broadcast.
		ctx.sendBroadcast(new Intent("cn.jpush.android.intent." + action).putExtra("cn.jpush.android." + key, value),
				Manifest.permission.JPUSH_MESSAGE);
		// Robolectric queues the broadcast on the main looper. Idling the looper runs the
		// receivers before push returns, so callers can assert at once.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the manifest's launcher entry, not from a name written here.
		Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		System.out.println("launched " + activity);
		IWebview page = page(activity, c -> System.out.println("callback " + c));
		// Each row holds a feature name, a method and its arguments; the method must be public and
		// take an IWebview and a JSONArray.
		for (String[] c : new String[][] {{"MyJpushStart", "jpushForH5Plus", "['push']"}, {"MyQrCodeStart", "qrCodeForH5Plus", "['qr','[1]']"}}) {
			StandardFeature p = plugin(app, c[0]);
			p.getClass().getMethod(c[1], IWebview.class, JSONArray.class).invoke(p, page, new JSONArray(c[2]));
		}
		for (String[] p : new String[][] {{"MESSAGE_RECEIVED", "{\"msg\":\"hello\"}"}, {"NOTIFICATION_RECEIVED", "{'code':'01','code_txt':'New order'}"},
				{"NOTIFICATION_OPENED", "{'code':'03','notice_url':'https://example.com/n'}"}}) {
			System.out.println("push " + p[0] + " " + p[1]);
			push(app, p[0], p[1]);
			// This prints null when the push started nothing.
			System.out.println("started " + shadowOf(app).getNextStartedActivity());
		}
		System.out.println("stats event " + new ETest.Net(null).g());
	}
}
