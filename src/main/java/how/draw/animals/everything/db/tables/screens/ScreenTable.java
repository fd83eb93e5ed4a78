package how.draw.animals.everything.db.tables.screens;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import how.draw.animals.everything.db.factory.DatabaseHelperFactory;
import how.draw.animals.everything.db.tables.options.TextOptionsTable;

import java.sql.SQLException;

/**
 * One screen of the app. Its type names how it is shown: "list" (its tabs as a list), "pager"
 * (its tabs as pages), "page" (its content rows) or "gallery" (its images).
 */
@DatabaseTable(tableName = "ScreenTable")
public class ScreenTable {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(columnName = "idScreen")
	private String screenId;

	@DatabaseField(columnName = "type")
	private String type;

	/**
	 * Id of the TextOptionsTable row shown above the list; 0 for none.
	 */
	@DatabaseField(columnName = "textDescription")
	private int textDescription;

	@DatabaseField(columnName = "typeBgDescription")
	private String typeBgDescription;

	@DatabaseField(columnName = "valueBgDescription")
	private String valueBgDescription;

	@DatabaseField(columnName = "typeBg")
	private String typeBg;

	@DatabaseField(columnName = "valueBg")
	private String valueBg;

	public ScreenTable() {
	}

	public int getId() {
		return id;
	}

	public String getScreenId() {
		return screenId;
	}

	public String getType() {
		return type;
	}

	/**
	 * Reads the description through its DAO; null when the screen has none.
	 */
	public TextOptionsTable getTextDescription() throws SQLException {
		return DatabaseHelperFactory.getHelper().getTextOptions().getTextOptions(textDescription);
	}

	public String getTypeBgDescription() {
		return typeBgDescription;
	}

	public String getValueBgDescription() {
		return valueBgDescription;
	}

	public String getTypeBg() {
		return typeBg;
	}

	public String getValueBg() {
		return valueBg;
	}
}
