/*
 * Stores the webview, argument array and callback id passed to qrCodeForH5Plus in public static
 * fields that other code can reach. It then parses the state from the JSON array text in the
 * second argument and logs it.
 */
package io.dcloud.H5PlusPlugin;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;

import org.json.JSONArray;

public class MyQrCodeStart extends StandardFeature{
	public static IWebview qWebview;
	public static String qCallBackID;
	public static JSONArray qArray;

	@Override
	public void onStart(Context pContext, Bundle pSavedInstanceState, String[] pRuntimeArgs) {
		super.onStart(pContext, pSavedInstanceState, pRuntimeArgs);
	}

	public void qrCodeForH5Plus(IWebview pWebview, JSONArray array){
		qWebview = pWebview;
		qArray = array;
		qCallBackID = qArray.optString(0);

		try {
			String state = new JSONArray(qArray.optString(1)).getString(0);
			Log.d("QrCodeDebug", "qrCodeForH5Plus: "+state);
			if (state.equals("1")){

			}else if (state.equals("2")){

			}
		}catch (Exception e){
			Log.d("QrCodeError", "456789");
			e.printStackTrace();
		}
	}
}
