package yz.integrate;

import static org.robolectric.Shadows.shadowOf;

import com.ixlatia.pigshooter.qihoo.PigShooter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start: the host creates MyApplication and PigShooter on a SIM of -Dimsi, then, as the
 * game's native code, it buys each key of -Dpay and prints what came back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowIntegrateFace.class)
public class PigShooterStart {
	@BeforeClass
	public static void logToStdout() {
		// Sends every Log line, the stubs' included, to the run's output.
		ShadowLog.stream = System.out;
	}

	@Test
	public void start() {
		// Without -Dimsi the subscriber id is null and the operator unknown.
		shadowOf(IntegrateFaceTest.telephony()).setSubscriberId(System.getProperty("imsi"));
		Robolectric.buildActivity(PigShooter.class).setup();
		String pay = System.getProperty("pay", "");
		// An empty -Dpay buys nothing, as splitting "" would give one empty key; keys are
		// comma-separated, e.g. PK_Coin,PK_Life.
		for (String key : pay.isEmpty() ? new String[0] : pay.split(",")) {
			System.out.println(key + ": " + IntegrateFaceTest.pay(key));
		}
	}
}
