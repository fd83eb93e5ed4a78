/*
 * Holds one process-wide MusicPlayback; getInstance returns null until initialize runs, and each
 * initialize replaces the previous instance.
 */
package how.draw.animals.everything.player;

import android.content.Context;

public class PlayerHolder {

    private static MusicPlayback instance;

    public static MusicPlayback getInstance() {
        return instance;
    }

    public static void initialize(Context context) {
        instance = new MusicPlayback(context);
    }
    
    
	
}
