/*
 * DAO for image rows, with lookups that select the images of one screen or of one tab item by a
 * numeric key.
 */
package how.draw.animals.everything.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import how.draw.animals.everything.db.tables.items.ImageTable;

import java.sql.SQLException;
import java.util.List;

public class Image extends BaseDaoImpl<ImageTable,Integer> {

	public Image(ConnectionSource connectionSource,
			Class<ImageTable> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}


	public List<ImageTable> getAllImages() throws SQLException {
		return queryForAll();
	}

	/**
	 * Compares the Screen column to id with LIKE, so id 3 matches a stored 3. The result is an
	 * empty list when nothing matches.
	 */
	public List<ImageTable> getImagesFromScreen(int id) throws SQLException {
		QueryBuilder<ImageTable,Integer> builder = queryBuilder();
		builder.where().like("Screen", id);
		return query(builder.prepare());
	}
	
	/**
	 * Same lookup as getImagesFromScreen, run against the TabItem column.
	 */
	public List<ImageTable> getImagesFromTab(int id) throws SQLException {
		QueryBuilder<ImageTable,Integer> builder = queryBuilder();
		builder.where().like("TabItem", id);
		return query(builder.prepare());
	}

}
