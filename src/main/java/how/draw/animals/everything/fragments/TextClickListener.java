/*
 * Click handler that asks the owning page's navigator to move to the entry named by the clicked
 * content's text, with empty type and source strings; while the navigator is null a click does
 * nothing.
 */
package how.draw.animals.everything.fragments;

import android.view.View;

import how.draw.animals.everything.db.tables.elements.ContentTable;

class TextClickListener implements View.OnClickListener {
    final ContentTable table;
    final PageFragment owner;

    TextClickListener(final PageFragment owner, ContentTable table) {
        this.owner = owner;
        this.table = table;
    }

    @Override
    public void onClick(View v) {
        if(owner.navigator!=null){
            owner.navigator.onEntryChanged(table.getValue().getText(), true,"","");
        }
    }
}
