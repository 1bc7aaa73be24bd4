// Stand-in for China Telecom's billing SDK (Egame), which is not here: it logs what it is given and
// answers every payment failed, unless a test has set another answer for the next one with setAnswer.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	private static final String TAG = "EgamePay";
	private static final int ERROR_UNPAID = -100;
	private static String s_answer = "payFailed";

	/** For tests only: "paySuccess", "payCancel" or "payFailed" for the next payment. */
	public static void setAnswer(String answer) {
		s_answer = answer;
	}

	public static void init(Activity activity) {
		Log.i(TAG, "init: " + activity.getPackageName());
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		String answer = s_answer;
		s_answer = "payFailed";
		Log.i(TAG, "pay: " + params + ", answer " + answer);
		if (answer.equals("paySuccess")) {
			listener.paySuccess(params);
		} else if (answer.equals("payCancel")) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, ERROR_UNPAID);
		}
	}
}
