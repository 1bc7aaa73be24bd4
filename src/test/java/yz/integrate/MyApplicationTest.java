/*
 * Robolectric tests of MyApplication, which Robolectric creates and starts before each test, so
 * its onCreate has already run when a test body begins. A test that calls onCreate again sees one
 * more start.
 */
package yz.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
	/**
	 * The cast requires the test application to be a MyApplication.
	 */
	private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

	@Test
	public void startInstallsCrashHandlerAndStartsUnicom() {
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
		assertEquals("initSDK: com.ixlatia.pigshooter.qihoo", ShadowLog.getLogsForTag("Utils").get(0).msg);
	}

	@Test
	public void startInAnotherProcessSkipsInitAll() {
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		// The only listed process is the package's ":remote" one under this pid, so onCreate finds
		// itself outside the main process.
		shadowOf(am).setProcesses(Collections.singletonList(
				new RunningAppProcessInfo(app.getPackageName() + ":remote", Process.myPid(), null)));
		// The log is cleared so the indexes below count only this second start.
		ShadowLog.clear();
		app.onCreate();
		assertTrue(ShadowLog.getLogsForTag("MyApplication onCreate").get(2).msg.contains("FALSE"));
		assertTrue(ShadowLog.getLogsForTag("MyApplication InitAll").isEmpty());
	}

	@Test
	public void crashIsLoggedAndHandedToTheHandlerBefore() {
		final List<Throwable> before = new ArrayList<Throwable>();
		// This handler is set before onCreate so that CrashHandler.init records it as the previous
		// handler to forward to.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread thread, Throwable ex) {
				before.add(ex);
			}
		});
		app.onCreate();
		RuntimeException crash = new RuntimeException("boom");
		// Calling the installed default directly checks both the logged throwable and the hand-on
		// to the previous handler.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		assertSame(crash, ShadowLog.getLogsForTag("CrashHandler").get(0).throwable);
		assertEquals(Collections.singletonList(crash), before);
	}
}
