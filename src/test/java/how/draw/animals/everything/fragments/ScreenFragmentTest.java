/*
 * Robolectric tests of the screen fragment's list of tab items. Home rows open a web link or a
 * pager of lessons, and each item type passed to openTabItem maps to an activity or a navigator
 * call. A priced item unlocks only when the coin balance covers its price. Coins are set through
 * Ui.start before the launcher is built, and dialogs are driven through Ui.pressPositive, which
 * checks the positive button's label before clicking it.
 */
package how.draw.animals.everything.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.inappertising.ads.e.f;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import how.draw.animals.everything.R;
import how.draw.animals.everything.activities.Screen;
import how.draw.animals.everything.db.dao.TabItem;
import how.draw.animals.everything.db.factory.DatabaseHelperFactory;
import how.draw.animals.everything.utils.CoinWallet;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenFragmentTest {

	/**
	 * A priced row shows this title followed by " (N coins)". Because Ui.find matches by prefix,
	 * this constant matches both the locked and the unlocked label.
	 */
	private static final String OWL = "Premium lesson: owl";

	/**
	 * Ui.find returns the label's TextView, and its parent is the row that carries the click
	 * listener.
	 */
	private static void tap(Screen screen, String row) {
		((View) Ui.find(screen.findViewById(R.id.content), row).getParent()).performClick();
	}

	@Test
	public void homeRowsOpenTheirItems() {
		Screen screen = Ui.start(0);
		tap(screen, "Drawing tips website");
		assertEquals("VIEW https://example.com/drawing", Ui.next(screen));
		tap(screen, "Lessons");
		Ui.idle();
		assertTrue(screen.getFragmentManager().findFragmentById(R.id.content) instanceof ScreenPagerFragment);
		assertNotNull(Ui.find(screen.findViewById(R.id.screenPager), "Owl"));
	}

	@Test
	public void rowsOpenTheirEntryAfterRecreation() {
		Ui.start(0);
		Screen screen = Ui.recreate();
		tap(screen, "Lessons");
		Ui.idle();
		assertTrue(screen.getFragmentManager().findFragmentById(R.id.content) instanceof ScreenPagerFragment);
	}

	@Test
	public void openTabItemActsByType() throws Exception {
		Screen screen = Ui.start(0);
		List<String> entries = new ArrayList<>();
		TabItem tabs = DatabaseHelperFactory.getHelper().getTabItem();
		// A recorder is passed as navigator so rss and screen items are captured instead of
		// replacing the content. commitNow attaches the fragment at once.
		ScreenFragment list = ScreenFragment.newInstance(tabs.getTab("tab_more"), (id, main, type, value) -> entries.add(id + "|" + type + "|" + value));
		screen.getFragmentManager().beginTransaction().replace(R.id.content, list).commitNow();
		// Each pair is an item id and the intent string, as Ui.next formats it, that opening the
		// item must start.
		String[][] cases = {
				{"item_site", "VIEW https://example.com/drawing"},
				{"item_about", "Web html=pages/about.html"},
				{"item_video", "Youtube youtubeID=https://www.youtube.com/watch?v=abcdefghijk"},
				{"tab_video", "VideoPlayer videoLink=https://example.com/videos/drawing-a-cat.mp4"},
				{"item_sound", "MusicPlayer SONG_ID=snd_tone"}};
		for (String[] c : cases) {
			list.openTabItem(tabs.getTab(c[0]));
			assertEquals(c[1], Ui.next(screen));
		}
		list.openTabItem(tabs.getTab("item_news"));
		list.openTabItem(tabs.getTab("item_lessons"));
		// The rss item sends its feed link with an empty id. The lessons item sends only its
		// screen id.
		assertEquals("[|rss|https://example.com/drawing/feed.xml, scr_lessons||]", entries.toString());
	}

	@Test
	public void exactlyEnoughCoinsUnlockTheItem() throws Exception {
		// A balance of 20 equals the owl item's price of 20, the boundary where unlocking must
		// succeed.
		Screen screen = Ui.start(20);
		assertEquals("20 coins", Ui.text(screen.findViewById(R.id.coins)));
		tap(screen, OWL + " (20 coins)");
		// The current reference is kept so that assertNotSame below shows unlocking replaced it.
		Object reported = f.a(screen).getLastParams();
		Ui.pressPositive("Unlock");
		// 20 minus 20 leaves 0 both in the wallet and in the header. The stored price drops to 0,
		// so the row loses its " (20 coins)" suffix.
		assertEquals(0, new CoinWallet(screen).getCoins());
		assertEquals("0 coins", Ui.text(screen.findViewById(R.id.coins)));
		assertEquals(0, DatabaseHelperFactory.getHelper().getTabItem().getTab("item_owl").getPrice());
		assertNotNull(Ui.find(screen.findViewById(R.id.content), OWL));
		assertNull(Ui.find(screen.findViewById(R.id.content), OWL + " ("));
		assertNotSame(reported, f.a(screen).getLastParams());
		assertEquals("SPENDING_COINS_LIST", f.a(screen).getLastEvent());
	}

	@Test
	public void tooFewCoinsOnlyOfferTheAppWall() throws Exception {
		// 19 is one coin short of 20, so the dialog offers free coins instead of unlocking.
		Screen screen = Ui.start(19);
		tap(screen, OWL + " (20 coins)");
		Ui.pressPositive("Free coins");
		// The press opens a second dialog. The balance, the stored price and the priced label all
		// stay unchanged.
		assertEquals("Install it", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals(19, new CoinWallet(screen).getCoins());
		assertEquals(20, DatabaseHelperFactory.getHelper().getTabItem().getTab("item_owl").getPrice());
		assertNotNull(Ui.find(screen.findViewById(R.id.content), OWL + " (20 coins)"));
	}
}
