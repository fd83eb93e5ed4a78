/*
 * DAO for video rows, with a full listing and a lookup of a single video by its string key.
 */
package how.draw.animals.everything.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import how.draw.animals.everything.db.tables.items.VideoTable;

import java.sql.SQLException;
import java.util.List;

public class Video extends BaseDaoImpl<VideoTable,Integer> {

	public Video(ConnectionSource connectionSource,
			Class<VideoTable> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	public List<VideoTable> getAllVideos() throws SQLException {
		return queryForAll();
	}
	
	/**
	 * Matches idVideo against id with LIKE and returns the first row, or null when no video
	 * matches.
	 */
	public VideoTable getVideo(String id) throws SQLException {	
		QueryBuilder<VideoTable,Integer> builder = queryBuilder();
		builder.where().like("idVideo", id);
		return queryForFirst(builder.prepare());
	}


}
