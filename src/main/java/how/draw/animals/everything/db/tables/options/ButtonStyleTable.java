/*
 * ORMLite entity holding a button's look, with read-only getters over the stored columns. Colours,
 * font, position, icon and background are kept as strings exactly as loaded from the database.
 */
package how.draw.animals.everything.db.tables.options;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import how.draw.animals.everything.db.tables.items.TextTable;

/**
 * The look of a content button, found by its styleID. A size or radius of -1 means unset.
 */
@DatabaseTable(tableName = "ButtonStyleTable")
public class ButtonStyleTable {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(columnName = "styleID")
	private String styleId;

	/**
	 * Refreshed automatically, so getText returns the full text row rather than only its id.
	 */
	@DatabaseField(columnName = "text", foreign = true, foreignAutoRefresh = true)
	private TextTable text;

	@DatabaseField(columnName = "font")
	private String font;

	@DatabaseField(columnName = "text_color")
	private String textColor;

	@DatabaseField(columnName = "position")
	private String position;

	@DatabaseField(columnName = "icon")
	private String icon;

	/**
	 * The column defaults to -1, which stands for a size that has not been set.
	 */
	@DatabaseField(columnName = "size", defaultValue = "-1")
	private int size;

	@DatabaseField(columnName = "background")
	private String background;

	/**
	 * The column defaults to -1, which stands for a radius that has not been set.
	 */
	@DatabaseField(columnName = "radius", defaultValue = "-1")
	private int radius;

	public ButtonStyleTable() {
	}

	public TextTable getText() {
		return text;
	}

	public String getFont() {
		return font;
	}

	/**
	 * Returns the text_color column. The getter's name follows the column name.
	 */
	public String getText_color() {
		return textColor;
	}

	public String getPosition() {
		return position;
	}

	public String getIcon() {
		return icon;
	}

	public int getSize() {
		return size;
	}

	public String getBackground() {
		return background;
	}

	public int getRadius() {
		return radius;
	}
}
