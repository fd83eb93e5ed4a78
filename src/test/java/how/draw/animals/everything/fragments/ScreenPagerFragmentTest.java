/*
 * Robolectric tests of the pager screen, whose ViewPager shows one page per tab of a screen and
 * uses the tab names as page titles. They check the titles and that selectTab moves the pager.
 * They check that going back from an entry opened inside a tab gives a working pager again. They
 * also check that tab rows still navigate after the activity is recreated.
 */
package how.draw.animals.everything.fragments;

import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import how.draw.animals.everything.R;
import how.draw.animals.everything.activities.Screen;

@RunWith(RobolectricTestRunner.class)
public class ScreenPagerFragmentTest {

	@Test
	public void lessonsShowTheirTabsAsPages() {
		Screen screen = Ui.start(0);
		screen.selectScreen(2);
		Ui.idle();
		ViewPager pager = (ViewPager) screen.findViewById(R.id.screenPager);
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			titles.append(pager.getAdapter().getPageTitle(i)).append(' ');
		}
		// The ten tabs of screen 2 in order. Index 5 is More, whose rows include the dog lesson
		// link.
		assertEquals("Cat Owl News Gallery YouTube More Sound About Website Video ", titles.toString());
		String cat = "Start with a circle for the head";
		assertNotNull(Ui.find(pager, cat));
		screen.selectTab(5);
		Ui.idle();
		assertEquals(5, pager.getCurrentItem());
		// With ViewPager's default offscreen limit of one, page 0 is no longer attached once page
		// 5 is current.
		assertNull(Ui.find(pager, cat));
		assertNotNull(Ui.find(pager, "How to draw a dog"));
	}

	@Test
	public void backFromAnEntryOpenedInATabShowsThePagerAgain() {
		Screen screen = Ui.start(0);
		screen.selectScreen(2);
		Ui.idle();
		((LinearLayout) screen.findViewById(R.id.pageLayout)).getChildAt(6).performClick(); // "Open the dog lesson"
		Ui.idle();
		// Opening the entry replaces the pager fragment entirely. Popping must rebuild it on its
		// first page with working rows.
		assertNull(screen.findViewById(R.id.screenPager));
		assertTrue(screen.getFragmentManager().popBackStackImmediate());
		ViewPager pager = (ViewPager) screen.findViewById(R.id.screenPager);
		assertNotNull(Ui.find(pager, "Start with a circle for the head"));
		screen.selectTab(5);
		Ui.idle();
		((View) Ui.find(pager, "How to draw a dog").getParent()).performClick();
		Ui.idle();
		assertNotNull(Ui.find(screen.findViewById(R.id.content), "Dogs: begin with an oval body"));
	}

	@Test
	public void tabsOpenTheirEntriesAfterRecreation() {
		// Recreating after selecting screen 2 checks that the pager's page fragments come back
		// with working click handlers.
		Ui.start(0).selectScreen(2);
		Ui.idle();
		Screen screen = Ui.recreate();
		screen.selectTab(5);
		Ui.idle();
		((View) Ui.find(screen.findViewById(R.id.screenPager), "How to draw a dog").getParent()).performClick();
		Ui.idle();
		assertNotNull(Ui.find(screen.findViewById(R.id.content), "Dogs: begin with an oval body"));
	}
}
