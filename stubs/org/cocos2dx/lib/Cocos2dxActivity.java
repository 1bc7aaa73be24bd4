// Stand-in for the cocos2d-x engine's activity, which is not here: an Activity whose GL thread work
// runs at once, as there is no GL thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

	/**
	 * Runs at once on the caller's thread; cocos2d-x queues it for the GL thread.
	 */
	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
