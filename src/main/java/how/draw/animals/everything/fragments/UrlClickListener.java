package how.draw.animals.everything.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import how.draw.animals.everything.db.tables.elements.ContentTable;
import how.draw.animals.everything.db.tables.elements.TabItemTable;

/**
 * For image rows the link is stored in the style field; for tab url buttons it is the tab's
 * value. Any exception from the startActivity(...) call is caught and ignored.
 */
class UrlClickListener implements View.OnClickListener{
	final Fragment fragment;
	final String link;
	
	UrlClickListener(PageFragment frag,ContentTable content){
		this.fragment = frag;
		this.link = content.getStyle();
	}

	UrlClickListener(TabButtonFragment frag,TabItemTable item){
		this.fragment = frag;
		this.link = item.getValue();
	}

	@Override
	public void onClick(View v) {
		try{
			fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
		}catch(Exception ex){
			
		}
	}
}
