/*
 * An ORMLite-mapped row that ties a ScreenTable, stored as a foreign key in the "screen" column,
 * to a free-text type string, with an integer id generated by the database.
 */
package how.draw.animals.everything.db.tables.simples;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import how.draw.animals.everything.db.tables.screens.ScreenTable;

public class Simple {
	public final static String NAME_FIELD_TYPE = "type";
	public final static String NAME_FIELD_ID = "screen";

	@DatabaseField(generatedId = true)
	private int Id;
	

	@DatabaseField(columnName = NAME_FIELD_ID, foreign = true) 
	private ScreenTable screen;
	
	@DatabaseField(columnName = NAME_FIELD_TYPE, dataType = DataType.STRING)
	private String type;

	/**
	 * ORMLite builds instances through this no-argument constructor when it reads rows.
	 */
	public Simple() {

	}

	public Simple(ScreenTable screen, String type) {
		this.screen = screen;
		this.type = type;
	}

	public int getId() {
		return Id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}


}
