package yz.integrate;

import android.content.Context;
import android.util.Log;

/**
 * The default uncaught-exception handler of the app's process: logs the exception with its stack
 * trace, then hands it on to the handler that was the default before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final CrashHandler INSTANCE = new CrashHandler();
	private Context m_context;
	private Thread.UncaughtExceptionHandler m_defaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		m_context = context;
		// Read before replacing it so each crash is passed on; init must run only once, as a
		// second call would store this handler as its own predecessor.
		m_defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("CrashHandler", "Uncaught exception in " + thread.getName() + " of "
				+ m_context.getPackageName(), ex);
		if (m_defaultHandler != null) {
			m_defaultHandler.uncaughtException(thread, ex);
		}
	}
}
