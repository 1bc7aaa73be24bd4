// Stand-in for TalkingData's account, which is not here: each call is written to the log with its
// values in place of the analytics server.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
	private static final String TAG = "TDGAAccount";
	private final String m_accountId;

	public enum AccountType {
		ANONYMOUS
	}

	private TDGAAccount(String accountId) {
		m_accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		Log.i(TAG, "account: " + accountId);
		return new TDGAAccount(accountId);
	}

	public void setAccountType(AccountType type) {
		Log.i(TAG, "account " + m_accountId + ": type " + type);
	}
}
