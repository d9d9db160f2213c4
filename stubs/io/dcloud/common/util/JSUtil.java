// Stand-in for DCloud's 5+ runtime: sends a plugin's callback to its webview.
package io.dcloud.common.util;

import io.dcloud.common.DHInterface.IWebview;

public class JSUtil {
	public static final int OK = 1;

	/** With no webview the callback has nowhere to go and is dropped. */
	public static void execCallback(IWebview webview, String callbackId, String message, int status, boolean keepCallback) {
		if (webview != null) {
			webview.execCallback(callbackId, message, status, keepCallback);
		}
	}
}
