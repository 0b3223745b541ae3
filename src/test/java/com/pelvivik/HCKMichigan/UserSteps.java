package com.pelvivik.HCKMichigan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app's screens with the intents that the app builds, as a user reaches them, and closes them after a test. */
class UserSteps {

	static final String VENUE = "https://hckmichigan.kartvenue.example";

	private final List<ActivityController<? extends Activity>> open = new ArrayList<>();

	<T extends Activity> T start(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		open.add(controller);
		return controller.get();
	}

	Intent intentFor(Class<? extends Activity> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	/** Starts the screen that the given one opened last. */
	Activity next(Activity from) throws ClassNotFoundException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	/** Leaves a started screen for another one and comes back to it, as the back key does. */
	void leaveAndReturn(Activity screen) {
		for (ActivityController<? extends Activity> controller : open) {
			if (controller.get() == screen) {
				controller.pause().stop().restart().resume();
			}
		}
	}

	/** Logs in on First_Activity's log-in screen and starts the home screen that it opens. */
	MainActivity logIn(String email, String password) throws ClassNotFoundException {
		First_Activity first = start(First_Activity.class, intentFor(First_Activity.class));
		first.findViewById(R.id.bt_login).performClick();
		Activity login = next(first);
		type(login, R.id.et_email, email);
		type(login, R.id.et_password, password);
		login.findViewById(R.id.bt_checkIn).performClick();
		return (MainActivity) next(login);
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Takes one of the stub venue's data files away until closed, so that the venue fails to answer with it. */
	static AutoCloseable venueWithout(String file) throws IOException {
		Path data = Paths.get("stubs", file);
		Path aside = Paths.get("stubs", file + ".aside");
		Files.move(data, aside);
		return () -> Files.move(aside, data);
	}

	/** Runs what background tasks post to the main thread until the condition holds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Stops every screen started, so that no First_Activity keeps tracking Facebook tokens. */
	void closeAll() {
		for (ActivityController<? extends Activity> controller : open) {
			controller.pause().stop().destroy();
		}
	}
}
