// Stand-in for Universal Image Loader's FailReason (shrunk name b_2):
// stands for the served com.nostra13 FailReason, whose details no caller reads.
package com.e.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b_2 {

    public b_2(FailReason reason) {
    }
}
