/*
 * Stand-in for the Facebook SDK, a sign-in service that is not rebuilt here: only the members that
 * the app calls. LoginButton signs in the account in stubs/facebook-account.properties.
 */
package com.facebook;

import java.util.Properties;

public final class AccessToken {

	private static AccessToken currentAccessToken;

	private final String token;
	final Properties account;

	public AccessToken(String token, Properties account) {
		this.token = token;
		this.account = account;
	}

	/** Tells every tracking AccessTokenTracker when the token changes. */
	public static void setCurrentAccessToken(AccessToken accessToken) {
		AccessToken oldAccessToken = currentAccessToken;
		currentAccessToken = accessToken;
		if (oldAccessToken != accessToken) {
			AccessTokenTracker.notifyTrackers(oldAccessToken, accessToken);
		}
	}

	@Override
	public String toString() {
		return "{AccessToken token:" + token + " userId:" + account.getProperty("id") + "}";
	}
}
