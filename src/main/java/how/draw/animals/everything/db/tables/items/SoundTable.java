package how.draw.animals.everything.db.tables.items;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A sound of the playlist: its key, its title and the asset path of its file.
 */
@DatabaseTable(tableName = "SoundTable")
public class SoundTable {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(columnName = "idSound")
	private String soundId;

	@DatabaseField(columnName = "title", foreign = true, foreignAutoRefresh = true)
	private TextTable title;

	@DatabaseField(columnName = "value")
	private String value;

	public SoundTable() {
	}

	public String getSoundId() {
		return soundId;
	}

	public TextTable getTitle() {
		return title;
	}

	public String getValue() {
		return value;
	}
}
