/*
 * Exposes AppForH5Plus to the web layer. The method stores the webview, argument array and
 * callback id in static fields, then reads a state string from the JSON array text in the second
 * argument. For state "1" it sends a code 001 callback, starts StartActivity in a cleared new task
 * and ends the current process.
 */
package io.dcloud.H5PlusPlugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import au.com.dorretec.www.StartActivity;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.util.JSUtil;

import org.json.JSONArray;
import org.json.JSONException;

public class AppPlus extends StandardFeature{
	private static IWebview mWebview;
	private static String mCallBackID;
	private static JSONArray mArray;

	@Override
	public void onStart(Context pContext, Bundle pSavedInstanceState, String[] pRuntimeArgs) {
		super.onStart(pContext, pSavedInstanceState, pRuntimeArgs);
	}

	public void AppForH5Plus(IWebview pWebview, JSONArray array){
		mWebview = pWebview;
		mArray = array;
		mCallBackID = mArray.optString(0);

		Activity activity = pWebview.getActivity();
		try {
			// Example: the array ["cb1","[\"1\"]"] gives callback id cb1 and state 1. A second
			// element that is not JSON array text, or an empty array, throws JSONException, and
			// nothing else happens.
			String state = new JSONArray(mArray.optString(1)).getString(0);
			// "1" restarts the app in a fresh task
			if (state.equals("1"))
			{
				String extra = "{\"code\":\"001\"}";
				JSUtil.execCallback(pWebview, mCallBackID, extra, JSUtil.OK, false);
				Intent aIntent = new Intent(activity, StartActivity.class);
				aIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activity.startActivity(aIntent);
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
