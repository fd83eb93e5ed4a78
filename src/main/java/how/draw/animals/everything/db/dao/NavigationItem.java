/*
 * DAO for navigation item rows; its one added method loads them all.
 */
package how.draw.animals.everything.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import how.draw.animals.everything.db.tables.elements.NavigationItemTable;

import java.sql.SQLException;
import java.util.List;

public class NavigationItem extends BaseDaoImpl<NavigationItemTable,Integer> {

	public NavigationItem(ConnectionSource connectionSource,
			Class<NavigationItemTable> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Returns every navigation item row, or an empty list when the table is empty.
	 */
	public List<NavigationItemTable> getAllNavigationItems() throws SQLException {
		return queryForAll();
	}

}
