/*
 * Receives push-service broadcasts and passes their payloads to the web layer through the webview
 * and callback id that MyJpushStart holds statically when the broadcast arrives. Registration
 * broadcasts are ignored. Message broadcasts bring StartActivity forward and send the raw JSON
 * text. Notification-received broadcasts send code and code_txt with state 0 unless the code is
 * "03". Notification-opened broadcasts bring StartActivity forward and send the code, plus either
 * notice_url or code_txt, with state 1.
 */
package com.obsalor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import au.com.dorretec.www.StartActivity;

import io.dcloud.H5PlusPlugin.MyJpushStart;
import io.dcloud.common.util.JSUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceived extends BroadcastReceiver {

    private static final int STATE_OPENED = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The bundle is read only by the message and notification branches, and each of them takes
        // one string key from it.
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // registration broadcasts need no handling
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            String extra = bundle.getString("cn.jpush.android.MESSAGE");
            try {
                // only forward messages that parse as JSON
                new JSONObject(extra);
                Intent mintent = new Intent(context, StartActivity.class);
                // A receiver's context has no activity task of its own, so FLAG_ACTIVITY_NEW_TASK
                // is required to start an activity from here.
                mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mintent);
                JSUtil.execCallback(MyJpushStart.mWebview, MyJpushStart.mCallBackID, extra, JSUtil.OK, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            try {
                JSONObject dJSON = new JSONObject(extra);

                // Code "03" notifications send nothing when received; they are reported only when
                // opened, and then notice_url is sent instead of code_txt.
                if (!dJSON.optString("code").equals("03")) {
                    JSONObject out = new JSONObject();
                    // optString gives an empty string for a missing key, so code and code_txt are
                    // always present in the output.
                    out.put("code", dJSON.optString("code"));
                    out.put("code_txt", dJSON.optString("code_txt"));
                    // state 0 marks a received notification, and state 1 (STATE_OPENED) marks an opened
                    // one.
                    out.put("state", 0);
                    JSUtil.execCallback(MyJpushStart.mWebview, MyJpushStart.mCallBackID, out.toString(), JSUtil.OK, false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            try {
                // Parsing comes before StartActivity is launched, so malformed extras start
                // nothing and send no callback.
                JSONObject dJSON = new JSONObject(extra);
                Intent mintent = new Intent(context, StartActivity.class);
                mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mintent);
                JSONObject out = new JSONObject();
                // Example: extras {"code":"03","notice_url":"x"} produce an object with code 03,
                // notice_url x and state 1; any other code sends code_txt instead of notice_url.
                if (dJSON.optString("code").equals("03")) {
                    out.put("code", dJSON.optString("code"));
                    out.put("notice_url", dJSON.optString("notice_url"));
                    out.put("state", STATE_OPENED);
                }else {
                    out.put("code", dJSON.optString("code"));
                    out.put("code_txt", dJSON.optString("code_txt"));
                    out.put("state", STATE_OPENED);
                }
                JSUtil.execCallback(MyJpushStart.mWebview, MyJpushStart.mCallBackID, out.toString(), JSUtil.OK, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
