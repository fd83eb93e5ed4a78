package how.draw.animals.everything.db.tables.elements;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A content row of a tab shown as a page.
 */
@DatabaseTable(tableName = "TabItemContentTable")
public class TabItemContentTable extends ContentTable {

	@DatabaseField(columnName = "tab", foreign = true)
	private TabItemTable tab;

	public TabItemContentTable() {
	}
}
