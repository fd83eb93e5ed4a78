/*
 * Opens the Web activity for an html tab item, passing the item's value under the "html" extra.
 * TabButtonFragment attaches it to every html button.
 */
package how.draw.animals.everything.fragments;

import android.content.Intent;
import android.view.View;

import how.draw.animals.everything.activities.Web;
import how.draw.animals.everything.db.tables.elements.TabItemTable;

class WebClickListener implements View.OnClickListener{
	final TabButtonFragment fragment;
	final TabItemTable tabItem;
	
	WebClickListener(TabButtonFragment fragment, TabItemTable tabItem){
		this.fragment = fragment;
		this.tabItem = tabItem;
	}

	public void onClick(View v) {
		Intent i = new Intent(fragment.getActivity(), Web.class);
		i.putExtra("html", tabItem.getValue());
		fragment.getActivity().startActivity(i);
	}
}
