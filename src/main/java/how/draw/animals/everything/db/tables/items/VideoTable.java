package how.draw.animals.everything.db.tables.items;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import how.draw.animals.everything.db.tables.options.TextOptionsTable;

/**
 * A video: its key, its value (a YouTube id or link, or a direct link), and an optional title and
 * description.
 */
@DatabaseTable(tableName = "VideoTable")
public class VideoTable {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(columnName = "idVideo")
	private String videoId;

	@DatabaseField(columnName = "value")
	private String value;

	@DatabaseField(columnName = "title", foreign = true, foreignAutoRefresh = true)
	private TextOptionsTable title;

	@DatabaseField(columnName = "description", foreign = true, foreignAutoRefresh = true)
	private TextOptionsTable description;

	public VideoTable() {
	}

	public String getValue() {
		return value;
	}

	public TextOptionsTable getTitle() {
		return title;
	}

	public TextOptionsTable getDescription() {
		return description;
	}
}
