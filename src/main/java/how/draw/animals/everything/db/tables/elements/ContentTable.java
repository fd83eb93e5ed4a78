package how.draw.animals.everything.db.tables.elements;

import com.j256.ormlite.field.DatabaseField;

import how.draw.animals.everything.db.tables.items.TextTable;

/**
 * One content row of a page. The type says what the value is: text, image, audio, video, html,
 * page, rss, url or gallery. The style is a button style id, a background colour for text rows,
 * or the link of an image row.
 */
public abstract class ContentTable {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(columnName = "type")
	private String type;

	@DatabaseField(columnName = "value", foreign = true, foreignAutoRefresh = true)
	private TextTable value;

	@DatabaseField(columnName = "style")
	private String style;

	@DatabaseField(columnName = "color")
	private String color;

	@DatabaseField(columnName = "font")
	private String font;

	@DatabaseField(columnName = "size")
	private int size;

	public String getType() {
		return type;
	}

	public TextTable getValue() {
		return value;
	}

	public String getStyle() {
		return style;
	}

	public String getColor() {
		return color;
	}

	public String getFont() {
		return font;
	}

	public int getSize() {
		return size;
	}
}
