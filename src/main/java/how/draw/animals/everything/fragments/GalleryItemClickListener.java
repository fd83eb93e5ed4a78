/*
 * Swaps the gallery preview to the picked image, using the owning fragment's image options and
 * drawable lookup.
 */
package how.draw.animals.everything.fragments;

import android.view.View;
import android.webkit.URLUtil;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;

import how.draw.animals.everything.db.tables.items.ImageTable;
import how.draw.animals.everything.widgets.TouchImage;

import java.util.List;

class GalleryItemClickListener implements android.widget.AdapterView.OnItemClickListener{
	final GalleryFragment fragment;
	final List<ImageTable> images;
	final TouchImage preview;
	
	GalleryItemClickListener(GalleryFragment fragment,List<ImageTable> images, TouchImage preview){
		this.fragment = fragment;
		this.images = images;
		this.preview = preview;
	}

	/**
	 * position indexes the same list that the adapter was built from. A URL name loads directly,
	 * and any other name resolves as a drawable name. The zoom is then reset to 1.0 so that the
	 * new image does not keep the previous zoom.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		if(URLUtil.isValidUrl(images.get(position).getName())){
			ImageLoader.getInstance().displayImage(images.get(position).getName(), preview, fragment.imageOptions);
		}else{
			String iconUri = "drawable://"+fragment.getDrawableId(images.get(position).getName());
			ImageLoader.getInstance().displayImage(iconUri, preview, fragment.imageOptions);
		}
		preview.setZoom(1.0f);
	}
}
