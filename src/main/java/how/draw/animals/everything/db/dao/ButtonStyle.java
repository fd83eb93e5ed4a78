/*
 * DAO for button style rows that adds a lookup of one style by its string key.
 */
package how.draw.animals.everything.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import how.draw.animals.everything.db.tables.options.ButtonStyleTable;

import java.sql.SQLException;

public class ButtonStyle extends BaseDaoImpl<ButtonStyleTable,Integer> {

	public ButtonStyle(ConnectionSource connectionSource,
			Class<ButtonStyleTable> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
	
	/**
	 * Matches styleID against id with SQL LIKE and returns the first hit, or null if none; a % or
	 * _ in id acts as a wildcard.
	 */
	public ButtonStyleTable getButtonStyle(String id) throws SQLException {	
		QueryBuilder<ButtonStyleTable,Integer>builder = queryBuilder();
		builder.where().like("styleID", id);
		return queryForFirst(builder.prepare());
	}

	
}
