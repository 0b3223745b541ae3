package com.pelvivik.HCKMichigan;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/**
 * Base of the screens that carry the header layout: its title and its btnHome button, which each
 * screen looks up itself after setting the header.
 */
public class DashBoardActivity extends Activity {

	public void setHeader(String title, boolean btnHomeVisible, boolean btnHomeEnabled) {
		((TextView) findViewById(R.id.tv_Header)).setText(title);
		View btnHome = findViewById(R.id.btnHome);
		btnHome.setVisibility(btnHomeVisible ? View.VISIBLE : View.GONE);
		btnHome.setEnabled(btnHomeEnabled);
	}

	public void setMenuHeader(String title, boolean btnHomeVisible, boolean btnHomeEnabled) {
		setHeader(title, btnHomeVisible, btnHomeEnabled);
	}
}
