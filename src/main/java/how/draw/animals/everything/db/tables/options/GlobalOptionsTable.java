package how.draw.animals.everything.db.tables.options;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * App-wide options: the idScreen of the screen the app opens with.
 */
@DatabaseTable(tableName = "GlobalOptionsTable")
public class GlobalOptionsTable {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(columnName = "firstScreen")
	private String firstScreen;

	public GlobalOptionsTable() {
	}

	public String getFirstScreen() {
		return firstScreen;
	}
}
