/*
 * Registers a new racer. The four fields are checked by LoginActivity.isInputValid and sent as
 * query parameters to register.json, and LoginActivity.logIn treats a reply with customerId and
 * token as a completed log-in.
 */
package com.pelvivik.HCKMichigan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Sign up for a new racer account with the terms text from First_Activity; a new account lands on
 * MainActivity logged in.
 */
public class SignUp_Activity extends Activity {

	private String PrimeURL;
	EditText et_firstName, et_lastName, et_email, et_password;
	Button bt_signUp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signup);
		// This is the same racers base as the log-in screen, so both requests go to the host
		// derived from the Domain resource.
		PrimeURL = "https://" + getResources().getString(R.string.Domain) + ".pelvivik.com/api/index.php/racers/";

		((TextView) findViewById(R.id.tv_termsAndConditions)).setText(getIntent().getStringExtra("str_termsAndConditions"));
		et_firstName = (EditText) findViewById(R.id.et_firstName);
		et_lastName = (EditText) findViewById(R.id.et_lastName);
		et_email = (EditText) findViewById(R.id.et_email);
		et_password = (EditText) findViewById(R.id.et_password);
		bt_signUp = (Button) findViewById(R.id.bt_signUp);

		bt_signUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String firstName = et_firstName.getText().toString().trim();
				String lastName = et_lastName.getText().toString().trim();
				String email = et_email.getText().toString().trim();
				String password = et_password.getText().toString();
				// email appears twice: first for the format check, then among the four fields that
				// must be non-empty, so any blank field stops the check before the format test.
				if (!LoginActivity.isInputValid(SignUp_Activity.this, email, firstName, lastName, email, password)) {
					return;
				}
				String url = PrimeURL + "register.json?firstname=" + Uri.encode(firstName) + "&lastname=" + Uri.encode(lastName)
						+ "&email=" + Uri.encode(email) + "&password=" + Uri.encode(password);
				// A fresh intent without the card labels is passed, so on this path MainActivity
				// gets only the login extras that logIn adds; a refused registration shows the
				// toast given here.
				LoginActivity.logIn(SignUp_Activity.this, url, new Intent(getApplicationContext(), MainActivity.class),
						"Sign Up Unsuccessful! Is this e-mail already registered?");
			}
		});
	}
}
