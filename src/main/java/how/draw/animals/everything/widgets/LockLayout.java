/*
 * Ties a tab row, its fragment and the stored coin balance together; bind must run before any tap,
 * since onClick and unlock read the tab it sets. An accepted unlock saves the tab with price 0,
 * charges the coins, refreshes the activity's counter, swaps the lock for the content and asks the
 * fragment to show the tab again.
 */
package how.draw.animals.everything.widgets;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.inappertising.ads.f_2;

import how.draw.animals.everything.R;
import how.draw.animals.everything.activities.Screen;
import how.draw.animals.everything.db.factory.DatabaseHelperFactory;
import how.draw.animals.everything.db.tables.elements.TabItemTable;
import how.draw.animals.everything.utils.CoinWallet;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lock over a paid tab: it hides the tab's content (the sibling container) and shows the
 * price. A tap offers the app wall when the coins are too few, else the unlock, which charges the
 * price, stores the tab as unlocked and shows the content.
 */
public class LockLayout extends LinearLayout implements View.OnClickListener {

	private TabItemTable tab;
	private Fragment fragment;

	public LockLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bind(TabItemTable tab, Fragment fragment) {
		// bind reads getParent, so the layout must already sit under a parent holding a view with
		// id container.
		this.tab = tab;
		this.fragment = fragment;
		((TextView) findViewById(R.id.lockPrice)).setText("Locked: " + tab.getPrice() + " coins. Tap to unlock.");
		((View) getParent()).findViewById(R.id.container).setVisibility(View.GONE);
		setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		final CoinWallet wallet = new CoinWallet(getContext());
		// Equal coins suffice: 20 coins unlock a 20-coin tab and leave 0, while 19 bring up the
		// first dialog.
		if (wallet.getCoins() < tab.getPrice()) {
			new AlertDialog.Builder(getContext()).setTitle("Sorry")
					.setMessage("You can't unlock this item.\nYou have only " + wallet.getCoins() + " coins. You can install any application for get more.")
					.setNegativeButton("Cancel", null)
					.setPositiveButton("Free coins", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							f_2.a().a(getContext(), true, "Install it", false, "Coins");
						}
					})
					.show();
		} else {
			new AlertDialog.Builder(getContext()).setTitle("Unlock it?")
					.setMessage("You have " + wallet.getCoins() + " coins.\nThe price of this element is " + tab.getPrice() + " coins.")
					.setNegativeButton("Cancel", null)
					.setPositiveButton("Unlock", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							unlock(wallet);
						}
					})
					.show();
		}
	}

	private void unlock(CoinWallet wallet) {
		// The price is kept before it is zeroed, so the charge and the restore use the real
		// amount.
		int price = tab.getPrice();
		try {
			tab.setPrice(0);
			// The save comes before the charge, so if it throws, the catch restores the in-memory
			// price and no coins have been taken.
			DatabaseHelperFactory.getHelper().getTabItem().update(tab);
			// For 50 coins and a 20-coin tab the stored balance becomes 30.
			wallet.setCoins(wallet.getCoins() - price);
			((Screen) getContext()).updateCoins(wallet.getCoins());
			// These three values come from string resources under the keys aff, pub and app.
			Map<String, String> params = new HashMap<>();
			params.put("aff", getContext().getString(R.string.aff_id));
			params.put("pub", getContext().getString(R.string.user_id));
			params.put("app", getContext().getString(R.string.app_key));
			com.inappertising.ads.e.f.a(getContext()).a("SPENDING_COINS_LIST", params);
			setVisibility(View.GONE);
			((View) getParent()).findViewById(R.id.container).setVisibility(View.VISIBLE);
			showUnlockedTab();
		} catch (SQLException e) {
			tab.setPrice(price);
			e.printStackTrace();
		}
	}

	/**
	 * Lets the fragment ask the activity to show the now unlocked tab again.
	 */
	private void showUnlockedTab() throws SQLException {
		// A tab without a screen has nothing to reselect.
		if (tab.getScreen() == null) {
			return;
		}
		int screenId = tab.getScreen().getId();
		// A listener gets the screen's row id; a fragment implementing neither interface gets no
		// call.
		if (fragment instanceof OnScreenSelectedListener) {
			((OnScreenSelectedListener) fragment).onScreenSelected(screenId);
		} else if (fragment instanceof ScreenHost) {
			// A tab host gets the tab's position among its screen's tabs, found by row id in the
			// order getTabsFromScreen returns.
			List<TabItemTable> tabs = DatabaseHelperFactory.getHelper().getTabItem().getTabsFromScreen(screenId);
			for (int i = 0; i < tabs.size(); i++) {
				if (tabs.get(i).getId() == tab.getId()) {
					((ScreenHost) fragment).onTabSelected(i);
				}
			}
		}
	}
}
