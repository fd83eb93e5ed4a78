package how.draw.animals.everything.control;

/**
 * Each playback state change has its own callback, so implementers must supply all five.
 */
public interface PlayerControl {
	//GLOBAL listeners for playback process
	void playNext();
	
	void playPrevious();
	
	void resumePlayback();
	
	void pausePlayback();
	
	void closePlayer();
}
