// Stand-in for the hybrid-app engine's web view, written from its callers: it holds the host's
// context and the app's config features.
package com.uzmap.pkg.uzcore;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

public class UZWebView {

	private final Context context;
	private final JSONObject features;

	public UZWebView(Context context, JSONObject features) {
		this.context = context;
		this.features = features;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * The value of a param of a feature in the app's config; null when either is absent.
	 */
	public String getFeatureValue(String feature, String param) {
		JSONObject params = features.getJSONObject(feature);
		return params == null ? null : params.getString(param);
	}
}
