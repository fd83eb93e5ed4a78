/*
 * DAO for navigation rows; its one added method loads them all.
 */
package how.draw.animals.everything.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import how.draw.animals.everything.db.tables.screens.NavigationTable;

import java.sql.SQLException;
import java.util.List;

public class Navigation extends BaseDaoImpl<NavigationTable,Integer> {

	public Navigation(ConnectionSource connectionSource,
			Class<NavigationTable> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Returns every navigation row, or an empty list when the table is empty.
	 */
	public List<NavigationTable> getAllNavigations() throws SQLException {
		return queryForAll();
	}

}
