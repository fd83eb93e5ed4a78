/*
 * Opens the app's SQLite file through ORMLite and hands out one data-access object per table. Each
 * getter builds its DAO on first use from the helper's connection source and keeps it in a field,
 * so callers share one instance until close() clears the cache. onCreate builds the thirteen
 * tables when the file is first made. onUpgrade drops and rebuilds them when the version number
 * rises, and clear() empties their rows while keeping the schema. In all three, an SQLException is
 * logged and rethrown as a RuntimeException, since the overridden callbacks cannot declare it.
 */
package how.draw.animals.everything.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import how.draw.animals.everything.db.dao.ButtonStyle;
import how.draw.animals.everything.db.dao.GlobalOptions;
import how.draw.animals.everything.db.dao.Image;
import how.draw.animals.everything.db.dao.Navigation;
import how.draw.animals.everything.db.dao.NavigationItem;
import how.draw.animals.everything.db.dao.PageContent;
import how.draw.animals.everything.db.dao.Screen;
import how.draw.animals.everything.db.dao.Sound;
import how.draw.animals.everything.db.dao.TabContent;
import how.draw.animals.everything.db.dao.TabItem;
import how.draw.animals.everything.db.dao.Text;
import how.draw.animals.everything.db.dao.TextOptions;
import how.draw.animals.everything.db.dao.Video;
import how.draw.animals.everything.db.tables.elements.NavigationItemTable;
import how.draw.animals.everything.db.tables.elements.PageContentTable;
import how.draw.animals.everything.db.tables.elements.TabItemContentTable;
import how.draw.animals.everything.db.tables.elements.TabItemTable;
import how.draw.animals.everything.db.tables.items.ImageTable;
import how.draw.animals.everything.db.tables.items.SoundTable;
import how.draw.animals.everything.db.tables.items.TextTable;
import how.draw.animals.everything.db.tables.items.VideoTable;
import how.draw.animals.everything.db.tables.options.ButtonStyleTable;
import how.draw.animals.everything.db.tables.options.GlobalOptionsTable;
import how.draw.animals.everything.db.tables.options.TextOptionsTable;
import how.draw.animals.everything.db.tables.screens.NavigationTable;
import how.draw.animals.everything.db.tables.screens.ScreenTable;

import java.sql.SQLException;

/**
 * Extends the ORMLite open helper, so the library runs the SQLiteOpenHelper lifecycle and supplies
 * the inherited connectionSource used by clear().
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * Raising this number makes Android call onUpgrade on an existing file, and that method wipes
	 * every stored row before recreating the tables.
	 */
	private static final int DATABASE_VERSION = 1;
	/**
	 * Plain file name, so Android keeps it in the app's own database directory; a different name
	 * would open a separate, empty database.
	 */
	private static final String DATABASE_NAME = "database.db";
	/**
	 * Tag taken from the class name, used for the error entries written before each rethrow.
	 */
	private static final String TAG = DBHelper.class.getSimpleName();
	
	// Объекты для работы с таблицами
	private TabItem tab=null;
	/**
	 * Each of these fields holds a DAO built on demand; null means either not built yet or reset
	 * by close(), and the matching getter fills it again.
	 */
	private TabContent tabContent=null;
	private PageContent content=null;
	private GlobalOptions globalOptions=null;
	private Navigation navigation=null;
	private NavigationItem navigationItem=null;
	private Screen screen=null;
	private Sound sound=null;
	private TextOptions textOptions=null;
	private Video video=null;
	private Image image = null;
	private ButtonStyle buttonStyle = null;
	private Text text = null;
	
	/**
	 * Passes null as the cursor factory so the default cursors are used; the SQLiteOpenHelper
	 * constructor does not open the file itself.
	 */
	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * clear()
	 * Function cleans all tables in database.
	 * 
	 */
	public void clear(){
		// Rows are deleted table by table with no transaction around the calls, so a failure
		// partway leaves the earlier tables empty and the later ones untouched.
		try {
			// clearTable removes rows but keeps each table's schema, so the DAOs cached in this
			// helper stay usable afterwards.
			TableUtils.clearTable(connectionSource, SoundTable.class);
			TableUtils.clearTable(connectionSource, VideoTable.class);
			TableUtils.clearTable(connectionSource, PageContentTable.class);
			TableUtils.clearTable(connectionSource, NavigationTable.class);
			TableUtils.clearTable(connectionSource, NavigationItemTable.class);
			TableUtils.clearTable(connectionSource, ScreenTable.class);
			TableUtils.clearTable(connectionSource, TextOptionsTable.class);
			TableUtils.clearTable(connectionSource, GlobalOptionsTable.class);
			TableUtils.clearTable(connectionSource, TabItemTable.class);
			TableUtils.clearTable(connectionSource, TabItemContentTable.class);
			TableUtils.clearTable(connectionSource, ImageTable.class);
			TableUtils.clearTable(connectionSource, ButtonStyleTable.class);
			TableUtils.clearTable(connectionSource, TextTable.class);


		} catch (SQLException e) {
			Log.e(TAG, "error creating DB " + DATABASE_NAME);
			// Wrapping the SQLException lets clear() keep a signature without throws, so callers
			// see an unchecked failure.
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Closes the connection through the base class, then drops every cached DAO because each was
	 * built on the old connection source; the next getter call builds a fresh one.
	 */
	@Override
	public void close() {
		super.close();
		tab=null;
		tabContent=null;
		content=null;
		globalOptions=null;
		navigation=null;
		navigationItem=null;
		screen=null;
		sound=null;
		textOptions=null;
		video=null;
		image=null;
		buttonStyle=null;
		text=null;
	}
	
	/**
	 * The first call builds the DAO from getConnectionSource(), and later calls return that same
	 * object until close() resets the field; every getter below follows this pattern.
	 */
	public ButtonStyle getButtonStyle() throws SQLException {
		if (buttonStyle==null){
			buttonStyle=new ButtonStyle(getConnectionSource(),ButtonStyleTable.class);
		}
		return buttonStyle;
	}

	public GlobalOptions getGlobalOptions() throws SQLException {
		if (globalOptions==null){
			globalOptions=new GlobalOptions(getConnectionSource(),GlobalOptionsTable.class);
		}
		return globalOptions;
	}

	/**
	 * Same lazy pattern, over ImageTable; the Image DAO it returns filters rows by screen or by
	 * tab item.
	 */
	public Image getImage() throws SQLException {
		
		if (image==null){
			image = new Image(getConnectionSource(), ImageTable.class);
		}
		return image;
	}

	public Navigation getNavigation() throws SQLException {
		if (navigation==null){
			navigation=new Navigation(getConnectionSource(),NavigationTable.class);
		}
		return navigation;
	}

	public NavigationItem getNavigationItem() throws SQLException {
		if (navigationItem==null){
			navigationItem=new NavigationItem(getConnectionSource(),NavigationItemTable.class);
		}
		return navigationItem;
	}

	public PageContent getPageContent() throws SQLException {
		if (content==null){
			content=new PageContent(getConnectionSource(),PageContentTable.class);
		}
		return content;
	}

	/**
	 * Returns the Screen DAO, whose getScreen looks up one row by its idScreen string.
	 */
	public Screen getScreen() throws SQLException {
		if (screen==null){
			screen=new Screen(getConnectionSource(),ScreenTable.class);
		}
		return screen;
	}

	public Sound getSound() throws SQLException {
		if (sound==null){
			sound=new Sound(getConnectionSource(),SoundTable.class);
		}
		return sound;	
	}

	/**
	 * Builds the TabContent DAO over TabItemContentTable, the table that
	 * TabContent.getTabItemContents filters by its tab column.
	 */
	public TabContent getTabContents() throws SQLException {
		if (tabContent==null){
			tabContent=new TabContent(getConnectionSource(),TabItemContentTable.class);
		}
		return tabContent;
	}

	/**
	 * Builds the TabItem DAO over TabItemTable; it is cached in the field named tab.
	 */
	public TabItem getTabItem() throws SQLException {
		if (tab==null){
			tab=new TabItem(getConnectionSource(),TabItemTable.class);
		}
		return tab;
	}
	
	/**
	 * Returns the Text DAO used for per-language and default text lookups.
	 */
	public Text getText() throws SQLException {
		if (text==null){
			text=new Text(getConnectionSource(),TextTable.class);
		}
		return text;
	}
	
	public TextOptions getTextOptions() throws SQLException {
		if (textOptions==null){
			textOptions=new TextOptions(getConnectionSource(), TextOptionsTable.class);
		}
		return textOptions;
	}
	
	public Video getVideo() throws SQLException {
		if (video==null){
			video=new Video(getConnectionSource(),VideoTable.class);
		}
		return video;	
	}
	
	// Creates every table one by one
	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		// Runs when the database file is first created, which happens on the first database
		// access, not when the helper is constructed.
		try {
			// createTable issues a plain CREATE TABLE built from the annotated class and throws if
			// the table already exists, which is why onUpgrade drops every table before calling
			// onCreate.
			TableUtils.createTable(connectionSource, SoundTable.class);
			TableUtils.createTable(connectionSource, VideoTable.class);
			TableUtils.createTable(connectionSource, PageContentTable.class);
			TableUtils.createTable(connectionSource, NavigationTable.class);
			TableUtils.createTable(connectionSource, NavigationItemTable.class);
			TableUtils.createTable(connectionSource, ScreenTable.class);
			TableUtils.createTable(connectionSource, TextOptionsTable.class);
			TableUtils.createTable(connectionSource, GlobalOptionsTable.class);
			TableUtils.createTable(connectionSource, TabItemTable.class);
			TableUtils.createTable(connectionSource, TabItemContentTable.class);
			TableUtils.createTable(connectionSource, ImageTable.class);
			TableUtils.createTable(connectionSource, ButtonStyleTable.class);
			TableUtils.createTable(connectionSource, TextTable.class);

			
		} catch (SQLException e) {
			// The error goes to the log before the rethrow, so the cause still reaches logcat if a
			// caller swallows the RuntimeException.
			Log.e(TAG, "error creating DB " + DATABASE_NAME);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Called by Android when DATABASE_VERSION is above the version stored in the file; no old row
	 * carries over, whatever the two version numbers are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		// Drops every table and creates them anew
		try {
			// The true flag makes ORMLite ignore errors, so a table missing from the old file does
			// not stop the remaining drops.
			TableUtils.dropTable(connectionSource, TabItemTable.class, true);
			TableUtils.dropTable(connectionSource, PageContentTable.class, true);
			TableUtils.dropTable(connectionSource, NavigationTable.class, true);
			TableUtils.dropTable(connectionSource, NavigationItemTable.class, true);
			TableUtils.dropTable(connectionSource, ScreenTable.class, true);
			TableUtils.dropTable(connectionSource, SoundTable.class, true);
			TableUtils.dropTable(connectionSource, TabItemContentTable.class, true);
			TableUtils.dropTable(connectionSource, TextOptionsTable.class, true);
			TableUtils.dropTable(connectionSource, VideoTable.class, true);
			TableUtils.dropTable(connectionSource, GlobalOptionsTable.class, true);
			TableUtils.dropTable(connectionSource, ImageTable.class, true);
			TableUtils.dropTable(connectionSource, ButtonStyleTable.class, true);
			TableUtils.dropTable(connectionSource, TextTable.class, true);

			// Reuses onCreate so the rebuilt schema matches a fresh install. It must run after all
			// the drops, or createTable would hit tables that still exist.
			onCreate(database, connectionSource);

		} catch (SQLException e) {
			// Only oldVersion appears in the message; newVersion is not used anywhere in this
			// method.
			Log.e(TAG, "error upgrading db " + DATABASE_NAME + "from ver " + oldVersion);
			throw new RuntimeException(e);

		}
	}

	
}
