// Stand-in for the phone-number sign-in SDK, written from its callers: it signs no one in and
// answers from the device's SIM as TelephonyManager reports it; results arrive later on the main
// thread, as the SDK's would.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public class PhoneNumberAuthHelper {

	private static PhoneNumberAuthHelper instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private Context context;
	private String authSDKInfo;
	private AuthUIConfig authUIConfig;
	private TokenResultListener authListener;
	private AuthUIControlClickListener uiClickListener;

	public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
		if (instance == null) {
			instance = new PhoneNumberAuthHelper();
		}
		instance.context = context.getApplicationContext();
		instance.authListener = listener;
		return instance;
	}

	public void setAuthSDKInfo(String info) {
		authSDKInfo = info;
	}

	private TelephonyManager telephony() {
		return context.getSystemService(TelephonyManager.class);
	}

	public boolean checkEnvAvailable() {
		TelephonyManager tm = telephony();
		return tm.getSimState() == TelephonyManager.SIM_STATE_READY && !TextUtils.isEmpty(tm.getSimOperator());
	}

	public String getCurrentCarrierName() {
		String operator = telephony().getSimOperator();
		switch (operator == null ? "" : operator) {
			case "46000": case "46002": case "46004": case "46007": case "46008":
				return "CMCC";
			case "46001": case "46006": case "46009":
				return "CUCC";
			case "46003": case "46005": case "46011":
				return "CTCC";
			default:
				return "UNKNOWN";
		}
	}

	public void setAuthUIConfig(AuthUIConfig config) {
		authUIConfig = config;
	}

	public void setAuthListener(TokenResultListener listener) {
		authListener = listener;
	}

	public void setUIClickListener(AuthUIControlClickListener listener) {
		uiClickListener = listener;
	}

	public void accelerateLoginPage(int timeout, final PreLoginResultListener listener) {
		final String carrier = getCurrentCarrierName();
		final boolean available = checkEnvAvailable();
		handler.post(new Runnable() {
			public void run() {
				if (available) {
					listener.onTokenSuccess(carrier);
				} else {
					listener.onTokenFailed(carrier, "no SIM ready");
				}
			}
		});
	}

	/**
	 * Stands for the sign-in page being shown; its result names the logo of the config set last.
	 */
	public void getLoginToken(Context context, int timeout) {
		final TokenResultListener listener = authListener;
		final boolean available = checkEnvAvailable();
		final JSONObject result = new JSONObject();
		result.put("code", available ? "pageShown" : "envUnavailable");
		result.put("msg", available ? "sign-in page shown" : "no SIM ready");
		if (available) {
			result.put("logoImgPath", authUIConfig == null ? null : authUIConfig.logoImgPath);
		}
		handler.post(new Runnable() {
			public void run() {
				if (available) {
					listener.onTokenSuccess(result.toJSONString());
				} else {
					listener.onTokenFailed(result.toJSONString());
				}
			}
		});
	}

	public void quitLoginPage() {
		// The stand-in draws no sign-in page, so there is none to close.
	}
}
