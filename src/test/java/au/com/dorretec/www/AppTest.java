/*
 * Robolectric tests of the app's manifest and plugins. Before each test a fake page registers
 * under callback ID cb; the test then sends JPush broadcasts or calls a plugin, and checks the
 * callbacks gathered in calls and the activities the application started. The plugins' static
 * registration is cleared afterwards.
 */
package au.com.dorretec.www;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;

import com.obsalor.MyReceived;

import io.dcloud.H5PlusPlugin.*;
import io.dcloud.common.DHInterface.*;

import java.security.Permission;
import java.util.*;

import org.json.JSONArray;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	final Application app = RuntimeEnvironment.getApplication();
	final List<String> calls = new ArrayList<>();
	/**
	 * It has no activity behind it; callbacks arrive as the ID, a space, then the message.
	 */
	final IWebview page = Example.page(null, calls::add);

	@Before
	public void register() throws Exception {
		new MyJpushStart().jpushForH5Plus(page, new JSONArray("['cb']"));
	}

	@After
	public void reset() {
		// These fields are static, so without this one test's webview would reach the next test.
		MyJpushStart.mWebview = MyQrCodeStart.qWebview = null;
		MyJpushStart.mCallBackID = MyQrCodeStart.qCallBackID = null;
		MyQrCodeStart.qArray = null;
	}

	static void assertStarts(Intent i, int flags) {
		assertEquals(StartActivity.class.getName(), i.getComponent().getClassName());
		// The flags must match exactly, so an extra flag fails the check.
		assertEquals(flags, i.getFlags());
	}

	Intent started() {
		// Each call takes one start off the queue and gives null once none is left.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void manifestLaunchesStartActivityAndDeclaresPermission() throws Exception {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Passing the intent's own flags means only the component is checked here.
		assertStarts(launch, launch.getFlags());
		assertTrue(Robolectric.buildActivity(StartActivity.class, launch).setup().get().getWindow().isActive());
		assertNotNull(app.getPackageManager().getPermissionInfo(Manifest.permission.JPUSH_MESSAGE, 0));
		// The receiver requires its senders to hold this permission.
		assertEquals(Manifest.permission.JPUSH_MESSAGE, app.getPackageManager().getReceiverInfo(new ComponentName(app, MyReceived.class), 0).permission);
		// Each feature name must lead, through the feature file, to a class of the same simple
		// name.
		for (String name : new String[] {"AppPlus", "MyJpushStart", "MyQrCodeStart"}) {
			assertEquals(name, Example.plugin(app, name).getClass().getSimpleName());
		}
	}

	@Test
	public void message() {
		Example.push(app, "MESSAGE_RECEIVED", "{\"a\":1}");
		assertStarts(started(), Intent.FLAG_ACTIVITY_NEW_TASK);
		Example.push(app, "MESSAGE_RECEIVED", "hello");
		// A payload that is not JSON is expected to start nothing and send no callback.
		assertNull(started());
		assertEquals(List.of("cb {\"a\":1}"), calls);
	}

	@Test
	public void notificationReceived() {
		Example.push(app, "NOTIFICATION_RECEIVED", "{'code':'01','code_txt':'hi'}");
		Example.push(app, "NOTIFICATION_RECEIVED", "{'code':'03'}");
		// The single-quoted input comes back as strict JSON with state 0 added, and code 03 is
		// expected to give no callback while only received.
		assertEquals(List.of("cb {\"code\":\"01\",\"code_txt\":\"hi\",\"state\":0}"), calls);
		assertNull(started());
	}

	@Test
	public void notificationOpened() {
		Example.push(app, "NOTIFICATION_OPENED", "{'code':'01','code_txt':'hi'}");
		Example.push(app, "NOTIFICATION_OPENED", "{'code':'03','notice_url':'u'}");
		// Once opened, both codes call back, each with state 1.
		assertEquals(List.of("cb {\"code\":\"01\",\"code_txt\":\"hi\",\"state\":1}",
				"cb {\"code\":\"03\",\"notice_url\":\"u\",\"state\":1}"), calls);
		assertStarts(started(), Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	@Test
	public void restart() throws Exception {
		IWebview page = Example.page(Robolectric.buildActivity(StartActivity.class).setup().get(), calls::add);
		// Argument 2 is expected to have no visible effect: no callback.
		new AppPlus().AppForH5Plus(page, new JSONArray("['r','[2]']"));
		assertTrue(calls.isEmpty());
		// This turns the exit into an exception so the test JVM keeps running. The empty
		// checkPermission lets every other check pass, including the reset in finally.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			new AppPlus().AppForH5Plus(page, new JSONArray("['r','[1]']"));
			fail();
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals(List.of("r {\"code\":\"001\"}"), calls);
		assertStarts(started(), Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// ShadowProcess records the kill of the test's own pid instead of ending the process.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void qrCode() throws Exception {
		new MyQrCodeStart().qrCodeForH5Plus(page, new JSONArray("['q','[2]']"));
		assertEquals("q", MyQrCodeStart.qCallBackID);
		// The 2 comes from the string '[2]', read as a JSON array.
		assertEquals("qrCodeForH5Plus: 2", ShadowLog.getLogsForTag("QrCodeDebug").get(0).msg);
		new MyQrCodeStart().qrCodeForH5Plus(page, new JSONArray("['q','x']"));
		// An argument that is not a JSON array is expected to log exactly one error.
		assertEquals(1, ShadowLog.getLogsForTag("QrCodeError").size());
	}
}
