// Stand-in for Universal Image Loader's ImageLoadingListener (shrunk name a_2).
package com.e.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.e.a.b.a.b_2;

public interface a_2 {
    /** Loading started. */
    void a(String imageUri, View view);

    /** Loading complete. */
    void a(String imageUri, View view, Bitmap loadedImage);

    /** Loading failed. */
    void a(String imageUri, View view, b_2 failReason);

    /** Loading cancelled. */
    void b(String imageUri, View view);
}
