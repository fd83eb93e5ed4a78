package how.draw.animals.everything.fragments;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.e.a.b.a.b_2;
import com.e.a.b.f.a_2;

/**
 * Only the success callback acts, revealing the stored view. The other callbacks are empty, so the
 * view keeps its earlier visibility.
 */
class ThumbnailLoadListener implements a_2 {
    final ImageView imageView;
    final YoutubeFragment fragment;

    ThumbnailLoadListener(YoutubeFragment fragment,  ImageView imageView) {
        this.fragment =fragment;
        this.imageView = imageView;
    }

    @Override
    public void a(String imageUri, View view) {

    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(String imageUri, View view, b_2 failReason) {

    }

    @Override
    public void b(String imageUri, View view) {

    }
}
