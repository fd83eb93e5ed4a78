/*
 * Starts the Screen activity under Robolectric and checks what it shows by collecting every
 * TextView text in a view tree. Navigation is driven by building the options menu and selecting
 * items by title, with the main looper drained after each step so posted work has run.
 */
package how.draw.animals.everything.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import how.draw.animals.everything.R;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		// Buttons are TextViews too, so their labels are collected; the order is depth-first, with
		// parents before children.
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	public static Screen start() {
		Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
		// Draining the main looper runs the work the activity posted during setup.
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	public static void choose(Screen screen, String title) {
		// The activity fills a fresh menu itself, so the titles are the ones it really offers.
		// Every item with a matching title is selected, and none if nothing matches.
		Menu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (title.contentEquals(item.getTitle())) {
				screen.onOptionsItemSelected(item);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsTheFirstScreen() {
		Screen screen = start();
		List<String> shown = texts(screen.findViewById(R.id.content));
		System.out.println("First screen: " + shown);
		assertTrue(shown.contains("Welcome! Pick a lesson below."));
		assertTrue(shown.contains("Lessons"));
		assertTrue(shown.contains("Premium lesson: owl (20 coins)"));
		// The counter reads 0 on a fresh start, since the stored balance defaults to 0.
		assertEquals("0 coins", ((TextView) screen.findViewById(R.id.coins)).getText().toString());
	}

	@Test
	public void navigationOpensTheChosenScreen() {
		Screen screen = start();
		// The first screen has no pager; it appears only after Lessons is chosen.
		assertEquals(null, screen.findViewById(R.id.screenPager));
		choose(screen, "Lessons");
		assertTrue(texts(screen.findViewById(R.id.screenPager)).contains("Owl"));
		choose(screen, "About");
		assertTrue(texts(screen.findViewById(R.id.content)).contains("This app teaches drawing animals with simple shapes."));
	}

	@Test
	public void privacyLinkOpensThePolicy() {
		Screen screen = start();
		choose(screen, "Privacy Policy");
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.privacy_policy_text).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(Web.class.getName(), intent.getComponent().getClassName());
		assertEquals("private", intent.getStringExtra("type"));
	}
}
