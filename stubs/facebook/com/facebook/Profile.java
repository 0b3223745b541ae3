/*
 * Stand-in for the Facebook SDK, a sign-in service that is not rebuilt here: only the members that
 * the app calls. LoginButton signs in the account in stubs/facebook-account.properties.
 */
package com.facebook;

/** The stand-in loads no profile: getCurrentProfile() answers null. */
public final class Profile {

	private String firstName, name;

	public static Profile getCurrentProfile() {
		return null;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getName() {
		return name;
	}
}
