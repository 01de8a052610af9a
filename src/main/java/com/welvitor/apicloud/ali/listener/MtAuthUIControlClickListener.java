/*
 * Forwards each tap on an auth page control to JavaScript as an onAuthUIControlClick event. The
 * event carries the control code and the SDK's JSON payload, sent through the moduleContext
 * captured at construction.
 */
package com.welvitor.apicloud.ali.listener;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

/**
 * 点击事件监听回调
 * @功能描述 监听用户点击的授权页面控件的事件，并回调给JS
 */
public class MtAuthUIControlClickListener implements AuthUIControlClickListener{
    private UZModuleContext moduleContext;
	public MtAuthUIControlClickListener(UZModuleContext _moduleContext) {
		this.moduleContext = _moduleContext;
	}
    /**
     * 该方法由用户点击事件触发
     * @param code 点击控件的标识
     * @param context 点击事件上下文
     * @param jsonObj 点击事件关联的json对象
     */
    @Override
    public void onClick(String code, Context context, JSONObject jsonObj) {
		JSONObject json = new JSONObject();
		json.put("event", "onAuthUIControlClick");
		json.put("code", code);
		// The payload is nested as a JSON object, not as a string, inside the emitted event.
		json.put("jsonObj", jsonObj);
		
		moduleContext.success(json.toJSONString(), true, false);
    }

}
