/*
 * Click handler for video buttons whose link YoutubeLinks does not accept. It starts VideoPlayer
 * with the video's link under the "videoLink" extra, using the VideoTable row that createVideoView
 * looked up.
 */
package how.draw.animals.everything.fragments;

import android.content.Intent;
import android.view.View;

import how.draw.animals.everything.activities.VideoPlayer;
import how.draw.animals.everything.db.tables.items.VideoTable;

class PageVideoClickListener implements View.OnClickListener{
	
	final PageFragment fragment;
	final VideoTable video;
	
	PageVideoClickListener(PageFragment frag,VideoTable table){
		this.fragment = frag;
		this.video = table;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(),VideoPlayer.class);
		intent.putExtra("videoLink", video.getValue());
		fragment.startActivity(intent);
	}

}
