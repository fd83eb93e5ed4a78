/*
 * Opens the VideoPlayer activity for the chosen video, passing the video's stored value as the
 * "videoLink" extra. It starts the activity through the fragment rather than its activity.
 */
package how.draw.animals.everything.fragments;

import android.content.Intent;
import android.view.View;

import how.draw.animals.everything.activities.VideoPlayer;
import how.draw.animals.everything.db.tables.items.VideoTable;

class VideoClickListener implements View.OnClickListener{
	final TabButtonFragment fragment;
	final VideoTable video;

	VideoClickListener(TabButtonFragment fragment, VideoTable video){
		this.fragment = fragment;
		this.video = video;
	}

	public void onClick(View v) {
		Intent i = new Intent(fragment.getActivity(), VideoPlayer.class);
		i.putExtra("videoLink", video.getValue());
		fragment.startActivity(i);
	}
}
