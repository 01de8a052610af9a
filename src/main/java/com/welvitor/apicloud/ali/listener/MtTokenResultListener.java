/*
 * Relays getLoginToken results to JavaScript. It parses the SDK's result string as a JSON object
 * and adds an event field, onTokenResultSuccess or onTokenResultFailed, before sending it on.
 */
package com.welvitor.apicloud.ali.listener;

import com.alibaba.fastjson.JSONObject;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

public class MtTokenResultListener implements TokenResultListener{

	private UZModuleContext moduleContext;
	public MtTokenResultListener(UZModuleContext _moduleContext) {
		this.moduleContext = _moduleContext;
	}
	
    @Override
    public void onTokenSuccess(final String result) {
    	// The result must be a JSON object string. An "event" key already in it is overwritten by
    	// the put below.
    	JSONObject json = JSONObject.parseObject(result);
    	json.put("event", "onTokenResultSuccess");
    	moduleContext.success(json.toJSONString(), true, false);
    }

    @Override
    public void onTokenFailed(final String result) {
    	JSONObject json = JSONObject.parseObject(result);
    	json.put("event", "onTokenResultFailed");
    	moduleContext.success(json.toJSONString(), true, false);
    }	

}
