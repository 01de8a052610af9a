/*
 * Exposes the gateway phone-number authentication SDK (PhoneNumberAuthHelper) to the page's
 * JavaScript through UZModule. The constructor fills a type-name table and creates one helper and
 * one AuthUIConfig.Builder, and every method shares them. setAuthUIConfig_sync applies builder
 * setters named by JS through reflection. getLoginToken adds a carrier logo, pushes the built
 * config and starts the login. Direct replies are JSON strings from newResult, and later SDK
 * events reach the same moduleContext through the listener classes; onClean detaches those
 * listeners.
 */
package com.welvitor.apicloud.ali;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welvitor.apicloud.ali.listener.MtAuthUIControlClickListener;
import com.welvitor.apicloud.ali.listener.MtPreLoginResultListener;
import com.welvitor.apicloud.ali.listener.MtTokenResultListener;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.ModuleResult;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class AliPhoneAuthModule extends UZModule{

	private PhoneNumberAuthHelper pnah = null;
	/**
	 * One builder lives as long as the module, so setters applied by setAuthUIConfig_sync persist
	 * and getLoginToken adds the logo on top of them before calling create() again.
	 */
	private AuthUIConfig.Builder authUIConfig = null;
	/**
	 * Maps the type names JS may put in an entry's "types" array to Class objects for getMethod.
	 * An unknown name maps to null, and that entry then ends in the failure branch.
	 */
	private Map<String, Class> typeMap = null;
	
	public AliPhoneAuthModule(UZWebView webView){
		super(webView);

		typeMap = new HashMap<String, Class>();
		typeMap.put("byte", byte.class);
		typeMap.put("short", short.class);
		typeMap.put("int", int.class);
		typeMap.put("long", long.class);
		typeMap.put("float", float.class);
		typeMap.put("double", double.class);
		typeMap.put("String", String.class);
		typeMap.put("boolean", boolean.class);
		
		// Runs in the constructor so that pnah and authUIConfig exist before any jsmethod is
		// called.
		initPhoneNumberAuthHelper();
	}
	
	/**
	 * 初始化秒验对象及授权页UI配置
	 */
	public void initPhoneNumberAuthHelper() {
		pnah = PhoneNumberAuthHelper.getInstance(context(), null);
		// The auth key is read from the app's feature config, feature "aliPhoneAuth", key
		// "apiKeyAndroid".
		pnah.setAuthSDKInfo(getFeatureValue("aliPhoneAuth", "apiKeyAndroid"));		
		authUIConfig = new AuthUIConfig.Builder();
	}
	
	
	/**
	 * 检测终端的网络环境和SIM卡
	 */
	public ModuleResult jsmethod_checkEnvAvailable_sync(UZModuleContext moduleContext) {
		boolean isEnvAvailable = pnah.checkEnvAvailable();
		return new ModuleResult(isEnvAvailable);
	}	
	
	/**
	 * 通过反射动态设置授权页面的UI配置，返回每项配置的执行结果
	 */
	public ModuleResult jsmethod_setAuthUIConfig_sync(UZModuleContext moduleContext) {
		// Expects "config" to hold a JSON array of objects, each with a setter "name", a "types"
		// array and a "values" array.
		JSONArray configs = JSONArray.parseArray(moduleContext.optString("config"));
		
		for(int i=0; i<configs.size(); i++) {
			JSONObject entry = configs.getJSONObject(i);
			try {
				JSONArray typeJson = entry.getJSONArray("types");
				// types and values are parallel arrays whose order must match the setter's
				// parameters, e.g. types ["String","int"] with values ["x",1].
				Class[] typeArr = new Class[typeJson.size()];
				for(int j=0; j<typeJson.size(); j++) {
					typeArr[j] = typeMap.get(typeJson.getString(j));
				}
				JSONArray valueJson = entry.getJSONArray("values");
				Object[] valueObject = new Object[valueJson.size()];
				for(int j=0; j<valueJson.size(); j++) {
					// Values keep fastjson's parsed types and Method.invoke unboxes them. A value
					// that cannot convert, such as a decimal for an int parameter, throws and
					// marks the entry failure.
					valueObject[j] = valueJson.get(j);
				}
				// getMethod finds only public methods whose parameter types match exactly.
				Method m = authUIConfig.getClass().getMethod(entry.getString("name"), typeArr);
				m.invoke(authUIConfig, valueObject);
				// Each entry is annotated in place, so the returned array mirrors the input with
				// executeResult and, on failure, the exception message added.
				entry.put("executeResult", "success");
			} catch (Exception err) {
				entry.put("executeResult", "failure");
				entry.put("exception", err.getMessage());
			}
			
		}
		// Built once after all entries, failed ones included, so the setters that succeeded still
		// take effect.
		pnah.setAuthUIConfig(authUIConfig.create());
		
		return new ModuleResult(configs.toJSONString());
	}	

	/**
	 * 掉起授权页前，提前让SDK进行一些初始化环境的操作。
	 */	
	public void jsmethod_accelerateLoginPage(UZModuleContext moduleContext) {
		int timeout = moduleContext.optInt("timeout");
		// Non-positive timeouts are rejected with code "-1" before the SDK is touched.
		if(timeout <= 0) {
			moduleContext.success(newResult("normal", "-1", "timeout参数必须大于0。"), true, false);
		} else {
			pnah.accelerateLoginPage(timeout, new MtPreLoginResultListener(moduleContext));
			// This reply only reports that the call was made; the prefetch outcome arrives later
			// on the same moduleContext from MtPreLoginResultListener.
			moduleContext.success(newResult("normal", "1", "accelerateLoginPage()方法调用成功"), true, false);
		}
	}
	

	/**
	 * 按当前运营商设置授权页Logo，然后获取登录token
	 */	
	public void jsmethod_getLoginToken(UZModuleContext moduleContext) {
		int timeout = moduleContext.optInt("timeout");
		if(timeout <= 0) {
			moduleContext.success(newResult("normal", "-1", "timeout参数必须大于0。"), true, false);
		} else {
			
			String carrName = pnah.getCurrentCarrierName();
			// Defaults to the alicloud logo; the carrier codes CMCC, CUCC and CTCC each pick their
			// own icon.
			int logoId = R.drawable.alicloud;
			if("CMCC".equals(carrName)) {
				logoId = R.drawable.cmcc_icon;
			} else if("CUCC".equals(carrName)) {
				logoId = R.drawable.cucc_icon;
			} else if("CTCC".equals(carrName)) {
				logoId = R.drawable.ctcc_icon;
			}
			// The resource entry name is passed, not the id, e.g. R.drawable.cmcc_icon becomes
			// "cmcc_icon".
			authUIConfig.setLogoImgPath(context().getResources().getResourceEntryName(logoId));
			// Rebuilt here so that the logo and any earlier setAuthUIConfig_sync settings both
			// apply to this login page.
			pnah.setAuthUIConfig(authUIConfig.create());
			
			// Listeners are replaced on every call, so only the latest moduleContext receives
			// token and click events.
			pnah.setAuthListener(new MtTokenResultListener(moduleContext));
			pnah.setUIClickListener(new MtAuthUIControlClickListener(moduleContext));
			pnah.getLoginToken(context(), timeout);
			moduleContext.success(newResult("normal", "1", "getLoginToken()方法调用成功"), true, false);
		}
	}
	
	
	
	
	
	/**
	 * 取消授权页的显示，回到调用登录的页面 
	 */
	public ModuleResult jsmethod_quitLoginPage_sync(UZModuleContext moduleContext) {
		// quitLoginPage is posted to the UI thread. The true below is returned before it runs and
		// only means the request was posted.
		runOnUiThread(new Runnable() {
			public void run() {
				pnah.quitLoginPage();
			}
		});
		return new ModuleResult(true);
	}
	
	
	/**
	 * 获取当前运营商名称
	 */
	public ModuleResult jsmethod_getCurrentCarrierName_sync(UZModuleContext moduleContext) {
		String name = pnah.getCurrentCarrierName();
		return new ModuleResult(name);
	}
	
	
	
	/**
	 * Module 销毁之前会执行该方法，此处可以处理一些资源清理的相关工作。 
	 */
	@Override
	protected void onClean() {
		// pnah may not exist yet if construction did not complete, so the null check comes before
		// detaching the listeners.
		if(null != pnah) {
			pnah.setAuthListener(null);
			pnah.setUIClickListener(null);
		}
	}
	
	/**
	 * Direct replies use event "normal", which sets them apart from listener events. code is a
	 * string: "1" when the SDK call was started, "-1" for a rejected timeout.
	 */
	public static String newResult(String event, String code, String msg) {
		JSONObject json = new JSONObject();
		json.put("event", event);
		json.put("code", code);
		json.put("msg", msg);
		return json.toJSONString();
	}
}
