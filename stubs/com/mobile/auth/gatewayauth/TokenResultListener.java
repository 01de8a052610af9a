// Stand-in for the phone-number sign-in SDK's token listener, written from its callers: each
// result is a JSON object text.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

	void onTokenSuccess(String result);

	void onTokenFailed(String result);
}
