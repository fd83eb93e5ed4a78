// Stand-in for the ad service's ad loader (shrunk name a_2). Contacts no server: with a connected
// network it offers its own house ad, otherwise it reports the request as failed.
package com.inappertising.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.inappertising.ads.ad.b.f;

public class a_2 {

    private final Context context;
    private final d_2 request;

    private a_2(Context context, d_2 request) {
        this.context = context;
        this.request = request;
    }

    public static a_2 a(Context context, d_2 request) {
        return new a_2(context, request);
    }

    /** Reports the request at once, then the outcome on the main thread. */
    public void a(final e_2 listener) {
        listener.a(request);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isConnected()) {
                    listener.b(new f(request));
                } else {
                    listener.b(request);
                }
            }
        });
    }

    private boolean isConnected() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
