/*
 * Shows tab items as buttons in a RecyclerView. Locked items carry a price suffix, and a tap goes
 * to the listener: a locked item asks for the unlock dialog and a free one is opened. After a
 * purchase, unlockItem sets the price to 0 in memory and in the database, then rebinds the row.
 */
package how.draw.animals.everything.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import how.draw.animals.everything.R;
import how.draw.animals.everything.db.factory.DatabaseHelperFactory;
import how.draw.animals.everything.db.tables.elements.TabItemTable;

import java.sql.SQLException;
import java.util.List;

/**
 * One row per tab item: its title, and its price while it is locked. A tap opens a free item and
 * offers to unlock a locked one.
 */
public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabHolder> {

	private final Context context;
	private final List<TabItemTable> items;
	private final TabItemListener listener;

	public TabAdapter(Context context, List<TabItemTable> items, TabItemListener listener) {
		this.context = context;
		this.items = items;
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TabHolder(View.inflate(context, R.layout.empty_button, null));
	}

	@Override
	public void onBindViewHolder(TabHolder holder, final int position) {
		final TabItemTable item = items.get(position);
		// Items without a title show their idTabItem key.
		String title = item.getTitle() == null ? item.getIdTabItem() : item.getTitle().getText();
		if (item.getPrice() > 0) {
			// For example, a price of 5 turns "Cat" into "Cat (5 coins)".
			title += " (" + item.getPrice() + " coins)";
		}
		((TextView) holder.itemView.findViewById(R.id.textButton)).setText(title);
		// The price is read again when the row is tapped, so once unlockItem has set it to 0 the
		// same row opens the item.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (item.getPrice() > 0) {
					listener.showUnlockDialog(position, item.getPrice());
				} else {
					listener.openTabItem(item);
				}
			}
		});
	}

	/**
	 * Stores the item as unlocked and shows its row without the price.
	 */
	public void unlockItem(int position) throws SQLException {
		// No coins are taken here. If the database update throws, the price is already 0 in memory
		// but the row is not rebound.
		TabItemTable item = items.get(position);
		item.setPrice(0);
		DatabaseHelperFactory.getHelper().getTabItem().update(item);
		notifyItemChanged(position);
	}

	/**
	 * The holder keeps no views, so the text view is looked up on every bind.
	 */
	static class TabHolder extends RecyclerView.ViewHolder {
		TabHolder(View itemView) {
			super(itemView);
		}
	}
}
