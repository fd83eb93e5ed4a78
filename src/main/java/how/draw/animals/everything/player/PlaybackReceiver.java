/*
 * Maps the four notification button broadcasts to calls on a static PlayerControl, which
 * MusicPlayback's constructor sets. The play action toggles between pause and resume by reading
 * MusicPlayback.playing. Each call is skipped while no control is set, and any other action is
 * only logged.
 */
package how.draw.animals.everything.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import how.draw.animals.everything.control.PlayerControl;

public class PlaybackReceiver extends BroadcastReceiver {

    private static PlayerControl control;

    /**
     * Each new MusicPlayback replaces the control set by the one before.
     */
    static void setControl(PlayerControl control) {

        PlaybackReceiver.control = control;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Based on what button was clicked do different stuff.

        if (intent.getAction().equals("how.draw.animals.everything.WIDGET_BUTTON")) {
            // Toggles playback.
            if (MusicPlayback.playing) {
                if (control != null)
                    control.pausePlayback();
            } else if (control != null)
                control.resumePlayback();
        } else if (intent.getAction().equals("how.draw.animals.everything.WIDGET_BUTTON_NEXT")) {

            if (control != null)
                control.playNext();

        } else if (intent.getAction().equals("how.draw.animals.everything.WIDGET_BUTTON_BACK")) {

            if (control != null)
                control.playPrevious();
        } else if (intent.getAction().equals("how.draw.animals.everything.WIDGET_BUTTON_CLOSE")) {

            if (control != null)
                control.closePlayer();
        }

        // Logs every action received, including ones that match no branch.
        Log.d("BUTTON_INTENT", intent.getAction());
    }

}
