package how.draw.animals.everything.player;

/**
 * MusicPlayback calls these without a null check, so a listener must be set before any control is
 * used.
 */
public interface PlaybackListener {

    // Informs the handling class about changes of the player's state.

    void onPauseChanged(boolean isPaused);

    void onTrackChanged();

}
