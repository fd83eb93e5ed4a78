package how.draw.animals.everything.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import how.draw.animals.everything.R;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

	static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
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

	@Test
	public void startShowsTheFirstScreen() {
		Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		List<String> shown = texts(screen.findViewById(R.id.content));
		System.out.println(shown);
		assertTrue(shown.contains("Welcome! Pick a lesson below."));
		assertTrue(shown.contains("Lessons"));
		assertTrue(shown.contains("Premium lesson: owl (20 coins)"));
		assertEquals("0 coins", ((TextView) screen.findViewById(R.id.coins)).getText().toString());
	}
}
