/*
 * DAO for text rows, which finds one text by its key either in a given language or as the row
 * flagged default.
 */
package how.draw.animals.everything.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import how.draw.animals.everything.db.tables.items.TextTable;

import java.sql.SQLException;

public class Text extends BaseDaoImpl<TextTable,Integer> {

	public Text(ConnectionSource connectionSource,
			Class<TextTable> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Both conditions must hold: textID matches id and the default column matches true. Returns
	 * the first such row, or null.
	 */
	public TextTable getDefaultText(String id) throws SQLException {
		QueryBuilder<TextTable,Integer> builder = queryBuilder();	
		builder.where().like("textID", id).and().like("default", true);
		return queryForFirst(builder.prepare());

	}
/**
 * Needs both textID and language to match, so it returns null when the key exists only in other
 * languages.
 */
public TextTable getTextByLanguage(String id,String lang) throws SQLException {
		
		QueryBuilder<TextTable,Integer> builder = queryBuilder();	
		builder.where().like("textID", id).and().like("language", lang);
		return queryForFirst(builder.prepare());

	}
	
}
