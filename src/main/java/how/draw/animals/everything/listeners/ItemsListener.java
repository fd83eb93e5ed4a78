/*
 * Callback through which a listener receives a list of RssItem objects.
 */
package how.draw.animals.everything.listeners;

import how.draw.animals.everything.models.rss.RssItem;

import java.util.List;

public interface ItemsListener {
	void onItemsLoaded(List<RssItem> Ritems);
}
