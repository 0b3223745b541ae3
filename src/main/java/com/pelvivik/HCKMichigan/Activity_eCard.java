/*
 * Shows a customer's e-card. Card id, visit, race and pro-skill figures passed in the intent fill
 * labels at once. A background GET to the customer endpoint then returns JSON whose first customer
 * fills the racer name, the stats and a QR code of the card id. onCreate waits on the request with
 * get(), JSONParser does the fetch and parse, and JSONParse.onPostExecute updates the views. The
 * logout button clears the Facebook login and restarts at First_Activity.
 */
package com.pelvivik.HCKMichigan;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_eCard extends DashBoardActivity {

	private Button logoutButton;
	private String str_CardID,str_Visits,str_Races,str_ProSkill,str_checkInFinal,str_checkIn, str_email,str_password, str_forgotPassword, str_facebook;
	private String PrimeURL;

	private String cardId,cardQR;
	TextView proSkillValue, visitsValue, racesValue, racerName, cardIdValue;
	ImageView iv_qrcode;
	TextView tv_CardID, tv_ProSkill, tv_Visits, tv_Races, tv_MissingCardID;
	Button btnHome;
	String loggedInWithFB;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The Domain string resource supplies the subdomain, so every customer request goes to
		// that host.
		PrimeURL = "https://"+ getResources().getString(R.string.Domain) + ".kartapi.example/api/index.php/customers/";

		// Initialises the Facebook SDK before anything else, so LoginManager can be used in the
		// logout handler.
		FacebookSdk.sdkInitialize(getApplicationContext());

		setContentView(R.layout.activity_ecard);

		logoutButton = (Button) findViewById(R.id.logoutButton);

		Bundle extras = getIntent().getExtras();
		String sentCustomerId = null,sentToken = null,Label = null;

		if (extras != null)
		{
			sentCustomerId = extras.getString("eCardCustomerId");
			sentToken = extras.getString("eCardToken");
			Label = extras.getString("Label");

			str_CardID = extras.getString("str_CardID");
			str_Visits = extras.getString("str_Visits");
			str_Races = extras.getString("str_Races");
			str_ProSkill = extras.getString("str_ProSkill");
			loggedInWithFB = extras.getString("loggedInWithFB");

		}
		setHeader(Label, true, true);

		tv_CardID = (TextView) findViewById(R.id.tv_CardID);
		tv_ProSkill = (TextView) findViewById(R.id.tv_ProSkill);
		tv_Visits = (TextView) findViewById(R.id.tv_Visits);
		tv_Races = (TextView) findViewById(R.id.tv_Races);

		btnHome = (Button) findViewById(R.id.btnHome);

		btnHome.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				onBackPressed();

			}

		});	

		// Each intent value replaces the layout's default text only when it was supplied.
		if (str_CardID != null)
			tv_CardID.setText(str_CardID);

		if (str_ProSkill != null)
			tv_ProSkill.setText(str_ProSkill);

		if (str_Visits != null)
			tv_Visits.setText(str_Visits);

		if (str_Races != null)
			tv_Races.setText(str_Races);

		// For id 42 and token abc this gives PrimeURL + "42?key=abc"; the printed line leaves out
		// the token.
		String customerURL = PrimeURL + sentCustomerId +"?key="+sentToken;
		System.out.println(PrimeURL + sentCustomerId);
		JSONObject customer = null;

		JSONParse jsonParse = new JSONParse();

		jsonParse.execute(customerURL);	

		// Waits for the background request to finish
		try {
			// get() waits until doInBackground returns; an interruption or failure is printed and
			// customer stays null. onPostExecute is posted to this same main thread, so it runs
			// only after onCreate finishes.
			customer = jsonParse.get();
			System.out.println(customer);


		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

		if (customer != null) {
			try {
				customer.getString("customerId");
				System.out.println("parseCustomerId " + customer);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}	

		logoutButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				LoginManager.getInstance().logOut();
				Intent goNextScreen = new Intent(getApplicationContext(), First_Activity.class);
				goNextScreen.putExtra("loginCustomerId",(String)null);
				goNextScreen.putExtra("loginToken",(String)null);
				Activity_eCard.this.startActivity(goNextScreen);
				// finishAffinity, available from API 16, closes this activity and those below it
				// in the task, so back does not return to the card.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				{
					finishAffinity();
				}

			}

		});	
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Runs the customer request: a progress dialog is shown on the main thread, the download and
	 * parse run in the background, and the result is applied to the views back on the main thread.
	 */
	private class JSONParse extends AsyncTask<String, String, JSONObject> {

		private ProgressDialog pDialog;
		JSONArray user = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pDialog = new ProgressDialog(Activity_eCard.this);
			pDialog.setMessage("Getting Data ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();

		} 

		@Override
		protected JSONObject doInBackground(String... args) {

			JSONParser jParser = new JSONParser();

			JSONObject json = jParser.getJSONFromUrl(args[0]);

			return json;
		}

		@Override
		protected void onPostExecute(JSONObject json) {

			pDialog.dismiss();		

			// JSONParser returns null when the request or parse fails, so the user gets a toast
			// and the views keep their layout text.
			if (json == null)
			{
				Toast.makeText(getBaseContext(),"Failed!", Toast.LENGTH_LONG).show();
				return;
			}

			try {

				user = json.getJSONArray("customers");
				System.out.println("CUSTID "+user);


				// Only the first customer entry is used; an empty array or a missing key throws
				// JSONException, which skips every setText below.
				JSONObject c = user.getJSONObject(0);

				String visits = c.getString("totalVisits");
				cardId = c.getString("cardId");
				String racer = c.getString("racername");
				String races = c.getString("totalRaces");
				final String proSkill = c.getString("proskill");

				System.out.println("customID2 "+visits+races+proSkill);

				proSkillValue = (TextView) findViewById(R.id.proSkillValue);
				visitsValue = (TextView) findViewById(R.id.visitsValue);
				racesValue = (TextView) findViewById(R.id.racesValue);

				racerName = (TextView) findViewById(R.id.racerName);
				cardIdValue = (TextView) findViewById(R.id.cardIdValue);

				tv_MissingCardID = (TextView) findViewById(R.id.tv_MissingCardID);
				iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);

				// A cardId of "-1" is treated as no card: the message is shown and the QR image is
				// removed from the layout.
				if (cardId.equals("-1"))
				{
					tv_MissingCardID.setText("Please have the track assign a Card ID to your account");
					iv_qrcode.setVisibility(View.GONE);
				}
				else
				{
					cardIdValue.setText(cardId);
					cardQR = cardId;

					QRCodeWriter writer = new QRCodeWriter();

					try {
						// Encodes the card id into a 900 by 900 matrix; the bitmap is sized from
						// the dimensions read back from the matrix.
						BitMatrix bitMatrix = writer.encode(cardQR, BarcodeFormat.QR_CODE, 900, 900);
						int width = bitMatrix.getWidth();
						int height = bitMatrix.getHeight();
						// RGB_565 has no alpha channel, which is enough for a black-and-white code
						// and takes two bytes per pixel.
						Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
						for (int x = 0; x < width; x++) {
							for (int y = 0; y < height; y++) {
								bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
							}
						}
						iv_qrcode.setImageBitmap(bmp);

						// The missing-card message is hidden only after the image is set; on
						// WriterException it stays visible and no QR is drawn.
						tv_MissingCardID.setVisibility(View.GONE);

					} catch (WriterException e) {
						e.printStackTrace();
					}

				}

				proSkillValue.setText(proSkill);
				visitsValue.setText(visits);
				racesValue.setText(races);
				racerName.setText(racer);


			}		

			catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fetches a URL and parses the body as a JSON object in three stages, each with its own try,
	 * so a failure in one still lets the later stages run on default values.
	 */
	public class JSONParser {

		InputStream is = null;
		JSONObject jObj = null;
		String json = "";

		public JSONObject getJSONFromUrl(String url) {

			try {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpGet httpGet = new HttpGet(url);

				// If execute or getContent throws, is stays null; reading it then throws a
				// NullPointerException caught by the generic catch below, json stays empty, and
				// new JSONObject("") fails, so null is returned.
				HttpResponse httpResponse = httpClient.execute(httpGet);
				HttpEntity httpEntity = httpResponse.getEntity();
				is = httpEntity.getContent();   

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			try {
				// Decodes the body as ISO-8859-1 with an 8-character buffer, adding a newline
				// after each line read.
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;

				while ((line = reader.readLine()) != null) 
				{
					sb.append(line + "\n");
				}
				is.close();
				json = sb.toString();

			} catch (Exception e) {
				Log.e("Buffer Error", "Error converting result " + e.toString());
			}

			try {
				// The body must be a JSON object at top level; a top-level array or an empty body
				// leaves jObj null.
				jObj = new JSONObject(json);
			} catch (JSONException e) {
				Log.e("JSON Parser", "Error parsing data " + e.toString());
			}

			return jObj;
		}
	}

}
