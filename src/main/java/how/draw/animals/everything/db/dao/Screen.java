/*
 * DAO for screen rows, with a full listing and a lookup of a single screen by its string key.
 */
package how.draw.animals.everything.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import how.draw.animals.everything.db.tables.screens.ScreenTable;

import java.sql.SQLException;
import java.util.List;

public class Screen extends BaseDaoImpl<ScreenTable,Integer> {

	public Screen(ConnectionSource connectionSource,
			Class<ScreenTable> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public List<ScreenTable> getAllScreens() throws SQLException {
		return queryForAll();
	}

	/**
	 * Matches idScreen against id with LIKE and returns the first row, or null. A % or _ in id
	 * acts as a wildcard.
	 */
	public ScreenTable getScreen(String id) throws SQLException {	
		QueryBuilder<ScreenTable,Integer> builder = queryBuilder();
		builder.where().like("idScreen", id);
		return queryForFirst(builder.prepare());
	}
	
}
