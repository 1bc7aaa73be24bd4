// Stand-in for 360's analytics SDK, which is not here: each call is written to the log with its
// values in place of the analytics server.
package com.qihoo.stat;

import android.content.Context;
import android.util.Log;

public class QHStatDo {
	private static final String TAG = "QHStatDo";

	public static void init(Context context) {
		Log.i(TAG, "init: " + context.getPackageName());
	}

	public static void pay(int amount, String currency, int count, String item, int payChannel) {
		Log.i(TAG, "pay: " + amount + " " + currency + ", " + count + " x " + item + ", channel "
				+ payChannel);
	}
}
