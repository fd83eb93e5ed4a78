package how.draw.animals.everything.adapters;

import android.app.Fragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import how.draw.animals.everything.db.tables.elements.TabItemTable;
import how.draw.animals.everything.fragments.GalleryFragment;
import how.draw.animals.everything.fragments.PageFragment;
import how.draw.animals.everything.fragments.RssFragment;
import how.draw.animals.everything.fragments.ScreenFragment;
import how.draw.animals.everything.fragments.TabButtonFragment;
import how.draw.animals.everything.fragments.YoutubeFragment;
import how.draw.animals.everything.listeners.StringQuadListener;

import java.util.List;

/**
 * One page per tab of a screen, titled by the tab and showing the fragment for its type.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

	private final List<TabItemTable> tabs;
	private final StringQuadListener navigator;

	public TabPagerAdapter(FragmentManager fragmentManager, List<TabItemTable> tabs, StringQuadListener navigator) {
		super(fragmentManager);
		this.tabs = tabs;
		this.navigator = navigator;
	}

	/**
	 * The fragment that shows a tab: rss, gallery, youtube, list (the tab's own items), the
	 * buttons audio, html, url and video, and a page of content for any other type.
	 */
	public static Fragment fragmentFor(TabItemTable tab, StringQuadListener navigator) {
		String type = tab.getType();
		if ("rss".equals(type)) {
			return RssFragment.newInstanceForTab(tab);
		} else if ("gallery".equals(type)) {
			return GalleryFragment.newInstance(tab);
		} else if ("youtube".equals(type)) {
			return YoutubeFragment.newInstance(tab);
		} else if ("list".equals(type)) {
			return ScreenFragment.newInstance(tab, navigator);
		} else if ("audio".equals(type) || "html".equals(type) || "url".equals(type) || "video".equals(type)) {
			return TabButtonFragment.newInstance(tab);
		}
		return PageFragment.newInstance(tab, navigator);
	}

	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentFor(tabs.get(position), navigator);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		TabItemTable tab = tabs.get(position);
		return tab.getTitle() == null ? tab.getIdTabItem() : tab.getTitle().getText();
	}
}
