/*
 * Robolectric tests of the shared music player behind the MusicPlayer activity. Before each test,
 * the launcher is built, test tones are registered, the single player from PlayerHolder is set to
 * throw on calls made in a wrong state, and the second tone is started. The tests cover repeat
 * modes on completion, reuse of one player for a new song, the notification's broadcast buttons,
 * and whether switching tracks repeatedly leaves file descriptors open.
 */
package how.draw.animals.everything.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import how.draw.animals.everything.R;
import how.draw.animals.everything.activities.MusicPlayer;
import how.draw.animals.everything.activities.PlayersTest;
import how.draw.animals.everything.activities.Screen;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MusicPlaybackTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private MusicPlayer activity;
	private MusicPlayback player;

	/**
	 * Each call builds a new activity whose intent names the sound. The player itself stays the
	 * single one from PlayerHolder.
	 */
	private MusicPlayer play(String soundId) {
		return Robolectric.buildActivity(MusicPlayer.class,
				new Intent(app, MusicPlayer.class).putExtra("SONG_ID", soundId)).setup().get();
	}

	private String title() {
		return ((TextView) activity.findViewById(R.id.trackTitle)).getText().toString();
	}

	private void press(String button) {
		// The argument is appended to the action: an empty suffix toggles play and pause, and
		// _NEXT, _BACK and _CLOSE do the rest. Idling delivers the broadcast.
		app.sendBroadcast(new Intent("how.draw.animals.everything.WIDGET_BUTTON" + button));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Before
	public void startOnTheLastSound() throws Exception {
		Robolectric.buildActivity(Screen.class).setup();
		PlayersTest.registerTones(app);
		PlayerHolder.initialize(app);
		player = PlayerHolder.getInstance();
		// As on a device, a call in the wrong state throws.
		shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		activity = play("snd_tone2");
		assertEquals("Bright tone", title());
	}

	@Test
	public void completionFollowsTheRepeatMode() {
		TextView repeat = (TextView) activity.findViewById(R.id.playerRepeat);
		// Each tap cycles the repeat mode through one, all and off, in that order.
		repeat.performClick();
		assertEquals("Repeat: one", repeat.getText().toString());
		assertTrue(player.isLooping());
		// onCompletion is called by hand to end the track. With repeat one, the same tone stays.
		player.onCompletion(player);
		assertEquals("Bright tone", title());

		repeat.performClick();
		assertEquals("Repeat: all", repeat.getText().toString());
		assertFalse(player.isLooping());
		// With repeat all, completion moves from Bright tone to Calm tone and keeps playing.
		player.onCompletion(player);
		assertEquals("Calm tone", title());
		assertTrue(player.isPlaying());

		repeat.performClick();
		assertEquals("Repeat: off", repeat.getText().toString());
		// With repeat off, completion on Calm tone moves to Bright tone and plays. Completion on
		// Bright tone moves to Calm tone but stops, and the button reads Play again.
		player.onCompletion(player);
		assertEquals("Bright tone", title());
		assertTrue(player.isPlaying());
		player.onCompletion(player);
		assertEquals("Calm tone", title());
		assertFalse(player.isPlaying());
		assertEquals("Play", ((TextView) activity.findViewById(R.id.playerPlay)).getText().toString());
	}

	@Test
	public void aSecondSongPlaysOnTheSamePlayer() {
		// A second activity for another sound must switch the same player, which keeps playing.
		activity = play("snd_tone");
		assertEquals("Calm tone", title());
		assertTrue(player.isPlaying());
	}

	@Test
	public void notificationButtonsReachThePlayer() {
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The first press pauses and keeps one notification. _CLOSE stops playback and removes it.
		press("");
		assertFalse(player.isPlaying());
		assertEquals(1, shadowOf(notifications).size());
		press("");
		assertTrue(player.isPlaying());
		press("_NEXT");
		assertEquals("Calm tone", title());
		press("_BACK");
		assertEquals("Bright tone", title());
		press("_CLOSE");
		assertFalse(player.isPlaying());
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void changingTracksClosesEachSoundFile() throws Exception {
		// /proc/self/fd lists this process's open descriptors, so its entry count counts them.
		File open = new File("/proc/self/fd");
		int before = open.list().length;
		// Ten open-and-close rounds measure how many descriptors opening the asset keeps by
		// itself, which becomes the allowed slack.
		for (int i = 0; i < 10; i++) {
			app.getAssets().openFd("sounds/tone.wav").close();
		}
		// opening and closing one file may itself hold a descriptor here; the player may hold no more
		int heldByOpeningAndClosing = open.list().length - before;
		before = open.list().length;
		// Five next presses and five new activities each switch the track. The descriptor count
		// may grow by at most the measured slack.
		for (int i = 0; i < 5; i++) {
			press("_NEXT");
			activity = play("snd_tone");
		}
		assertTrue(open.list().length - before <= heldByOpeningAndClosing);
	}
}
