/*
 * Hands the game activity's creation, resume and pause on to IntegrateFace, each only after the
 * Activity superclass has run its own step.
 */
package com.ixlatia.pigshooter.qihoo;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import yz.integrate.IntegrateFace;

public class PigShooter extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntegrateFace.Init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		IntegrateFace.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		IntegrateFace.onPause();
	}
}
