/*
 * Builds the home dashboard from a settings response and routes its buttons to other screens.
 * onCreate reads login extras or opens First_Activity, then runs JSONParse and blocks on its
 * result. It copies the label, url and icon of each known fixedId into fields, and lists every
 * fixedId in title_array. Each button then gets a red-marked label and an icon fetched by a
 * blocking MyTask; buttons with no matching id are hidden, and up to eight are placed on a
 * 3-column GridLayout in response order. onButtonClicker later reads the same fields to build the
 * Intent extras; JSONParser and fetchJSON give blocking GETs that return null on failure.
 */
package com.pelvivik.HCKMichigan;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends DashBoardActivity {
	private ProgressDialog pd;

	/**
	 * Label, icon and URL strings for each menu entry, written by the fixedId dispatch in
	 * onCreate; an entry missing from the response leaves its fields null. VenueURL and URL are
	 * relative paths: PrimeURL goes in front and PublicAPI goes after the trailing key=.
	 */
	private String VenueIMG, VenueLBL, TopTimesIMG, TopTimesLBL, TopTimesURL,
			CSLBL, BookingURL, BookingLBL, BookingIMG, ProSkillLBL,
			ProSkillIMG, ProSkillURL, VenueURL = "/api/index.php/settings.json?namespace=mobileApp&name=trackInfoHtml&key=",
			URL = "/api/index.php/settings.json?namespace=mobileApp&name=menuItems&key=",
			CSURL, PromoURL, PromoLBL, PromoIMG, ExtraIMG, ExtraURL,
			ExtraLBL, MemberCardLBL, MemberCardIMG;
	private String str_emailText, str_welcomeMessage, str_forgotPassword,
	str_checkIn, str_termsAndConditions, str_email, str_password,
	str_skipLogin, str_facebook, str_accountExists, str_newAccount;
	/**
	 * Both spans color a "//" marker red. Two span objects are needed because calling setSpan
	 * again with an object already attached to the same Spannable moves it instead of adding a
	 * second span.
	 */
	final ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);
	final ForegroundColorSpan pcs = new ForegroundColorSpan(Color.RED);
	private Drawable PRdrawableTop;
	/**
	 * PrimeURL is the https origin built from R.string.Domain in onCreate; relative icon and page
	 * paths are appended to it. CustomerID and Token come from the login extras, and a null
	 * CustomerID makes the eCard and proskill buttons send the user back to First_Activity.
	 */
	private String PrimeURL, PublicAPI, CustomerID, Token, CSIMG,str_checkInFinal;
	private Button PR;
	private String str_CardID, str_Visits, str_Races, str_ProSkill;
	/**
	 * Holds the "settings" array from the menu response; it becomes an empty array when the
	 * response is null.
	 */
	JSONArray user = null;
	private boolean loggedInWithFB;
	/**
	 * fixedIds in response order, duplicates and unrecognised ids included; both the hide checks
	 * and the grid position index read this list, so its order decides where each button lands.
	 */
	private ArrayList<String> title_array = new ArrayList<String>();
	private ArrayList<String> url_array = new ArrayList<String>();
	/**
	 * One MenuItem per menu entry whose JSON object could be read, in response order.
	 */
	ArrayList<MenuItem> menuList = new ArrayList<MenuItem>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Data of a deep-link intent is only logged; the local Token shadows the field, so the
		// field stays unset here.
		Intent intent = this.getIntent();
		Uri data = intent.getData();
		if (data != null) {
			String scheme = data.getScheme();
			String host = data.getHost();
			String Token = data.getLastPathSegment();
			System.out.println("host " + host);
			System.out.println("scheme " + scheme);
			System.out.println("casey " + data);
			System.out.println("Toke " + Token);
		}

		// Computed before any request, because both the menu URL and every relative icon or page
		// path depend on it.
		PrimeURL = "https://"
				+ getResources().getString(R.string.Domain)
				+ ".kartvenue.example";
		PublicAPI = getResources().getString(R.string.PublicAPI);
		TypefaceUtil.overrideFont(getApplicationContext(), "SERIF",
				"fonts/Exo2-Regular.ttf");
		setContentView(R.layout.main);
		setMenuHeader(getString(R.string.HomeActivityTitle), false, false);

		// Extras arrive from the login flow. A "nologin" customer id still opens First_Activity
		// for a result, but that id is non-null, so the eCard and proskill buttons stay enabled.
		// With no extras at all, CustomerID stays null and First_Activity is opened as well.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String CustomerIDLogin = extras.getString("loginCustomerId");
			String TokenDashboard = extras.getString("loginToken");
			str_CardID = extras.getString("str_CardID");
			str_Visits = extras.getString("str_Visits");
			str_Races = extras.getString("str_Races");
			str_ProSkill = extras.getString("str_ProSkill");
			loggedInWithFB = extras.getBoolean("fblogin");

			System.out.println("HELLO" + CustomerIDLogin);

			CustomerID = CustomerIDLogin;
			Token = TokenDashboard;
			if ("nologin".equals(CustomerIDLogin)) {
				startActivityForResult(
						new Intent(MainActivity.this, First_Activity.class), 0);
			}

		} else {
			startActivityForResult(new Intent(MainActivity.this,
					First_Activity.class), 0);
		}
		// Full menu URL: origin, settings path, then the public API key after key=.
		String url = PrimeURL + URL + PublicAPI;
		System.out.println(url);

		Button button5;
		AsyncTask<String, String, JSONObject> menuTask = null;

		Button button1;
		Button button2;
		Button button3;
		Button button4;

		// get() blocks the main thread until doInBackground returns, so the whole layout below
		// waits on the network. The same JSONObject is handed back here, and onPostExecute runs
		// only after onCreate returns.
		menuTask = new JSONParse().execute(url);
		try {
			JSONObject json = menuTask.get();

			System.out.println("HAGUPISHU " + json);
			JSONObject c;
			// With a null response the empty array makes getJSONObject(0) throw. The JSONException
			// catch then skips the whole menu, title_array stays empty, and every button is hidden
			// below.
			user = json != null ? json.getJSONArray("settings") : new JSONArray();
			c = user.getJSONObject(0);
			// The setting's "value" is itself a JSON string, so it is parsed a second time to
			// reach the menuItems array.
			JSONObject menuObject = new JSONObject(c.getString("value"));
			JSONArray menuItems = menuObject.getJSONArray("menuItems");
			System.out.println("shit " + menuItems);
			int i;
			int size = menuItems.length();
			for (i = 0; i < size; i++) {
				// A per-entry try means a bad entry is skipped without losing the rest. Because
				// the fixedId is added before the field reads, an entry missing "url" or "label"
				// can still be listed, and its button stays visible with null fields.
				try {
					JSONObject otherObject = menuItems.getJSONObject(i);
					menuList.add(new MenuItem(otherObject));
					title_array.add(otherObject.getString("fixedId"));
					// Each recognised id fills its own fields, and a repeated id overwrites them
					// with the later entry. trackinfo and membercard read no url: the venue page
					// uses the fixed VenueURL, and the eCard screen uses login data.
					if (otherObject.getString("fixedId").equals("toptimes")) {
						TopTimesURL = otherObject.getString("url");
						TopTimesLBL = otherObject.getString("label");
						TopTimesIMG = otherObject.getString("iconUrl");

					} else if (otherObject.getString("fixedId").equals(
							"clubspeed")) {
						CSURL = otherObject.getString("url");
						CSLBL = otherObject.getString("label");
						CSIMG = otherObject.getString("iconUrl");
						System.out.println("I AM SOOO HERE");
						System.out.println("CSURL " + CSURL);
						System.out.println("CSLBL " + CSLBL);
						System.out.println("CSIMG " + CSIMG);
					} else if (otherObject.getString("fixedId").equals(
							"proskill")) {
						ProSkillURL = otherObject.getString("url");
						ProSkillLBL = otherObject.getString("label");
						ProSkillIMG = otherObject.getString("iconUrl");
					} else if (otherObject.getString("fixedId").equals(
							"booking")) {
						BookingURL = otherObject.getString("url");
						BookingLBL = otherObject.getString("label");
						BookingIMG = otherObject.getString("iconUrl");
					} else if (otherObject.getString("fixedId").equals(
							"trackinfo")) {
						VenueLBL = otherObject.getString("label");
						VenueIMG = otherObject.getString("iconUrl");

					} else if (otherObject.getString("fixedId").equals("extra")) {
						ExtraLBL = otherObject.getString("label");
						ExtraURL = otherObject.getString("url");
						ExtraIMG = otherObject.getString("iconUrl");
					} else if (otherObject.getString("fixedId").equals(
							"promotions")) {
						PromoLBL = otherObject.getString("label");
						PromoURL = otherObject.getString("url");
						PromoIMG = otherObject.getString("iconUrl");
					} else if (otherObject.getString("fixedId").equals("membercard")) {
						MemberCardLBL = otherObject.getString("label");
						MemberCardIMG = otherObject.getString("iconUrl");
					}
				} catch (JSONException je) {

					je.printStackTrace();
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException je) {
			je.printStackTrace();
		}

		String Translationurl = "https://"
				+ getResources().getString(R.string.Domain)
				+ ".kartvenue.example/api/index.php/translations.json?key=API_KEY_PLACEHOLDER&namespace=MobileApp";
		// title_array is set at declaration and never reassigned, so this block always runs, even
		// when the menu failed to load.
		if (title_array != null) {
			TypefaceUtil.overrideFont(getApplicationContext(), "SERIF",
					"fonts/Exo2-Regular.ttf");
			button1 = (Button) findViewById(R.id.main_btn_TopTimes);
			// The label is wrapped as "// X //". For X = "Times", the first indexOf finds 0 and
			// the search from 1 finds 9, so red spans cover [0,2) and [9,11). A null label shows
			// as "// null //", and a label that itself contains "//" moves the second span onto
			// that text.
			SpannableStringBuilder TopTimes = new SpannableStringBuilder("// "
					+ TopTimesLBL + " //");
			int indexOfTopTimes = ("// " + TopTimesLBL + " //")
					.indexOf("//");
			int indexOfTopTimes2 = ("// " + TopTimesLBL + " //").indexOf(
					"//", indexOfTopTimes + 1);
			TopTimes.setSpan(fcs, indexOfTopTimes, indexOfTopTimes + 2,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			TopTimes.setSpan(pcs, indexOfTopTimes2, indexOfTopTimes2 + 2,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			button1.setText(TopTimes);
			// An icon path that Patterns.WEB_URL accepts is fetched as is; otherwise it is treated
			// as relative and PrimeURL goes in front. get() blocks until the download ends, and a
			// null drawable leaves the button with no top icon.
			MyTask mytask = new MyTask();
			Drawable d = null;
			System.out.println("TopTimesIMG " + TopTimesIMG);
			if (TopTimesIMG != null) {
				if (Patterns.WEB_URL.matcher(TopTimesIMG).matches()) {

					mytask.execute(TopTimesIMG);
				} else {
					mytask.execute(PrimeURL + TopTimesIMG);
				}
				try {

					d = mytask.get();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
				// Icon goes in the top slot with its intrinsic bounds, so it sits above the label
				// at the 120x120 size MyTask produces.
				button1.setCompoundDrawablesWithIntrinsicBounds(null, d, null,
						null);
			}

			button1 = (Button) findViewById(R.id.main_btn_eCard);
			SpannableStringBuilder eCard = new SpannableStringBuilder("// "
					+ MemberCardLBL + " //");
			int indexOfeCard = ("// " + MemberCardLBL + " //").indexOf("//");
			int indexOfeCard2 = ("// " + MemberCardLBL + " //").indexOf("//",
					indexOfeCard + 1);
			eCard.setSpan(fcs, indexOfeCard, indexOfeCard + 2,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			eCard.setSpan(pcs, indexOfeCard2, indexOfeCard2 + 2,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			button1.setText(eCard);
			Drawable button1Img = null;
			if (MemberCardIMG != null) {
				// An AsyncTask can execute only once (a second execute throws
				// IllegalStateException), so every icon gets a fresh MyTask.
				mytask = new MyTask();
				if (Patterns.WEB_URL.matcher(MemberCardIMG).matches()) {

					mytask.execute(MemberCardIMG);
				} else {
					mytask.execute(PrimeURL + MemberCardIMG);
				}
				try {

					button1Img = mytask.get();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
				button1.setCompoundDrawablesWithIntrinsicBounds(null,
						button1Img, null, null);
			}

			// Same label and icon steps for the third menu button; its page URL is passed on
			// unchanged on click.
			button1 = (Button) findViewById(R.id.main_btn_clubspeed);
			SpannableStringBuilder CS = new SpannableStringBuilder("// " + CSLBL
					+ " //");
			int indexOfCS = ("// " + CSLBL + " //").indexOf("//");
			int indexOfCS2 = ("// " + CSLBL + " //")
					.indexOf("//", indexOfCS + 1);
			CS.setSpan(fcs, indexOfCS, indexOfCS + 2,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			CS.setSpan(pcs, indexOfCS2, indexOfCS2 + 2,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			button1.setText(CS);
			mytask = new MyTask();
			if (CSIMG != null) {
				if (Patterns.WEB_URL.matcher(CSIMG).matches()) {

					mytask.execute(CSIMG);
				} else {
					mytask.execute(PrimeURL + CSIMG);
				}
				try {

					d = mytask.get();
				} catch (InterruptedException e) {
					e.printStackTrace();
					// d is reused across buttons, so it is reset here so that a failed download
					// does not show the previous button's icon.
					d = null;
				} catch (ExecutionException e) {
					e.printStackTrace();
					d = null;
				}
				button1.setCompoundDrawablesWithIntrinsicBounds(null, d, null,
						null);
			}

			button1 = (Button) findViewById(R.id.main_btn_booking);
			SpannableStringBuilder Booking = new SpannableStringBuilder("// "
					+ BookingLBL + " //");
			int indexOfBooking = ("// " + BookingLBL + " //").indexOf("//");
			int indexOfBooking2 = ("// " + BookingLBL + " //").indexOf("//",
					indexOfBooking + 1);
			Booking.setSpan(fcs, indexOfBooking, indexOfBooking + 2,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			Booking.setSpan(pcs, indexOfBooking2, indexOfBooking2 + 2,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			button1.setText(Booking);
			mytask = new MyTask();
			if (BookingIMG != null) {
				if (Patterns.WEB_URL.matcher(BookingIMG).matches()) {

					mytask.execute(BookingIMG);
				} else {
					mytask.execute(PrimeURL + BookingIMG);
				}
				try {

					d = mytask.get();
				} catch (InterruptedException e) {
					e.printStackTrace();
					d = null;
				} catch (ExecutionException e) {
					e.printStackTrace();
					d = null;
				}
				button1.setCompoundDrawablesWithIntrinsicBounds(null, d, null,
						null);
			}

			// Venue button: its label and icon come from the trackinfo entry.
			button2 = (Button) findViewById(R.id.main_btn_venue);
			SpannableStringBuilder venue = new SpannableStringBuilder("// "
					+ VenueLBL + " //");
			int indexOfvenue = ("// " + VenueLBL + " //").indexOf("//");
			int indexOfvenue2 = ("// " + VenueLBL + " //").indexOf("//",
					indexOfvenue + 1);
			venue.setSpan(fcs, indexOfvenue, indexOfvenue + 2,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			venue.setSpan(pcs, indexOfvenue2, indexOfvenue2 + 2,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			button2.setText(venue);
			if (VenueIMG != null) {
				mytask = new MyTask();
				if (Patterns.WEB_URL.matcher(VenueIMG).matches()) {

					mytask.execute(VenueIMG);
				} else {
					mytask.execute(PrimeURL + VenueIMG);
				}
				try {

					d = mytask.get();
				} catch (InterruptedException e) {
					e.printStackTrace();
					d = null;
				} catch (ExecutionException e) {
					e.printStackTrace();
					d = null;
				}
				button2.setCompoundDrawablesWithIntrinsicBounds(null, d, null,
						null);
			}

			// button5 is reused for both the proskill and the extras buttons; each lookup
			// reassigns it before use.
			button5 = (Button) findViewById(R.id.main_btn_proskill);
			SpannableStringBuilder ProSkill = new SpannableStringBuilder("// "
					+ ProSkillLBL + " //");
			int indexOfProSkill = ("// " + ProSkillLBL + " //").indexOf("//");
			int indexOfProSkill2 = ("// " + ProSkillLBL + " //").indexOf("//",
					indexOfProSkill + 1);
			ProSkill.setSpan(fcs, indexOfProSkill, indexOfProSkill + 2,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			ProSkill.setSpan(pcs, indexOfProSkill2, indexOfProSkill2 + 2,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			button5.setText(ProSkill);
			if (ProSkillIMG != null) {
				mytask = new MyTask();
				if (Patterns.WEB_URL.matcher(ProSkillIMG).matches()) {

					mytask.execute(ProSkillIMG);
				} else {
					mytask.execute(PrimeURL + ProSkillIMG);
				}
				try {

					d = mytask.get();
				} catch (InterruptedException e) {
					e.printStackTrace();
					d = null;
				} catch (ExecutionException e) {
					e.printStackTrace();
					d = null;
				}
				button5.setCompoundDrawablesWithIntrinsicBounds(null, d, null,
						null);
			}

			button5 = (Button) findViewById(R.id.main_btn_extras);
			SpannableStringBuilder extrasLabel = new SpannableStringBuilder("// "
					+ ExtraLBL + " //");
			int indexOfextras = ("// " + ExtraLBL + " //").indexOf("//");
			int indexOfextras2 = ("// " + ExtraLBL + " //").indexOf("//",
					indexOfextras + 1);
			extrasLabel.setSpan(fcs, indexOfextras, indexOfextras + 2,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			extrasLabel.setSpan(pcs, indexOfextras2, indexOfextras2 + 2,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			button5.setText(extrasLabel);
			if (ExtraIMG != null) {
				mytask = new MyTask();
				if (Patterns.WEB_URL.matcher(ExtraIMG).matches()) {

					mytask.execute(ExtraIMG);
				} else {
					mytask.execute(PrimeURL + ExtraIMG);
				}
				try {

					d = mytask.get();
				} catch (InterruptedException e) {
					e.printStackTrace();
					d = null;
				} catch (ExecutionException e) {
					e.printStackTrace();
					d = null;
				}
				button5.setCompoundDrawablesWithIntrinsicBounds(null, d, null,
						null);
			}

			// PR keeps the promotions button in a field; its text is set after the icon download,
			// unlike the other buttons.
			PR = (Button) findViewById(R.id.main_btn_promo);
			SpannableStringBuilder promo = new SpannableStringBuilder("// "
					+ PromoLBL + " //");
			int indexofpromo = ("// " + PromoLBL + " //").indexOf("//");
			int indexofpromo2 = ("// " + PromoLBL + " //").indexOf("//",
					indexofpromo + 1);
			promo.setSpan(fcs, indexofpromo, indexofpromo + 2,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			promo.setSpan(pcs, indexofpromo2, indexofpromo2 + 2,
					Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			Drawable PR_Img = null;

			if (PromoIMG != null) {
				mytask = new MyTask();
				if (Patterns.WEB_URL.matcher(PromoIMG).matches()) {

					mytask.execute(PromoIMG);
				} else {
					mytask.execute(PrimeURL + PromoIMG);
				}
				try {

					PR_Img = mytask.get();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
				PR.setCompoundDrawablesWithIntrinsicBounds(null, PR_Img, null,
						null);
			}
			PR.setText(promo);

			// Buttons whose id never appeared are removed from layout with GONE, so they take no
			// grid space. The membercard button is hidden by this list only, not by login state.
			if (!title_array.contains("toptimes")) {
				button1 = (Button) findViewById(R.id.main_btn_TopTimes);
				button1.setVisibility(View.GONE);
			}
			if (!title_array.contains("membercard")) {
				button1 = (Button) findViewById(R.id.main_btn_eCard);
				button1.setVisibility(View.GONE);
			}
			if (!title_array.contains("clubspeed")) {
				button1 = (Button) findViewById(R.id.main_btn_clubspeed);
				button1.setVisibility(View.GONE);
			}
			if (!title_array.contains("booking")) {
				button1 = (Button) findViewById(R.id.main_btn_booking);
				button1.setVisibility(View.GONE);
			}
			if (!title_array.contains("trackinfo")) {
				button2 = (Button) findViewById(R.id.main_btn_venue);
				button2.setVisibility(View.GONE);
			}
			if (!title_array.contains("proskill")) {
				button5 = (Button) findViewById(R.id.main_btn_proskill);
				button5.setVisibility(View.GONE);
			}
			if (!title_array.contains("extra")) {
				button5 = (Button) findViewById(R.id.main_btn_extras);
				button5.setVisibility(View.GONE);
			}
			if (!title_array.contains("promotions")) {
				button5 = (Button) findViewById(R.id.main_btn_promo);
				button5.setVisibility(View.GONE);
			}
			// Place the buttons in a 3-column grid in the order of the menu items
			for (int i = 0; i < title_array.size(); i++) {
				
			  // n is the fixedId that decides which button gets the cell for position i.
			  String n = title_array.get(i);    
			  System.out.println("comparer " + n);
			    // Position i goes to row i / 3 and column i % 3: for example i = 4 gives row 1,
			    // column 1. Positions past 7 get no new params and keep the layout XML's. Each
			    // branch checks its own set of ids, and an id with no case there keeps its XML
			    // params.
			    if (i == 0) {

					// Each branch builds a fresh LayoutParams, because one params object shared by
					// two buttons would put them in the same cell.
					GridLayout.LayoutParams Params = new GridLayout.LayoutParams();
					Params.rowSpec = GridLayout.spec(0);
					Params.columnSpec = GridLayout.spec(0);

					DisplayMetrics metrics = getResources()
							.getDisplayMetrics();
					// dp are turned into pixels with the display density: at density 2.0, 100dp
					// becomes 200px and 4dp becomes 8px, and the int cast truncates. Width and
					// height are the same value, so each cell is square.
					int width = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 100, metrics);
					int margin = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 4, metrics);
					Params.setMargins(margin, margin, margin, margin);
					Params.setGravity(Gravity.CENTER);
					Params.height = width;
					Params.width = width;

					if (n.equals("toptimes")) {
						button1 = (Button) findViewById(R.id.main_btn_TopTimes);
						button1.setLayoutParams(Params);
					} else if (n.equals("proskill")) {

						button5 = (Button) findViewById(R.id.main_btn_proskill);
						button5.setLayoutParams(Params);

					} else if (n.equals("booking")) {

						button3 = (Button) findViewById(R.id.main_btn_booking);
						button3.setLayoutParams(Params);

					} else if (n.equals("clubspeed")) {

						button2 = (Button) findViewById(R.id.main_btn_clubspeed);
						button2.setLayoutParams(Params);

					} else if (n.equals("trackinfo")) {

						button4 = (Button) findViewById(R.id.main_btn_venue);
						button4.setLayoutParams(Params);

					} else if (n.equals("promotions")) {

						PR = (Button) findViewById(R.id.main_btn_promo);
						PR.setLayoutParams(Params);

					} else if (n.equals("extra")) {

						button5 = (Button) findViewById(R.id.main_btn_extras);
						button5.setLayoutParams(Params);
					}
				} else if (i == 1) {

					// Position 1: row 0, column 1.
					GridLayout.LayoutParams Params = new GridLayout.LayoutParams();
					Params.rowSpec = GridLayout.spec(0);
					Params.columnSpec = GridLayout.spec(1);

					DisplayMetrics metrics = getResources()
							.getDisplayMetrics();
					int width = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 100, metrics);
					int margin = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 4, metrics);
					Params.setMargins(margin, margin, margin, margin);
					Params.setGravity(Gravity.CENTER);
					Params.height = width;
					Params.width = width;

					if (n.equals("membercard")) {

						button1 = (Button) findViewById(R.id.main_btn_eCard);
						button1.setLayoutParams(Params);

					} else if (n.equals("proskill")) {

						button5 = (Button) findViewById(R.id.main_btn_proskill);
						button5.setLayoutParams(Params);

					} else if (n.equals("booking")) {

						button3 = (Button) findViewById(R.id.main_btn_booking);
						button3.setLayoutParams(Params);

					} else if (n.equals("clubspeed")) {

						button2 = (Button) findViewById(R.id.main_btn_clubspeed);
						button2.setLayoutParams(Params);

					} else if (n.equals("trackinfo")) {

						button4 = (Button) findViewById(R.id.main_btn_venue);
						button4.setLayoutParams(Params);

					} else if (n.equals("promotions")) {

						PR = (Button) findViewById(R.id.main_btn_promo);
						PR.setLayoutParams(Params);

					} else if (n.equals("extra")) {

						button5 = (Button) findViewById(R.id.main_btn_extras);
						button5.setLayoutParams(Params);
					}
				} else if (i == 2) {

					// Position 2: row 0, column 2, the last cell of the first row.
					GridLayout.LayoutParams Params = new GridLayout.LayoutParams();
					Params.rowSpec = GridLayout.spec(0);
					Params.columnSpec = GridLayout.spec(2);

					DisplayMetrics metrics = getResources()
							.getDisplayMetrics();
					int width = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 100, metrics);
					int margin = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 4, metrics);
					Params.setMargins(margin, margin, margin, margin);
					Params.setGravity(Gravity.CENTER);
					Params.height = width;
					Params.width = width;

					if (n.equals("membercard")) {

						button1 = (Button) findViewById(R.id.main_btn_eCard);
						button1.setLayoutParams(Params);

					} else if (n.equals("toptimes")) {

						button1 = (Button) findViewById(R.id.main_btn_TopTimes);
						button1.setLayoutParams(Params);

					} else if (n.equals("booking")) {

						button3 = (Button) findViewById(R.id.main_btn_booking);
						button3.setLayoutParams(Params);

					} else if (n.equals("clubspeed")) {

						button2 = (Button) findViewById(R.id.main_btn_clubspeed);
						button2.setLayoutParams(Params);

					} else if (n.equals("trackinfo")) {

						button4 = (Button) findViewById(R.id.main_btn_venue);
						button4.setLayoutParams(Params);

					} else if (n.equals("promotions")) {

						PR = (Button) findViewById(R.id.main_btn_promo);
						PR.setLayoutParams(Params);

					} else if (n.equals("extra")) {

						button5 = (Button) findViewById(R.id.main_btn_extras);
						button5.setLayoutParams(Params);
					}
				} else if (i == 3) {

					// Position 3 starts the second row: row 1, column 0.
					GridLayout.LayoutParams Params = new GridLayout.LayoutParams();
					Params.rowSpec = GridLayout.spec(1);
					Params.columnSpec = GridLayout.spec(0);

					DisplayMetrics metrics = getResources()
							.getDisplayMetrics();
					int width = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 100, metrics);
					int margin = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 4, metrics);
					Params.setMargins(margin, margin, margin, margin);
					Params.setGravity(Gravity.CENTER);
					Params.height = width;
					Params.width = width;

					if (n.equals("membercard")) {

						button1 = (Button) findViewById(R.id.main_btn_eCard);
						button1.setLayoutParams(Params);

					} else if (n.equals("toptimes")) {

						button1 = (Button) findViewById(R.id.main_btn_TopTimes);
						button1.setLayoutParams(Params);

					} else if (n.equals("proskill")) {

						button5 = (Button) findViewById(R.id.main_btn_proskill);
						button5.setLayoutParams(Params);

					} else if (n.equals("clubspeed")) {

						button2 = (Button) findViewById(R.id.main_btn_clubspeed);
						button2.setLayoutParams(Params);

					} else if (n.equals("trackinfo")) {

						button4 = (Button) findViewById(R.id.main_btn_venue);
						button4.setLayoutParams(Params);

					} else if (n.equals("promotions")) {

						PR = (Button) findViewById(R.id.main_btn_promo);
						PR.setLayoutParams(Params);

					} else if (n.equals("extra")) {

						button5 = (Button) findViewById(R.id.main_btn_extras);
						button5.setLayoutParams(Params);
					}
				} else if (i == 4) {

					// Position 4: row 1, column 1.
					GridLayout.LayoutParams Params = new GridLayout.LayoutParams();
					Params.rowSpec = GridLayout.spec(1);
					Params.columnSpec = GridLayout.spec(1);

					DisplayMetrics metrics = getResources()
							.getDisplayMetrics();
					int width = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 100, metrics);
					int margin = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 4, metrics);
					Params.setMargins(margin, margin, margin, margin);
					Params.setGravity(Gravity.CENTER);
					Params.height = width;
					Params.width = width;

					if (n.equals("membercard")) {

						button1 = (Button) findViewById(R.id.main_btn_eCard);
						button1.setLayoutParams(Params);

					} else if (n.equals("proskill")) {

						button5 = (Button) findViewById(R.id.main_btn_proskill);
						button5.setLayoutParams(Params);

					} else if (n.equals("booking")) {

						button3 = (Button) findViewById(R.id.main_btn_booking);
						button3.setLayoutParams(Params);

					} else if (n.equals("toptimes")) {

						button1 = (Button) findViewById(R.id.main_btn_TopTimes);
						button1.setLayoutParams(Params);

					} else if (n.equals("trackinfo")) {

						button4 = (Button) findViewById(R.id.main_btn_venue);
						button4.setLayoutParams(Params);

					} else if (n.equals("promotions")) {

						PR = (Button) findViewById(R.id.main_btn_promo);
						PR.setLayoutParams(Params);

					} else if (n.equals("extra")) {

						button5 = (Button) findViewById(R.id.main_btn_extras);
						button5.setLayoutParams(Params);
					}
				} else if (i == 5) {

					// Position 5: row 1, column 2.
					GridLayout.LayoutParams Params = new GridLayout.LayoutParams();
					Params.rowSpec = GridLayout.spec(1);
					Params.columnSpec = GridLayout.spec(2);

					DisplayMetrics metrics = getResources()
							.getDisplayMetrics();
					int width = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 100, metrics);
					int margin = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 4, metrics);
					Params.setMargins(margin, margin, margin, margin);
					Params.setGravity(Gravity.CENTER);
					Params.height = width;
					Params.width = width;

					if (n.equals("membercard")) {

						button1 = (Button) findViewById(R.id.main_btn_eCard);
						button1.setLayoutParams(Params);

					} else if (n.equals("proskill")) {

						button5 = (Button) findViewById(R.id.main_btn_proskill);
						button5.setLayoutParams(Params);

					} else if (n.equals("booking")) {

						button3 = (Button) findViewById(R.id.main_btn_booking);
						button3.setLayoutParams(Params);

					} else if (n.equals("clubspeed")) {

						button2 = (Button) findViewById(R.id.main_btn_clubspeed);
						button2.setLayoutParams(Params);

					} else if (n.equals("toptimes")) {

						button1 = (Button) findViewById(R.id.main_btn_TopTimes);
						button1.setLayoutParams(Params);

					} else if (n.equals("promotions")) {

						PR = (Button) findViewById(R.id.main_btn_promo);
						PR.setLayoutParams(Params);

					} else if (n.equals("extra")) {

						button5 = (Button) findViewById(R.id.main_btn_extras);
						button5.setLayoutParams(Params);
					}
				} else if (i == 6) {

					// Position 6 starts the third row: row 2, column 0.
					GridLayout.LayoutParams Params = new GridLayout.LayoutParams();
					Params.rowSpec = GridLayout.spec(2);
					Params.columnSpec = GridLayout.spec(0);

					DisplayMetrics metrics = getResources()
							.getDisplayMetrics();
					int width = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 100, metrics);
					int margin = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 4, metrics);
					Params.setMargins(margin, margin, margin, margin);
					Params.setGravity(Gravity.CENTER);
					Params.height = width;
					Params.width = width;

					if (n.equals("membercard")) {

						button1 = (Button) findViewById(R.id.main_btn_eCard);
						button1.setLayoutParams(Params);

					} else if (n.equals("proskill")) {

						button5 = (Button) findViewById(R.id.main_btn_proskill);
						button5.setLayoutParams(Params);

					} else if (n.equals("booking")) {

						button3 = (Button) findViewById(R.id.main_btn_booking);
						button3.setLayoutParams(Params);

					} else if (n.equals("clubspeed")) {

						button2 = (Button) findViewById(R.id.main_btn_clubspeed);
						button2.setLayoutParams(Params);

					} else if (n.equals("trackinfo")) {

						button4 = (Button) findViewById(R.id.main_btn_venue);
						button4.setLayoutParams(Params);

					} else if (n.equals("toptimes")) {

						button1 = (Button) findViewById(R.id.main_btn_TopTimes);
						button1.setLayoutParams(Params);

					} else if (n.equals("extra")) {

						button5 = (Button) findViewById(R.id.main_btn_extras);
						button5.setLayoutParams(Params);
					}
				}else if (i == 7) {

					// Position 7: row 2, column 1, the last cell this loop fills.
					GridLayout.LayoutParams Params = new GridLayout.LayoutParams();
					Params.rowSpec = GridLayout.spec(2);
					Params.columnSpec = GridLayout.spec(1);

					DisplayMetrics metrics = getResources()
							.getDisplayMetrics();
					int width = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 100, metrics);
					int margin = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 4, metrics);
					Params.setMargins(margin, margin, margin, margin);
					Params.setGravity(Gravity.CENTER);
					Params.height = width;
					Params.width = width;

					if (n.equals("membercard")) {

						button1 = (Button) findViewById(R.id.main_btn_eCard);
						button1.setLayoutParams(Params);

					} else if (n.equals("proskill")) {

						button5 = (Button) findViewById(R.id.main_btn_proskill);
						button5.setLayoutParams(Params);

					} else if (n.equals("booking")) {

						button3 = (Button) findViewById(R.id.main_btn_booking);
						button3.setLayoutParams(Params);

					} else if (n.equals("clubspeed")) {

						button2 = (Button) findViewById(R.id.main_btn_clubspeed);
						button2.setLayoutParams(Params);

					} else if (n.equals("trackinfo")) {

						button4 = (Button) findViewById(R.id.main_btn_venue);
						button4.setLayoutParams(Params);

					} else if (n.equals("promotions")) {

						PR = (Button) findViewById(R.id.main_btn_promo);
						PR.setLayoutParams(Params);

					} else if (n.equals("toptimes")) {

						button1 = (Button) findViewById(R.id.main_btn_TopTimes);
						button1.setLayoutParams(Params);

					} 
				}
			}

		}
	}

	 /**
	  * Fetches the menu JSON in the background behind a cancelable progress dialog. The caller
	  * takes the result through get(). onPostExecute only closes the dialog, reads through the
	  * menu entries without keeping them, and shows a "Failed!" toast when the response is null.
	  */
	 private class JSONParse extends AsyncTask<String, String, JSONObject> {

	        private ProgressDialog pDialog;
	        JSONArray user = null;

	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            pDialog = new ProgressDialog(MainActivity.this);
	            pDialog.setMessage("Getting Data ...");
	            pDialog.setIndeterminate(false);
	            pDialog.setCancelable(true);
	            pDialog.show();
	        }

	        @Override
	        protected JSONObject doInBackground(String... args) {
	            // A new JSONParser per request, because the parser keeps its stream, text and
	            // result in fields between calls.
	            JSONParser jParser = new JSONParser();
	            // Getting JSON from URL
	            JSONObject json = jParser.getJSONFromUrl(args[0]);
	            return json;
	        }

	        @Override
	        protected void onPostExecute(JSONObject json) {
	            // Dismiss the progress dialog
	            pDialog.dismiss();
	            try {
	            	// Same null fallback as onCreate: with an empty array, getJSONObject(0)
	            	// throws, the outer catch logs it, and the null check below still shows the
	            	// toast.
	            	user = json != null ? json.getJSONArray("settings") : new JSONArray();
	            	 System.out.println("HAGUPISHU " + user);
	            	 JSONObject menuObject = new JSONObject(user.getJSONObject(0).getString("value"));
	                 JSONArray menuItems = menuObject.getJSONArray("menuItems");
					int i ;
					int size = menuItems.length();
					for (i = 0; i < size; i++){
						try {
							menuItems.getJSONObject(i);
							
						} catch (JSONException je) {
							je.printStackTrace();
						}
					}
	                
	            } catch (JSONException e){
	                e.printStackTrace();
	            }
	             
	            if(json == null){
	                Toast.makeText(MainActivity.this.getBaseContext(), "Failed!", Toast.LENGTH_LONG).show();
	            }
	        }
	    }
	 
	 /**
	  * Runs a blocking HTTP GET and parses the body as a JSON object. Every failure is logged and
	  * leads to a null return rather than an exception, provided the instance is new, since jObj
	  * keeps the result of any earlier call.
	  */
	 public static class JSONParser {
		 
		    InputStream is = null;
		    JSONObject jObj = null;
		    String json = "";
		    
		    public JSONObject getJSONFromUrl(String url) {
		 
		        // Making HTTP request
		        try {
		            // If execute or getEntity fails, is stays null. Building the reader then
		            // throws a NullPointerException, which the generic catch logs; json stays "",
		            // its parse fails and null is returned.
		            DefaultHttpClient httpClient = new DefaultHttpClient();
		            HttpGet httpGet = new HttpGet(url);
		 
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
		            // The body is decoded as ISO-8859-1, one char per byte, with an 8-char buffer.
		            // Lines are rejoined with "\n", which the JSON parser treats as whitespace.
		            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
		            StringBuilder sb = new StringBuilder();
		            String line = null;
		            while ((line = reader.readLine()) != null) {
		                sb.append(line + "\n");
		            }
		            // The stream is closed only when reading succeeds; an exception during reading
		            // skips this close.
		            is.close();
		            json = sb.toString();
		        } catch (Exception e) {
		            Log.e("Buffer Error", "Error converting result " + e.toString());
		        }
		 
		        // try parse the string to a JSON object
		        try {
		            // Only a top-level object parses; a body that is a JSON array or is empty
		            // leaves jObj null.
		            jObj = new JSONObject(json);
		        } catch (JSONException e) {
		            Log.e("JSON Parser", "Error parsing data " + e.toString());
		        }
		 
		        return jObj;
		 
		    }
		}
	 
	 /**
	  * Downloads one icon from urls[0], decodes it and scales it to 120x120 pixels. Any exception
	  * returns null, and callers treat null as no icon.
	  */
	 private class MyTask extends AsyncTask<String, Void, Drawable> {
			 
			@Override
			protected Drawable doInBackground(String... urls) {
				try {
					// URL.getContent gives an InputStream for image responses; any other content
					// type fails the cast, and the catch returns null.
					InputStream is = (InputStream) new URL(urls[0])
							.getContent();
					Drawable d = Drawable.createFromStream(is, "src name");
					is.close();

					// Scale the downloaded icon to 120x120
					Bitmap b = ((BitmapDrawable) d).getBitmap();
					BitmapDrawable dr = new BitmapDrawable(getResources(),
							Bitmap.createScaledBitmap(b, 120, 120, true));
					// createScaledBitmap can return the same bitmap when it is already 120x120.
					// The source is recycled only when a new bitmap was made, so the returned
					// bitmap stays usable.
					if (dr.getBitmap() != b) {
						b.recycle();
					}

					return dr;
				} catch (Exception e) {
					System.out.println("Exception = " + e);
					return null;
				}
			}

			protected void onPostExecute(Drawable result, String text) {
			}

		 
		}
	/**
	 * Runs one request off the main thread and waits for it: a POST through First_Activity's
	 * parser, or a GET through this screen's. Null when the request or the parse fails.
	 */
	static JSONObject fetchJSON(final boolean post, String url) {
		// post is final so the anonymous task can capture it; it picks which parser runs in
		// doInBackground.
		AsyncTask<String, String, JSONObject> task = new AsyncTask<String, String, JSONObject>() {
			@Override
			protected JSONObject doInBackground(String... args) {
				return post ? new First_Activity.JSONParser().getJSONFromUrl(args[0]) : new JSONParser().getJSONFromUrl(args[0]);
			}
		}.execute(url);
		try {
			// Blocks the calling thread until the background request finishes; interruption or an
			// exception thrown in the background falls through to the null below.
			return task.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		return null;
	}

	 /**
	  * The pattern is compiled on every call. A null str throws NullPointerException from
	  * Pattern.matcher.
	  */
	 public static boolean isEmailValid(String str) {
			// Local part: word characters, dots and hyphens. Then one or more labels each followed
			// by a dot, then 2 to 4 letters, matched case-insensitively. A domain with no dot
			// fails, and so does a five-letter ending.
			String emailVerifier = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";

			Pattern pattern = Pattern.compile(emailVerifier,
					Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(str);

			return matcher.matches();
		}

	/**
	 * Button Click Event
	 * */
	public void onButtonClicker(View v) {

		// Reloaded from resources, so the venue URL below has the key even if onCreate's copy
		// changed.
		PublicAPI = getResources().getString(R.string.PublicAPI);

		switch (v.getId()) {
		case R.id.main_btn_TopTimes:
			// Starting new intent

			Intent i = new Intent(MainActivity.this, Activity_TopTimes.class);

			// Relative paths get PrimeURL in front; a missing toptimes url gives the origin
			// followed by "null".
			i.putExtra("URL", PrimeURL + TopTimesURL);
			i.putExtra("Label", TopTimesLBL);

			startActivity(i);
			break;
		case R.id.main_btn_booking:
			// Starting new intent
			i = new Intent(MainActivity.this, Activity_Booking.class);

			i.putExtra("URL", PrimeURL + BookingURL);
			i.putExtra("Label", BookingLBL);

			startActivity(i);
			break;
		case R.id.main_btn_clubspeed:
			// Starting new intent
			i = new Intent(MainActivity.this, Activity_Extra.class);

			// This URL is passed on unchanged, so the menu entry must hold a full address. The
			// extras and promo buttons below work the same way.
			i.putExtra("URL", CSURL);
			i.putExtra("Label", CSLBL);

			startActivity(i);
			break;
		case R.id.main_btn_eCard:

			System.out.println("eCardCustomerId" + CustomerID);
			System.out.println("eCardToken" + Token);
			// CustomerID is null only when the login extras were absent. In that case the user
			// gets a toast, First_Activity opens and this screen finishes, so back does not return
			// to a dashboard with no login.
			if (CustomerID != null) {
				i = new Intent(MainActivity.this, Activity_eCard.class);
				// Login data gathered in onCreate is forwarded; the card details come from the
				// login extras, not from the menu response.
				i.putExtra("eCardCustomerId", CustomerID);
				i.putExtra("loggedInWithFB", loggedInWithFB);
				i.putExtra("str_CardID", str_CardID);
				i.putExtra("str_ProSkill", str_ProSkill);
				i.putExtra("str_Races", str_Races);
				i.putExtra("str_Visits", str_Visits);
				i.putExtra("eCardToken", Token);
				i.putExtra("Label", MemberCardLBL);

				startActivity(i);
			}
			else {
				Toast.makeText(getBaseContext(), "Please login first!",
						Toast.LENGTH_LONG).show();

				Intent main = new Intent(MainActivity.this,
						First_Activity.class);

				startActivity(main);
				finish();
			}
			break;
		case R.id.main_btn_extras:
			// Starting new intent
			i = new Intent(MainActivity.this, Activity_Extra.class);

			i.putExtra("URL", ExtraURL);
			i.putExtra("Label", ExtraLBL);

			startActivity(i);
			break;
		case R.id.main_btn_promo:
			// Starting new intent
			i = new Intent(MainActivity.this, Activity_Extra.class);

			i.putExtra("URL", PromoURL);
			i.putExtra("Label", PromoLBL);

			startActivity(i);
			break;
		case R.id.main_btn_proskill:
			// Same login rule as the eCard button; the customer id goes with the proskill page
			// URL.
			if (CustomerID != null) {
				i = new Intent(MainActivity.this, Activity_ProSkill.class);

				i.putExtra("proSkillCustomerId", CustomerID);

				i.putExtra("URL", PrimeURL + ProSkillURL);
				i.putExtra("Label", ProSkillLBL);

				startActivity(i);
			} else {
				Toast.makeText(getBaseContext(), "Please login first!",
						Toast.LENGTH_LONG).show();

				Intent main = new Intent(MainActivity.this,
						First_Activity.class);

				startActivity(main);
				finish();
			}
			break;
		case R.id.main_btn_venue:
			// Starting new intent
			i = new Intent(MainActivity.this, Activity_Venue.class);

			// The venue page comes from the fixed trackinfo settings path plus the key, not from a
			// url in the menu entry.
			i.putExtra("URL", PrimeURL + VenueURL + PublicAPI);
			i.putExtra("Label", VenueLBL);

			startActivity(i);
			break;
		}
	}


	public void placeme(int num, Button b) {
		// Only logs b's current layout params; toString throws when the button has no params set
		// yet.
		ViewGroup.LayoutParams p = b.getLayoutParams();
		System.out.println("hel " + p.toString());
	}



	@Override
	public void onBackPressed() {
		// Defers to the default back handling, which finishes this activity.
		super.onBackPressed();
	}
}
