package com.pelvivik.HCKMichigan;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

/**
 * A web page from the menu: the header shows the Label extra and the WebView loads the URL extra.
 */
public class Activity_Extra extends DashBoardActivity {

	Button btnHome;
	WebView mWebView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_proskill);
		setHeader(getIntent().getStringExtra("Label"), true, true);

		mWebView = (WebView) findViewById(R.id.activity_honeycomb_webview);
		// A plain WebViewClient keeps link navigation inside this WebView.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient());
		loadPage(getIntent().getStringExtra("URL"));

		btnHome = (Button) findViewById(R.id.btnHome);
		btnHome.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	protected void loadPage(String url) {
		System.out.println(url);
		mWebView.loadUrl(url);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
