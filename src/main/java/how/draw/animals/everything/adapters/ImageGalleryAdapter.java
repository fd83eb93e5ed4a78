package how.draw.animals.everything.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import how.draw.animals.everything.R;
import how.draw.animals.everything.db.tables.items.ImageTable;

import java.util.List;

/**
 * The strip of a gallery: one small picture per image, an image URL or a drawable name.
 */
public class ImageGalleryAdapter extends BaseAdapter {

	private final Context context;
	private final List<ImageTable> images;
	/**
	 * One option set is shared by every row: results are cached in memory and on disk, and the
	 * gallery icon is shown for an empty URI or a failed load.
	 */
	private final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.gallery_icon).showImageOnFail(R.drawable.gallery_icon).build();

	public ImageGalleryAdapter(Context context, List<ImageTable> images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is already an ImageView.
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		// Each thumbnail is a fixed 160 by 120 pixels, whatever the picture's own size.
		image.setLayoutParams(new Gallery.LayoutParams(160, 120));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		String name = images.get(position).getName();
		if (URLUtil.isValidUrl(name)) {
			ImageLoader.getInstance().displayImage(name, image, imageOptions);
		} else {
			// getIdentifier returns 0 when no drawable has this name.
			ImageLoader.getInstance().displayImage("drawable://" + context.getResources().getIdentifier(name, "drawable", context.getPackageName()), image, imageOptions);
		}
		return image;
	}
}
