/*
 * Opens the Youtube activity, passing the id given at construction as the "youtubeID" extra and
 * starting it through the owning YoutubeFragment.
 */
package how.draw.animals.everything.fragments;

import android.content.Intent;
import android.view.View;

import how.draw.animals.everything.activities.Youtube;

class YoutubeClickListener implements View.OnClickListener{
	final YoutubeFragment fragment;
	private final String youtubeId;

	public YoutubeClickListener(YoutubeFragment fragment, String youtubeId) {
		this.fragment = fragment;
		this.youtubeId = youtubeId;
	}


	public void onClick(View v) {
		Intent i = new Intent(fragment.getActivity(), Youtube.class);
		i.putExtra("youtubeID", youtubeId);
		fragment.startActivity(i);
	}
}
