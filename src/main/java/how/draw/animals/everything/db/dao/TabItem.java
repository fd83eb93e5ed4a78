/*
 * DAO for tab item rows, with three lookups: rows whose tab_item column matches a number, the tabs
 * of one screen, and one tab by its string key.
 */
package how.draw.animals.everything.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import how.draw.animals.everything.db.tables.elements.TabItemTable;

import java.sql.SQLException;
import java.util.List;

public class TabItem extends BaseDaoImpl<TabItemTable,Integer> {

	public TabItem(ConnectionSource connectionSource,
			Class<TabItemTable> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public List<TabItemTable> getAllTabItems() throws SQLException {
		return queryForAll();
	}

	/**
	 * Compares the tab_item column to id with LIKE and returns all matches, or an empty list.
	 */
	public List<TabItemTable> getItemsFromTab(int id) throws SQLException {
	QueryBuilder<TabItemTable,Integer>builder = queryBuilder();
	builder.where().like("tab_item", id);
	return query(builder.prepare());
	}

	/**
	 * Same kind of filter on the screen column, giving every tab row tied to that screen.
	 */
	public List<TabItemTable> getTabsFromScreen(int id) throws SQLException {
		QueryBuilder<TabItemTable,Integer>builder = queryBuilder();
		builder.where().like("screen", id);
		return query(builder.prepare());
	}

	/**
	 * Matches idTabItem against id and returns the first row, or null.
	 */
	public TabItemTable getTab(String id) throws SQLException {	
		QueryBuilder<TabItemTable,Integer> builder = queryBuilder();
		builder.where().like("idTabItem", id);
		return queryForFirst(builder.prepare());
	}

	
}
