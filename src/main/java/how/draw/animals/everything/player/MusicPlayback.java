/*
 * Plays a list of SoundTable entries, each naming an asset file, through this MediaPlayer subclass
 * and mirrors the current track in an ongoing notification. playSound picks a track by sound id
 * and always starts it, while playNext, playPrevious and onCompletion move currentIndex and call
 * loadTrack, which restarts playback only when the static playing flag is set. The overridden
 * start posts the notification, pause and stop cancel it, and the PlayerControl methods swap the
 * play button image in place. Notification buttons send broadcasts that PlaybackReceiver routes
 * back here through the control registered in the constructor. A non-empty playlist and a listener
 * must be set before tracks change or playback pauses, because both are used unchecked.
 */
package how.draw.animals.everything.player;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import how.draw.animals.everything.R;
import how.draw.animals.everything.activities.MusicPlayer;
import how.draw.animals.everything.control.PlayerControl;
import how.draw.animals.everything.db.tables.items.SoundTable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Plays a playlist of asset sounds and mirrors its state in a notification.
 */
public class MusicPlayback extends MediaPlayer implements MediaPlayer.OnCompletionListener, PlayerControl {
	/**
	 * Static and shared with PlaybackReceiver, which reads it to decide whether the play button
	 * pauses or resumes; loadTrack also reads it to decide whether to restart after switching
	 * tracks.
	 */
	static boolean playing;
	private final Context context;
	private NotificationManager notificationManager;
	private Notification notification;
	private RemoteViews notificationView;
	private PendingIntent contentIntent;
	private MediaMetadataRetriever metadataRetriever;
	private List<SoundTable> playlist;
	private String artist;
	private String title;
	private String displayText;
	private PlaybackListener listener;
	/**
	 * Index into playlist of the loaded track; setPlaylist leaves it unchanged.
	 */
	private int currentIndex = 0;
	/**
	 * 0 stops after the last track, 1 loops the current track, and 2 wraps to the first track and
	 * keeps playing; onCompletion ignores any other value unless shuffle is on.
	 */
	private int repeatMode = 0;
	public boolean shuffle = false;
	private Random random = new Random();

	public MusicPlayback(Context context) {
		this.context = context;
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		playlist = new ArrayList<>();
		setLooping(false);
		setOnCompletionListener(this);
		PlaybackReceiver playbackReceiver = new PlaybackReceiver();
		// Hands this instance to PlaybackReceiver's static control so notification button
		// broadcasts reach it.
		PlaybackReceiver.setControl(this);
		context.registerReceiver(playbackReceiver, new IntentFilter());
		// Tapping the notification body opens MusicPlayer with its parent activities on the back
		// stack; FLAG_UPDATE_CURRENT updates the extras of a matching PendingIntent that already
		// exists.
		Intent resultIntent = new Intent(context, MusicPlayer.class);
		// Create the TaskStackBuilder
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		// Add the MusicPlayer's parent stack to the TaskStackBuilder's back stack
		stackBuilder.addParentStack(MusicPlayer.class);
		// Adds the Intent that starts the Activity to the top of the stack
		stackBuilder.addNextIntent(resultIntent);
		// Associate the TaskStackBuilder with a PendingIntent
		contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
		// This single RemoteViews is changed by loadTrack, playSound and the play/pause methods,
		// then reattached each time a notification is posted.
		notificationView = new RemoteViews(context.getPackageName(),
				R.layout.player_notification);
	}

	/**
	 * Linear search that keeps the first match, so with duplicate ids the earliest entry wins; if
	 * nothing matches, currentIndex stays where it was.
	 */
	private void selectSound(String soundId) {
		for (int i = 0; i < playlist.size(); i++) 
			if (playlist.get(i).getSoundId().equals(soundId)) {
				currentIndex = i;
				break;
			}
	}

	/**
	 * Opens playlist[currentIndex] from assets and feeds it to both the metadata retriever and the
	 * player, then refreshes the notification's text and cover. Throws IOException when the asset
	 * can't be opened; the callers catch and log it.
	 */
	private void loadTrack() throws IOException {
		AssetFileDescriptor fr = context.getAssets().openFd(playlist.get(currentIndex).getValue());
		// The old retriever is released before it is replaced so its native resources are freed.
		if (metadataRetriever != null)
			metadataRetriever.release();
		metadataRetriever = new MediaMetadataRetriever();
		metadataRetriever.setDataSource(fr.getFileDescriptor(),
				fr.getStartOffset(), fr.getLength());
		title = metadataRetriever
				.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
		artist = metadataRetriever
				.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
		// reset returns the player to its idle state, which must happen before setDataSource can
		// be called again.
		reset();
		setDataSource(fr.getFileDescriptor(), fr.getStartOffset(),
				fr.getLength());
		fr.close();
		// Synchronous prepare blocks until the track is ready, so start can follow directly.
		prepare();
		// Runs before the text views are set, so empty metadata already shows as the placeholder
		// strings.
		buildDisplayText();
		if (metadataRetriever.getEmbeddedPicture() != null) {
			Bitmap cover = BitmapFactory.decodeStream(new ByteArrayInputStream(
					metadataRetriever.getEmbeddedPicture()));
			notificationView.setImageViewBitmap(R.id.notificationCover, cover);
		} else
			notificationView.setImageViewResource(R.id.notificationCover,
					R.drawable.music_disk);
		notificationView.setTextViewText(R.id.notificationTitle, title);
		notificationView.setTextViewText(R.id.notificationArtist, artist);
		if (playing) {
			// If track was playing when playPrevious|playNext method was called then
			// restart it.
			start();
		}
	}

	/**
	 * Each of the four buttons sends a broadcast with its own action, which PlaybackReceiver maps
	 * to a PlayerControl call. They all share request code 0, but their actions differ, so the
	 * PendingIntents stay distinct.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void showMediaNotification() {
		//Set intent based on button click (using broadcast receiver )
		// and attach it to the notification buttons.
		Intent i = new Intent("how.draw.animals.everything.WIDGET_BUTTON");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(
				(context), 0 /* no requestCode */, i, 0 /* no flags*/);

		notificationView.setOnClickPendingIntent(R.id.notificationPlay,
				pendingIntent);

		i = new Intent("how.draw.animals.everything.WIDGET_BUTTON_NEXT");
		pendingIntent = PendingIntent.getBroadcast(
				(context), 0 /* no requestCode */, i, 0 /* no flags*/);
		notificationView.setOnClickPendingIntent(R.id.notificationNext,
				pendingIntent);

		i = new Intent("how.draw.animals.everything.WIDGET_BUTTON_CLOSE");
		pendingIntent = PendingIntent.getBroadcast(
				(context), 0 /* no requestCode */, i, 0 /* no flags*/);
		notificationView.setOnClickPendingIntent(R.id.notificationClose,
				pendingIntent);

		i = new Intent("how.draw.animals.everything.WIDGET_BUTTON_BACK");
		pendingIntent = PendingIntent.getBroadcast(
				(context), 0 /* no requestCode */, i, 0 /* no flags*/);
		notificationView.setOnClickPendingIntent(R.id.notificationBack,
				pendingIntent);

		notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.player)
				.setContentTitle("Now playing:")
				.setTicker(displayText)
				.setContentText(displayText).setContentIntent(contentIntent).setOngoing(true).build();
	
		// Called only from start, so the button shows the pause image.
		notificationView.setImageViewResource(R.id.notificationPlay,
				R.drawable.pause_button_bg);
		// bigContentView is the expanded layout, which exists from Jelly Bean on; hence the
		// TargetApi annotation.
		notification.bigContentView = notificationView;
		// Every notify in this class uses id 0, so each post replaces the previous player
		// notification.
		notificationManager.notify(0, notification);
	}

	/**
	 * Fallback for releases before Jelly Bean: a text-only notification with no buttons that opens
	 * MusicPlayer on tap.
	 */
	private void showLegacyNotification() {
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(
				context).setSmallIcon(R.drawable.player).setContentTitle("Now playing:")
				.setContentText(displayText).setOngoing(true);
		builder.setContentIntent(contentIntent);
		notificationManager.notify(0, builder.build());
	}


	/**
	 * With shuffle, any index may be picked, including the current one; otherwise the index steps
	 * forward and wraps, e.g. size 3 and index 2 gives 0. An IOException is logged, and the
	 * listener is still told the track changed.
	 */
	@Override
	public void playNext() {
		if (shuffle)
			currentIndex = random.nextInt(playlist.size());
		else {
			if (currentIndex < playlist.size() - 1)
				currentIndex++;
			else
				currentIndex = 0;
		}
		try {
			loadTrack();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		listener.onTrackChanged();
	}

	/**
	 * Only mode 1 turns on MediaPlayer looping, so the player itself repeats the track;
	 * onCompletion also treats mode 1 as a no-op.
	 */
	public void setRepeatMode(int i) {
		repeatMode = i;
		switch (i) {
			default:
				setLooping(false);
				break;

			case 1:
				setLooping(true);
				break;
		}
	}

	public void setListener(PlaybackListener listener) {
		this.listener = listener;
	}

	/**
	 * A null or empty id keeps the current index, so the selected track plays again. Unlike
	 * loadTrack, this always starts playback at full volume and posts the notification through
	 * start. IOException goes to the caller.
	 */
	public void playSound(String soundId) throws IOException {
		if (!TextUtils.isEmpty(soundId))
			selectSound(soundId);
		AssetFileDescriptor fr = context.getAssets().openFd(playlist.get(
				currentIndex).getValue());
		if (metadataRetriever != null)
			metadataRetriever.release();
		metadataRetriever = new MediaMetadataRetriever();
		metadataRetriever.setDataSource(fr.getFileDescriptor(),
				fr.getStartOffset(), fr.getLength());
		title = metadataRetriever
				.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
		artist = metadataRetriever
				.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
		if (metadataRetriever.getEmbeddedPicture() != null) {
			Bitmap cover = BitmapFactory.decodeStream(new ByteArrayInputStream(
					metadataRetriever.getEmbeddedPicture()));
			notificationView.setImageViewBitmap(R.id.notificationCover, cover);
		} else
			notificationView.setImageViewResource(R.id.notificationCover,
					R.drawable.music_disk);
		notificationView.setTextViewText(R.id.notificationTitle, title);
		notificationView.setTextViewText(R.id.notificationArtist, artist);
		reset();
		setDataSource(fr.getFileDescriptor(), fr.getStartOffset(),
				fr.getLength());
		fr.close();
		prepare();
		setVolume(1, 1);
		buildDisplayText();
		start();
	}

	/**
	 * Keeps the given list itself, and currentIndex must still fall inside it.
	 */
	public void setPlaylist(List<SoundTable> playlist) {
		this.playlist = playlist;
	}

	public void setShuffle(boolean shuffle) {
		this.shuffle = shuffle;
	}

	/**
	 * Mirror of playNext that steps back and wraps from 0 to the last index, e.g. size 3 and index
	 * 0 gives 2.
	 */
	@Override
	public void playPrevious() {
		if (shuffle)
			currentIndex = random.nextInt(playlist.size());
		else {
			if (currentIndex > 0)
				currentIndex--;
			else
				currentIndex = playlist.size() - 1;
		}
		try {
			loadTrack();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		listener.onTrackChanged();
	}

	/**
	 * Calls super.start, which skips this class's start, so the notification is reposted with only
	 * the button image swapped instead of being rebuilt; before Jelly Bean the notification is
	 * left untouched.
	 */
	@Override
	public void resumePlayback() {
		super.start();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			notificationView.setImageViewResource(R.id.notificationPlay,
					R.drawable.pause_button_bg);
			notificationManager.notify(0, notification);
		}
		listener.onPauseChanged(false);
		playing = true;
	}

	/**
	 * Calls super.pause, so the notification stays visible with a play image, unlike the
	 * overridden pause, which cancels it.
	 */
	@Override
	public void pausePlayback() {
		super.pause();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			notificationView.setImageViewResource(R.id.notificationPlay,
					R.drawable.play_button_bg);
			notificationManager.notify(0, notification);
		}
		listener.onPauseChanged(true);
		playing = false;
	}

	/**
	 * Goes through the overridden pause, which removes the notification and tells the listener.
	 */
	@Override
	public void closePlayer() {
		pause();
	}

	/**
	 * Throws if the playlist is empty.
	 */
	public SoundTable getCurrentSound() {
		return playlist.get(currentIndex);
	}

	public boolean isPlaylistEmpty() {
		return playlist.size() == 0;
	}

	public MediaMetadataRetriever getMetadataRetriever() {
		return metadataRetriever;
	}

	/**
	 * Writes placeholders back into artist and title, e.g. artist null and title "Cat" give
	 * "Unknown artist - Cat".
	 */
	public void buildDisplayText() {
		if (TextUtils.isEmpty(artist))
			artist = "Unknown artist";
		if (TextUtils.isEmpty(title))
			title = "Unknown track";
		displayText = artist + " - " + title;
	}

	public boolean isShuffle() {
		return shuffle;
	}

	public int getRepeatMode() {
		return repeatMode;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		if (repeatMode == 1) {
			// No action. If the repeat mode is ONE then player just plays track over and over. 
		} else {
			if (shuffle) {
				// Shuffle overrides modes 0 and 2, so playback continues with a random track and
				// never stops.
				currentIndex = random.nextInt(playlist.size());
				try {
					loadTrack();
					// Inside the try, so the listener is not told of a change when loading fails.
					listener.onTrackChanged();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else
				switch (repeatMode) {
				case 0:
					if (currentIndex < playlist.size() - 1) {
						currentIndex++;
						try {
							loadTrack();
							listener.onTrackChanged();
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						currentIndex = 0;
						// Cleared before loadTrack so the first track is prepared but not started,
						// which stops the playlist after its last track.
						playing = false;
						try {
							loadTrack();
							listener.onTrackChanged();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					break;

				case 2:
					if (currentIndex < playlist.size() - 1) {
						currentIndex++;
						try {
							loadTrack();
							listener.onTrackChanged();
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						// playing stays true here, so loadTrack starts the first track again.
						currentIndex = 0;
						try {
							loadTrack();
							listener.onTrackChanged();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					break;
			}
		}
	}

	/* (non-Javadoc)
	 * @see android.media.MediaPlayer#pause()
	 */
	@Override
	public void pause() {
		// cancelAll removes every notification this app has posted, not just the player's.
		notificationManager.cancelAll();
		super.pause();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			notificationView.setImageViewResource(R.id.notificationPlay,
					R.drawable.play_button_bg);
		// Tells the listener, which stop does not do.
		listener.onPauseChanged(true);
		playing = false;
	}

	/* (non-Javadoc)
	 * @see android.media.MediaPlayer#start()
	 */
	@Override
	public void start() {
		// Every call rebuilds and posts the notification; loadTrack and playSound both come
		// through here.
		super.start();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
			showLegacyNotification();
		else
			showMediaNotification();
		playing = true;
	}

	/* (non-Javadoc)
	 * @see android.media.MediaPlayer#stop()
	 */
	@Override
	public void stop() {
		notificationManager.cancelAll();
		super.stop();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			notificationView.setImageViewResource(R.id.notificationPlay,
					R.drawable.play_button_bg);
		playing = false;
	}
	
}
