/*
 * Stand-in for the Facebook SDK, a sign-in service that is not rebuilt here: only the members that
 * the app calls. LoginButton signs in the account in stubs/facebook-account.properties.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	class Factory {
		/** LoginButton signs in at once, so no activity result is ever the stand-in's. */
		public static CallbackManager create() {
			return new CallbackManager() {
				@Override
				public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
					return false;
				}
			};
		}
	}
}
