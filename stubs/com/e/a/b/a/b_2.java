// Stand-in for Universal Image Loader's FailReason (shrunk name b_2):
// wraps the served com.nostra13 FailReason.
package com.e.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b_2 {

    private final FailReason reason;

    public b_2(FailReason reason) {
        this.reason = reason;
    }

    public Throwable getCause() {
        return reason.getCause();
    }
}
