// Stand-in for DCloud's 5+ runtime: the webview that calls a plugin.
package io.dcloud.common.DHInterface;

import android.app.Activity;

/**
 * Only two methods are declared here; DCloud's IWebview declares many more.
 */
public interface IWebview {
	Activity getActivity();

	void execCallback(String callbackId, String message, int status, boolean keepCallback);
}
