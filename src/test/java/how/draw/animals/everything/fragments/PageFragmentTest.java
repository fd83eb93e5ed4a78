/*
 * Robolectric tests of the page fragment, which lays out rows of several kinds in a vertical
 * LinearLayout: text, links, audio, YouTube and direct video, a web view, links to other pages,
 * rss and gallery. Tests open a page by screen id, read each child row by position, and check what
 * it shows and what a click produces, using Ui.next to turn the next started intent into a short
 * string. Rows whose data is missing must fall back to a message or an empty View. A page restored
 * after recreation must keep its click handlers working.
 */
package how.draw.animals.everything.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import how.draw.animals.everything.R;
import how.draw.animals.everything.activities.Screen;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageFragmentTest {

	/**
	 * Reads the row's label through Ui.text, whose cast fails if the label view is not a TextView.
	 */
	private static String label(View row) {
		return Ui.text(row.findViewById(R.id.textButton));
	}

	/**
	 * Appends "left" and/or "right" for each icon that isShown. An empty result means neither icon
	 * is visible, and "leftright" means both are.
	 */
	private static String icons(View row) {
		return (row.findViewById(R.id.iconButtonLeft).isShown() ? "left" : "") + (row.findViewById(R.id.iconButtonRight).isShown() ? "right" : "");
	}

	/**
	 * Selecting a screen commits its fragment through the looper, so the looper is idled before
	 * pageLayout is looked up.
	 */
	private static LinearLayout open(Screen screen, int screenId) {
		screen.selectScreen(screenId);
		Ui.idle();
		return (LinearLayout) screen.findViewById(R.id.pageLayout);
	}

	@Test
	public void tabPageShowsEveryRowTypeAndItsClicks() {
		Screen screen = Ui.start(0);
		LinearLayout page = open(screen, 2); // its first tab: one row of each type
		// Ten rows in content order. Index 5 is the web view, 6 the page link, 7 the rss row, 8 a
		// plain link and 9 the gallery row.
		assertEquals(10, page.getChildCount());
		assertNotNull(Ui.find(page.getChildAt(0), "Start with a circle for the head"));
		page.getChildAt(1).performClick();
		assertEquals("VIEW https://example.com/drawing/cat", Ui.next(screen));
		assertEquals("Listen to the tone", label(page.getChildAt(2)));
		assertEquals("right", icons(page.getChildAt(2)));
		page.getChildAt(2).performClick();
		assertEquals("MusicPlayer SONG_ID=snd_tone", Ui.next(screen));
		assertEquals("How to draw a cat in five steps", Ui.text(page.getChildAt(3).findViewById(R.id.videoTitle)));
		page.getChildAt(3).findViewById(R.id.youtubeIcon).performClick();
		assertEquals("Youtube youtubeID=https://www.youtube.com/watch?v=abcdefghijk", Ui.next(screen));
		assertEquals("Play https://example.com/videos/drawing-a-cat.mp4", label(page.getChildAt(4)));
		page.getChildAt(4).performClick();
		assertEquals("VideoPlayer videoLink=https://example.com/videos/drawing-a-cat.mp4", Ui.next(screen));
		assertEquals("file:///android_asset/pages/about.html", shadowOf((WebView) page.getChildAt(5)).getLastLoadedUrl());
		View pageButton = page.getChildAt(6);
		assertEquals("Open the dog lesson", label(pageButton));
		assertEquals("left", icons(pageButton));
		page.getChildAt(8).performClick();
		assertEquals("VIEW https://example.com/drawing", Ui.next(screen));
		// rss and gallery rows go to the navigator (here a recorder: the feed is not fetched)
		PageFragment fragment = (PageFragment) screen.getFragmentManager().findFragmentById(R.id.content).getChildFragmentManager().getFragments().get(0);
		List<String> entries = new ArrayList<>();
		fragment.navigator = (id, main, type, value) -> entries.add(id + "|" + type + "|" + value);
		page.getChildAt(7).performClick();
		page.getChildAt(9).performClick();
		// The rss row sends an empty id with type rss and its feed link. The gallery row sends
		// only its screen id, with empty type and value.
		assertEquals("[|rss|https://example.com/drawing/feed.xml, scr_gallery||]", entries.toString());
		// Putting the activity back as navigator lets the page-link click actually replace the
		// content checked below.
		fragment.navigator = screen;
		pageButton.performClick();
		Ui.idle();
		assertNotNull(Ui.find(screen.findViewById(R.id.content), "Dogs: begin with an oval body"));
	}

	@Test
	public void screenPageAndRowsWithMissingData() throws Exception {
		Screen screen = Ui.start(0);
		// an unknown sound, an empty url and an unknown video on the about screen
		Ui.load("@TextTable\tid\ttextID\ttext\n50\tt50\tsnd_missing\n51\tt51\t\n52\tt52\tvid_missing\n"
				+ "@PageContentTable\tid\ttype\tvalue\tscreen\n4\taudio\t50\t3\n5\turl\t51\t3\n6\tvideo\t52\t3\n");
		LinearLayout page = open(screen, 3);
		// Three bundled rows plus the three added ones. The unknown sound becomes a label with no
		// click listener, and the empty url and unknown video become bare View placeholders.
		assertEquals(6, page.getChildCount());
		assertNotNull(Ui.find(page.getChildAt(0), "This app teaches drawing animals"));
		assertEquals("file:///android_asset/pages/about.html", shadowOf((WebView) page.getChildAt(1)).getLastLoadedUrl());
		assertEquals("Open https://example.com/drawing", label(page.getChildAt(2)));
		assertEquals("I can't play this song", label(page.getChildAt(3)));
		assertFalse(page.getChildAt(3).hasOnClickListeners());
		assertEquals(View.class, page.getChildAt(4).getClass());
		assertEquals(View.class, page.getChildAt(5).getClass());
	}

	@Test
	public void aScreenPageComesBackAfterRecreationAndItsRowsStillOpen() throws Exception {
		Screen screen = Ui.start(0);
		// The added row becomes the fourth row (index 3) of screen 3 and links to text 29.
		Ui.load("@PageContentTable\tid\ttype\tvalue\tscreen\n4\tpage\t29\t3\n"); // "Open tab_dog"
		open(screen, 3);
		// The page is rebuilt from saved state. The click below must still navigate through the
		// recreated activity.
		screen = Ui.recreate();
		LinearLayout page = (LinearLayout) screen.findViewById(R.id.pageLayout);
		assertNotNull(Ui.find(page, "This app teaches drawing animals"));
		page.getChildAt(3).performClick();
		Ui.idle();
		assertNotNull(Ui.find(screen.findViewById(R.id.content), "Dogs: begin with an oval body"));
	}
}
