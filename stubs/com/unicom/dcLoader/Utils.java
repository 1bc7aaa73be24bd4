// Stand-in for China Unicom's billing SDK, which is not here: it logs what it is given and answers
// every payment unpaid (flag 2), unless a test has set another answer for the next one with setPayFlag.
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {
	private static final String TAG = "Utils";
	private static final Utils INSTANCE = new Utils();
	private static final int FLAG_FAILED = 2;
	private static int s_payFlag = FLAG_FAILED;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int flag2, String error);
	}

	public static Utils getInstances() {
		return INSTANCE;
	}

	/** For tests only: the flag that the next payment answers with. */
	public static void setPayFlag(int flag) {
		s_payFlag = flag;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		Log.i(TAG, "initSDK: " + context.getPackageName());
	}

	public void onResume(Context context) {
		Log.i(TAG, "onResume: " + context);
	}

	public void onPause(Context context) {
		Log.i(TAG, "onPause: " + context);
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		int flag = s_payFlag;
		s_payFlag = FLAG_FAILED;
		Log.i(TAG, "pay: " + payCode + ", flag " + flag);
		listener.PayResult(payCode, flag, 0, flag == 1 ? "" : "联通支付不可用: " + payCode);
	}
}
