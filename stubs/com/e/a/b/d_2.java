// Stand-in for Universal Image Loader's DisplayImageOptions (shrunk name d_2):
// wraps the served com.nostra13 DisplayImageOptions.
package com.e.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {

    final DisplayImageOptions options;

    d_2(DisplayImageOptions options) {
        this.options = options;
    }
}
