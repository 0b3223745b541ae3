/*
 * Shows the start screen, which first downloads translated UI texts by waiting on a GET task and
 * uses them to label the buttons and fill the intents that open the login, sign-up and main
 * screens. A Facebook access-token tracker reacts to each new token by fetching the user's Graph
 * profile. It then posts an fb_login URL through JSONParse and waits for the reply; a reply
 * holding customerId and token opens MainActivity with them and closes this screen. The nested
 * JSONParser (POST) and TJSONParser (GET) read a response body into one JSONObject, or null when
 * the body cannot be parsed. onStop stops both trackers and logs out of Facebook, onRestart
 * restarts only the token tracker, and onActivityResult feeds results to the callback manager.
 */
package com.pelvivik.HCKMichigan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class First_Activity extends Activity {

    // JSON node keys
    private static final String TAG_TOKEN = "token";
    /**
     * Keys that a successful fb_login reply must carry; both are read before MainActivity is
     * started.
     */
    private static final String TAG_CUSTOMERID = "customerId";
    TextView alreadyAccount;
    private TextView LoginSkipButton;
    private boolean isResumed = false;
    Button bt_login, bt_signUp, bt_skipLogin;
    private CallbackManager mCallbackManager;
    private String Toke;
    /**
     * Written only by JSONParse.onPostExecute, and only when a reply has both customerId and
     * token.
     */
    private String testToken = "";
    /**
     * Base of the racers API endpoints, built from the Domain string resource; fb_login.json and
     * its query string are appended to it.
     */
    private String PrimeURL;
    ProfileTracker profiletracker;
    AccessTokenTracker accesstracker;
    private AccessTokenTracker accessTokenTracker;
    /**
     * Static, so it is shared by all instances of this activity; holds the string form of the last
     * token the tracker saw and is copied into FBTokenString after each profile callback.
     */
    private static String CcurrentAccessToken;
    /**
     * Sent as the facebookToken query parameter of the fb_login URL.
     */
    private String FBTokenString = "";
    /**
     * Filled from the Graph "me" response by each profile callback and read back when the login
     * URL is assembled.
     */
    private String fbemail, fbid, fbfirstname, fblastname;
    private String email = "";
    private String profileName = "";
    private String stringResponse;
    JSONArray user = null;
    private static final String TAG_USER = "user";
    /**
     * The str_ fields hold server translations keyed by the same names; any entry the server
     * leaves out stays null, and the layout text is then kept or a null extra is passed on.
     */
    private String str_welcomeMessage;
    private String str_emailText;
    private String str_email;
    private String str_password;
    private String str_forgotPassword;
    private String str_checkIn;
    private String str_checkInFinal;
    private String str_skipLogin;
    private String str_newAccount;
    private String str_Visits;
    private String str_CardID;
    private String str_ProSkill;
    private String str_Races;
    private String str_facebook;
    private String str_accountExists;
	private TextView tv_Message;
	private String str_termsAndConditions;

    /**
	 * Method used when the activity is not present
	 * and gets recreated instead.
	 */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		// call super onCreate
		super.onCreate(savedInstanceState);
		// Runs before setContentView below, so it takes effect before the layout's views are
		// created.
		TypefaceUtil.overrideFont(getApplicationContext(), "SERIF",
				"fonts/Exo2-Regular.ttf");
        // The translations endpoint, fetched with a GET by TJSONParse; its reply is expected to
        // hold a "translations" array of name/value objects.
        String URL = "https://"+getResources().getString(R.string.Domain)+".pelvivik.com/api/index.php/translations.json?key=cs-dev&namespace=MobileApp";
        // Fetch the translated UI texts and wait for the result
        AsyncTask<String, String, JSONObject> jsonParse = new TJSONParse().execute(URL);
        System.out.println("transaltionsParse " + jsonParse);
        System.out.println("transaltionsParse "+ jsonParse);

        try {
            // get() blocks the calling thread until doInBackground returns. An interrupt or a
            // failure inside the task is printed, the loop is skipped, and every str_ field stays
            // null.
            JSONObject transaltionsParsedObject = jsonParse.get();
            System.out.println("transaltionsParseData " +transaltionsParsedObject);

            // A null reply from a network or parse failure becomes an empty array, so the loop
            // runs zero times. A reply without "translations" throws and lands in the outer catch,
            // with the same outcome.
            JSONArray transaltionsUser = transaltionsParsedObject != null ? transaltionsParsedObject.getJSONArray("translations") : new JSONArray();
            System.out.println("transaltionsUser "+ transaltionsParsedObject);

            int i = 0;
            // Each entry is matched by its "name" and its "value" is stored in the field of that
            // name; unknown names are ignored and a later duplicate overwrites an earlier one. For
            // example, {"name":"str_checkIn","value":"Check in"} sets str_checkIn to "Check in".
            for(i = 0; i < transaltionsUser.length(); i++) {
                try {
                    JSONObject c = transaltionsUser.getJSONObject(i);

                    System.out.println("TRKO for index = " + i + c);

                    if (c.getString("name").equals("str_termsAndConditions")) {
                        str_termsAndConditions = c.getString("value");
                        System.out.println("TandCText " + str_termsAndConditions);
                    } else if (c.getString("name").equals("str_accountExists")) {
                        str_accountExists = c.getString("value");
                        System.out.println("First Activity str_accountExists " +str_accountExists);
                    } else if (c.getString("name").equals("str_CardID")) {
                        str_CardID = c.getString("value");
                    }   else if (c.getString("name").equals("str_checkIn")) {
                        str_checkIn = c.getString("value");
                    }   else if (c.getString("name").equals("str_checkInFinal")) {
                        str_checkInFinal = c.getString("value");
                    }   else if (c.getString("name").equals("str_email")) {
                        str_email = c.getString("value");
                    }   else if (c.getString("name").equals("str_emailText")) {
                        str_emailText = c.getString("value");
                    }   else if (c.getString("name").equals("str_facebook")) {
                        str_facebook = c.getString("value");
                    }   else if (c.getString("name").equals("str_forgotPassword")) {
                        str_forgotPassword = c.getString("value");
                    }   else if (c.getString("name").equals("str_newAccount")) {
                        str_newAccount = c.getString("value");
                    }   else if (c.getString("name").equals("str_password")) {
                        str_password = c.getString("value");
                    }   else if (c.getString("name").equals("str_ProSkill")) {
                        str_ProSkill = c.getString("value");
                    }   else if (c.getString("name").equals("str_Races")) {
                        str_Races = c.getString("value");
                    }   else if (c.getString("name").equals("str_skipLogin")) {
                        str_skipLogin = c.getString("value");
                    }   else if (c.getString("name").equals("str_Visits")) {
                        str_Visits = c.getString("value");
                    }else if (c.getString("name").equals("str_welcomeMessage")) {
                        str_welcomeMessage = c.getString("value");
                    }else if (c.getString("name").equals("str_termsAndConditions")) {
                        str_termsAndConditions = c.getString("value");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PrimeURL = "https://" +getResources().getString(R.string.Domain) + ".pelvivik.com/api/index.php/racers/";
        // The SDK is initialized before the trackers below are built, because the SDK's trackers
        // begin tracking as soon as they are constructed.
        FacebookSdk.sdkInitialize(getApplicationContext());

        mCallbackManager = CallbackManager.Factory.create();


        // Called by the SDK whenever the current access token changes, for example after a login
        // through the login button below.
        accesstracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                System.out.println("OLDAccessToken " + oldAccessToken);
                System.out.println("CURRENTAccessToken " + currentAccessToken);
                // A log-out leaves no token and nothing to send to the venue.
                if (currentAccessToken == null) {
                    return;
                }

                // Kept as text so it can be copied into FBTokenString once the profile callback
                // has run.
                CcurrentAccessToken = currentAccessToken.toString();

                // The Graph request runs asynchronously; this callback runs later with the fields
                // requested at the parameters set below.
                GraphRequest request = GraphRequest.newMeRequest(currentAccessToken,
                        new GraphRequest.GraphJSONObjectCallback() {

                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                try {
                                    // getString throws if a field is absent, for example when the
                                    // user withheld the email permission; the login attempt is
                                    // then abandoned in the outer catch and the screen stays as it
                                    // is.
                                    fbemail = object.getString("email");
                                    fbid = object.getString("id");
                                    fbfirstname = object.getString("first_name");
                                    fblastname = object.getString("last_name");
                                    System.out.println("fbemail" + " " + fbemail);
                                    String first = "fb_login.json?email=" + fbemail + "&facebookId=" + fbid + "&facebookToken=" + FBTokenString;
                                    String second = "facebookEnabled=true&donotemail=false&firstname=" + fbfirstname + "&lastname=" + fblastname;
                                    String third = "&facebookExpiresIn=9999&facebookAllowEmail=false&facebookAllowPost=false&";
                                    String usURL = PrimeURL + first + third + second;
                                    System.out.println("USURL" + " " + usURL);
                                    // JSONParse sends the URL as a POST with the parameters in the
                                    // query string, and get() waits for its parsed reply.
                                    AsyncTask<String, String, JSONObject> jsonParse = new JSONParse().execute(usURL);
                                    JSONObject parsedObject = null;

                                    try {
                                        parsedObject = jsonParse.get();
                                        System.out.println(parsedObject);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    }

                                    // Null means the request failed or the body was not a JSON
                                    // object.
                                    if (parsedObject != null) {
                                        // right here you can make use of your JSON data
                                        String parseCustomerId, parseToken;
                                        try {
                                            // A reply missing either key throws here, so no screen
                                            // is opened and no message is shown.
                                            parseCustomerId = parsedObject.getString(TAG_CUSTOMERID);
                                            parseToken = parsedObject.getString(TAG_TOKEN);

                                            System.out.println("parseCustomerId" + " " + parseCustomerId);

                                            // MainActivity gets the server's customer id and
                                            // token, plus fblogin=true to mark a Facebook login.
                                            Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
                                            myIntent.putExtra("loginCustomerId", parseCustomerId);
                                            myIntent.putExtra("loginToken", parseToken);
                                            myIntent.putExtra("fblogin", true);
                                            startActivity(myIntent);

                                            // From Jelly Bean on, finishAffinity closes this
                                            // activity and those below it in the task with the
                                            // same affinity, so Back cannot return to the start
                                            // screens; older versions close only this one.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                finishAffinity();
                                            } else {
                                                finish();
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
										tv_Message.setText("Login Unsuccessful!");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                FBTokenString = String.valueOf(CcurrentAccessToken);

                                Log.v("LoginActivity", object.toString());

                            }
                        });
                Bundle parameters = new Bundle();
                // Asks Graph for these profile fields; email, first_name and last_name must all
                // arrive or the callback stops at its first getString.
                parameters.putString("fields", "id,first_name, last_name, name,email,gender, birthday");

                request.setParameters(parameters);
                request.executeAsync();
            }
        };

        // Only prints profile changes; it plays no part in the login flow.
        profiletracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                System.out.println("profile" + oldProfile + currentProfile);
            }
        };

        // The layout is inflated after the translations are fetched, so the labels set below can
        // use them.
        setContentView(R.layout.activity_first);
        alreadyAccount = (TextView) findViewById(R.id.alreadyAccount);
        tv_Message = (TextView) findViewById(R.id.tv_Message);
        Typeface typeFaceLight = Typeface.createFromAsset(getAssets(), "fonts/Exo2-Regular.ttf");
        alreadyAccount.setTypeface(typeFaceLight);
        // The layout's own text is kept when no translation arrived.
        if(str_accountExists != null){
            alreadyAccount.setText(str_accountExists);
        }


        LoginButton Loginbutton = (LoginButton) findViewById(R.id.fb_login_button);
        // The email permission is requested because the profile callbacks require the "email"
        // field.
        Loginbutton.setReadPermissions(Arrays.asList("email", "public_profile"));
        // WEB_ONLY makes the SDK log in through its web dialog rather than the Facebook app.
        Loginbutton.setLoginBehavior(LoginBehavior.WEB_ONLY);

        FacebookSdk.sdkInitialize(getApplicationContext());

        // Replaces the manager created above; onActivityResult forwards results to this second
        // instance.
        mCallbackManager = CallbackManager.Factory.create();

        bt_login = (Button) findViewById(R.id.bt_login);
        if(str_checkIn != null) {
			bt_login.setText(str_checkIn);
		}
        bt_signUp = (Button) findViewById(R.id.bt_signUp);
        if(str_newAccount != null) {
			bt_signUp.setText(str_newAccount);
		}
        bt_skipLogin = (Button) findViewById(R.id.bt_skipLogin);
        if(str_skipLogin != null) {
		    bt_skipLogin.setText(str_skipLogin);
		}

        // The sign-up screen receives only the terms text, which may be null.
        bt_signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), SignUp_Activity.class);
                myIntent.putExtra("str_termsAndConditions", str_termsAndConditions);
                startActivity(myIntent);
            }

        });

        // Opens the main screen without logging in: both credential extras are null and no fblogin
        // extra is set, then this screen closes as after a Facebook login.
        bt_skipLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
                myIntent.putExtra("loginCustomerId", (String) null);
                myIntent.putExtra("loginToken", (String) null);
                startActivity(myIntent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    finishAffinity();
                } else {
                    finish();
                }

            }
        });

        // The login screen receives eight translated labels, each of which may be null if the
        // server left it out.
        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), LoginActivity.class);
                myIntent.putExtra("str_email", str_email);
                myIntent.putExtra("str_password", str_password);
                myIntent.putExtra("str_forgotPassword", str_forgotPassword);
                myIntent.putExtra("str_checkInFinal", str_checkInFinal);
                myIntent.putExtra("str_CardID", str_CardID);
                myIntent.putExtra("str_ProSkill", str_ProSkill);
                myIntent.putExtra("str_Races", str_Races);
                myIntent.putExtra("str_Visits", str_Visits);
                startActivity(myIntent);
            }

        });


    }

    /**
     * Login callback that runs the same steps as the tracker: store the token, fetch the profile,
     * post fb_login, and open MainActivity on a complete reply.
     */
    private FacebookCallback<LoginResult> mCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(final LoginResult loginResult) {
            Set<String> deniedPermission = loginResult.getRecentlyDeniedPermissions();
            Set<String> grantedPermission = loginResult.getRecentlyGrantedPermissions();
            AccessToken accessToken1 = loginResult.getAccessToken();
            // Rebuilt from the Domain resource, the same value onCreate assigns.
            PrimeURL = "https://" +getResources().getString(R.string.Domain) + ".pelvivik.com/api/index.php/racers/";
            Profile profile = Profile.getCurrentProfile();

            if (profile != null) {
                System.out.println("FACEBOOKCALLBACK" + profile);
                System.out.println("FACEBOOKCALLBACK Profile" + profile.getFirstName());
            }

            // Stored before the Graph request, so it is already set while the callback builds its
            // URL.
            FBTokenString = accessToken1.toString();

            System.out.println("accessToken" + accessToken1.toString());
            System.out.println("denied" + deniedPermission);
            System.out.println("granted" + grantedPermission);

            GraphRequest request = GraphRequest.newMeRequest(
                    loginResult.getAccessToken(),
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            try {
                                fbemail = object.getString("email");
                                fbid = object.getString("id");
                                fbfirstname = object.getString("first_name");
                                fblastname = object.getString("last_name");
                                System.out.println("fbemail" + " " + fbemail);
                                // The facebookToken parameter here is given the profile id, not
                                // the token string.
                                String first = "fb_login.json?email=" + fbemail + "&facebookId=" + fbid + "&facebookToken=" + fbid;
                                String second = "facebookEnabled=true&donotemail=false&firstname=" + fbfirstname + "&lastname=" + fblastname;
                                String third = "&facebookExpiresIn=9999&facebookAllowEmail=false&facebookAllowPost=false&";
                                String usURL = PrimeURL + first + third + second;
                                System.out.println("USURL" + " " + usURL);
                                AsyncTask<String, String, JSONObject> jsonParse = new JSONParse().execute(usURL);
                                JSONObject parsedObject = null;

                                try {
                                    parsedObject = jsonParse.get();
                                    System.out.println(parsedObject);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }

                                if (parsedObject != null) {
                                    // right here you can make use of your JSON data
                                    String parseCustomerId, parseToken;
                                    try {
                                        parseCustomerId = parsedObject.getString(TAG_CUSTOMERID);
                                        parseToken = parsedObject.getString(TAG_TOKEN);

                                        System.out.println("parseCustomerId" + " " + parseCustomerId);

                                        Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
                                        myIntent.putExtra("loginCustomerId", parseCustomerId);
                                        myIntent.putExtra("loginToken", parseToken);
                                        myIntent.putExtra("fblogin", true);
                                        startActivity(myIntent);
                                        // Unlike the tracker path, only this activity is finished,
                                        // whatever the platform version.
                                        finish();

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                } else {
									tv_Message.setText("Login Unsuccessful!");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            FBTokenString = String.valueOf(loginResult.getAccessToken());

                            Log.v("LoginActivity", object.toString());

                        }
                    });
            Bundle parameters = new Bundle();
            parameters.putString("fields", "id,first_name, last_name, name,email,gender, birthday");

            request.setParameters(parameters);
            request.executeAsync();

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException error) {
            // Errors are only printed; the user sees no message.
            System.out.println("error" + error);
        }

    };


    /**
     * Background task for the fb_login call. It shows a cancelable progress dialog, POSTs in the
     * background, then dismisses the dialog and reads the reply on the main thread. Callers also
     * receive the parsed object through get().
     */
    private class JSONParse extends AsyncTask<String, String, JSONObject> {
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(First_Activity.this);
            pDialog.setMessage("Getting Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected JSONObject doInBackground(String... args) {

            JSONParser jParser = new JSONParser();

            // Getting JSON from URL
            JSONObject json = jParser.getJSONFromUrl(args[0]);
            return json;

        }

        @Override
        protected void onPostExecute(JSONObject json) {
            pDialog.dismiss();
            if (json == null) {
                // The toast is the only failure notice this task gives; the caller separately sees
                // null from get().
                Toast.makeText(getBaseContext(), "Failed!", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                // customerId is read only so that a reply without it throws before testToken is
                // assigned.
                json.getString(TAG_CUSTOMERID);
                testToken = json.getString(TAG_TOKEN);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Static helper that returns the body of a POST as a JSONObject. The fields are per instance,
     * and a new instance is created for each request, so no result carries over from an earlier
     * call.
     */
    public static class JSONParser {

        InputStream is = null;
        JSONObject jObj = null;
        String json = "";

        public JSONParser() {

        }

        public JSONObject getJSONFromUrl(String url) {

            // Making HTTP request
            try {
                DefaultHttpClient httpClient = new DefaultHttpClient();
                // A POST with no body; all parameters travel in the URL's query string.
                HttpPost httpPost = new HttpPost(url);

                // The HTTP status is not checked; any response body that parses as a JSON object
                // is returned.
                HttpResponse httpResponse = httpClient.execute(httpPost);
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
                // The body is decoded as ISO-8859-1 with an 8-character buffer. If the request
                // failed, is is still null, the reader constructor throws, and json stays empty.
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        is, "iso-8859-1"), 8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // The appended newline is JSON whitespace, so it does not change what parses.
                    sb.append(line + "\n");
                }
                is.close();
                json = sb.toString();
            } catch (Exception e) {
                Log.e("Buffer Error", "Error converting result " + e.toString());
            }
            // try parse the string to a JSON object
            try {
                // An empty string or a non-JSON body, such as an HTML error page, throws here and
                // leaves jObj null, which is what the caller receives.
                jObj = new JSONObject(json);

            } catch (JSONException e) {
                Log.e("JSON Parser", "Error parsing data " + e.toString());
            }

            return jObj;

        }
    }

    /**
     * Requests the Facebook profile for the given login result and logs
     * the login URL built from the currently stored profile data.
     **/
    public void onResume(final LoginResult result) {
        super.onResume();

        // Requests the profile for the given result, storing the four fields in the callback when
        // they arrive.
        PrimeURL = "https://" +getResources().getString(R.string.Domain) + ".pelvivik.com/api/index.php/racers/";
        GraphRequest request = GraphRequest.newMeRequest(
                result.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            fbemail = object.getString("email");
                            fbid = object.getString("id");
                            fbfirstname = object.getString("first_name");
                            fblastname = object.getString("last_name");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Log.v("LoginActivity", object.toString());

                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,first_name, last_name, name,email,gender, birthday");

        request.setParameters(parameters);
        // executeAsync returns before the response arrives, so the URL below is built from the
        // field values already stored, which are null if no profile callback has run in this
        // instance.
        request.executeAsync();
        String first = "fb_login.json?email=" + fbemail + "&facebookId=" + fbid + "&facebookToken=" + FBTokenString;
        String second = "facebookEnabled=true&donotemail=false&firstname=" + fbfirstname + "&lastname=" + fblastname;
        String third = "&facebookExpiresIn=9999&facebookAllowEmail=false&facebookAllowPost=false&";
        String usURL = PrimeURL + first + third + second;
        System.out.println("USURL" + " " + usURL);

        Profile profile = Profile.getCurrentProfile();

        if (profile != null) {
            System.out.println("Resume" + profile);
            System.out.println("Resume" + " " + profile.getFirstName());
            System.out.println("Resume" + " " + profile.getName());
        }


    }

    @Override
    public void onStop() {
        // The trackers are stopped before logOut, so the token being cleared by logout is not
        // delivered to the tracker, and the screen starts without a Facebook session the next time
        // it is shown.
        super.onStop();
        accesstracker.stopTracking();
        profiletracker.stopTracking();
        LoginManager.getInstance().logOut();
    }

    @Override
    public void onRestart() {
        // Only the token tracker is restarted; the profile tracker stays stopped after the first
        // onStop.
        super.onRestart();
        accesstracker.startTracking();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the login button's activity result to the SDK, which completes the login and
        // updates the current token that the tracker watches.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Background task for the translations request. It shows the same progress dialog, GETs in the
     * background, and dismisses the dialog on completion. onCreate reads the parsed object through
     * get() rather than here.
     */
    private class TJSONParse extends AsyncTask<String, String, JSONObject> {
        private ProgressDialog pDialog;
        JSONArray Tuser = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(First_Activity.this);
            pDialog.setMessage("Getting Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        @Override
        protected JSONObject doInBackground(String... args) {

            TJSONParser jParser = new TJSONParser();

            // Getting JSON from URL
            JSONObject json = jParser.getJSONFromUrl(args[0]);
            return json;

        }

        @Override
        protected void onPostExecute(JSONObject json) {
            pDialog.dismiss();
            if (json == null) {
                // A null result only shows this toast; onCreate then falls back to an empty
                // translations array.
                Toast.makeText(getBaseContext(), "Failed!", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                Tuser = json.getJSONArray("settings");

                JSONObject c = Tuser.getJSONObject(0);
                c.getString("value");
                System.out.println("I'M HERE");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * GET counterpart of JSONParser, with the same line-by-line reading and the same null result
     * when the body does not parse. Unlike JSONParser it is an inner class, so it needs an
     * instance of this activity to be created.
     */
    public class TJSONParser {

        InputStream Tis = null;
        JSONObject TjObj = null;
        String Tjson = "";

        public TJSONParser() {

        }

        public JSONObject getJSONFromUrl(String url) {

            // Making HTTP request
            try {
                DefaultHttpClient TlhttpClient = new DefaultHttpClient();

                // A plain GET with the query string built into the URL.
                HttpGet THttpGet = new HttpGet(url);

                HttpResponse ThttpResponse = TlhttpClient.execute(THttpGet);
                HttpEntity ThttpEntity = ThttpResponse.getEntity();
                Tis = ThttpEntity.getContent();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                // As in JSONParser, a failed request leaves Tis null, the reader constructor
                // throws, and Tjson stays empty, so parsing fails and null is returned.
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        Tis, "iso-8859-1"), 8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                Tis.close();
                Tjson = sb.toString();
            } catch (Exception e) {
                Log.e("Buffer Error", "Error converting result " + e.toString());
            }
            // try parse the string to a JSON object
            try {
                TjObj = new JSONObject(Tjson);

            } catch (JSONException e) {
                Log.e("JSON Parser", "Error parsing data " + e.toString());
            }

            return TjObj;

        }
    }


}
