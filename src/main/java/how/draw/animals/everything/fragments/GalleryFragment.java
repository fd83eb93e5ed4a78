/*
 * Shows database images as a zoomable preview above a horizontal gallery, either for one tab or
 * for a whole screen. A constructor picks the mode and the source record. When the fragment is
 * recreated through the empty constructor, onCreate restores the mode flag and onCreateView
 * reloads the record by the id that onSaveInstanceState stored. onCreateView inflates the layout,
 * wraps it in a lock overlay for a tab with a price above zero, fills the gallery through
 * loadGalleryImages and applies the record's background. Item picks go to
 * GalleryItemClickListener, which reuses imageOptions and getDrawableId.
 */
package how.draw.animals.everything.fragments;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Gallery;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import how.draw.animals.everything.R;
import how.draw.animals.everything.activities.Screen;
import how.draw.animals.everything.adapters.ImageGalleryAdapter;
import how.draw.animals.everything.db.factory.DatabaseHelperFactory;
import how.draw.animals.everything.db.tables.elements.TabItemTable;
import how.draw.animals.everything.db.tables.items.ImageTable;
import how.draw.animals.everything.db.tables.screens.ScreenTable;
import how.draw.animals.everything.widgets.LockLayout;
import how.draw.animals.everything.widgets.ScreenHost;
import how.draw.animals.everything.widgets.TouchImage;

import java.sql.SQLException;
import java.util.List;

public class GalleryFragment extends Fragment implements ScreenHost {

	private TabItemTable tab = null;
	private ScreenTable screen;
	// true when the fragment shows a tab, false when it shows a whole screen; saved under "isTabMode"
	private boolean isTabMode;

	/**
	 * Package-private because GalleryItemClickListener reads it. Empty and failed loads both fall
	 * back to the same drawable, and RGB_565 drops alpha to use two bytes per pixel.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
	.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
	.bitmapConfig(Bitmap.Config.RGB_565).showImageForEmptyUri(R.drawable.youtube).showImageOnFail(R.drawable.youtube).build();
	/**
	 * Used when the framework recreates the fragment. tab, screen and isTabMode then start empty
	 * and are refilled from the saved state in onCreate and onCreateView.
	 */
	public GalleryFragment(){
	}

	@SuppressLint("ValidFragment")
	public GalleryFragment(TabItemTable tab){
		this.tab = tab;
		isTabMode = true;
	}
	
	@SuppressLint("ValidFragment")
	public GalleryFragment(ScreenTable screen){
		this.screen = screen;
		isTabMode = false;
	}

	/**
	 * Resolves a background image by name among mipmap resources. getIdentifier returns 0 when no
	 * resource has that name.
	 */
	private int getMipmapId(String mipmap) {
		return getActivity().getResources().getIdentifier(mipmap, "mipmap", getActivity().getPackageName());
	}

	public static GalleryFragment newInstance(TabItemTable tab){
		return new GalleryFragment(tab);
	}
	
	public static GalleryFragment newInstance(ScreenTable screen){
		return new GalleryFragment(screen);
	}
	
	private void loadGalleryImages(View v, List<ImageTable> images){
		TouchImage image = (TouchImage)v.findViewById(R.id.galleryPreview);
		if(URLUtil.isValidUrl(images.get(0).getName())){
			ImageLoader.getInstance().displayImage(images.get(0).getName(), image, imageOptions);
		}else{
			String iconUri = "drawable://"+getDrawableId(images.get(0).getName());
			ImageLoader.getInstance().displayImage(iconUri, image, imageOptions);
		}
		Gallery gallery = (Gallery) v.findViewById(R.id.gallery);
		// The adapter and the click listener share the same list, so a clicked position indexes
		// the same ImageTable that the gallery shows.
		gallery.setAdapter(new ImageGalleryAdapter(getActivity(),images));
		gallery.setOnItemClickListener(new GalleryItemClickListener(this,images, image));
	}
	
	/**
	 * Package-private so that GalleryItemClickListener can resolve image names the same way. It
	 * returns 0 for an unknown name.
	 */
	int getDrawableId(String drawable) {
		return getResources().getIdentifier(drawable, "drawable", getActivity().getPackageName());
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {			

		// Both modes read their id under "tabId", matching onSaveInstanceState. If the lookup
		// fails, the field stays null and onCreateView shows the bare layout.
		if(savedInstanceState != null){
			String id = savedInstanceState.getString("tabId");
			if(isTabMode){
				if(tab == null){
					try {
						tab = DatabaseHelperFactory.getHelper().getTabItem().getTab(id);
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}else{
				if(screen == null){
					try {
						screen = DatabaseHelperFactory.getHelper().getScreen().getScreen(id);
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
		}

		View v = inflater.inflate(R.layout.gallery_layout_fragment, null);

		View result = v;
		
		// The tab branch is taken whenever a tab is set; the screen is used only when there is no
		// tab.
		if(tab != null){
			// A priced tab nests the gallery layout into the lock layout's container. That wrapper
			// becomes the returned view, and findViewById on it still finds the preview and the
			// gallery inside.
			if(tab.getPrice() > 0){
				LockLayout layout = null;
				View parent = inflater.inflate(R.layout.lock_layout, null);
				layout = (LockLayout)parent.findViewById(R.id.lockLayout);
				layout.bind(tab, this);
				((LinearLayout)parent.findViewById(R.id.container)).addView(v);
				result = parent;
			}
			try {
				List<ImageTable> images = DatabaseHelperFactory.getHelper().getImage().getImagesFromTab(tab.getId());
				// A null or empty list leaves both the preview and the gallery unfilled.
				if(images != null && images.size() > 0){
					loadGalleryImages(result, images);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A typeBg of "image" treats valueBg as a mipmap name, and "color" treats it as a
			// Color.parseColor string such as "#ff0000". Any other type, or an empty value, keeps
			// the layout's own background.
			if(!TextUtils.isEmpty(tab.getTypeBg())){
				if(tab.getTypeBg().equals("image")){
					if(!TextUtils.isEmpty(tab.getValueBg()))
						result.setBackgroundResource(getMipmapId(tab.getValueBg()));
				}else if(tab.getTypeBg().equals("color")){
					if(!TextUtils.isEmpty(tab.getValueBg()))
						result.setBackgroundColor(Color.parseColor(tab.getValueBg()));
				}
			}
			
		}else{
			if(screen != null){
				try {
					List<ImageTable> images = DatabaseHelperFactory.getHelper().getImage().getImagesFromScreen(screen.getId());
					if(images != null && images.size() > 0)
						loadGalleryImages(result, images);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(!TextUtils.isEmpty(screen.getTypeBg())){
					if(screen.getTypeBg().equals("image")){
						if(!TextUtils.isEmpty(screen.getValueBg()))
							result.setBackgroundResource(getMipmapId(screen.getValueBg()));
					}else if(screen.getTypeBg().equals("color")){
						if(!TextUtils.isEmpty(screen.getValueBg()))
							result.setBackgroundColor(Color.parseColor(screen.getValueBg()));
					}
				}
			}
		}
		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the constructors set isTabMode, so after recreation it must come from the saved
		// state here, before onCreateView reads it.
		if(savedInstanceState != null)
			isTabMode = savedInstanceState.getBoolean("isTabMode");
		// Only screen mode takes part in the options menu.
		if(!isTabMode)
			setHasOptionsMenu(true);
	}
	
	/**
	 * Forwards to the hosting activity, which must be a Screen for the cast to succeed.
	 */
	@Override
	public void onTabSelected(int position) {
		((Screen)getActivity()).selectTab(position);
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("isTabMode", isTabMode);
		// Both modes save their id under the one key "tabId". Any exception, such as from a null
		// record, leaves the id out of the bundle.
		try{
		if(isTabMode){
			outState.putString("tabId", tab.getIdTabItem());
		}else{
			outState.putString("tabId", screen.getScreenId());
		}
		}catch(Exception e){
			
		}
	}
}
