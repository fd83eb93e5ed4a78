// Stand-in for the ad service's loaded ad (shrunk name f): the stand-in's own house ad.
package com.inappertising.ads.ad.b;

import com.inappertising.ads.d_2;

public class f {

    public f(d_2 request) {
    }
}
