package how.draw.animals.everything.db.tables.items;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One text in one language. Rows sharing a textID are translations of the same text; the one
 * marked default is used when no language matches.
 */
@DatabaseTable(tableName = "TextTable")
public class TextTable {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(columnName = "textID")
	private String textId;

	@DatabaseField(columnName = "language")
	private String language;

	@DatabaseField(columnName = "default")
	private boolean isDefault;

	@DatabaseField(columnName = "text")
	private String text;

	public TextTable() {
	}

	public String getText() {
		return text;
	}
}
