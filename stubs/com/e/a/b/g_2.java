// Stand-in for Universal Image Loader's ImageLoader (shrunk name g_2):
// hands on to the served com.nostra13 ImageLoader singleton.
package com.e.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.e.a.b.a.b_2;
import com.e.a.b.f.a_2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class g_2 {

    private static final g_2 INSTANCE = new g_2();

    private g_2() {
    }

    public static g_2 a() {
        return INSTANCE;
    }

    public void init(ImageLoaderConfiguration config) {
        ImageLoader.getInstance().init(config);
    }

    public void a(String uri, ImageView view, d_2 options) {
        ImageLoader.getInstance().displayImage(uri, view, unwrap(options));
    }

    public void a(String uri, ImageView view, d_2 options, final a_2 listener) {
        if (listener == null) {
            a(uri, view, options);
            return;
        }
        ImageLoader.getInstance().displayImage(uri, view, unwrap(options), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View v) {
                listener.a(imageUri, v);
            }

            @Override
            public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
                listener.a(imageUri, v, loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
                listener.a(imageUri, v, new b_2(failReason));
            }

            @Override
            public void onLoadingCancelled(String imageUri, View v) {
                listener.b(imageUri, v);
            }
        });
    }

    private static DisplayImageOptions unwrap(d_2 options) {
        return options == null ? null : options.options;
    }
}
