/*
 * Image-loader callback that makes a given view visible once its image has loaded; YoutubeFragment
 * uses it to reveal the play button over a video thumbnail.
 */
package how.draw.animals.everything.fragments;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ThumbnailLoadListener implements ImageLoadingListener {
    final ImageView imageView;
    final YoutubeFragment fragment;

    ThumbnailLoadListener(YoutubeFragment fragment,  ImageView imageView) {
        this.fragment =fragment;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Only a completed load shows the view; start, failure and cancellation leave its
        // visibility as the layout set it.
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
