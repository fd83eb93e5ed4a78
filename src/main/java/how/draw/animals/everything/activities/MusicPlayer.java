/*
 * Shows a player screen for the playlist of all stored sounds and starts the sound whose key comes
 * in the "SONG_ID" extra. It takes the shared player from PlayerHolder, creating it on first use,
 * registers itself as that player's listener, and sends every button tap to the player. The
 * player's callbacks then refresh the title and the play button label. Shuffle and repeat labels
 * are read back from the player after each change, so they always show the player's own state.
 */
package how.draw.animals.everything.activities;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import how.draw.animals.everything.R;
import how.draw.animals.everything.db.factory.DatabaseHelperFactory;
import how.draw.animals.everything.player.MusicPlayback;
import how.draw.animals.everything.player.PlaybackListener;
import how.draw.animals.everything.player.PlayerHolder;

import java.io.IOException;
import java.sql.SQLException;

/**
 * Plays the sound whose id comes as "SONG_ID", with the database's sounds as playlist, and offers
 * pause/resume, previous, next, shuffle and repeat (off, one, all).
 */
public class MusicPlayer extends Activity implements PlaybackListener, View.OnClickListener {

	/**
	 * The array index is the player's repeat mode. A tap moves to (mode + 1) % 3, so "all" (2)
	 * wraps to "off" (0).
	 */
	private static final String[] REPEAT_MODES = {"off", "one", "all"};

	private MusicPlayback player;
	private TextView trackTitle;
	private Button play;
	private Button shuffle;
	private Button repeat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.music_player);
		trackTitle = (TextView) findViewById(R.id.trackTitle);
		play = (Button) findViewById(R.id.playerPlay);
		shuffle = (Button) findViewById(R.id.playerShuffle);
		repeat = (Button) findViewById(R.id.playerRepeat);
		play.setOnClickListener(this);
		shuffle.setOnClickListener(this);
		repeat.setOnClickListener(this);
		findViewById(R.id.playerBack).setOnClickListener(this);
		findViewById(R.id.playerNext).setOnClickListener(this);
		// The holder is initialised only when it has no instance yet, and it is given the
		// application context rather than this activity.
		if (PlayerHolder.getInstance() == null) {
			PlayerHolder.initialize(getApplicationContext());
		}
		player = PlayerHolder.getInstance();
		// The listener is registered before the playlist and first sound are set, so any callback
		// they raise reaches this activity.
		player.setListener(this);
		try {
			player.setPlaylist(DatabaseHelperFactory.getHelper().getSound().getAllSounds());
			player.playSound(getIntent().getStringExtra("SONG_ID"));
			// Called directly so the title and button label match the sound that has just started.
			onTrackChanged();
		} catch (SQLException | IOException | RuntimeException e) {
			// A database, I/O or runtime failure in any of the three steps above shows this fixed
			// text in place of a title.
			trackTitle.setText("I can't play this song");
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.playerPlay) {
			// The tap toggles by the player's current state. The button label is changed only in
			// onPauseChanged.
			if (player.isPlaying()) {
				player.pausePlayback();
			} else {
				player.resumePlayback();
			}
		} else if (id == R.id.playerNext) {
			player.playNext();
		} else if (id == R.id.playerBack) {
			player.playPrevious();
		} else if (id == R.id.playerShuffle) {
			player.setShuffle(!player.isShuffle());
			// The label is read back from the player, not from the value just passed to it.
			shuffle.setText("Shuffle: " + (player.isShuffle() ? "on" : "off"));
		} else if (id == R.id.playerRepeat) {
			player.setRepeatMode((player.getRepeatMode() + 1) % REPEAT_MODES.length);
			repeat.setText("Repeat: " + REPEAT_MODES[player.getRepeatMode()]);
		}
	}

	@Override
	public void onPauseChanged(boolean isPaused) {
		play.setText(isPaused ? "Play" : "Pause");
	}

	@Override
	public void onTrackChanged() {
		// The embedded title metadata is preferred. When it is null or empty, the text of the
		// sound's stored title is used instead.
		String title = player.getMetadataRetriever().extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
		trackTitle.setText(TextUtils.isEmpty(title) ? player.getCurrentSound().getTitle().getText() : title);
		// The label reads "Pause" while the player is playing and "Play" otherwise.
		onPauseChanged(!player.isPlaying());
	}
}
