/*
 * Turns the pre-login results started by accelerateLoginPage into JSON events for JavaScript.
 * Success carries the vendor. Failure carries the vendor and the SDK's failure text, ret.
 */
package com.welvitor.apicloud.ali.listener;

import com.alibaba.fastjson.JSONObject;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

public class MtPreLoginResultListener implements PreLoginResultListener{

	private UZModuleContext moduleContext;
	public MtPreLoginResultListener(UZModuleContext _moduleContext) {
		this.moduleContext = _moduleContext;
	}
	
    /**
     * 预取号成功回调
     * @param vendor 运营商
     */
	@Override
	public void onTokenSuccess(String vendor) {
		JSONObject json = new JSONObject();
		json.put("event", "onPreLoginResultSuccess");
		json.put("vendor", vendor);
		
		moduleContext.success(json.toJSONString(), true, false);
	}

    /**
     * 预取号失败回调
     * @param vendor 运营商
     * @param ret 失败信息
    */
	@Override
	public void onTokenFailed(String vendor, String ret) {
		JSONObject json = new JSONObject();
		json.put("event", "onPreLoginResultFailed");
		json.put("vendor", vendor);
		// ret is kept as a plain string field and is not parsed, unlike the token listener, which
		// merges the SDK's JSON.
		json.put("ret", ret);
		
		moduleContext.success(json.toJSONString(), true, false); 
	}

}
