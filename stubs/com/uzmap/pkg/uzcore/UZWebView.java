// Stand-in for the hybrid-app engine's web view, written from its callers: it holds the host's
// context and the app's config features.
package com.uzmap.pkg.uzcore;

import android.content.Context;

import java.util.Map;

public class UZWebView {

	private final Context context;
	private final Map<String, Map<String, String>> features;

	public UZWebView(Context context, Map<String, Map<String, String>> features) {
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
		Map<String, String> params = features.get(feature);
		return params == null ? null : params.get(param);
	}
}
