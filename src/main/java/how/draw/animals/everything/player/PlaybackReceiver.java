package how.draw.animals.everything.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import how.draw.animals.everything.control.PlayerControl;

/**
 * Turns notification button broadcasts into PlayerControl calls. Broadcasts that arrive before
 * setControl are only logged.
 */
public class PlaybackReceiver extends BroadcastReceiver {

    /**
     * Static because the receiver instance may not be the one MusicPlayback created, and every
     * instance must reach the same control.
     */
    private static PlayerControl control;

    static void setControl(PlayerControl setter) {

        control = setter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Based on what button was clicked do different stuff.

        if (intent.getAction().equals("how.draw.animals.everything.WIDGET_BUTTON")) {
            // In MusicPlayback, onResume pauses and onPause resumes, so this toggles playback.
            if (MusicPlayback.playing) {
                if (control != null)
                    control.onResume();
            } else if (control != null)
                control.onPause();
        } else if (intent.getAction().equals("how.draw.animals.everything.WIDGET_BUTTON_NEXT")) {

            // Next maps to onStart, back to onStop, and close to onFinish.
            if (control != null)
                control.onStart();

        } else if (intent.getAction().equals("how.draw.animals.everything.WIDGET_BUTTON_BACK")) {

            if (control != null)
                control.onStop();
        } else if (intent.getAction().equals("how.draw.animals.everything.WIDGET_BUTTON_CLOSE")) {

            if (control != null)
                control.onFinish();
        }

        Log.d("BUTTON_INTENT", intent.getAction());
    }

}
