package how.draw.animals.everything.db.factory;

import android.content.Context;

import how.draw.animals.everything.db.DBHelper;

/**
 * Holds the one DBHelper that every caller uses. The start sets it up.
 */
public class DatabaseHelperFactory {

	private static DBHelper helper;

	public static DBHelper getHelper() {
		return helper;
	}

	/**
	 * Opens the helper on the application's database, replacing (and closing) an earlier one.
	 */
	public static void setHelper(Context context) {
		if (helper != null) {
			helper.close();
		}
		helper = new DBHelper(context.getApplicationContext());
	}
}
