/*
 * Robolectric tests of the member card screen opened from the home screen's card button. After a
 * real log-in through UserSteps, the tests wait for the racer name to fill in, then check the
 * values, header, QR code and the notice shown to racers without a card ID. One test builds a
 * logged-in home intent by hand with a token the venue refuses. Others check that ProSkill loads a
 * URL carrying the customer id and that log-out reopens First_Activity.
 */
package com.pelvivik.HCKMichigan;

import static com.pelvivik.HCKMichigan.FirstActivityTest.text;
import static com.pelvivik.HCKMichigan.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ECardTest {

	/**
	 * Each test gets its own UserSteps, and close destroys every screen it started, so none
	 * outlive the test.
	 */
	final UserSteps steps = new UserSteps();

	@After
	public void close() {
		steps.closeAll();
	}

	/**
	 * Clicks the card button and starts whatever home opened, so the card runs with the intent the
	 * app built.
	 */
	Activity memberCard(MainActivity home) throws Exception {
		home.findViewById(R.id.main_btn_eCard).performClick();
		return steps.next(home);
	}

	@Test
	public void memberCardShowsTheRacersValuesAndQrCode() throws Exception {
		Activity card = memberCard(steps.logIn("alex.turner@example.com", "apex123"));
		// The card fills in from a background request, so the main looper is run until the racer
		// name is non-empty.
		waitFor(() -> text(card, R.id.racerName).length() > 0);

		assertEquals("Alex \"Apex\" Turner", text(card, R.id.racerName));
		assertEquals("300417", text(card, R.id.cardIdValue));
		assertEquals("14", text(card, R.id.visitsValue));
		assertEquals("52", text(card, R.id.racesValue));
		assertEquals("1387", text(card, R.id.proSkillValue));
		assertEquals("Visits", text(card, R.id.tv_Visits));
		assertEquals("Member Card", text(card, R.id.tv_Header));
		ImageView qrcode = (ImageView) card.findViewById(R.id.iv_qrcode);
		// A positive bitmap width shows that a QR image was rendered, not just left as an empty
		// ImageView.
		assertTrue(((BitmapDrawable) qrcode.getDrawable()).getBitmap().getWidth() > 0);
		assertEquals(View.GONE, card.findViewById(R.id.tv_MissingCardID).getVisibility());
	}

	@Test
	public void proSkillLoadsTheMenuUrlWithTheCustomerId() throws Exception {
		MainActivity home = steps.logIn("alex.turner@example.com", "apex123");
		home.findViewById(R.id.main_btn_proskill).performClick();

		WebView page = (WebView) steps.next(home).findViewById(R.id.activity_honeycomb_webview);
		// The menu's URL extra ends in /proskill/{{customerId}}/, yet the loaded URL is
		// /proskill/1001, so the screen puts the logged-in customer id in its place.
		assertEquals(UserSteps.VENUE + "/proskill/1001", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void racerWithoutCardIdIsAskedToHaveOneAssigned() throws Exception {
		Activity card = memberCard(steps.logIn("sam.rivera@example.com", "kerb456"));
		waitFor(() -> text(card, R.id.racerName).length() > 0);

		assertEquals("Please have the track assign a Card ID to your account", text(card, R.id.tv_MissingCardID));
		assertEquals(View.GONE, card.findViewById(R.id.iv_qrcode).getVisibility());
	}

	@Test
	public void tokenThatTheVenueRefusesShowsFailed() throws Exception {
		Intent loggedIn = steps.intentFor(MainActivity.class).putExtra("loginCustomerId", "1001").putExtra("loginToken", "stale");
		Activity card = memberCard(steps.start(MainActivity.class, loggedIn));
		// The refused token produces the Failed! toast, which arrives from the background and so
		// is waited for.
		waitFor(() -> "Failed!".equals(ShadowToast.getTextOfLatestToast()));

		// After the refusal the racer name stays empty.
		assertEquals("", text(card, R.id.racerName));
	}

	@Test
	public void logoutOpensFirstActivity() throws Exception {
		Activity card = memberCard(steps.logIn("alex.turner@example.com", "apex123"));

		card.findViewById(R.id.logoutButton).performClick();

		Intent first = shadowOf(card).getNextStartedActivity();
		assertEquals(First_Activity.class.getName(), first.getComponent().getClassName());
		// Logging out also finishes the card screen.
		assertTrue(card.isFinishing());
	}
}
