/*
 * Keeps one static ready flag for an ad and drives it from the ad library's callbacks. requestAd
 * clears the flag and starts a request with this listener. Callback b with an ad object sets the
 * flag, and callback b with the other argument schedules a ReloadTask. showAd acts only while the
 * flag is set, then requests the next ad.
 */
package how.draw.animals.everything.h;

import android.app.Activity;
import android.os.Handler;

import com.inappertising.ads.e_2;
import com.inappertising.ads.f_2;

class AdListener implements e_2 {

    /**
     * Static, so every AdListener instance reads and writes this same flag.
     */
    private static boolean loaded = false;

    public boolean isLoaded() {
        return loaded;
    }

    public void requestAd() {
        loaded = false;
        // AdManager.context must already be set and must be an Activity, or the cast on the next
        // line throws ClassCastException.
        com.inappertising.ads.a_2.a(AdManager.context, AdParams.create(AdManager.context)).a(this);
        f_2.a().g((Activity) AdManager.context);
    }

    @Override
    public void a(com.inappertising.ads.ad.b.f arg0) {

    }

    @Override
    public void a(com.inappertising.ads.d_2 arg0) {

    }

    @Override
    public void b(com.inappertising.ads.ad.b.f arg0) {
        loaded = true;
    }

    // Retry loading after 30 seconds.
    @Override
    public void b(com.inappertising.ads.d_2 arg0) {
        ReloadTask reloadTask = new ReloadTask(this);
        // new Handler() binds to the Looper of the thread running this callback and throws if that
        // thread has none; each failure schedules one more request.
        new Handler().postDelayed(reloadTask, 30 * 1000);
    }

    @Override
    public void c(com.inappertising.ads.ad.b.f arg0) {

    }

    @Override
    public void d(com.inappertising.ads.ad.b.f arg0) {

    }

    public void showAd() {
        if (loaded) {
            f_2.a().f((Activity) AdManager.context);
            // Requesting again right after showing clears the flag, so AdManager.isReady stays
            // false until the next load callback sets it.
            requestAd();
        }
    }
}
