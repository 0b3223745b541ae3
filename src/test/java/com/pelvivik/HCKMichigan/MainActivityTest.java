/*
 * Robolectric tests of the home screen's menu, built from the venue's stored menu items. They
 * check the launch and each button's grid cell, the red slash pairs in a label, the failure toast
 * when the menu cannot be downloaded, and which screen, URL and header each button opens.
 * MENU_BUTTONS and MENU_LABELS are parallel arrays indexed by grid position, where 0 marks a cell
 * that no button fills. A launch without login extras also opens First_Activity, and tests drop
 * that intent before clicking.
 */
package com.pelvivik.HCKMichigan;

import static com.pelvivik.HCKMichigan.UserSteps.VENUE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The stored menu: membercard, trackinfo, an item without a fixedId (which takes no cell), toptimes, booking, an
	 * unknown fixedId, promotions, clubspeed, proskill (whose icon is already 120 x 120).
	 */
	static final int[] MENU_BUTTONS = {R.id.main_btn_eCard, R.id.main_btn_venue, R.id.main_btn_TopTimes, R.id.main_btn_booking,
			0, R.id.main_btn_promo, R.id.main_btn_clubspeed, R.id.main_btn_proskill};
	/**
	 * Parallel to MENU_BUTTONS: index i holds the label expected on button i; Leaderboard sits at
	 * the 0 slot, so it is never looked up.
	 */
	static final String[] MENU_LABELS = {"Member Card", "Track Info", "Top Times", "Booking", "Leaderboard", "Promotions",
			"Club Speed", "ProSkill"};

	final UserSteps steps = new UserSteps();

	@After
	public void close() {
		steps.closeAll();
	}

	/**
	 * A launcher intent carries no login extras, as when the app starts from the phone's home
	 * screen.
	 */
	MainActivity launch() {
		return steps.start(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void startOpensFirstActivityAndShowsTheMenuInGridOrder() {
		MainActivity main = launch();

		// Without login extras, the home screen opens First_Activity straight away.
		assertEquals(First_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		for (int i = 0; i < MENU_BUTTONS.length; i++) {
			if (MENU_BUTTONS[i] == 0) {
				continue;
			}
			Button button = (Button) main.findViewById(MENU_BUTTONS[i]);
			assertEquals(View.VISIBLE, button.getVisibility());
			// Each label is wrapped as // label //.
			assertEquals("// " + MENU_LABELS[i] + " //", button.getText().toString());
			assertNotNull(MENU_LABELS[i], button.getCompoundDrawables()[1]);
			// A recycled bitmap cannot be drawn, so each icon must still be usable after the menu
			// is built.
			assertFalse(MENU_LABELS[i], ((BitmapDrawable) button.getCompoundDrawables()[1]).getBitmap().isRecycled());
			// Member card (index 0) and booking (3) stand in their home cells, which only main.xml gives them;
			// the unknown fixedId at index 4 keeps row 1, column 1 empty.
			assertEquals(MENU_LABELS[i], (int) (100 * main.getResources().getDisplayMetrics().density), button.getWidth());
			// A cell is a button's width plus its left margin on both sides; for example, a 100 px
			// button with 10 px margins gives a 120 px cell, so a top of 240 is row 2.
			int cell = button.getWidth() + 2 * ((GridLayout.LayoutParams) button.getLayoutParams()).leftMargin;
			// Index i fills row i / 3 and column i % 3; for example, index 5 (Promotions) is row
			// 1, column 2.
			assertEquals(MENU_LABELS[i], i / 3, button.getTop() / cell);
			assertEquals(MENU_LABELS[i], i % 3, button.getLeft() / cell);
		}
		// The extras button stays hidden with this menu.
		assertEquals(View.GONE, main.findViewById(R.id.main_btn_extras).getVisibility());
	}

	@Test
	public void menuThatFailsToDownloadShowsFailedAndNoButtons() throws Exception {
		// Moving the menu file away makes the download fail, and try-with-resources restores it
		// afterwards.
		try (AutoCloseable failing = UserSteps.venueWithout("settings/menuItems.txt")) {
			MainActivity main = launch();
			// The menu downloads in the background, so the looper is run until the toast shows.
			UserSteps.waitFor(() -> "Failed!".equals(ShadowToast.getTextOfLatestToast()));

			// With no menu, the member card button stays hidden.
			assertEquals(View.GONE, main.findViewById(R.id.main_btn_eCard).getVisibility());
		}
	}

	@Test
	public void bothSlashPairsOfALabelAreRed() {
		Spanned label = (Spanned) ((Button) launch().findViewById(R.id.main_btn_booking)).getText();

		ForegroundColorSpan[] spans = label.getSpans(0, label.length(), ForegroundColorSpan.class);
		// There are exactly two spans, one on each // pair and none on the label itself.
		assertEquals(2, spans.length);
		for (ForegroundColorSpan span : spans) {
			assertEquals(Color.RED, span.getForegroundColor());
			assertEquals("//", label.subSequence(label.getSpanStart(span), label.getSpanEnd(span)).toString());
		}
	}

	@Test
	public void homeButtonsOpenTheirScreensWithTheirUrlAndLabel() throws Exception {
		// Hand-made login extras skip the real log-in; the token t only has to be passed on to the
		// card screen.
		Intent loggedIn = steps.intentFor(MainActivity.class).putExtra("loginCustomerId", "1001").putExtra("loginToken", "t");
		MainActivity main = steps.start(MainActivity.class, loggedIn);
		// Each row holds the button, the screen class, the URL extra and the header label.
		Object[][] expected = {
				{R.id.main_btn_TopTimes, Activity_TopTimes.class, VENUE + "/toptimes/", "Top Times"},
				{R.id.main_btn_booking, Activity_Booking.class, VENUE + "/booking/", "Booking"},
				{R.id.main_btn_clubspeed, Activity_Extra.class, VENUE + "/clubspeed/", "Club Speed"},
				{R.id.main_btn_promo, Activity_Extra.class, VENUE + "/promotions/", "Promotions"},
				{R.id.main_btn_proskill, Activity_ProSkill.class, VENUE + "/proskill/{{customerId}}/", "ProSkill"},
				{R.id.main_btn_venue, Activity_Venue.class,
						VENUE + "/api/index.php/settings.json?namespace=mobileApp&name=trackInfoHtml&key=hck-public-key", "Track Info"}};
		for (Object[] button : expected) {
			main.findViewById((Integer) button[0]).performClick();
			// peek leaves the intent in place, so steps.next can start that same screen.
			Intent intent = shadowOf(main).peekNextStartedActivity();
			assertEquals(((Class<?>) button[1]).getName(), intent.getComponent().getClassName());
			assertEquals(button[2], intent.getStringExtra("URL"));
			Activity screen = steps.next(main);
			assertEquals(button[3], ((TextView) screen.findViewById(R.id.tv_Header)).getText().toString());
			// Track Info loads HTML instead of its URL, and ProSkill loads its URL with the
			// customer id inserted, so for neither does the last URL equal the extra.
			if (button[1] != Activity_Venue.class && button[1] != Activity_ProSkill.class) {
				assertEquals(button[2], shadowOf((WebView) screen.findViewById(R.id.activity_honeycomb_webview)).getLastLoadedUrl());
			}
			// btnHome calls onBackPressed, which finishes the screen.
			screen.findViewById(R.id.btnHome).performClick();
			assertTrue(screen.isFinishing());
		}

		main.findViewById(R.id.main_btn_eCard).performClick();
		// The card screen is only inspected as an intent here, not started.
		Intent eCard = shadowOf(main).getNextStartedActivity();
		assertEquals(Activity_eCard.class.getName(), eCard.getComponent().getClassName());
		// The card gets the login extras under its own names, eCardCustomerId and eCardToken.
		assertEquals("1001", eCard.getStringExtra("eCardCustomerId"));
		assertEquals("t", eCard.getStringExtra("eCardToken"));
		assertEquals("Member Card", eCard.getStringExtra("Label"));
	}

	@Test
	public void trackInfoShowsTheVenuesHtml() throws Exception {
		MainActivity main = launch();
		// Drops the First_Activity intent, so the next one started is the Track Info screen.
		shadowOf(main).getNextStartedActivity();
		main.findViewById(R.id.main_btn_venue).performClick();

		WebView page = (WebView) steps.next(main).findViewById(R.id.activity_honeycomb_webview);
		// The page data is the first settings value from the venue's JSON, not a URL.
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.startsWith("<h1>HCK Michigan</h1>"));
	}

	@Test
	public void memberCardWithoutLoginAsksForOneAndOpensFirstActivity() {
		MainActivity main = launch();
		// Drops the First_Activity intent from the launch, so only the intent from the click
		// remains.
		shadowOf(main).getNextStartedActivity();

		main.findViewById(R.id.main_btn_eCard).performClick();

		// Without a login, the card button shows this toast, opens First_Activity and finishes
		// home.
		assertEquals("Please login first!", ShadowToast.getTextOfLatestToast());
		assertEquals(First_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}
}
