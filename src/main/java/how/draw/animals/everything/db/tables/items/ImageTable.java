package how.draw.animals.everything.db.tables.items;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import how.draw.animals.everything.db.tables.elements.TabItemTable;
import how.draw.animals.everything.db.tables.screens.ScreenTable;

/**
 * A gallery image of a screen or of a tab. The name is an image URL or a drawable name.
 */
@DatabaseTable(tableName = "ImageTable")
public class ImageTable {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(columnName = "name")
	private String name;

	@DatabaseField(columnName = "Screen", foreign = true)
	private ScreenTable screen;

	@DatabaseField(columnName = "TabItem", foreign = true)
	private TabItemTable tabItem;

	public ImageTable() {
	}

	public String getName() {
		return name;
	}
}
