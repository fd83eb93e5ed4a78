// Stand-in for the ad service's ad listener interface (shrunk name e_2).
package com.inappertising.ads;

import com.inappertising.ads.ad.b.f;

public interface e_2 {
    /** The ad was shown. */
    void a(f ad);

    /** The ad was requested. */
    void a(d_2 request);

    /** The ad loaded. */
    void b(f ad);

    /** The request failed. */
    void b(d_2 request);

    /** The ad was clicked. */
    void c(f ad);

    /** The ad was closed. */
    void d(f ad);
}
