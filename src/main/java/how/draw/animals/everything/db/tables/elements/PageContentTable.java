package how.draw.animals.everything.db.tables.elements;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import how.draw.animals.everything.db.tables.screens.ScreenTable;

/**
 * A content row of a screen shown as a page.
 */
@DatabaseTable(tableName = "PageContentTable")
public class PageContentTable extends ContentTable {

	@DatabaseField(columnName = "screen", foreign = true)
	private ScreenTable screen;

	public PageContentTable() {
	}
}
