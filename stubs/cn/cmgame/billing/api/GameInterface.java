// Stand-in for China Mobile's billing SDK, which is not here: it logs what it is given, answers every
// payment with a code other than 1 (unpaid) unless a test has set another for the next one with
// setResultCode, and asks about exiting in a plain dialog.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class GameInterface {
	private static final String TAG = "GameInterface";
	private static final int RESULT_UNPAID = 2;
	private static int s_resultCode = RESULT_UNPAID;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	/** For tests only: the result code of the next payment (1 is success). */
	public static void setResultCode(int resultCode) {
		s_resultCode = resultCode;
	}

	public static void initializeApp(Activity activity) {
		Log.i(TAG, "initializeApp: " + activity.getPackageName());
	}

	public static void doBilling(Activity activity, boolean isUseSdkUi, boolean isRepeated,
			String billingIndex, String cpParam, IPayCallback callback) {
		int resultCode = s_resultCode;
		s_resultCode = RESULT_UNPAID;
		Log.i(TAG, "doBilling: " + billingIndex + ", result " + resultCode);
		callback.onResult(resultCode, billingIndex, null);
	}

	public static void viewMoreGames(Context context) {
		Log.i(TAG, "viewMoreGames: asked for more games (there is no more-games page here)");
	}

	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context)
				.setMessage("退出游戏?")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				})
				.show();
	}
}
