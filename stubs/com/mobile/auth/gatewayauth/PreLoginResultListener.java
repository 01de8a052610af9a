// Stand-in for the phone-number sign-in SDK's pre-login listener, written from its callers.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {

	void onTokenSuccess(String vendor);

	void onTokenFailed(String vendor, String ret);
}
