/*
 * Stand-in for the Facebook SDK, a sign-in service that is not rebuilt here: only the members that
 * the app calls. LoginButton signs in the account in stubs/facebook-account.properties.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	private final AccessToken accessToken;
	private final GraphJSONObjectCallback callback;
	private Bundle parameters = new Bundle();

	private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		this.accessToken = accessToken;
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		return new GraphRequest(accessToken, callback);
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	/** Answers on the main thread with the signed-in account's values of the asked "fields". */
	public void executeAsync() {
		final JSONObject object = new JSONObject();
		try {
			for (String field : parameters.getString("fields", "id,name").split(",")) {
				String value = accessToken.account.getProperty(field.trim());
				if (value != null) {
					object.put(field.trim(), value);
				}
			}
		} catch (JSONException e) {
			throw new FacebookException();
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onCompleted(object, new GraphResponse());
			}
		});
	}
}
