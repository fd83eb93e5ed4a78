/*
 * Click handler that asks the owning page's navigator to switch to an "rss" entry, passing the
 * clicked content's text as the source; while the navigator is null a click does nothing.
 */
package how.draw.animals.everything.fragments;

import android.view.View;

import how.draw.animals.everything.db.tables.elements.ContentTable;

class RssClickListener implements View.OnClickListener {
    final ContentTable table;
    final PageFragment owner;

    RssClickListener(final PageFragment owner, ContentTable table) {
        this.owner = owner;
        this.table = table;
    }

    @Override
    public void onClick(View v) {
        if(owner.navigator!=null){
            owner.navigator.onEntryChanged("", true,"rss",table.getValue().getText());
        }
    }
}
