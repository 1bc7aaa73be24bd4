// Stand-in for TalkingData's charge records, which are not here: each call is written to the log with
// its values in place of the analytics server; a request's order is kept until its success.
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TDGAVirtualCurrency {
	private static final String TAG = "TDGAVirtualCurrency";
	private static final Map<String, String> s_orders = new HashMap<String, String>();

	public static void onChargeRequest(String orderId, String iapId, double amount, String currency,
			double virtualCurrencyAmount, String paymentType) {
		String order = iapId + ", " + amount + " " + currency;
		s_orders.put(orderId, order);
		Log.i(TAG, "charge request " + orderId + ": " + order + ", virtual " + virtualCurrencyAmount
				+ ", payment " + paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		String order = s_orders.remove(orderId);
		if (order == null) {
			Log.w(TAG, "charge success of an unknown order: " + orderId);
		} else {
			Log.i(TAG, "charge success " + orderId + ": " + order);
		}
	}
}
