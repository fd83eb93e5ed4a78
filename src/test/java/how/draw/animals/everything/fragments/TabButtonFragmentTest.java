/*
 * Robolectric test of button tabs, where each tab shows one button whose label, left or right
 * icon, and click target depend on the tab's type. Two tab rows are added first: an audio tab with
 * no style and a video tab naming an unknown video. The video tab must fall back to an error label
 * with no click listener.
 */
package how.draw.animals.everything.fragments;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import how.draw.animals.everything.R;
import how.draw.animals.everything.activities.Screen;

@RunWith(RobolectricTestRunner.class)
public class TabButtonFragmentTest {

	@Test
	public void buttonTabsShowTheirLabelAndOpenTheirTarget() throws Exception {
		Screen screen = Ui.start(0);
		// The two added rows become tabs 10 and 11 of screen 2, after the bundled ones.
		Ui.load("@TabItemTable\tid\tidTabItem\tscreen\ttype\tvalue\tprice\n20\ttab_plain_audio\t2\taudio\tsnd_tone2\t0\n"
				+ "21\ttab_lost_video\t2\tvideo\tvid_missing\t0\n");
		screen.selectScreen(2);
		Ui.idle();
		// label (a style's text replaces it), visible icon (Left/Right), click target
		String[][] tabs = {
				{"Listen to the tone", "R", "MusicPlayer SONG_ID=snd_tone2"},
				{"Open pages/about.html", "L", "Web html=pages/about.html"},
				{"Open https://example.com/drawing", "L", "VIEW https://example.com/drawing"},
				{"Open the dog lesson", "L", "VideoPlayer videoLink=https://example.com/videos/drawing-a-cat.mp4"},
				{"Play Bright tone", "L", "MusicPlayer SONG_ID=snd_tone2"}};
		for (int i = 0; i < tabs.length; i++) {
			// Tabs 6 to 10 are button tabs, and each is checked in turn against the matching row
			// of the table above.
			screen.selectTab(6 + i);
			Ui.idle();
			View button = ((LinearLayout) screen.findViewById(R.id.buttonLayout)).getChildAt(0);
			assertEquals(tabs[i][0], Ui.text(button.findViewById(R.id.textButton)));
			boolean left = tabs[i][1].equals("L");
			assertEquals(left, button.findViewById(R.id.iconButtonLeft).getVisibility() == View.VISIBLE);
			assertEquals(!left, button.findViewById(R.id.iconButtonRight).getVisibility() == View.VISIBLE);
			button.performClick();
			assertEquals(tabs[i][2], Ui.next(screen));
		}
		// Tab 11 is the added video tab, whose id matches no video.
		screen.selectTab(11);
		Ui.idle();
		View lost = ((LinearLayout) screen.findViewById(R.id.buttonLayout)).getChildAt(0);
		assertEquals("I can't play this video", Ui.text(lost.findViewById(R.id.textButton)));
		assertFalse(lost.hasOnClickListeners());
	}
}
