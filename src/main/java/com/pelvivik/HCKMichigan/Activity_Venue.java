package com.pelvivik.HCKMichigan;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Track info: the URL is the venue's trackInfoHtml setting, whose first value is the HTML shown.
 */
public class Activity_Venue extends Activity_Extra {

	@Override
	protected void loadPage(String url) {
		JSONObject json = MainActivity.fetchJSON(false, url);
		if (json == null) {
			Toast.makeText(getBaseContext(), "Failed!", Toast.LENGTH_LONG).show();
			return;
		}
		try {
			String html = json.getJSONArray("settings").getJSONObject(0).getString("value");
			mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
