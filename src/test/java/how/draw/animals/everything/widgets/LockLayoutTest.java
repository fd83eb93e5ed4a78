/*
 * Robolectric tests of the lock laid over a priced tab on screen 2. The first two tests call
 * tapOwlLock, which sets screen, opens tab 1 with a given balance and taps the lock. One test pays
 * exactly the price and checks that the content shows, the stored price becomes 0, the balance
 * reads "0 coins" and a new spending event reaches the event-reporter singleton. The other test is
 * one coin short and checks that the dialog only opens the app wall and changes nothing.
 */
package how.draw.animals.everything.widgets;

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
import how.draw.animals.everything.db.factory.DatabaseHelperFactory;
import how.draw.animals.everything.fragments.Ui;
import how.draw.animals.everything.utils.CoinWallet;

@RunWith(RobolectricTestRunner.class)
public class LockLayoutTest {

	private Screen screen;

	/** Shows the lessons' Owl tab (price 30) with this balance and taps its lock; returns the hidden content. */
	private View tapOwlLock(int coins) {
		screen = Ui.start(coins);
		screen.selectScreen(2);
		Ui.idle();
		screen.selectTab(1);
		Ui.idle();
		View lock = screen.findViewById(R.id.lockLayout);
		// The lock and the hidden container are siblings, so the container is found through the
		// lock's parent.
		View container = ((View) lock.getParent()).findViewById(R.id.container);
		assertEquals(View.GONE, container.getVisibility());
		lock.performClick();
		return container;
	}

	private static int owlPrice() throws Exception {
		return DatabaseHelperFactory.getHelper().getTabItem().getTab("tab_owl").getPrice();
	}

	@Test
	public void exactlyEnoughCoinsUnlockTheTab() throws Exception {
		View container = tapOwlLock(30);
		Object reported = f.a(screen).getLastParams();
		Ui.pressPositive("Unlock");
		assertEquals(View.VISIBLE, container.getVisibility());
		assertEquals(0, owlPrice());
		assertEquals("0 coins", Ui.text(screen.findViewById(R.id.coins)));
		assertNotSame(reported, f.a(screen).getLastParams());
		assertEquals("SPENDING_COINS_LIST", f.a(screen).getLastEvent());
		// Reopening the tab rebuilds it, and it must now come up with no lock layout at all.
		screen.selectTab(1);
		Ui.idle();
		assertNull(screen.findViewById(R.id.lockLayout));
		assertNotNull(Ui.find(screen.findViewById(R.id.content), "Owls: draw two big round eyes"));
	}

	@Test
	public void tooFewCoinsOnlyOfferTheAppWall() throws Exception {
		// 29 is one coin below the price of 30, so paying is not possible.
		View container = tapOwlLock(29);
		Ui.pressPositive("Free coins");
		assertEquals("Install it", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals(View.GONE, container.getVisibility());
		// Neither the stored price nor the balance may change when the user is sent to the app
		// wall.
		assertEquals(30, owlPrice());
		assertEquals(29, new CoinWallet(screen).getCoins());
	}

	@Test
	public void pricedButtonYoutubeAndFeedTabsWithoutBackgroundAreLocked() throws Exception {
		screen = Ui.start(0);
		// The rows are tab-separated under a header that names the table and its columns; each of
		// the three types gets price 10 on screen 2.
		Ui.load("@TabItemTable\tid\tidTabItem\tscreen\ttitle\ttype\tvalue\tprice\n"
				+ "20\ttab_paid_sound\t2\t17\taudio\tsnd_tone\t10\n"
				+ "21\ttab_paid_youtube\t2\t15\tyoutube\tvid_youtube\t10\n"
				+ "22\ttab_paid_news\t2\t13\trss\t\t10\n");
		screen.selectScreen(2);
		Ui.idle();
		// Tab indexes 10 to 12 are expected to hold the three loaded rows, and each must show a
		// lock over a hidden container.
		for (int tab = 10; tab <= 12; tab++) {
			screen.selectTab(tab);
			Ui.idle();
			View lock = screen.findViewById(R.id.lockLayout);
			assertEquals(View.GONE, ((View) lock.getParent()).findViewById(R.id.container).getVisibility());
		}
	}
}
