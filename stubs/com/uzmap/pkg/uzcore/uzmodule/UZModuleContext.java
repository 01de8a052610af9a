// Stand-in for the hybrid-app engine's call context, written from its callers: the parameters of
// one JavaScript call and the callback its replies go to.
package com.uzmap.pkg.uzcore.uzmodule;

import com.alibaba.fastjson.JSONObject;

import java.util.function.Consumer;

public class UZModuleContext {

	private final JSONObject params;
	private final Consumer<String> callback;

	public UZModuleContext(JSONObject params, Consumer<String> callback) {
		this.params = params;
		this.callback = callback;
	}

	/**
	 * A parameter as text (an array or object as its JSON text); "" when absent.
	 */
	public String optString(String name) {
		String value = params.getString(name);
		return value == null ? "" : value;
	}

	/**
	 * A parameter as a number; 0 when absent.
	 */
	public int optInt(String name) {
		return params.getIntValue(name);
	}

	/**
	 * Hands one reply to the caller's callback, which the stand-in always keeps.
	 */
	public void success(String json, boolean status, boolean deleteCallback) {
		callback.accept(json);
	}
}
