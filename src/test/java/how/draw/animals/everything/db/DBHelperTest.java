/*
 * Loads a small tab-separated fixture into the app's database through ContentLoader before each
 * test and checks the DAO lookups against it, then the clear, upgrade and first-start loading
 * behaviour. Foreign keys in the fixture are row ids, so the expected texts follow from chasing
 * them across blocks.
 */
package how.draw.animals.everything.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import how.draw.animals.everything.activities.Screen;
import how.draw.animals.everything.db.factory.DatabaseHelperFactory;
import how.draw.animals.everything.db.tables.items.TextTable;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

	/**
	 * Each block opens with @ and a table name followed by its column names, then one
	 * tab-separated row per line. An empty cell leaves that link out, so tab_c belongs to no
	 * screen while its tab_item points to row 1.
	 */
	private static final String ROWS = "@TextTable\tid\ttextID\tlanguage\tdefault\ttext\n"
			+ "1\tt_hi\ten\t1\tHello\n"
			+ "2\tt_hi\tde\t0\tHallo\n"
			+ "3\tt_opt\ten\t1\tCaption\n"
			+ "@TextOptionsTable\tid\ttext\tsize\tcolor\n"
			+ "1\t3\t14\t#000000\n"
			+ "@ScreenTable\tid\tidScreen\ttype\ttextDescription\n"
			+ "1\tscr_a\tlist\t1\n"
			+ "2\tscr_b\tpage\t0\n"
			+ "@TabItemTable\tid\tidTabItem\tscreen\ttab_item\ttitle\ttype\tprice\n"
			+ "1\ttab_a\t1\t\t1\tlist\t0\n"
			+ "2\ttab_b\t1\t\t1\tpage\t5\n"
			+ "3\ttab_c\t\t1\t1\tpage\t0\n"
			+ "@TabItemContentTable\tid\ttype\tvalue\ttab\n"
			+ "1\ttext\t1\t2\n"
			+ "@PageContentTable\tid\ttype\tvalue\tscreen\n"
			+ "1\ttext\t2\t2\n"
			+ "@SoundTable\tid\tidSound\ttitle\tvalue\n"
			+ "1\tsnd\t1\tsounds/tone.wav\n"
			+ "@VideoTable\tid\tidVideo\tvalue\ttitle\n"
			+ "1\tvid\thttps://example.com/v.mp4\t1\n"
			+ "@ButtonStyleTable\tid\tstyleID\ttext\tposition\n"
			+ "1\tstyle_a\t1\tright\n"
			+ "@ImageTable\tid\tname\tScreen\tTabItem\n"
			+ "1\tsample_cat\t1\t\n"
			+ "2\tsample_dog\t\t2\n";

	private DBHelper helper;

	@Before
	public void setUp() throws Exception {
		// The helper is created on the test application before the rows are written into its
		// database.
		DatabaseHelperFactory.setHelper(RuntimeEnvironment.getApplication());
		helper = DatabaseHelperFactory.getHelper();
		ContentLoader.load(helper.getWritableDatabase(), new ByteArrayInputStream(ROWS.getBytes("UTF-8")));
	}

	@Test
	public void daoQueriesFindTheInsertedRows() throws Exception {
		assertEquals("Hello", helper.getText().getDefaultText("t_hi").getText());
		assertEquals("Hallo", helper.getText().getTextByLanguage("t_hi", "de").getText());
		assertNull(helper.getText().getTextByLanguage("t_hi", "fr"));
		// scr_a has textDescription 1, the options row whose text is row 3, Caption; scr_b has 0
		// and gets null.
		assertEquals("Caption", helper.getScreen().getScreen("scr_a").getTextDescription().getText().getText());
		assertNull(helper.getScreen().getScreen("scr_b").getTextDescription());
		assertNull(helper.getScreen().getScreen("scr_x"));
		// tab_a and tab_b name screen 1; tab_c names none.
		assertEquals(2, helper.getTabItem().getTabsFromScreen(1).size());
		// tab_c is the only row whose tab_item is 1.
		assertEquals("tab_c", helper.getTabItem().getItemsFromTab(1).get(0).getIdTabItem());
		assertEquals(1, helper.getTabItem().getTab("tab_a").getTabItems().size());
		assertEquals(5, helper.getTabItem().getTab("tab_b").getPrice());
		// Tab 2's content points to text row 1, while page 2's points to row 2, the German text.
		assertEquals("Hello", helper.getTabContents().getTabItemContents(2).get(0).getValue().getText());
		assertEquals("Hallo", helper.getPageContent().getPageContents(2).get(0).getValue().getText());
		assertTrue(helper.getPageContent().getPageContents(1).isEmpty());
		assertEquals("Hello", helper.getSound().getSound("snd").getTitle().getText());
		// Video title 1 is the options row, so its text is the caption; no description column is
		// given, so that lookup is null.
		assertEquals("Caption", helper.getVideo().getVideo("vid").getTitle().getText().getText());
		assertNull(helper.getVideo().getVideo("vid").getDescription());
		assertEquals("right", helper.getButtonStyle().getButtonStyle("style_a").getPosition());
		// The style has no size column, and the lookup yields -1.
		assertEquals(-1, helper.getButtonStyle().getButtonStyle("style_a").getSize());
		assertEquals("sample_cat", helper.getImage().getImagesFromScreen(1).get(0).getName());
		assertEquals("sample_dog", helper.getImage().getImagesFromTab(2).get(0).getName());
		assertNull(helper.getTextOptions().getTextOptions(9));
	}

	@Test
	public void clearEmptiesAndUpgradeRebuildsTheTables() throws Exception {
		helper.clear();
		assertEquals(0, helper.getText().countOf());
		assertEquals(0, helper.getTabItem().countOf());
		ContentLoader.load(helper.getWritableDatabase(), new ByteArrayInputStream(ROWS.getBytes("UTF-8")));
		// After an upgrade from 1 to 2 the rows are gone, yet the tables still accept new rows.
		helper.onUpgrade(helper.getWritableDatabase(), helper.getConnectionSource(), 1, 2);
		assertEquals(0, helper.getScreen().countOf());
		helper.getText().create(new TextTable());
		assertEquals(1, helper.getText().countOf());
	}

	@Test
	public void theContentIsLoadedOnlyOnTheFirstStart() throws Exception {
		helper.clear();
		Robolectric.buildActivity(Screen.class).setup();
		long screens = DatabaseHelperFactory.getHelper().getScreen().countOf();
		assertTrue(screens > 0);
		Robolectric.buildActivity(Screen.class).setup();
		// A second start leaves the count unchanged, so the content is not loaded twice.
		assertEquals(screens, DatabaseHelperFactory.getHelper().getScreen().countOf());
	}
}
