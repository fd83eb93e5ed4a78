/*
 * Resolves the tapped position to its feed item through the adapter and starts a view request for
 * that item's link.
 */
package how.draw.animals.everything.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import how.draw.animals.everything.models.rss.RssItem;

/**
 * A tap on a feed item opens its link.
 */
class RssItemClickListener implements AdapterView.OnItemClickListener {
	final RssFragment fragment;

	RssItemClickListener(RssFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter behind the list must hold RssItem objects, or this cast fails.
		RssItem item = (RssItem) parent.getItemAtPosition(position);
		fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink())));
	}
}
