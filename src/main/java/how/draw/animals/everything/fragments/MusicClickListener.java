/*
 * Starts the MusicPlayer activity for a tab's audio item. It passes the tab's value under
 * TabButtonFragment.SONG_ID_KEY; TabButtonFragment attaches it only when a sound with that value
 * exists.
 */
package how.draw.animals.everything.fragments;

import android.content.Intent;
import android.view.View;

import how.draw.animals.everything.activities.MusicPlayer;
import how.draw.animals.everything.db.tables.elements.TabItemTable;

class MusicClickListener implements View.OnClickListener{
	final TabButtonFragment fragment;
	final TabItemTable tab;
	
	MusicClickListener(TabButtonFragment fragment, TabItemTable tab){
		this.fragment = fragment;
		this.tab = tab;
	}

	public void onClick(View v) {
		Intent i = new Intent(fragment.getActivity(), MusicPlayer.class);
		i.putExtra(TabButtonFragment.SONG_ID_KEY, tab.getValue());
		fragment.getActivity().startActivity(i);
	}
}
