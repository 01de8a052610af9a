// Stand-in for the phone-number sign-in SDK's click listener of the sign-in page, written from its
// callers.
package com.mobile.auth.gatewayauth;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

public interface AuthUIControlClickListener {

	void onClick(String code, Context context, JSONObject jsonObj);
}
