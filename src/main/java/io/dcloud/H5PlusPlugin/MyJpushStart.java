/*
 * Keeps the last page that registered for pushes, and its callback ID, in static fields shared by
 * every instance; each call replaces the earlier registration.
 */
package io.dcloud.H5PlusPlugin;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;

import org.json.JSONArray;

public class MyJpushStart extends StandardFeature{
	public static IWebview mWebview;
	public static String mCallBackID;

	/**
	 * array[0] is the callback ID; pushes received later are sent to this webview.
	 */
	public void jpushForH5Plus(IWebview pWebview, JSONArray array){
		mWebview = pWebview;
		mCallBackID = array.optString(0);
	}
}
