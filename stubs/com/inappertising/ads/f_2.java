// Stand-in for the ad service's front (shrunk name f_2). Not an ad service: its interstitial and
// app wall are plain dialogs saying so, and it grants nothing.
package com.inappertising.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class f_2 {

    private static final f_2 INSTANCE = new f_2();

    private Activity activity;

    private f_2() {
    }

    public static f_2 a() {
        return INSTANCE;
    }

    /** Registers the activity the ads show over. */
    public void g(Activity activity) {
        this.activity = activity;
    }

    /** Shows the stand-in's interstitial. */
    public void f(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Advertisement")
                .setMessage("This is the ad service's stand-in; no ad is served in this build.")
                .setPositiveButton("Close", null)
                .show();
    }

    /** Shows the stand-in for the app wall; changes no balance. */
    public void a(Context context, boolean b, String title, boolean b2, String currency) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage("The app wall (offers that earn " + currency + ") is not available in this build.")
                .setPositiveButton("Close", null)
                .show();
    }
}
