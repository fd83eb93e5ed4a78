/*
 * Click handler for page buttons. It forwards the row's value text to the fragment's navigator
 * through onEntryChanged, with true and two empty strings; when navigator is null, a click does
 * nothing.
 */
package how.draw.animals.everything.fragments;

import android.view.View;

import how.draw.animals.everything.db.tables.elements.ContentTable;

class PageOpenListener implements View.OnClickListener{

	final PageFragment fragment;
	final ContentTable content;
	
	PageOpenListener(PageFragment frag,ContentTable content){
		this.fragment = frag;
		this.content = content;
	}
	
	@Override
	public void onClick(View v) {
		if(fragment.navigator != null){
			fragment.navigator.onEntryChanged(content.getValue().getText(), true, "", "");
		}
	}

}
