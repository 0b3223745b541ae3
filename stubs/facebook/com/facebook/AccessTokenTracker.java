/*
 * Stand-in for the Facebook SDK, a sign-in service that is not rebuilt here: only the members that
 * the app calls. LoginButton signs in the account in stubs/facebook-account.properties.
 */
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class AccessTokenTracker {

	private static final List<AccessTokenTracker> tracking = new ArrayList<AccessTokenTracker>();

	/** Tracks from the start, as the SDK's tracker does. */
	public AccessTokenTracker() {
		tracking.add(this);
	}

	protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

	public void startTracking() {
		if (!tracking.contains(this)) {
			tracking.add(this);
		}
	}

	public void stopTracking() {
		tracking.remove(this);
	}

	static void notifyTrackers(AccessToken oldAccessToken, AccessToken currentAccessToken) {
		for (AccessTokenTracker tracker : new ArrayList<AccessTokenTracker>(tracking)) {
			tracker.onCurrentAccessTokenChanged(oldAccessToken, currentAccessToken);
		}
	}
}
