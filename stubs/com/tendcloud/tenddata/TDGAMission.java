// Stand-in for TalkingData's missions, which are not here: each call is written to the log with its
// values in place of the analytics server.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAMission {
	private static final String TAG = "TDGAMission";

	public static void onBegin(String missionId) {
		Log.i(TAG, "begin: " + missionId);
	}

	public static void onCompleted(String missionId) {
		Log.i(TAG, "completed: " + missionId);
	}

	public static void onFailed(String missionId, String cause) {
		Log.i(TAG, "failed: " + missionId + ", cause " + cause);
	}
}
