// Stand-in for TalkingData's game analytics SDK, which is not here: each call is written to the log
// with its values in place of the analytics server.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class TalkingDataGA {
	private static final String TAG = "TalkingDataGA";

	public static void init(Context context, String appId, String channel) {
		Log.i(TAG, "init: appId " + appId + ", channel " + channel);
	}

	/** An id made once for this install and kept in its SharedPreferences. */
	public static String getDeviceId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
		String id = prefs.getString("deviceId", null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("deviceId", id).commit();
		}
		return id;
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "session start: " + activity.getLocalClassName());
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "session end: " + activity.getLocalClassName());
	}

	public static void onEvent(String eventId, Map<String, Object> params) {
		Log.i(TAG, "event: " + eventId + " " + params);
	}
}
