package how.draw.animals.everything.db.tables.screens;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A navigation menu; its entries are NavigationItemTable rows.
 */
@DatabaseTable(tableName = "NavigationTable")
public class NavigationTable {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(columnName = "name")
	private String name;

	public NavigationTable() {
	}
}
