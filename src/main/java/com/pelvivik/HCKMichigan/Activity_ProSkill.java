/*
 * Loads a customer-specific web page in an in-app WebView, using a URL template, customer id and
 * header label taken from the launching intent's extras. The home button and the back key both end
 * the activity.
 */
package com.pelvivik.HCKMichigan;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

public class Activity_ProSkill extends DashBoardActivity {

	Button btnHome;
	private String MainURL;
	private WebView mWebView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_proskill);

		Bundle extras = getIntent().getExtras();
		String sentURL = null, newUrl, sentCustomerId, Label;

		// Without extras the label and customer id are set to null, and sentURL keeps its null
		// initial value.
		if (extras != null)
		{
			sentCustomerId = extras.getString("proSkillCustomerId");
			sentURL = extras.getString("URL");
			Label = extras.getString("Label");


			System.out.println(sentCustomerId);
		}
		else
		{
			Label=null;
			sentCustomerId = null;
		}
		setHeader(Label, true, true);

		mWebView = (WebView) findViewById(R.id.activity_honeycomb_webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient makes pages opened from links load inside this WebView instead of
		// going to a browser.
		mWebView.setWebViewClient(
				new WebViewClient()
		);

		// The customer id is appended to the end of the URL instead of the placeholder
		newUrl = sentURL.replace("{{customerId}}/", "");

		System.out.println(newUrl);

		// Example: "…/skill/{{customerId}}/" becomes "…/skill/" after the replace, then
		// "…/skill/42" for customer id 42.
		mWebView.loadUrl(newUrl+sentCustomerId);

		btnHome = (Button) findViewById(R.id.btnHome);

		btnHome.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				onBackPressed();

			}

		});	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}	
}
