package how.draw.animals.everything.db;

import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Fills the tables from a plain data file. A line "@Table<TAB>column<TAB>..." names the table and
 * columns of the rows below it; each row holds its values separated by tabs, an empty value being
 * NULL. Lines starting with # are comments. Values are bound as parameters.
 */
public class ContentLoader {

	public static void load(SQLiteDatabase database, InputStream data) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(data, "UTF-8"));
		String insert = null;
		database.beginTransaction();
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().isEmpty() || line.startsWith("#")) {
					continue;
				}
				String[] cells = line.split("\t", -1);
				if (line.startsWith("@")) {
					StringBuilder columns = new StringBuilder();
					StringBuilder marks = new StringBuilder();
					for (int i = 1; i < cells.length; i++) {
						columns.append(i > 1 ? ", " : "").append('"').append(cells[i]).append('"');
						marks.append(i > 1 ? ", ?" : "?");
					}
					insert = "INSERT INTO \"" + cells[0].substring(1) + "\" (" + columns + ") VALUES (" + marks + ")";
					continue;
				}
				Object[] values = new Object[cells.length];
				for (int i = 0; i < cells.length; i++) {
					values[i] = cells[i].isEmpty() ? null : cells[i];
				}
				database.execSQL(insert, values);
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
			reader.close();
		}
	}
}
