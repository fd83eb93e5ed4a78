package how.draw.animals.everything.db.tables.elements;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import how.draw.animals.everything.db.factory.DatabaseHelperFactory;
import how.draw.animals.everything.db.tables.items.TextTable;
import how.draw.animals.everything.db.tables.screens.ScreenTable;

import java.sql.SQLException;
import java.util.List;

/**
 * A tab of a screen, or an item of another tab (tab_item). The type says what it opens: page,
 * buttons (audio, html, url, video), gallery, rss, youtube, list (its own items), or another
 * entry. A price above 0 keeps it locked until it is bought with coins.
 */
@DatabaseTable(tableName = "TabItemTable")
public class TabItemTable {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(columnName = "idTabItem")
	private String idTabItem;

	@DatabaseField(columnName = "screen", foreign = true)
	private ScreenTable screen;

	@DatabaseField(columnName = "tab_item", foreign = true)
	private TabItemTable parent;

	@DatabaseField(columnName = "title", foreign = true, foreignAutoRefresh = true)
	private TextTable title;

	@DatabaseField(columnName = "type")
	private String type;

	@DatabaseField(columnName = "value")
	private String value;

	@DatabaseField(columnName = "style")
	private String style;

	@DatabaseField(columnName = "typeBg")
	private String typeBg;

	@DatabaseField(columnName = "valueBg")
	private String valueBg;

	@DatabaseField(columnName = "price")
	private int price;

	public TabItemTable() {
	}

	public int getId() {
		return id;
	}

	public String getIdTabItem() {
		return idTabItem;
	}

	/**
	 * The screen holding this tab, with only its id filled; null for an item of another tab.
	 */
	public ScreenTable getScreen() {
		return screen;
	}

	public TextTable getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public String getStyle() {
		return style;
	}

	public String getTypeBg() {
		return typeBg;
	}

	public String getValueBg() {
		return valueBg;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	/**
	 * The items of this tab, read through the DAO.
	 */
	public List<TabItemTable> getTabItems() throws SQLException {
		return DatabaseHelperFactory.getHelper().getTabItem().getItemsFromTab(id);
	}
}
