package how.draw.animals.everything.adapters;

import how.draw.animals.everything.db.tables.elements.TabItemTable;

/**
 * What a tap on a TabAdapter row asks for.
 */
public interface TabItemListener {
	void openTabItem(TabItemTable tabItem);

	void showUnlockDialog(int position, int price);

	void refreshCoins(int coins);
}
