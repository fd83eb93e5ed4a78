package how.draw.animals.everything.listeners;

/**
 * Each playback state change has its own callback, so implementers must supply all five.
 */
public interface PlaybackListener {
	//GLOBAL listeners for playback process
	void onStart();
	
	void onStop();
	
	void onPause();
	
	void onResume();
	
	void onFinish();
}
