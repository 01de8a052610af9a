// Stand-in for the phone-number sign-in SDK's sign-in page settings, written from its callers: it
// holds only the logo path.
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {

	final String logoImgPath;

	private AuthUIConfig(Builder builder) {
		logoImgPath = builder.logoImgPath;
	}

	public static class Builder {

		private String logoImgPath;

		public Builder setLogoImgPath(String logoImgPath) {
			this.logoImgPath = logoImgPath;
			return this;
		}

		public AuthUIConfig create() {
			return new AuthUIConfig(this);
		}
	}
}
