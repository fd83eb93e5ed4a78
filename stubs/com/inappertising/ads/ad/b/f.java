// Stand-in for the ad service's loaded ad (shrunk name f): the stand-in's own house ad,
// remembering the request it answers.
package com.inappertising.ads.ad.b;

import com.inappertising.ads.d_2;

public class f {

    private final d_2 request;

    public f(d_2 request) {
        this.request = request;
    }

    public d_2 getRequest() {
        return request;
    }
}
