/*
 * Plays the video at the "videoLink" extra in a VideoView built in code, with a MediaController
 * anchored to it for the standard controls. Playback starts as soon as the activity is created.
 */
package how.draw.animals.everything.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video at the "videoLink" extra, with the framework's controls.
 */
public class VideoPlayer extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VideoView videoView = new VideoView(this);
		setContentView(videoView);
		MediaController controller = new MediaController(this);
		controller.setAnchorView(videoView);
		videoView.setMediaController(controller);
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoLink")));
		videoView.start();
	}
}
