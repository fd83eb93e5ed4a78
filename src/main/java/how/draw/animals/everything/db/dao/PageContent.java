/*
 * DAO for page content rows that can load everything or only the rows tied to one screen.
 */
package how.draw.animals.everything.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import how.draw.animals.everything.db.tables.elements.PageContentTable;

import java.sql.SQLException;
import java.util.List;

public class PageContent extends BaseDaoImpl<PageContentTable,Integer> {

	public PageContent(ConnectionSource connectionSource,
			Class<PageContentTable> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public List<PageContentTable> getAllPageContents() throws SQLException {
		return queryForAll();
	}
	
	/**
	 * Filters the screen column with LIKE against id and returns all matches, or an empty list
	 * when none match.
	 */
	public List<PageContentTable> getPageContents(int id) throws SQLException {
		QueryBuilder<PageContentTable,Integer>builder = queryBuilder();
		builder.where().like("screen", id);
		return query(builder.prepare());
	}



}
