/*
 * Robolectric tests that start PigShooter on a SIM chosen by subscriber id, call IntegrateFace's
 * static methods as the game would, and check the log, toasts, dialogs and
 * ShadowIntegrateFace.results. UI work and purchase answers show only after the main looper idles,
 * and each answer set on a billing class lasts for one payment.
 */
package yz.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.ixlatia.pigshooter.qihoo.PigShooter;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unicom.dcLoader.Utils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * ShadowIntegrateFace replaces PaySuc and PayFail, so each purchase outcome lands in its results
 * list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowIntegrateFace.class)
public class IntegrateFaceTest {
	/**
	 * These ids use prefixes from the operator table: 46001 gives "LT", 46003 gives "DX" and 46000
	 * gives "YD".
	 */
	private static final String LT = "460011234567890";
	private static final String DX = "460031234567890";
	private static final String YD = "460001234567890";
	private ActivityController<PigShooter> controller;

	static TelephonyManager telephony() {
		return (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
	}

	private PigShooter start(String imsi) {
		// The id is set before setup, which creates and resumes the activity, because startup
		// already reads the operator.
		shadowOf(telephony()).setSubscriberId(imsi);
		controller = Robolectric.buildActivity(PigShooter.class).setup();
		return controller.get();
	}

	/** What the game gets back from a purchase, and the toast shown, as "[PayFail] text". */
	static String pay(String sPayKey) {
		// Both are static, so they are emptied first and then hold only this purchase.
		ShadowIntegrateFace.results.clear();
		ShadowToast.reset();
		IntegrateFace.Pay(sPayKey);
		// Runs work posted to the main thread, such as a toast, before the answer is read.
		shadowOf(Looper.getMainLooper()).idle();
		// With no toast the text is null, so a success reads "[PaySuc] null".
		return ShadowIntegrateFace.results + " " + ShadowToast.getTextOfLatestToast();
	}

	private static List<String> logs(String tag) {
		List<String> msgs = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			msgs.add(item.msg);
		}
		return msgs;
	}

	private static void assertPayInfo(String sPayKey, String sPayCode, float price) {
		// GetPayInfo leaves its answer in static fields, and a delta of 0 demands the exact price.
		IntegrateFace.GetPayInfo(sPayKey);
		assertEquals(sPayCode, IntegrateFace.m_sPayCode);
		assertEquals(price, IntegrateFace.m_fPayPrice, 0f);
	}

	@Test
	public void gameStartReportsChannelWithOperatorAndLoadsConfig() {
		start(LT);
		// The channel joins the manifest's "qihoo" with the operator name "LT".
		assertTrue(logs("TalkingDataGA").contains("init: appId TD_APP_ID_PLACEHOLDER, channel qihoo_LT"));
		assertEquals(1, IntegrateFace.GetIntConfig("IK_IsMoreGame", 0));
	}

	@Test
	public void lifecycleReachesAnalyticsAndUnicom() {
		PigShooter activity = start(LT);
		controller.pause();
		// Index 0 under each tag is the startup's init line, so entries 1 and 2 are setup's resume
		// and the pause.
		assertEquals(List.of("session start: PigShooter", "session end: PigShooter"),
				logs("TalkingDataGA").subList(1, 3));
		assertEquals(List.of("onResume: " + activity, "onPause: " + activity), logs("Utils").subList(1, 3));
	}

	@Test
	public void purchaseRecordsTheChargeAndCallsPaySuc() {
		start(LT);
		// Flag 1 makes the next Utils.pay succeed, and after that payment the flag falls back to
		// 2.
		Utils.setPayFlag(1);
		assertEquals("[PaySuc] null", pay("PK_Coin"));
		// The order id is matched as any run of word characters; the amount is a double here but
		// an int in the QHStatDo line.
		assertTrue(logs("TDGAVirtualCurrency").get(1).matches("charge success \\w+: PK_Coin, 9.0 CNY"));
		assertEquals("pay: 9 CNY, 1 x PK_Coin, channel 1", logs("QHStatDo").get(1));
	}

	@Test
	public void missionsReachTalkingData() {
		start(LT);
		IntegrateFace.MissionBegin("m1");
		IntegrateFace.MissionComplete("m1");
		IntegrateFace.MissionFailed("m2", "dead");
		assertEquals(List.of("begin: m1", "completed: m1", "failed: m2, cause dead"), logs("TDGAMission"));
	}

	@Test
	public void eventIsSentWithItsNameCountedOnce() {
		start(LT);
		IntegrateFace.OnEvent("Shoot");
		assertTrue(logs("TalkingDataGA").contains("event: Shoot {Shoot=1}"));
	}

	@Test
	public void configTakesTheManifestValueOrTheDefault() {
		start(LT);
		// 100 is the manifest value, while IK_RebornPackPrice returns the passed default 7.
		assertEquals(100, IntegrateFace.GetIntConfig("IK_FresherPackPrice", 5));
		assertEquals(7, IntegrateFace.GetIntConfig("IK_RebornPackPrice", 7));
		assertEquals("qihoo", IntegrateFace.GetConfig_String("channel"));
		assertEquals("Unkown", IntegrateFace.GetConfig_String("IK_Absent"));
	}

	@Test
	public void moreGamesOpensOnTheUiThread() {
		start(LT);
		IntegrateFace.MoreGame();
		// MoreGame runs on the UI thread, so its log line appears only after idling.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logs("GameInterface").get(1).startsWith("viewMoreGames"));
	}

	@Test
	public void exitAsksAndCancelLeavesTheGameRunning() {
		PigShooter activity = start(LT);
		IntegrateFace.Exit();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button runs onCancelExit, which must not finish the activity.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
	}

	@Test
	public void versionIsTheManifestVersionCode() {
		start(LT);
		assertEquals(3, IntegrateFace.GetVerCode());
	}

	@Test
	public void operatorComesFromTheSubscriberIdPrefix() {
		start(LT);
		// Each prefix gets ten digits appended; 46009 and a null id both give "Unkown".
		String[][] cases = {{"46000", "YD"}, {"46002", "YD"}, {"46007", "YD"}, {"46001", "LT"},
				{"46006", "LT"}, {"46003", "DX"}, {"46005", "DX"}, {"46011", "DX"}, {"46009", "Unkown"},
				{null, "Unkown"}};
		for (String[] c : cases) {
			shadowOf(telephony()).setSubscriberId(c[0] == null ? null : c[0] + "1234567890");
			assertEquals(c[0], c[1], IntegrateFace.GetSimOpName());
		}
	}

	@Test
	public void unicomTableAndAnswers() {
		start(LT);
		assertPayInfo("PK_Life", "015", 6f);
		// A key without an entry in this table gives "NULL" and price -1.
		assertPayInfo("PK_Lottery", "NULL", -1f);
		// Flag 2 is the default, and the toast is Utils.pay's error text ending in PK_Coin's pay
		// code 018.
		assertEquals("[PayFail] 联通支付不可用: 018", pay("PK_Coin"));
		Utils.setPayFlag(3);
		assertEquals("[PayFail] 联通支付不可用: 018", pay("PK_Coin"));
		Utils.setPayFlag(9);
		// Flag 9 calls neither PaySuc nor PayFail and shows no toast.
		assertEquals("[] null", pay("PK_Coin"));
	}

	@Test
	public void telecomTableAndAnswers() {
		start(DX);
		assertPayInfo("PK_Life", "TOOL6", 6f);
		EgamePay.setAnswer("paySuccess");
		assertEquals("[PaySuc] null", pay("PK_Coin"));
		// The answer reverts to payFailed after one payment, and the toast ends with error code
		// -100.
		assertEquals("[PayFail] 支付失败: -100", pay("PK_Coin"));
		EgamePay.setAnswer("payCancel");
		assertEquals("[PayFail] null", pay("PK_Coin"));
	}

	@Test
	public void mobileTableAndAnswers() {
		start(YD);
		assertPayInfo("PK_FresherPack", "028", 0.1f);
		GameInterface.setResultCode(1);
		assertEquals("[PaySuc] null", pay("PK_Coin"));
		// The result code reverts to 2, which the toast shows.
		assertEquals("[PayFail] 支付失败:2", pay("PK_Coin"));
	}

	@Test
	public void mobileForcesItsPackPrices() {
		start(YD);
		// On this operator both pack prices are fixed at 10 and 100, ignoring the default 5.
		assertEquals(10, IntegrateFace.GetIntConfig("IK_FresherPackPrice", 5));
		assertEquals(100, IntegrateFace.GetIntConfig("IK_RebornPackPrice", 5));
	}

	@Test
	public void unknownOperatorFailsWithAToast() {
		start("310260000000000");
		assertEquals("[PayFail] 不支持此运营商.", pay("PK_Coin"));
	}

	@Test
	public void orderNumberIsDeviceIdAnd17Digits() {
		PigShooter activity = start(LT);
		// The device id is kept in SharedPreferences, so this call returns the same id that
		// GetOrderNum used.
		assertTrue(IntegrateFace.GetOrderNum().matches(TalkingDataGA.getDeviceId(activity) + "\\d{17}"));
	}
}
