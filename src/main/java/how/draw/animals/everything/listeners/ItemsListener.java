package how.draw.animals.everything.listeners;

import how.draw.animals.everything.model.items.ListItem;

import java.util.List;

/**
 * Receives the whole loaded item list in one call.
 */
public interface ItemsListener {
	void onItemsLoaded(List<ListItem> Ritems);
}
