package yz.integrate;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Receives the purchase results that the game's native PaySuc and PayFail would get. */
@Implements(IntegrateFace.class)
public class ShadowIntegrateFace {
	/**
	 * Static, so shared by all tests; IntegrateFaceTest.pay clears it before each purchase.
	 */
	public static final List<String> results = new ArrayList<String>();

	@Implementation
	protected static void PaySuc() {
		results.add("PaySuc");
	}

	@Implementation
	protected static void PayFail() {
		results.add("PayFail");
	}
}
