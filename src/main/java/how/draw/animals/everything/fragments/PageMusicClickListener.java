/*
 * Click handler for audio rows. It starts MusicPlayer with the row's value text, the sound key
 * that createAudioButton looked up, under the fragment's songIdKey extra. createAudioButton
 * attaches it only when that sound row exists.
 */
package how.draw.animals.everything.fragments;

import android.content.Intent;
import android.view.View;

import how.draw.animals.everything.activities.MusicPlayer;
import how.draw.animals.everything.db.tables.elements.ContentTable;

class PageMusicClickListener implements View.OnClickListener{

	final PageFragment fragment;
	final ContentTable content;
	
	PageMusicClickListener(PageFragment frag,ContentTable content){
		this.fragment = frag;
		this.content = content;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),MusicPlayer.class);
		intent.putExtra(fragment.songIdKey, content.getValue().getText());
		fragment.startActivity(intent);
	}

}
