/*
 * DAO for text option rows, with a full listing and a lookup of one entry by its numeric id.
 */
package how.draw.animals.everything.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import how.draw.animals.everything.db.tables.options.TextOptionsTable;

import java.sql.SQLException;
import java.util.List;

public class TextOptions extends BaseDaoImpl<TextOptionsTable,Integer> {

	public TextOptions(ConnectionSource connectionSource,
			Class<TextOptionsTable> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public List<TextOptionsTable> getAllTextOptions() throws SQLException {
		return queryForAll();
	}
	
	/**
	 * Compares the id column to id with LIKE and returns the first match, or null when no row has
	 * that id.
	 */
	public TextOptionsTable getTextOptions(int id) throws SQLException {
		QueryBuilder<TextOptionsTable,Integer> builder = queryBuilder();	
	
		builder.where().like("id", id);
		return queryForFirst(builder.prepare());

	}

}
