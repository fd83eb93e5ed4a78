/*
 * Starts the app: it sets up the shared database helper and the image loader, fills an empty
 * database from the bundled content file, and shows the first screen. Each screen is shown as a
 * fragment chosen by its type, and every fragment gets this activity as its StringQuadListener
 * navigator. Entries opened through onEntryChanged go on the back stack. Screens opened from the
 * menu or selectScreen replace the current fragment without it. The options menu lists one item
 * per navigation item, using the screen's numeric id as the item id, followed by a privacy policy
 * entry.
 */
package how.draw.animals.everything.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import how.draw.animals.everything.R;
import how.draw.animals.everything.adapters.TabPagerAdapter;
import how.draw.animals.everything.db.ContentLoader;
import how.draw.animals.everything.db.DBHelper;
import how.draw.animals.everything.db.factory.DatabaseHelperFactory;
import how.draw.animals.everything.db.tables.elements.NavigationItemTable;
import how.draw.animals.everything.db.tables.elements.TabItemTable;
import how.draw.animals.everything.db.tables.options.GlobalOptionsTable;
import how.draw.animals.everything.db.tables.screens.ScreenTable;
import how.draw.animals.everything.fragments.GalleryFragment;
import how.draw.animals.everything.fragments.PageFragment;
import how.draw.animals.everything.fragments.RssFragment;
import how.draw.animals.everything.fragments.ScreenFragment;
import how.draw.animals.everything.fragments.ScreenPagerFragment;
import how.draw.animals.everything.h.AdManager;
import how.draw.animals.everything.h.PrivacyViewFactory;
import how.draw.animals.everything.listeners.StringQuadListener;
import how.draw.animals.everything.utils.CoinWallet;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

/**
 * The launcher. On the first start it fills the empty database from the bundled content, then
 * shows the first screen. It is the navigator the fragments are given, and its menu offers the
 * navigation items and the privacy policy.
 */
public class Screen extends Activity implements StringQuadListener {

	/**
	 * Name of the asset read into an empty database.
	 */
	static final String CONTENT = "content.txt";
	/**
	 * Menu group ids that onOptionsItemSelected uses to tell screen entries from the privacy
	 * entry.
	 */
	private static final int NAVIGATION_GROUP = 1;
	private static final int PRIVACY_GROUP = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_activity);
		// Must run before any getHelper call, including those in this method and in every
		// fragment.
		DatabaseHelperFactory.setHelper(this);
		// The image loader must be initialised before any adapter calls displayImage.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		try {
			DBHelper helper = DatabaseHelperFactory.getHelper();
			// A screen count of zero marks an empty database, so the content is loaded only once
			// per database.
			if (helper.getScreen().countOf() == 0) {
				ContentLoader.load(helper.getWritableDatabase(), getAssets().open(CONTENT));
			}
			// With saved state, the framework restores the fragment that was shown, so adding
			// another one here is skipped.
			if (savedInstanceState == null) {
				showScreen(firstScreen());
			}
		} catch (SQLException | IOException e) {
			// The activity cannot run without its content, so read failures become an unchecked
			// exception.
			throw new IllegalStateException("The content can't be read", e);
		}
		// The coin label is set once here. Later changes arrive through updateCoins.
		updateCoins(new CoinWallet(this).getCoins());
		AdManager.init(this);
	}

	/**
	 * The screen named by the global options, else the first screen.
	 */
	private ScreenTable firstScreen() throws SQLException {
		// Only the first global options row is read. For example, a row whose firstScreen is
		// "home" makes this return getScreen("home").
		DBHelper helper = DatabaseHelperFactory.getHelper();
		List<GlobalOptionsTable> options = helper.getGlobalOptions().getAllGlobalOptions();
		if (!options.isEmpty() && !TextUtils.isEmpty(options.get(0).getFirstScreen())) {
			return helper.getScreen().getScreen(options.get(0).getFirstScreen());
		}
		return helper.getScreen().getAllScreens().get(0);
	}

	/**
	 * Types "list", "pager" and "gallery" get their own fragments. Any other type, including null,
	 * is shown as a page.
	 */
	private Fragment fragmentFor(ScreenTable screen) {
		if ("list".equals(screen.getType())) {
			return ScreenFragment.newInstance(screen, this);
		} else if ("pager".equals(screen.getType())) {
			return ScreenPagerFragment.newInstance(screen.getId(), this);
		} else if ("gallery".equals(screen.getType())) {
			return GalleryFragment.newInstance(screen);
		}
		return PageFragment.newInstance(screen, this);
	}

	private void showScreen(ScreenTable screen) {
		// No back stack entry is added, so Back does not return to the screen being replaced.
		getFragmentManager().beginTransaction().replace(R.id.content, fragmentFor(screen)).commit();
	}

	/**
	 * The screenId is the numeric database id. An unknown id changes nothing, and query errors are
	 * only printed.
	 */
	public void selectScreen(int screenId) {
		try {
			ScreenTable screen = DatabaseHelperFactory.getHelper().getScreen().queryForId(screenId);
			if (screen != null) {
				showScreen(screen);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void selectTab(int position) {
		// This acts only while the current layout holds a ViewPager with this id. Otherwise it
		// does nothing.
		View pager = findViewById(R.id.screenPager);
		if (pager instanceof ViewPager) {
			((ViewPager) pager).setCurrentItem(position);
		}
	}

	/**
	 * Shows, for example, "12 coins".
	 */
	public void updateCoins(int coins) {
		((TextView) findViewById(R.id.coins)).setText(coins + " coins");
	}

	/**
	 * Opens the feed at value when type is "rss", else the screen or the tab with that id, above
	 * the current one.
	 */
	@Override
	public void onEntryChanged(String id, boolean mainChart, String type, String value) {
		// The fragment stays null when neither a screen nor a tab has this key, or when a query
		// fails. In that case nothing changes.
		Fragment fragment = null;
		if ("rss".equals(type)) {
			fragment = RssFragment.newInstanceForUrl(value);
		} else {
			try {
				// Screens are looked up before tabs, so a key used by both opens the screen.
				ScreenTable screen = DatabaseHelperFactory.getHelper().getScreen().getScreen(id);
				if (screen != null) {
					fragment = fragmentFor(screen);
				} else {
					TabItemTable tab = DatabaseHelperFactory.getHelper().getTabItem().getTab(id);
					fragment = tab == null ? null : TabPagerAdapter.fragmentFor(tab, this);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		if (fragment != null) {
			// Added to the back stack so Back returns to the fragment that was showing.
			getFragmentManager().beginTransaction().replace(R.id.content, fragment).addToBackStack(null).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			for (NavigationItemTable item : DatabaseHelperFactory.getHelper().getNavigationItem().getAllNavigationItems()) {
				// The item id is the screen's numeric id, which onOptionsItemSelected passes
				// straight to selectScreen.
				menu.add(NAVIGATION_GROUP, item.getScreen().getId(), Menu.NONE, item.getTitle().getText());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		menu.add(PRIVACY_GROUP, Menu.NONE, Menu.NONE, R.string.settings_privacy_policy_name);
		return true;
	}

	/**
	 * A navigation item opens its screen, and a ready ad is shown on the way.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The ad is shown only when AdManager reports it ready. Otherwise the screen opens without
		// one.
		if (item.getGroupId() == NAVIGATION_GROUP) {
			selectScreen(item.getItemId());
			if (AdManager.isReady()) {
				AdManager.show();
			}
			return true;
		} else if (item.getGroupId() == PRIVACY_GROUP) {
			// The close button has no listener, so it only dismisses the dialog.
			new AlertDialog.Builder(this).setView(PrivacyViewFactory.createView(this))
					.setPositiveButton("Close", null).show();
			return true;
		}
		// Items in neither group get the framework's default handling.
		return super.onOptionsItemSelected(item);
	}
}
