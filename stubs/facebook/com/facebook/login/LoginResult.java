/*
 * Stand-in for the Facebook SDK, a sign-in service that is not rebuilt here: only the members that
 * the app calls. LoginButton signs in the account in stubs/facebook-account.properties.
 */
package com.facebook.login;

import com.facebook.AccessToken;

import java.util.Set;

public class LoginResult {

	private final AccessToken accessToken;
	private final Set<String> recentlyGrantedPermissions, recentlyDeniedPermissions;

	public LoginResult(AccessToken accessToken, Set<String> recentlyGrantedPermissions, Set<String> recentlyDeniedPermissions) {
		this.accessToken = accessToken;
		this.recentlyGrantedPermissions = recentlyGrantedPermissions;
		this.recentlyDeniedPermissions = recentlyDeniedPermissions;
	}

	public AccessToken getAccessToken() {
		return accessToken;
	}

	public Set<String> getRecentlyGrantedPermissions() {
		return recentlyGrantedPermissions;
	}

	public Set<String> getRecentlyDeniedPermissions() {
		return recentlyDeniedPermissions;
	}
}
