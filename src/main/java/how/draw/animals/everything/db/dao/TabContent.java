/*
 * DAO for tab item content rows that can load everything or only the rows belonging to one tab.
 */
package how.draw.animals.everything.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import how.draw.animals.everything.db.tables.elements.TabItemContentTable;

import java.sql.SQLException;
import java.util.List;

public class TabContent extends BaseDaoImpl<TabItemContentTable,Integer> {

	public TabContent(ConnectionSource connectionSource,
			Class<TabItemContentTable> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public List<TabItemContentTable> getAllTabContents() throws SQLException {
		return queryForAll();
	}
	
	/**
	 * Filters the tab column with LIKE against id; returns every matching row, or an empty list
	 * when none match.
	 */
	public List<TabItemContentTable> getTabItemContents(int id) throws SQLException {
		QueryBuilder<TabItemContentTable,Integer> builder = queryBuilder();
		builder.where().like("tab", id);
		return query(builder.prepare());
	}

	
}
