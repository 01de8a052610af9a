// Stand-in for the hybrid-app engine's module base class, written from its callers.
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.uzmap.pkg.uzcore.UZWebView;

public abstract class UZModule {

	private final UZWebView webView;

	public UZModule(UZWebView webView) {
		this.webView = webView;
	}

	public Context context() {
		return webView.getContext();
	}

	public String getFeatureValue(String feature, String param) {
		return webView.getFeatureValue(feature, param);
	}

	public void runOnUiThread(Runnable action) {
		new Handler(Looper.getMainLooper()).post(action);
	}

	protected void onClean() {
	}
}
