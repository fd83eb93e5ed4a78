package how.draw.animals.everything.fragments;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Holds the play icon for a YouTube row. Only the override that receives the loaded Bitmap makes
 * it visible; the others are empty.
 */
class ImageLoadListener implements com.e.a.b.f.a_2{
	
	final PageFragment fragment;
	final ImageView imageView;
	
	ImageLoadListener(PageFragment frag,ImageView image){
		this.fragment = frag;
		this.imageView = image;
	}

	@Override
	public void a(String imageUri, View view) {
		
	}

	/**
	 * A failed load changes nothing, so the play icon keeps whatever visibility the layout gave
	 * it.
	 */
	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		imageView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void a(String imageUri, View view, com.e.a.b.a.b_2 failReason) {
		
	}

	@Override
	public void b(String imageUri, View view) {
		
	}

}
