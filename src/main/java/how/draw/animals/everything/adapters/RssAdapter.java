/*
 * Lists feed items in the platform's two-line row layout, with the title on top.
 */
package how.draw.animals.everything.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import how.draw.animals.everything.models.rss.RssItem;

import java.util.List;

/**
 * The items of a feed: title, and date or description below it.
 */
public class RssAdapter extends BaseAdapter {

	private List<RssItem> items;
	private final Context context;

	public RssAdapter(List<RssItem> items, Context context) {
		this.items = items;
		this.context = context;
	}

	/**
	 * Only the list is swapped here. Callers must call notifyDataSetChanged for the rows to
	 * redraw.
	 */
	public void setItems(List<RssItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and a new one is inflated only when none is given.
		View view = convertView != null ? convertView
				: View.inflate(context, android.R.layout.simple_list_item_2, null);
		RssItem item = items.get(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(item.getTitle());
		((TextView) view.findViewById(android.R.id.text2)).setText(
				item.getDate() != null ? item.getDate() : item.getDescription());
		return view;
	}
}
