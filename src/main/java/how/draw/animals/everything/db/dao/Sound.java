/*
 * DAO for sound rows, with a full listing and a lookup of a single sound by its string key.
 */
package how.draw.animals.everything.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import how.draw.animals.everything.db.tables.items.SoundTable;

import java.sql.SQLException;
import java.util.List;

public class Sound extends BaseDaoImpl<SoundTable,Integer> {

	public Sound(ConnectionSource connectionSource,
			Class<SoundTable> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public List<SoundTable> getAllSounds() throws SQLException {
		return queryForAll();
	}
	
	/**
	 * Matches idSound against id with LIKE and returns the first row, or null when no sound
	 * matches.
	 */
	public SoundTable getSound(String id) throws SQLException {	
		QueryBuilder<SoundTable,Integer> builder = queryBuilder();
		builder.where().like("idSound", id);
		return queryForFirst(builder.prepare());
	}



}
