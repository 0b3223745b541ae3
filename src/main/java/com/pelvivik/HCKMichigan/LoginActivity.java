/*
 * Takes an e-mail and password, checks them on the device, and sends them as query parameters of a
 * login.json request to the venue's racers API. A reply with customerId and token becomes a
 * MainActivity intent that opens home logged in. The screen's hints and button texts arrive as
 * extras from the screen that opened it, and four member-card labels pass through unchanged into
 * MainActivity's intent. isInputValid and logIn are static so SignUp_Activity shares the same
 * checks and the same success and failure handling.
 */
package com.pelvivik.HCKMichigan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log in with e-mail and password. The texts come from First_Activity's translations; the
 * str_CardID, str_Visits, str_Races and str_ProSkill texts are handed on to MainActivity.
 */
public class LoginActivity extends Activity {

	/**
	 * Base for every request from this screen, built from the Domain string resource; the endpoint
	 * name and its query are appended to it.
	 */
	private String PrimeURL;
	private String str_CardID, str_Visits, str_Races, str_ProSkill;
	EditText et_email, et_password;
	Button bt_checkIn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		PrimeURL = "https://" + getResources().getString(R.string.Domain) + ".pelvivik.com/api/index.php/racers/";

		// getExtras() is used without a null check, so this screen needs an opening intent that
		// carries extras.
		Bundle extras = getIntent().getExtras();
		// These labels are kept only to forward to MainActivity after a successful login; this
		// screen shows none of them.
		str_CardID = extras.getString("str_CardID");
		str_Visits = extras.getString("str_Visits");
		str_Races = extras.getString("str_Races");
		str_ProSkill = extras.getString("str_ProSkill");

		et_email = (EditText) findViewById(R.id.et_email);
		et_email.setHint(extras.getString("str_email"));
		et_password = (EditText) findViewById(R.id.et_password);
		et_password.setHint(extras.getString("str_password"));
		((TextView) findViewById(R.id.tv_forgotPassword)).setText(extras.getString("str_forgotPassword"));
		bt_checkIn = (Button) findViewById(R.id.bt_checkIn);
		bt_checkIn.setText(extras.getString("str_checkInFinal"));

		bt_checkIn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The e-mail is trimmed but the password is not, so spaces in a password reach the
				// venue as typed.
				String email = et_email.getText().toString().trim();
				String password = et_password.getText().toString();
				// The e-mail is passed twice: once as the value whose format is checked, and once
				// among the fields that must be non-empty.
				if (!isInputValid(LoginActivity.this, email, email, password)) {
					return;
				}
				Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
				myIntent.putExtra("str_CardID", str_CardID);
				myIntent.putExtra("str_Visits", str_Visits);
				myIntent.putExtra("str_Races", str_Races);
				myIntent.putExtra("str_ProSkill", str_ProSkill);
				// Uri.encode escapes characters such as @, & and +, so an input like a&b stays one
				// parameter value instead of splitting the query.
				logIn(LoginActivity.this, PrimeURL + "login.json?email=" + Uri.encode(email) + "&password=" + Uri.encode(password),
						myIntent, "Login Unsuccessful!");
			}
		});
	}

	/**
	 * Tells the user about the first empty field or a malformed e-mail, and returns false then.
	 */
	static boolean isInputValid(Context context, String email, String... fields) {
		// Fields are checked in order and the first empty one ends the check, so a click shows at
		// most one toast; with no fields given, only the format is tested.
		for (String field : fields) {
			if (field.isEmpty()) {
				Toast.makeText(context, "Please fill in every field!", Toast.LENGTH_LONG).show();
				return false;
			}
		}
		// This runs only after every field is non-empty, so an empty e-mail is reported as a
		// missing field, not as malformed.
		if (!MainActivity.isEmailValid(email)) {
			Toast.makeText(context, "Please enter a valid e-mail address!", Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}

	/**
	 * Posts the URL to the venue. An answer with customerId and token opens mainIntent logged in
	 * and closes the screens behind it; any other answer shows failMessage.
	 */
	static void logIn(Activity activity, String url, Intent mainIntent, String failMessage) {
		// A null result counts as no usable reply and falls through to the failure toast.
		JSONObject parsedObject = MainActivity.fetchJSON(true, url);
		System.out.println(parsedObject);
		if (parsedObject != null) {
			try {
				// getString throws JSONException when either key is missing, which skips
				// startActivity and ends at the failure toast.
				mainIntent.putExtra("loginCustomerId", parsedObject.getString("customerId"));
				mainIntent.putExtra("loginToken", parsedObject.getString("token"));
				activity.startActivity(mainIntent);
				activity.finishAffinity();
				// Returning here leaves the toast below for the null reply and the exception only.
				return;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Toast.makeText(activity, failMessage, Toast.LENGTH_LONG).show();
	}
}
