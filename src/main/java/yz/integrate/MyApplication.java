/*
 * Runs app-wide setup when the process starts, but only in the process whose name equals the
 * package name: onCreate finds this process's name through getCurProcessName, then InitAll
 * installs the crash handler, loads the native library and initialises the Unicom SDK.
 */
package yz.integrate;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.unicom.dcLoader.Utils;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		String sTag = "MyApplication onCreate";
		Log.i(sTag, "MyApplication onCreate");
		
		String sProcessName = getCurProcessName(this);
		String sPackName = getPackageName();
		
		String sTextInfo= "MyApplication onCreate, sProcessName: " + sProcessName + ",  sPackName: " + sPackName;
		Log.i(sTag, sTextInfo);
		// Only initialise in the main process, not in secondary service processes
		if (sPackName.equals(sProcessName))
		{
			InitAll();
		}
		else
		{
			sTextInfo= "MyApplication onCreate, sProcessName.equals(sPackName) FALSE, sProcessName: " + sProcessName + ",  sPackName: " + sPackName;
			Log.i(sTag, sTextInfo);
		}
	}
	
	void InitAll()
	{
		
		String sTag = "MyApplication InitAll";
		Log.i(sTag, "MyApplication InitAll");
		
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());
		
		System.loadLibrary("megjb");
		
		// The listener body is empty, so payment results reported through it have no effect here.
		Utils.getInstances().initSDK(this, new Utils.UnipayPayResultListener() {
	        @Override
	        public void PayResult(String paycode, int flag, int flag2, String error) {
	        }
	    });
	}
	
	String getCurProcessName(Context context) {
		 
		int pid = android.os.Process.myPid();
		ActivityManager activityManager = (ActivityManager) context
		.getSystemService(Context.ACTIVITY_SERVICE);
		 
		for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
		.getRunningAppProcesses()) {
		 
			if (appProcess.pid == pid) {
		 
				return appProcess.processName;
		 
			}
		}
		// Null when no running process has this pid; onCreate's equals check then fails, so
		// InitAll is skipped.
		return null;
	}

}
