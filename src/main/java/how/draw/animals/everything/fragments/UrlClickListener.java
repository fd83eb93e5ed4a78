package how.draw.animals.everything.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import how.draw.animals.everything.db.tables.elements.ContentTable;

/**
 * For image rows the link is stored in the style field. Any exception from the a(...) call is
 * caught and ignored.
 */
class UrlClickListener implements View.OnClickListener{
	final PageFragment fragment;
	final ContentTable content;
	
	UrlClickListener(PageFragment frag,ContentTable content){
		this.fragment = frag;
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		try{
			fragment.a(new Intent(Intent.ACTION_VIEW, Uri.parse(content.getStyle())));
		}catch(Exception ex){
			
		}
	}
}
