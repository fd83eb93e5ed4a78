/*
 * DAO for the global options table; its one added method returns every stored row.
 */
package how.draw.animals.everything.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import how.draw.animals.everything.db.tables.options.GlobalOptionsTable;

import java.sql.SQLException;
import java.util.List;

public class GlobalOptions extends BaseDaoImpl<GlobalOptionsTable,Integer> {

	public GlobalOptions(ConnectionSource connectionSource,
			Class<GlobalOptionsTable> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Returns all rows, or an empty list rather than null when the table holds none.
	 */
	public List<GlobalOptionsTable> getAllGlobalOptions() throws SQLException {
		return queryForAll();
	}


}
