/*
 * ORMLite entity for one navigation entry. The title and screen are refreshed automatically, so
 * their getters return filled rows. The navigation parent holds only its id.
 */
package how.draw.animals.everything.db.tables.elements;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import how.draw.animals.everything.db.tables.items.TextTable;
import how.draw.animals.everything.db.tables.screens.NavigationTable;
import how.draw.animals.everything.db.tables.screens.ScreenTable;

/**
 * One entry of a navigation menu: its title and the screen it opens.
 */
@DatabaseTable(tableName = "NavigationItemTable")
public class NavigationItemTable {

	@DatabaseField(generatedId = true)
	private int id;

	/**
	 * Not refreshed automatically, so only the id of this reference is filled.
	 */
	@DatabaseField(columnName = "navigation", foreign = true)
	private NavigationTable navigation;

	@DatabaseField(columnName = "title", foreign = true, foreignAutoRefresh = true)
	private TextTable title;

	@DatabaseField(columnName = "screen", foreign = true, foreignAutoRefresh = true)
	private ScreenTable screen;

	/**
	 * ORMLite needs this no-argument constructor to build rows.
	 */
	public NavigationItemTable() {
	}

	public TextTable getTitle() {
		return title;
	}

	public ScreenTable getScreen() {
		return screen;
	}
}
