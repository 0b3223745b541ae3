/*
 * Robolectric tests of the start screen and the log-in and sign-up screens it opens, driven
 * through UserSteps as a user would drive them. They cover the translated texts and the skip
 * button; e-mail log-in and sign-up landing on MainActivity with the venue's customer id; the
 * local input checks and then the venue's refusals, in the order a user meets them; and Facebook
 * log-in, both success and refusal. The static text helper is shared with the other test classes
 * for reading any TextView.
 */
package com.pelvivik.HCKMichigan;

import static com.pelvivik.HCKMichigan.UserSteps.type;
import static com.pelvivik.HCKMichigan.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.login.LoginManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {

	/**
	 * Each test gets its own UserSteps, and close destroys every screen it started.
	 */
	final UserSteps steps = new UserSteps();

	@After
	public void close() {
		steps.closeAll();
	}

	/**
	 * Starts the start screen with a plain explicit intent, as the app does.
	 */
	First_Activity first() {
		return steps.start(First_Activity.class, steps.intentFor(First_Activity.class));
	}

	/**
	 * Reads the current text of any TextView on a screen, for example a button's label.
	 */
	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheTranslatedTextsAndSkipOpensHomeWithoutLogin() {
		First_Activity first = first();
		// These texts differ from the layout's own (the failing-translations test shows "Log in"),
		// so they prove that the translations loaded.
		assertEquals("Already have an account?", text(first, R.id.alreadyAccount));
		assertEquals("Check in", text(first, R.id.bt_login));
		assertEquals("Create a new account", text(first, R.id.bt_signUp));
		assertEquals("Skip log-in", text(first, R.id.bt_skipLogin));

		first.findViewById(R.id.bt_skipLogin).performClick();

		Intent home = shadowOf(first).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// Skipping sends no login extras, and the start screen finishes itself.
		assertNull(home.getStringExtra("loginCustomerId"));
		assertTrue(first.isFinishing());
	}

	@Test
	public void translationsThatFailToLoadLeaveTheLayoutsTexts() throws Exception {
		// Moves the translations file away for this block only; try-with-resources puts it back
		// even when an assertion fails.
		try (AutoCloseable failing = UserSteps.venueWithout("translations.properties")) {
			First_Activity first = first();
			// Translations load off the main thread, so the looper is run until the Failed! toast
			// shows.
			waitFor(() -> "Failed!".equals(ShadowToast.getTextOfLatestToast()));

			// When translations fail, the layout's default text stays.
			assertEquals("Log in", text(first, R.id.bt_login));
		}
	}

	@Test
	public void racerLogsInWithEmailAndLandsHomeLoggedIn() throws Exception {
		MainActivity home = steps.logIn("alex.turner@example.com", "apex123");

		assertEquals("1001", home.getIntent().getStringExtra("loginCustomerId"));
		assertNotNull(home.getIntent().getStringExtra("loginToken"));
		// Card ID is one of the translated labels that LoginActivity forwards, so it shows the
		// labels travelled from the start screen through log-in to home.
		assertEquals("Card ID", home.getIntent().getStringExtra("str_CardID"));
		// Opened with login extras, home starts nothing further; a launch without them opens
		// First_Activity, as MainActivityTest shows.
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void newRacerSignsUpAndLandsHomeLoggedIn() throws Exception {
		First_Activity first = first();
		first.findViewById(R.id.bt_signUp).performClick();
		Activity signUp = steps.next(first);
		assertTrue(text(signUp, R.id.tv_termsAndConditions).startsWith("By signing up"));

		// nanoTime gives a new address on each run, so the venue does not refuse it as already
		// registered.
		String email = "new." + System.nanoTime() + "@example.com";
		type(signUp, R.id.et_firstName, "Robin");
		type(signUp, R.id.et_lastName, "Lane");
		type(signUp, R.id.et_email, email);
		type(signUp, R.id.et_password, "grid789");
		signUp.findViewById(R.id.bt_signUp).performClick();

		MainActivity home = (MainActivity) steps.next(signUp);
		assertNotNull(home.getIntent().getStringExtra("loginCustomerId"));
		assertTrue(signUp.isFinishing());
		// The new account logs in with what was signed up.
		assertEquals(home.getIntent().getStringExtra("loginCustomerId"),
				steps.logIn(email, "grid789").getIntent().getStringExtra("loginCustomerId"));
	}

	@Test
	public void badInputIsRefusedBeforeAnyRequestAndTheVenueRefusals() throws Exception {
		First_Activity first = first();
		first.findViewById(R.id.bt_login).performClick();
		Activity login = steps.next(first);
		assertEquals("E-mail", ((EditText) login.findViewById(R.id.et_email)).getHint().toString());
		assertEquals("Check in now", text(login, R.id.bt_checkIn));
		Button checkIn = (Button) login.findViewById(R.id.bt_checkIn);

		// Only the e-mail is filled, so the empty password fails the field check before any
		// request is sent.
		type(login, R.id.et_email, "alex.turner@example.com");
		checkIn.performClick();
		assertEquals("Please fill in every field!", ShadowToast.getTextOfLatestToast());

		// An address with no top-level domain fails the format check, still before any request.
		type(login, R.id.et_email, "alex.turner@example");
		type(login, R.id.et_password, "apex123");
		checkIn.performClick();
		assertEquals("Please enter a valid e-mail address!", ShadowToast.getTextOfLatestToast());

		// Well-formed input reaches the venue, which refuses the wrong password, so no screen
		// starts.
		type(login, R.id.et_email, "alex.turner@example.com");
		type(login, R.id.et_password, "wrong");
		checkIn.performClick();
		assertEquals("Login Unsuccessful!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());

		// Signing up with the address used above brings up the duplicate-registration message.
		first.findViewById(R.id.bt_signUp).performClick();
		Activity signUp = steps.next(first);
		type(signUp, R.id.et_firstName, "Alex");
		type(signUp, R.id.et_lastName, "Turner");
		type(signUp, R.id.et_email, "alex.turner@example.com");
		type(signUp, R.id.et_password, "other");
		signUp.findViewById(R.id.bt_signUp).performClick();
		assertEquals("Sign Up Unsuccessful! Is this e-mail already registered?", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(signUp).getNextStartedActivity());
	}

	@Test
	public void facebookLoginOpensHomeWithTheVenuesRacer() throws Exception {
		First_Activity first = first();
		// The racer looks at the e-mail log-in first and comes back.
		first.findViewById(R.id.bt_login).performClick();
		steps.next(first);
		// This runs the start screen through pause, stop, restart and resume before the Facebook
		// click, so the button must still work after that lifecycle.
		steps.leaveAndReturn(first);

		first.findViewById(R.id.fb_login_button).performClick();
		// Facebook log-in finishes in the background, so the looper is run until a screen has been
		// started.
		waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);

		Intent home = shadowOf(first).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		// fblogin marks a Facebook log-in; its customer id and token are then used directly
		// against the venue's customers API to show that they belong to a real racer.
		assertTrue(home.getBooleanExtra("fblogin", false));
		// The token goes in as the key, and the racer is read from the first entry of the
		// customers array.
		JSONObject racer = MainActivity.fetchJSON(false, "https://hckmichigan.kartapi.example/api/index.php/customers/"
				+ home.getStringExtra("loginCustomerId") + "?key=" + home.getStringExtra("loginToken"));
		assertEquals("Jamie Driver", racer.getJSONArray("customers").getJSONObject(0).getString("racername"));
	}

	@Test
	public void facebookLoginThatTheVenueRefusesSaysSo() throws Exception {
		First_Activity first = first();
		// The property points Facebook sign-in at the facebook-no-names account file; finally
		// clears it so later tests get the default account.
		System.setProperty("facebook.account", "src/test/resources/facebook-no-names.properties");
		try {
			first.findViewById(R.id.fb_login_button).performClick();
			// This failure shows in tv_Message, not as a toast, so the test waits on that text.
			waitFor(() -> text(first, R.id.tv_Message).length() > 0);
		} finally {
			System.clearProperty("facebook.account");
		}

		assertEquals("Login Unsuccessful!", text(first, R.id.tv_Message));
		// A refused Facebook log-in starts no screen.
		assertNull(shadowOf(first).getNextStartedActivity());

		// The Facebook button logs out when a token is current; the screen stays as it is.
		LoginManager.getInstance().logOut();
		// The message survives the log-out, so logging out of Facebook does not clear it.
		assertEquals("Login Unsuccessful!", text(first, R.id.tv_Message));
	}
}
