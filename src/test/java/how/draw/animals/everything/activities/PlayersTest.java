/*
 * Drives the three players through Robolectric: the YouTube and music intents come from tapping
 * rows on the first screen, while the video player is started directly with a link. The music test
 * registers fake media for the tone assets before the shared player is initialized, then checks
 * play state, titles and the notification.
 */
package how.draw.animals.everything.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import how.draw.animals.everything.R;
import how.draw.animals.everything.fragments.Ui;
import how.draw.animals.everything.player.PlayerHolder;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

	/** Taps the row of the first screen that shows text and returns the activity it starts. */
	static Intent tapOnFirstScreen(String text) {
		Screen screen = ScreenTest.start();
		View view = Ui.find(screen.findViewById(R.id.content), text);
		// Climbs from the matched text to the nearest ancestor with a click listener; the text
		// must sit in a clickable row, or the climb leaves the view tree.
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
		// Returns the intent Robolectric recorded, not a running activity.
		return shadowOf(screen).getNextStartedActivity();
	}

	/** Robolectric names a descriptor source by object and offset; openFd gives new objects. */
	public static void registerTones(Context context) throws IOException {
		// Keying sources by offset alone lets the sources registered here match the ones the
		// player builds from its own openFd calls.
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
		for (String tone : new String[] {"sounds/tone.wav", "sounds/tone2.wav"}) {
			AssetFileDescriptor afd = context.getAssets().openFd(tone);
			// Each tone is given a 1000 ms duration and no preparation delay.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getLength()), new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
	}

	@Test
	public void youtubePlaysTheEmbedPageForALinkAndForAnId() {
		Intent intent = tapOnFirstScreen("Video lesson");
		assertEquals(Youtube.class.getName(), intent.getComponent().getClassName());
		// The row's stored value is a full watch link, passed on unchanged.
		assertEquals("https://www.youtube.com/watch?v=abcdefghijk", intent.getStringExtra("youtubeID"));
		// Both a link and a bare id must load the same embed page with autoplay.
		for (String value : new String[] {intent.getStringExtra("youtubeID"), "abcdefghijk"}) {
			Youtube youtube = Robolectric.buildActivity(Youtube.class,
					new Intent().putExtra("youtubeID", value)).setup().get();
			WebView webView = (WebView) ((ViewGroup) youtube.findViewById(android.R.id.content)).getChildAt(0);
			assertEquals("https://www.youtube.com/embed/abcdefghijk?autoplay=1",
					shadowOf(webView).getLastLoadedUrl());
		}
	}

	@Test
	public void videoPlayerPlaysTheLink() {
		String link = "https://example.com/videos/drawing-a-cat.mp4";
		VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class,
				new Intent().putExtra("videoLink", link)).setup().get();
		VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(link, shadowOf(video).getVideoURIString());
		// The video must have been started, not only given its URI.
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
	}

	@Test
	public void musicPlayerPlaysPausesAndSkipsWithANotification() throws Exception {
		Intent intent = tapOnFirstScreen("Relaxing sound");
		// The music row sends the sound key under SONG_ID.
		assertEquals("snd_tone", intent.getStringExtra("SONG_ID"));
		registerTones(RuntimeEnvironment.getApplication());
		// The tones are registered before the player is initialized so that its data sources
		// resolve.
		PlayerHolder.initialize(RuntimeEnvironment.getApplication());
		// EMULATE makes calls in a wrong state behave as a real player would instead of failing
		// the test.
		shadowOf(PlayerHolder.getInstance()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		MusicPlayer activity = Robolectric.buildActivity(MusicPlayer.class, intent).setup().get();
		TextView title = (TextView) activity.findViewById(R.id.trackTitle);
		TextView play = (TextView) activity.findViewById(R.id.playerPlay);
		NotificationManager notifications = (NotificationManager)
				activity.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("Calm tone", title.getText().toString());
		assertTrue(PlayerHolder.getInstance().isPlaying());
		assertNotNull(shadowOf(notifications).getNotification(0).bigContentView);

		// The play button toggles, and its label names the action the next tap will take.
		play.performClick();
		assertFalse(PlayerHolder.getInstance().isPlaying());
		assertEquals("Play", play.getText().toString());
		play.performClick();
		assertTrue(PlayerHolder.getInstance().isPlaying());
		assertEquals("Pause", play.getText().toString());

		// With two tones, next from the second wraps to the first and back from the first wraps to
		// the second, and playback keeps going.
		activity.findViewById(R.id.playerNext).performClick();
		assertEquals("Bright tone", title.getText().toString());
		activity.findViewById(R.id.playerNext).performClick();
		assertEquals("Calm tone", title.getText().toString());
		activity.findViewById(R.id.playerBack).performClick();
		assertEquals("Bright tone", title.getText().toString());
		assertTrue(PlayerHolder.getInstance().isPlaying());

		activity.findViewById(R.id.playerShuffle).performClick();
		assertEquals("Shuffle: on", ((TextView) activity.findViewById(R.id.playerShuffle)).getText().toString());
	}
}
