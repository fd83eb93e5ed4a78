// Stand-in for the ad service's event reporter (shrunk name f): logs each event and keeps the
// last one reported, sending nothing anywhere.
package com.inappertising.ads.e;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class f {

    private static final f INSTANCE = new f();

    private String lastEvent;
    private Map<String, String> lastParams;

    private f() {
    }

    public static f a(Context context) {
        return INSTANCE;
    }

    public void a(String event, Map<String, String> params) {
        Log.i("AdEvents", event + " " + params);
        lastEvent = event;
        lastParams = params;
    }

    public String getLastEvent() {
        return lastEvent;
    }

    public Map<String, String> getLastParams() {
        return lastParams;
    }
}
