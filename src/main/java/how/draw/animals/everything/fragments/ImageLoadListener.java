/*
 * Universal Image Loader callback that makes a second view visible once an image finishes loading.
 * PageFragment passes the YouTube play button while the thumbnail loads into another view. The
 * start, failure and cancel callbacks do nothing, so in those cases the second view keeps whatever
 * visibility it had.
 */
package how.draw.animals.everything.fragments;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener{
	
	final PageFragment fragment;
	final ImageView imageView;
	
	ImageLoadListener(PageFragment frag,ImageView image){
		this.fragment = frag;
		this.imageView = image;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// This shows the view given to the constructor, which is the play button, not the view the
		// image loaded into.
		imageView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}

}
