package how.draw.animals.everything.db.tables.options;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import how.draw.animals.everything.db.tables.items.TextTable;

/**
 * A text with the size, colour and font it is shown in. Size 0 and empty colour or font keep the
 * view's own.
 */
@DatabaseTable(tableName = "TextOptionsTable")
public class TextOptionsTable {

	@DatabaseField(columnName = "id", generatedId = true)
	private int id;

	@DatabaseField(columnName = "text", foreign = true, foreignAutoRefresh = true)
	private TextTable text;

	@DatabaseField(columnName = "size")
	private int size;

	@DatabaseField(columnName = "color")
	private String color;

	@DatabaseField(columnName = "font")
	private String font;

	public TextOptionsTable() {
	}

	public TextTable getText() {
		return text;
	}

	public int getSize() {
		return size;
	}

	public String getColor() {
		return color;
	}

	public String getFont() {
		return font;
	}
}
