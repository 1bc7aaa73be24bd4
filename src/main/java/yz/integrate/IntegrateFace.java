/*
 * Bridges a Cocos2d-x game to carrier billing SDKs and analytics on Android. Init stores the
 * activity, picks an operator tag from the SIM subscriber id, reads channel and settings from
 * manifest meta-data, and starts the SDKs; every other method relies on that stored activity and
 * tag. A purchase goes through Pay, which fills the shared static pay code and price from the
 * operator's table and builds an order number. It then hands off, on the UI thread, to the one
 * operator branch that matches the tag. Each branch logs the charge request, calls its SDK, and
 * reports success or failure back to native code on the GL thread.
 */
package yz.integrate;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.qihoo.stat.QHStatDo;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unicom.dcLoader.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Holds only static state, so there is one shared payment context per process and no instances are
 * created.
 */
public class IntegrateFace {
	/**
	 * Set by Init; every other method dereferences it, so Init must run before anything else here.
	 */
	static Cocos2dxActivity m_aty;
	/**
	 * One of "YD", "LT", "DX" or "Unkown", set once in Init; it selects both the price table in
	 * GetPayInfo and the payment branch in Pay_UiThread.
	 */
	static String m_sSimOpName = "";
	static String m_sSource;
	/**
	 * Written by GetPayInfo and read later inside the UI-thread runnable of Pay_UiThread; -1 means
	 * no table entry matched.
	 */
	static float m_fPayPrice = 0f;
	/**
	 * Same lifetime as m_fPayPrice; it holds "NULL" when no table entry matched the key.
	 */
	static String m_sPayCode = "";
	static String m_sChannel = "";
	/**
	 * Meta-data value passed to TalkingDataGA.init as the app id.
	 */
	static String m_sTalkingData = "";
	
	/**
	 * Filled by LoadConfig only with keys whose meta-data entry was found, so an absent key falls
	 * back to the caller's default in GetIntConfig.
	 */
	static Map<String, Integer> m_MapConfig = new HashMap<String, Integer>();

	// PayKey
	static public String PK_XElem = "PK_XElem";
	static public String PK_Coin = "PK_Coin";
	static public String PK_Fit = "PK_Fit";
	static public String PK_Life = "PK_Life";
	static public String PK_UnlockFeifei = "PK_UnlockFeifei";
	static public String PK_UnlockZzxAlien = "PK_UnlockZzxAlien";
	static public String PK_UnlockFfAlien = "PK_UnlockFfAlien";
	static public String PK_UnlockXddAlien = "PK_UnlockXddAlien";
	static public String PK_Lottery = "PK_Lottery";
	static public String PK_LotteryMore = "PK_LotteryMore";
	static public String PK_Reborn = "PK_Reborn";
	static public String PK_VictoryPack = "PK_VictoryPack";
	static public String PK_FresherPack = "PK_FresherPack";
	static public String PK_ValuePack = "PK_ValuePack";
	static public String PK_AttackFull = "PK_AttackFull";
	static public String PK_AlienFull = "PK_AlienFull";
	static public String PK_AssistFull = "PK_AssistFull";
	static public String PK_ShieldFull = "PK_ShieldFull";
	static public String PK_FitFull = "PK_FitFull";
	static public String PK_CoinFull = "PK_CoinFull";
	static public String PK_PetFull = "PK_PetFull";
	static public String PK_XElemMin = "PK_XElemMin";
	static public String PK_XElemSma = "PK_XElemSma";
	static public String PK_XElemMid = "PK_XElemMid";
	static public String PK_XElemMax = "PK_XElemMax";

	/**
	 * Order matters: m_aty must be set before the getters that use it, and the operator tag and
	 * channel must exist before they are joined into the analytics channel string.
	 */
	static public void Init(Cocos2dxActivity aty) {
		m_aty = aty;
		m_sSimOpName = GetSimOpName();
		m_sChannel = GetChannel();
		m_sTalkingData = GetTalkingDataId();
		
		LoadConfig();
		
		// For example, channel "abc" on an "LT" SIM gives "abc_LT", and with no readable SIM it
		// gives "abc_Unkown".
		String sChannel = m_sChannel + "_" + m_sSimOpName; 

		TalkingDataGA.init(m_aty, m_sTalkingData, sChannel);
		// The account is keyed by the analytics device id, the same id that prefixes every order
		// number from GetOrderNum.
		TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(m_aty));
		account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
		
		EgamePay.init(m_aty);
		GameInterface.initializeApp(m_aty);
		QHStatDo.init(m_aty);
	}
	/**
	 * Must be forwarded from the activity's own lifecycle, and only after Init, since both calls
	 * use m_aty.
	 */
	static public void onResume()  {        
	    TalkingDataGA.onResume(m_aty);
        Utils.getInstances().onResume(m_aty);
	}
	static public void onPause()    {
	    TalkingDataGA.onPause(m_aty);
        Utils.getInstances().onPause(m_aty);
	}

	static void Pay(final String sPayKey)
	{
		Log.i("lumo", "Pay");
		
		// Must run before Pay_UiThread because the runnable reads m_sPayCode and m_fPayPrice when
		// it executes, not when it is posted; another Pay before then replaces the values it will
		// see.
		GetPayInfo(sPayKey);
		final String sOrderNum = GetOrderNum();

		Pay_UiThread(sPayKey, sOrderNum);
	}
	
    public static void Pay_UiThread(final String sPayKey, final String sOrderNum)
    {
        m_aty.runOnUiThread(new Runnable() {
            public void run() {
                // Tags are checked in order; anything other than the three, including "Unkown",
                // falls through to Pay_UiThread_Other.
                if (m_sSimOpName.equals("LT")) {
                    Pay_UiThread_LT(sPayKey, m_sPayCode, m_fPayPrice, sOrderNum);
                        
                    return;
                }
                
                if (m_sSimOpName.equals("DX")) {
                    Pay_UiThread_DX(sPayKey, m_sPayCode, m_fPayPrice, sOrderNum);
                    
                    return;
                }

                if (m_sSimOpName.equals("YD")) {
                    Pay_UiThread_YD(sPayKey, m_sPayCode, m_fPayPrice, sOrderNum);
                    
                    return;
                }

                Pay_UiThread_Other(sPayKey, m_sPayCode, m_fPayPrice, sOrderNum);
            }
        });
    }
	
	public static void Pay_UiThread_LT(final String sPayKey, final String sPayCode, final float price, final String sOrderNum) {
		// Registers the charge under sOrderNum so that the later onChargeSuccess with the same
		// number pairs with it.
		TDGAVirtualCurrency.onChargeRequest(sOrderNum, sPayKey, price, "CNY", 0, "NULL");
	    // The (int) cast truncates the price, so a table price of 0.1 is reported here as 0.
	    QHStatDo.pay((int)price, "CNY", 1, sPayKey, 1);
        Utils.getInstances().pay(m_aty, sPayCode, new Utils.UnipayPayResultListener() {

		    @Override
		    public void PayResult(String paycode, int flag, int flag2, String error) {
		    	// Flag 1 is success; 2 and 3 both show the SDK's error text and end in PayFail;
		    	// any other flag reaches default and signals neither result to native code.
		    	switch (flag) {
		    	case 1:	// 支付成功
		    		TDGAVirtualCurrency.onChargeSuccess(sOrderNum);
		    	    PaySuc_GlThread();
				    break;
		    	case 2: // 支付失败
		    	case 3: // 支付取消
		    		Toast.makeText(m_aty, error, Toast.LENGTH_LONG).show();
		    		Log.i("Lumo", error);
		    		PayFail_GlThread();
		    		break;
		    	default:
		    		break;
		    	}
		    }
	    });
	}
	
	public static void Pay_UiThread_DX(final String sPayKey, final String sPayCode, final float price, final String sOrderNum) {
		TDGAVirtualCurrency.onChargeRequest(sOrderNum, sPayKey, price, "CNY", 0, "NULL");
		QHStatDo.pay((int)price, "CNY", 1, sPayKey, 2);

		HashMap<String, String> payParams = new HashMap<String, String>();
		// EgamePay receives the pay code under the "toolsAlias" key of the parameter map.
		payParams.put("toolsAlias", sPayCode);

		EgamePay.pay(m_aty, payParams, new EgamePayListener() {
			// Success closes the charge record opened by onChargeRequest and then notifies native
			// code.
			public void paySuccess(Map<String, String> params) {
				TDGAVirtualCurrency.onChargeSuccess(sOrderNum);
				PaySuc_GlThread();
			}

			public void payFailed(Map<String, String> params, int errorInt) 
			{
				Log.i("Lumo", "payFailed: " + errorInt);
				Toast.makeText(m_aty, "支付失败: " + errorInt, Toast.LENGTH_LONG).show();
				PayFail_GlThread();
			}

			// Cancel reports failure to native code without the toast or log that payFailed shows.
			public void payCancel(Map<String, String> params) {
				PayFail_GlThread();
			}
		});
	}
	
	public static void Pay_UiThread_YD(final String sPayKey, final String sPayCode, final float price, final String sOrderNum) {
		// Posts a further runnable, so the billing call runs in a later turn of the UI queue even
		// though Pay_UiThread already calls this from the UI thread.
		m_aty.runOnUiThread(new Runnable() {
		    public void run() {
				TDGAVirtualCurrency.onChargeRequest(sOrderNum, sPayKey, price, "CNY", 0, "NULL");
			    QHStatDo.pay((int)price, "CNY", 1, sPayKey, 3);
				GameInterface.doBilling(m_aty, true, true, sPayCode, null, new GameInterface.IPayCallback() {
					public void onResult(int resultCode, String billingIndex, Object obj) {
						// Only result code 1 counts as success; every other code is handled as
						// failure, with the code shown in a toast.
						switch (resultCode) {
						case 1:
							// 支付完成
							TDGAVirtualCurrency.onChargeSuccess(sOrderNum);
							PaySuc_GlThread();
							break;
							
						default:
							// 支付失败
							Log.i("Lumo", "支付失败:" + resultCode);
							Toast.makeText(m_aty, "支付失败:" + resultCode, Toast.LENGTH_LONG).show();
							PayFail_GlThread();
							break;
						}
					}
				});  
		    }
		});
	}

    /**
     * The parameters are ignored; reached when the tag matches no supported operator, and it
     * always ends in PayFail.
     */
    public static void Pay_UiThread_Other(final String sPayKey, final String sPayCode, final float price, final String sOrderNum) {
        Log.i("Lumo", "不支持此运营商.");
        Toast.makeText(m_aty, "不支持此运营商.", Toast.LENGTH_LONG).show();
        PayFail_GlThread();
    }
	
	/**
	 * Moves the result onto the Cocos2d-x GL thread so native PaySuc runs on the thread that runs
	 * the game logic, not on the SDK callback thread.
	 */
	public static void PaySuc_GlThread() {
	    m_aty.runOnGLThread(new Runnable() {
            @Override
	        public void run() {
	            PaySuc();
	        }
	    });
	}

	public static void PayFail_GlThread() {
        m_aty.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                PayFail();
            }
        });
	}

	/**
	 * The order number is the analytics device id followed by the time as yyyyMMddHHmmssSSS, which
	 * is 17 digits; two calls within the same millisecond on one device produce the same number.
	 */
	public static String GetOrderNum() {
		String sId = TalkingDataGA.getDeviceId(m_aty);
		// A fixed locale keeps the formatted digits the same regardless of the device's locale
		// setting.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
        String sTime = sdf.format(new Date());
		return sId + sTime;
	}
	
	public static void MissionBegin(String sMissionId) {
		TDGAMission.onBegin(sMissionId); 
	}
	
	public static void MissionComplete(String sMissionId) { 
		TDGAMission.onCompleted(sMissionId);
	}
	
	public static void MissionFailed(String sMissionId, String sCause) { 
		TDGAMission.onFailed(sMissionId, sCause);
	}
	
	/**
	 * The parameter map holds the event name mapped to 1, so each event carries a single counter
	 * with value 1.
	 */
	public static void OnEvent(String sEvent) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(sEvent, 1);
		TalkingDataGA.onEvent(sEvent, map);
	}
	
	/**
	 * Resets to "NULL" and -1 first, so a key or operator with no table entry leaves these markers
	 * instead of the previous purchase's values.
	 */
	public static void GetPayInfo(String sPayKey) {
		m_sPayCode = "NULL";
		m_fPayPrice = -1f;
	    if (m_sSimOpName.equals("LT")) {
	    	GetPayInfo_LT(sPayKey);
	    	return;
	    }
	    
	    if (m_sSimOpName.equals("DX")) {
	    	GetPayInfo_DX(sPayKey);
	    	return;
	    }
	    
	    if (m_sSimOpName.equals("YD")) {
	    	GetPayInfo_YD(sPayKey);
	    	return;
	    }
	}
	
	/**
	 * Each table is an if-else chain on the PK_ keys, and the same item can cost differently per
	 * operator: for example, PK_Reborn is 2 here and in the DX table but 1 for YD, and
	 * PK_FresherPack is 1 here but 0.1 for YD.
	 */
	public static void GetPayInfo_LT(String sPayKey) {
		if (sPayKey.equals(PK_XElem)) {
			m_sPayCode = "017"; m_fPayPrice = 9f;
		} else if (sPayKey.equals(PK_Coin)) {
			m_sPayCode = "018"; m_fPayPrice = 9f;
		} else if (sPayKey.equals(PK_Fit)) {
			m_sPayCode = "019"; m_fPayPrice = 9f;
		} else if (sPayKey.equals(PK_Life)) {
			m_sPayCode = "015"; m_fPayPrice = 6f;
		} else if (sPayKey.equals(PK_UnlockFeifei)) {
			m_sPayCode = "020"; m_fPayPrice = 15f;
		} else if (sPayKey.equals(PK_LotteryMore)) {
			m_sPayCode = "022"; m_fPayPrice = 4f;
		} else if (sPayKey.equals(PK_Reborn)) {
			m_sPayCode = "007"; m_fPayPrice = 2f;
		} else if (sPayKey.equals(PK_VictoryPack)) {
			m_sPayCode = "023"; m_fPayPrice = 15f;
		} else if (sPayKey.equals(PK_FresherPack)) {
			m_sPayCode = "005"; m_fPayPrice = 1f;
		} else if (sPayKey.equals(PK_ValuePack)) {
			m_sPayCode = "004"; m_fPayPrice = 20f;
		} else if (sPayKey.equals(PK_AttackFull)) {
			m_sPayCode = "009"; m_fPayPrice = 12f;
		} else if (sPayKey.equals(PK_AlienFull)) {
			m_sPayCode = "012"; m_fPayPrice = 12f;
		} else if (sPayKey.equals(PK_AssistFull)) {
			m_sPayCode = "010"; m_fPayPrice = 6f;
		} else if (sPayKey.equals(PK_ShieldFull)) {
			m_sPayCode = "011"; m_fPayPrice = 6f;
		} else if (sPayKey.equals(PK_FitFull)) {
			m_sPayCode = "013"; m_fPayPrice = 10f;
		} else if (sPayKey.equals(PK_CoinFull)) {
			m_sPayCode = "014"; m_fPayPrice = 6f;
		} else if (sPayKey.equals(PK_PetFull)) {
			m_sPayCode = "024"; m_fPayPrice = 10f;
		} else if (sPayKey.equals(PK_XElemMin)) {
			m_sPayCode = "025"; m_fPayPrice = 3f;
		} else if (sPayKey.equals(PK_XElemSma)) {
			m_sPayCode = "026"; m_fPayPrice = 6f;
		} else if (sPayKey.equals(PK_XElemMid)) {
			m_sPayCode = "027"; m_fPayPrice = 9f;
		} else if (sPayKey.equals(PK_XElemMax)) {
			m_sPayCode = "028"; m_fPayPrice = 15f;
		}
	}

	/**
	 * Uses string aliases rather than numeric codes; the prices match the LT table item for item.
	 */
	public static void GetPayInfo_DX(String sPayKey) {
		if (sPayKey.equals(PK_XElem)) {
			m_sPayCode = "TOOL25"; m_fPayPrice = 9f;
		} else if (sPayKey.equals(PK_Coin)) {
			m_sPayCode = "TOOL26"; m_fPayPrice = 9f;
		} else if (sPayKey.equals(PK_Fit)) {
			m_sPayCode = "TOOL27"; m_fPayPrice = 9f;
		} else if (sPayKey.equals(PK_Life)) {
			m_sPayCode = "TOOL6"; m_fPayPrice = 6f;
		} else if (sPayKey.equals(PK_UnlockFeifei)) {
			m_sPayCode = "TOOL30"; m_fPayPrice = 15f;
		} else if (sPayKey.equals(PK_LotteryMore)) {
			m_sPayCode = "TOOL28"; m_fPayPrice = 4f;
		} else if (sPayKey.equals(PK_Reborn)) {
			m_sPayCode = "TOOL2"; m_fPayPrice = 2f;
		} else if (sPayKey.equals(PK_VictoryPack)) {
			m_sPayCode = "TOOL29"; m_fPayPrice = 15f;
		} else if (sPayKey.equals(PK_FresherPack)) {
			m_sPayCode = "TOOL16"; m_fPayPrice = 1f;
		} else if (sPayKey.equals(PK_ValuePack)) {
			m_sPayCode = "TOOL24"; m_fPayPrice = 20f;
		} else if (sPayKey.equals(PK_AttackFull)) {
			m_sPayCode = "TOOL31"; m_fPayPrice = 12f;
		} else if (sPayKey.equals(PK_AlienFull)) {
			m_sPayCode = "TOOL32"; m_fPayPrice = 12f;
		} else if (sPayKey.equals(PK_AssistFull)) {
			m_sPayCode = "TOOL3"; m_fPayPrice = 6f;
		} else if (sPayKey.equals(PK_ShieldFull)) {
			m_sPayCode = "TOOL4"; m_fPayPrice = 6f;
		} else if (sPayKey.equals(PK_FitFull)) {
			m_sPayCode = "TOOL8"; m_fPayPrice = 10f;
		} else if (sPayKey.equals(PK_CoinFull)) {
			m_sPayCode = "TOOL5"; m_fPayPrice = 6f;
		} else if (sPayKey.equals(PK_PetFull)) {
			m_sPayCode = "TOOL19"; m_fPayPrice = 10f;
		} else if (sPayKey.equals(PK_XElemMin)) {
			m_sPayCode = "TOOL20"; m_fPayPrice = 3f;
		} else if (sPayKey.equals(PK_XElemSma)) {
			m_sPayCode = "TOOL21"; m_fPayPrice = 6f;
		} else if (sPayKey.equals(PK_XElemMid)) {
			m_sPayCode = "TOOL22"; m_fPayPrice = 9f;
		} else if (sPayKey.equals(PK_XElemMax)) {
			m_sPayCode = "TOOL33"; m_fPayPrice = 15f;
		}
	}

	/**
	 * Matches the LT prices except PK_Reborn at 1 and PK_FresherPack at 0.1; the numeric codes
	 * differ from LT for several items.
	 */
	public static void GetPayInfo_YD(String sPayKey) {
		if (sPayKey.equals(PK_XElem)) {
			m_sPayCode = "018"; m_fPayPrice = 9f;
		} else if (sPayKey.equals(PK_Coin)) {
			m_sPayCode = "019"; m_fPayPrice = 9f;
		} else if (sPayKey.equals(PK_Fit)) {
			m_sPayCode = "020"; m_fPayPrice = 9f;
		} else if (sPayKey.equals(PK_Life)) {
			m_sPayCode = "015"; m_fPayPrice = 6f;
		} else if (sPayKey.equals(PK_UnlockFeifei)) {
			m_sPayCode = "022"; m_fPayPrice = 15f;
		} else if (sPayKey.equals(PK_LotteryMore)) {
			m_sPayCode = "029"; m_fPayPrice = 4f;
		} else if (sPayKey.equals(PK_Reborn)) {
			m_sPayCode = "007"; m_fPayPrice = 1f;
		} else if (sPayKey.equals(PK_VictoryPack)) {
			m_sPayCode = "021"; m_fPayPrice = 15f;
		} else if (sPayKey.equals(PK_FresherPack)) {
			m_sPayCode = "028"; m_fPayPrice = 0.1f;
		} else if (sPayKey.equals(PK_ValuePack)) {
			m_sPayCode = "004"; m_fPayPrice = 20f;
		} else if (sPayKey.equals(PK_AttackFull)) {
			m_sPayCode = "009"; m_fPayPrice = 12f;
		} else if (sPayKey.equals(PK_AlienFull)) {
			m_sPayCode = "012"; m_fPayPrice = 12f;
		} else if (sPayKey.equals(PK_AssistFull)) {
			m_sPayCode = "010"; m_fPayPrice = 6f;
		} else if (sPayKey.equals(PK_ShieldFull)) {
			m_sPayCode = "011"; m_fPayPrice = 6f;
		} else if (sPayKey.equals(PK_FitFull)) {
			m_sPayCode = "013"; m_fPayPrice = 10f;
		} else if (sPayKey.equals(PK_CoinFull)) {
			m_sPayCode = "014"; m_fPayPrice = 6f;
		} else if (sPayKey.equals(PK_PetFull)) {
			m_sPayCode = "023"; m_fPayPrice = 10f;
		} else if (sPayKey.equals(PK_XElemMin)) {
			m_sPayCode = "024"; m_fPayPrice = 3f;
		} else if (sPayKey.equals(PK_XElemSma)) {
			m_sPayCode = "025"; m_fPayPrice = 6f;
		} else if (sPayKey.equals(PK_XElemMid)) {
			m_sPayCode = "026"; m_fPayPrice = 9f;
		} else if (sPayKey.equals(PK_XElemMax)) {
			m_sPayCode = "027"; m_fPayPrice = 15f;
		}
	}
	
	/**
	 * Classifies the SIM by the prefix of its subscriber id; a null id, as when no SIM is
	 * readable, or any unlisted prefix keeps "Unkown".
	 */
	public static String GetSimOpName() {
		String sSimOpName = "Unkown";
		TelephonyManager telManager = (TelephonyManager)m_aty.getSystemService(Context.TELEPHONY_SERVICE);
		String sSubscriberId = telManager.getSubscriberId();
		Log.i("lumo", "网络号检测: " + sSubscriberId);
		if (sSubscriberId != null) {
			if (sSubscriberId.startsWith("46000") || sSubscriberId.startsWith("46002") || sSubscriberId.startsWith("46007")) {
				sSimOpName = "YD";
			} else if (sSubscriberId.startsWith("46001") || sSubscriberId.startsWith("46006")) {
				sSimOpName = "LT";
			} else if (sSubscriberId.startsWith("46003") || sSubscriberId.startsWith("46005") || sSubscriberId.startsWith("46011")) {
				sSimOpName = "DX";
			}
		}

		return sSimOpName;
	}

	public static String GetChannel() {
		String sChannel = "Unkown";
		try {
			ApplicationInfo ai = m_aty.getPackageManager().getApplicationInfo(m_aty.getPackageName(),
					PackageManager.GET_META_DATA);
			// Bundle.getString returns null for an absent entry, so a manifest without "channel"
			// yields null rather than "Unkown".
			sChannel = ai.metaData.getString("channel");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return sChannel;
	}

	public static String GetTalkingDataId() {
		String sTalkingDataId = "Unkown";
		try {
			ApplicationInfo ai = m_aty.getPackageManager().getApplicationInfo(m_aty.getPackageName(),
					PackageManager.GET_META_DATA );
			sTalkingDataId = ai.metaData.getString("talkingdata");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return sTalkingDataId;
	}

	/**
	 * Unlike GetChannel, it checks containsKey first, so an absent entry keeps "Unkown".
	 */
	public static String GetConfig_String(String sKey) {
		String sVal = "Unkown";
		try {
			ApplicationInfo ai = m_aty.getPackageManager().getApplicationInfo(m_aty.getPackageName(),
					PackageManager.GET_META_DATA);
			if (ai.metaData.containsKey(sKey))
				sVal = ai.metaData.getString(sKey);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return sVal;
	}

	/**
	 * Falls back to kDefault when the entry is absent or the package lookup throws; Bundle.getInt
	 * gives 0 for an entry stored with a non-integer type.
	 */
	public static int GetConfig_Int(String sKey, int kDefault) {
		int val = kDefault;
		try {
			ApplicationInfo ai = m_aty.getPackageManager().getApplicationInfo(m_aty.getPackageName(),
					PackageManager.GET_META_DATA);
			if (ai.metaData.containsKey(sKey)) {
				val = ai.metaData.getInt(sKey);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return val;
	}

	/**
	 * Runs once in Init; only these five keys are cached, so GetIntConfig sees any other key only
	 * through its own default and the YD overrides.
	 */
	public static void LoadConfig() {
		LoadConfig_Int("IK_IsFresherPackOnce");
		LoadConfig_Int("IK_IsMoreGame");
		LoadConfig_Int("IK_IsExitSdk");
		LoadConfig_Int("IK_FresherPackPrice");
		LoadConfig_Int("IK_ExCover");
	}

	public static void LoadConfig_Int(String sKey) {
		// Integer.MIN_VALUE is the "absent" sentinel, so an entry whose value is exactly that is
		// also treated as absent and left out of the map.
		int val = GetConfig_Int(sKey, Integer.MIN_VALUE);
		if (val != Integer.MIN_VALUE) {
			m_MapConfig.put(sKey, val);
		}
	}

	/**
	 * A cached value replaces ret, and on a "YD" SIM two keys are then forced: IK_FresherPackPrice
	 * to 10 and IK_RebornPackPrice to 100. For example, a cached 100 for IK_FresherPackPrice is
	 * returned as 10.
	 */
	public static int GetIntConfig(String sKey, int ret) {
		if (m_MapConfig.containsKey(sKey))
			ret = m_MapConfig.get(sKey);
		
		if (m_sSimOpName.equals("YD")) {
			if (sKey.equals("IK_FresherPackPrice")) {
				ret = 10;
			} else if (sKey.equals("IK_RebornPackPrice")) {
				ret = 100;
			}
		}

		return ret;
	}

	/**
	 * Shows the GameInterface more-games screen, posted to the UI thread.
	 */
	public static void MoreGame() {
		m_aty.runOnUiThread(new Runnable() {
			public void run() {
				GameInterface.viewMoreGames(m_aty);
			}
		});
	}

	/**
	 * Confirming ends the whole process with System.exit(0); cancelling leaves the game running
	 * and does nothing further.
	 */
	public static void Exit() {
		m_aty.runOnUiThread(new Runnable() {
			public void run() {
				GameInterface.exit(m_aty, new GameInterface.GameExitCallback() {
					@Override
					public void onConfirmExit() {
						System.exit(0);
					}

					@Override
					public void onCancelExit() {
					}
				});
			}
		});
	}
	
	/**
	 * Returns the manifest versionCode, or 0 if the package lookup throws.
	 */
	static public int GetVerCode() {
	    int iVerCode = 0;
        try {
            PackageInfo pi = m_aty.getPackageManager().getPackageInfo(m_aty.getPackageName(), 0);
            iVerCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        
		return iVerCode;
	}

	/**
	 * Implemented in native code; in this class it is invoked only from PaySuc_GlThread on the GL
	 * thread.
	 */
	public native static void PaySuc();
	/**
	 * Implemented in native code and invoked only from PayFail_GlThread, after a failure, a cancel
	 * or an unsupported operator.
	 */
	public native static void PayFail();
    public native static void SetSoundEnable(boolean isEnable);
}
