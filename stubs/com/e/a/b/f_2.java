// Stand-in for Universal Image Loader's DisplayImageOptions.Builder (shrunk name f_2):
// hands on to the served com.nostra13 builder.
package com.e.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class f_2 {

    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    public f_2() {
    }

    public f_2 a(boolean cacheInMemory) {
        builder.cacheInMemory(cacheInMemory);
        return this;
    }

    public f_2 b(boolean cacheOnDisk) {
        builder.cacheOnDisk(cacheOnDisk);
        return this;
    }

    public f_2 c(boolean considerExif) {
        builder.considerExifParams(considerExif);
        return this;
    }

    public f_2 a(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    /** Image shown when loading fails or the uri is empty. */
    public f_2 a(int resId) {
        builder.showImageOnFail(resId);
        builder.showImageForEmptyUri(resId);
        return this;
    }

    public d_2 a() {
        return new d_2(builder.build());
    }
}
