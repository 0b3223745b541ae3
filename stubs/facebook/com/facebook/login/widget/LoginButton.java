/*
 * Stand-in for the Facebook SDK, a sign-in service that is not rebuilt here: only the members that
 * the app calls. LoginButton signs in the account in stubs/facebook-account.properties.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.login.LoginBehavior;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

/**
 * Signs in the account in the file named by the system property facebook.account (by default
 * stubs/facebook-account.properties) and makes its token the current one.
 */
public class LoginButton extends Button {

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Log in with Facebook");
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Properties account = new Properties();
				try (InputStream in = new FileInputStream(System.getProperty("facebook.account", "stubs/facebook-account.properties"))) {
					account.load(in);
				} catch (IOException e) {
					throw new FacebookException();
				}
				AccessToken.setCurrentAccessToken(new AccessToken(UUID.randomUUID().toString(), account));
			}
		});
	}

	public void setReadPermissions(List<String> permissions) {
	}

	public void setLoginBehavior(LoginBehavior loginBehavior) {
	}
}
