/*
 * Turns a tap on a page row into a system view request for the address stored as the row's text
 * value.
 */
package how.draw.animals.everything.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import how.draw.animals.everything.db.tables.elements.ContentTable;

/**
 * Opens the address held in a url row's value.
 */
class LinkClickListener implements View.OnClickListener{
	final PageFragment fragment;
	final ContentTable content;

	LinkClickListener(PageFragment frag,ContentTable content){
		this.fragment = frag;
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		// The text is read at tap time, not when the listener is built.
		fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(content.getValue().getText())));
	}
}
