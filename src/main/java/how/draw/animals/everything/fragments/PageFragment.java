/*
 * Builds one content page from database rows, either for a tab (a TabItemTable and its tab
 * contents) or for a screen (a ScreenTable and its page contents). onCreateView loads the rows and
 * passes each to addContentView, which picks a builder by the row's type string and appends the
 * result to the page's LinearLayout. Most button builders inflate empty_button, then either style
 * it from a ButtonStyleTable or show the left icon. onSaveInstanceState stores the mode and an id,
 * onCreate restores the mode before onCreateView looks the row up again, and onDestroy destroys
 * the WebViews collected while building.
 */
package how.draw.animals.everything.fragments;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import how.draw.animals.everything.R;
import how.draw.animals.everything.activities.Screen;
import how.draw.animals.everything.db.factory.DatabaseHelperFactory;
import how.draw.animals.everything.db.tables.elements.ContentTable;
import how.draw.animals.everything.db.tables.elements.PageContentTable;
import how.draw.animals.everything.db.tables.elements.TabItemContentTable;
import how.draw.animals.everything.db.tables.elements.TabItemTable;
import how.draw.animals.everything.db.tables.items.SoundTable;
import how.draw.animals.everything.db.tables.items.VideoTable;
import how.draw.animals.everything.db.tables.options.ButtonStyleTable;
import how.draw.animals.everything.db.tables.options.TextOptionsTable;
import how.draw.animals.everything.db.tables.screens.ScreenTable;
import how.draw.animals.everything.listeners.StringQuadListener;
import how.draw.animals.everything.h.YoutubeLinks;
import how.draw.animals.everything.widgets.LockLayout;
import how.draw.animals.everything.widgets.OnScreenSelectedListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PageFragment extends Fragment implements OnScreenSelectedListener{
	
	private ScreenTable screen = null;
	private TabItemTable tab = null;
	/**
	 * Selects which of tab or screen is read. Each constructor sets only the matching field, and a
	 * save keeps it under "isTabMode".
	 */
	private boolean isTabMode = true;
	/**
	 * Holds every WebView built by createHtmlView over the fragment's life, including those from
	 * earlier calls to onCreateView, until onDestroy destroys them.
	 */
	private List<WebView> webViews = new ArrayList<>();
	/**
	 * Extra key under which PageMusicClickListener passes the sound key to MusicPlayer.
	 */
	static String songIdKey = "SONG_ID";
	/**
	 * May be null until given; a rebuilt fragment takes the host activity. PageOpenListener checks
	 * for null before using it.
	 */
	StringQuadListener navigator = null;
	/**
	 * Shared by image rows, style icons and YouTube thumbnails. It caches in memory and on disk,
	 * follows EXIF orientation, decodes to RGB_565 (no alpha, two bytes per pixel), and shows the
	 * youtube drawable when the URI is empty or loading fails.
	 */
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().
										cacheInMemory(true).
										cacheOnDisk(true).
										considerExifParams(true).
										bitmapConfig(Bitmap.Config.RGB_565).
										showImageForEmptyUri(R.drawable.youtube).
										showImageOnFail(R.drawable.youtube).
										build();
	
	/**
	 * Builds a tab-mode page. The lint suppression covers a fragment constructor that takes
	 * arguments. The system re-creates fragments through the no-argument constructor, so tab and
	 * nav are lost at that point, and only the saved id brings the tab back.
	 */
	@SuppressLint("ValidFragment")
	public PageFragment(TabItemTable tab,StringQuadListener nav){
		this.tab = tab;
		this.navigator = nav;
		isTabMode = true;
	}
	
	/**
	 * Builds a screen-mode page. After re-creation, onCreateView looks the screen up again by the
	 * saved id.
	 */
	@SuppressLint("ValidFragment")
	public PageFragment(ScreenTable screen,StringQuadListener nav){
		this.screen = screen;
		this.navigator = nav;
		isTabMode = false;
	}
	
	
	/**
	 * Leaves every field at its default: isTabMode true, and tab, screen and navigator null. A
	 * re-creation then takes the mode from the saved "isTabMode", and the view method takes the host
	 * activity as navigator and rebuilds what it can from the saved "tabId".
	 */
	public PageFragment(){
		
	}
	
	/**
	 * Resolves a name, such as a tab's background value, to a mipmap id with
	 * Resources.getIdentifier, which returns 0 when no such resource exists. The fragment must be
	 * attached, because getActivity() is dereferenced.
	 */
	private int getMipmapId(String name){
		return getActivity().getResources().getIdentifier(name, "mipmap", getActivity().getPackageName());
	}
	
	
	/**
	 * Looks the video up by the row's value text. A missing row yields an empty placeholder View.
	 * A link that YoutubeLinks accepts gets the inflated video_layout with a thumbnail from
	 * bindVideoView, and any other link becomes a button that opens VideoPlayer.
	 */
	private View createVideoView(LayoutInflater inflater,ContentTable content) throws SQLException{
		View view = null;
		VideoTable video = DatabaseHelperFactory.getHelper().getVideo().getVideo(content.getValue().getText());
		if(video == null){
			view = new View(getActivity());
		}else{
			if(YoutubeLinks.isYoutubeLink(video.getValue())){
				view = inflater.inflate(R.layout.video_layout, null);
				bindVideoView(view, video);
			}else{
				view = createVideoButton(video, content);
			}
		}
		return view;
	}
	
	private View createVideoButton(VideoTable video,ContentTable content) throws SQLException{
		View view = View.inflate(getActivity(), R.layout.empty_button, null);
		TextView buttonText = (TextView) view.findViewById(R.id.textButton);
		// The label prefers the title's text and falls back to the raw link: a title of Cats gives
		// "Play Cats", and a missing or empty title gives "Play" followed by the URL. A style with
		// its own text replaces either label later.
		if(video.getTitle() != null && !TextUtils.isEmpty(video.getTitle().getText().getText()) ){
			buttonText.setText("Play " + video.getTitle().getText().getText());
		}else{
			buttonText.setText("Play "+video.getValue());
		}
		
		view.setOnClickListener(new PageVideoClickListener(this,video));
		LayoutParams layoutParams = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		// setMargins takes pixels, so these 48 and 16 margins are not scaled for screen density;
		// the same values recur in the other button builders.
		layoutParams.setMargins(48, 16, 48, 16);
		view.setLayoutParams(layoutParams);
		((ImageView)view.findViewById(R.id.iconButtonLeft)).setImageResource(R.drawable.video_icon);
		((ImageView)view.findViewById(R.id.iconButtonRight)).setImageResource(R.drawable.video_icon);
		// With a style key, applyButtonStyle decides which icon is shown; without one, only the
		// left icon is made visible.
		if(!TextUtils.isEmpty(content.getStyle())){
			applyButtonStyle(view, content);
		}else{
			view.findViewById(R.id.iconButtonLeft).setVisibility(View.VISIBLE);
		}
		
		return view;
	}
	
	/**
	 * Loads a page from the app's assets folder, using the content value as the relative path. The
	 * view is also kept in webViews so onDestroy() can destroy it.
	 */
	private WebView createHtmlView(ContentTable content){
		WebView webView = new WebView(getActivity());
		webViews.add(webView);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE,null);
		// The value is appended to the asset prefix, so a value of pages/cat.html loads that file
		// from the assets folder.
		webView.loadUrl("file:///android_asset/"+ content.getValue().getText());
		LayoutParams layoutParams = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		layoutParams.setMargins(8, 8, 8, 8);
		webView.setLayoutParams(layoutParams);
		webView.setPadding(5, 5, 5, 5);
		return webView;
	}
	
	public static PageFragment newInstance(TabItemTable tab,StringQuadListener nav){
		return new PageFragment(tab,nav);
	}
	
	public static PageFragment newInstance(ScreenTable screen,StringQuadListener nav){
		return new PageFragment(screen,nav);
	}
	
	
	/**
	 * Chooses a builder by exact, case-sensitive comparison of the row's type. A type outside the
	 * nine listed adds nothing, and a null type throws NullPointerException. Exceptions from the
	 * builders propagate to the per-row catch in onCreateView.
	 */
	private void addContentView(LayoutInflater inflater,LinearLayout layout,ContentTable content) throws SQLException{
		if(content.getType().equals("text")){
			layout.addView(createTextView(content));
		}else if(content.getType().equals("image")){
			layout.addView(createImageView(content));
		}else if(content.getType().equals("audio")){
			layout.addView(createAudioButton(content));
		}else if(content.getType().equals("video")){
			layout.addView(createVideoView(inflater,content));
		}else if(content.getType().equals("html")){
			layout.addView(createHtmlView(content));
		}else if(content.getType().equals("page")){
			layout.addView(createPageButton(content));
		}else if(content.getType().equals("rss")){
			layout.addView(createRssButton(content));
		}else if(content.getType().equals("url")){
			layout.addView(createUrlButton(content));
		}else if(content.getType().equals("gallery")){
			layout.addView(createGalleryButton(content));
		}
	}
	
	/**
	 * Looks the ButtonStyleTable up by the row's style key. When none is found, the button stays
	 * as the caller built it, and neither icon is made visible here.
	 */
	private void applyButtonStyle(View button,ContentTable content) throws SQLException{
		ImageView imageView = null;
		TextView text = (TextView) button.findViewById(R.id.textButton);
		ButtonStyleTable buttonStyle = DatabaseHelperFactory.getHelper().getButtonStyle().getButtonStyle(content.getStyle());
		if(buttonStyle != null){
			
			if(!TextUtils.isEmpty(buttonStyle.getFont())){
				text.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), buttonStyle.getFont()));
			}
			
			// A non-empty style text replaces the label the caller set, such as "Play Cats".
			if(!TextUtils.isEmpty(buttonStyle.getText().getText())){
				text.setText(buttonStyle.getText().getText());
			}
			
			if(!TextUtils.isEmpty(buttonStyle.getText_color())){
				text.setTextColor(Color.parseColor(buttonStyle.getText_color()));
			}
			
			
			// Only the positions "right" and "left" reveal an icon. Any other value leaves
			// imageView null, so no icon image is loaded below.
			if(!TextUtils.isEmpty(buttonStyle.getPosition())){
				if(buttonStyle.getPosition().equals("right")){
					imageView = (ImageView) button.findViewById(R.id.iconButtonRight);
					imageView.setVisibility(View.VISIBLE);
				}else if(buttonStyle.getPosition().equals("left") || TextUtils.isEmpty(buttonStyle.getPosition())){	
					imageView = (ImageView) button.findViewById(R.id.iconButtonLeft);
					imageView.setVisibility(View.VISIBLE);
				}
			}
			
			if(!TextUtils.isEmpty(buttonStyle.getText_color())){
				text.setTextColor(Color.parseColor(buttonStyle.getText_color()));
			}
			
			if(imageView != null && !TextUtils.isEmpty(buttonStyle.getIcon())){
				ImageLoader.getInstance().displayImage("drawable://" + getDrawableId(buttonStyle.getIcon()), imageView,imageOptions);
			}
			
			// A value of -1 marks an unset size or radius. TextView.setTextSize(float) reads its
			// argument as scaled pixels, so 18 gives 18sp.
			if(buttonStyle.getSize() != -1){
				text.setTextSize(buttonStyle.getSize());
			}
			
			// Every found style replaces the button background with a GradientDrawable. It is
			// rounded only when the radius is not -1 and is filled with the style's background
			// colour, or white when that is empty. Color.parseColor throws
			// IllegalArgumentException on an unparsable string, which aborts this row.
			if(!TextUtils.isEmpty(buttonStyle.getBackground())){
				GradientDrawable shape =  new GradientDrawable();
				if(buttonStyle.getRadius() != -1){
					shape.setCornerRadius(buttonStyle.getRadius());
				}
				shape.setColor(Color.parseColor(buttonStyle.getBackground()));
				button.setBackgroundDrawable(shape);
			}else{
				GradientDrawable shape =  new GradientDrawable();
				if(buttonStyle.getRadius() != -1){
					shape.setCornerRadius(buttonStyle.getRadius());
				}
				shape.setColor(Color.parseColor("#ffffff"));
				button.setBackgroundDrawable(shape);
			}
		}
	}
	
	/**
	 * Fills an inflated video_layout. youtubeIcon and image both refer to the R.id.youtubeIcon
	 * view, so the thumbnail is drawn into the same view that takes the second click handler.
	 */
	private void bindVideoView(View view,VideoTable video) throws SQLException{
		ImageView play = (ImageView) view.findViewById(R.id.youtubePlay);
		ImageView youtubeIcon = (ImageView) view.findViewById(R.id.youtubeIcon);
		ImageView image = (ImageView) view.findViewById(R.id.youtubeIcon);
		// The play button is shown once the thumbnail has loaded
		ImageLoader.getInstance().displayImage(getYoutubeThumbnailUrl(video.getValue()),image,imageOptions,new ImageLoadListener(this,play));
		applyTextOptions((TextView) view.findViewById(R.id.videoTitle), video.getTitle());
		applyTextOptions((TextView) view.findViewById(R.id.videoDescription), video.getDescription());
		// The panel gets player_first_color only when at least one of title and description
		// exists; applyTextOptions has already hidden whichever is null.
		if(video.getTitle() != null || video.getDescription() != null){
			view.setBackgroundColor(getResources().getColor(R.color.player_first_color));
		}
		// Both the play button and the thumbnail open the same link.
		play.setOnClickListener(new PageYoutubeClickListener(this,video.getValue()));
		youtubeIcon.setOnClickListener(new PageYoutubeClickListener(this,video.getValue()));
		
	}
	
	/**
	 * A null options object hides the view with GONE, so it takes no space. Otherwise the text is
	 * set, and colour and font change only when given.
	 */
	private void applyTextOptions(TextView textView,TextOptionsTable options){
		if(options == null){
			textView.setVisibility(View.GONE);
		}else{
			textView.setText(options.getText().getText());
			if(!TextUtils.isEmpty(options.getColor())){
				textView.setTextColor(Color.parseColor(options.getColor()));
			}
			if(!TextUtils.isEmpty(options.getFont())){
				textView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), options.getFont()));
			}
		}
	}
	
	/**
	 * Works like getMipmapId but for drawables; it returns 0 when the name matches nothing.
	 */
	private int getDrawableId(String name){
		return getResources().getIdentifier(name, "drawable",getActivity().getPackageName());
	}
	
	private View createGalleryButton(ContentTable content) throws SQLException{
		View view = View.inflate(getActivity(), R.layout.empty_button, null);
		TextView buttonText = (TextView) view.findViewById(R.id.textButton);
		// The label is fixed and ignores the row's value, though a style's text can still replace
		// it. A click passes the row to TextClickListener.
		buttonText.setText("Open image gallery");
		view.setOnClickListener(new TextClickListener(this,content));
		LayoutParams layoutParams = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		layoutParams.setMargins(48, 16, 48, 16);
		view.setLayoutParams(layoutParams);
		((ImageView)view.findViewById(R.id.iconButtonLeft)).setImageResource(R.drawable.gallery_icon);
		((ImageView)view.findViewById(R.id.iconButtonRight)).setImageResource(R.drawable.gallery_icon);
		if(!TextUtils.isEmpty(content.getStyle())){
			applyButtonStyle(view, content);
		}else{
			view.findViewById(R.id.iconButtonLeft).setVisibility(View.VISIBLE);
		}
		return view;
	}
	
	private View createUrlButton(ContentTable content) throws SQLException{
		View view = null;
		// An empty value gives a blank placeholder View, so the row still adds a child. Otherwise
		// the label is "Open" plus the value, and a click goes to LinkClickListener.
		if(!TextUtils.isEmpty(content.getValue().getText())){
			view = View.inflate(getActivity(), R.layout.empty_button, null);
			TextView buttonText = (TextView) view.findViewById(R.id.textButton);
			buttonText.setText("Open "+content.getValue().getText());
			view.setOnClickListener(new LinkClickListener(this,content));
			LayoutParams layoutParams = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			layoutParams.setMargins(48, 16, 48, 16);
			view.setLayoutParams(layoutParams);
			((ImageView)view.findViewById(R.id.iconButtonLeft)).setImageResource(R.drawable.http_icon);
			((ImageView)view.findViewById(R.id.iconButtonRight)).setImageResource(R.drawable.http_icon);
			if(!TextUtils.isEmpty(content.getStyle())){
				applyButtonStyle(view, content);
			}else{
				view.findViewById(R.id.iconButtonLeft).setVisibility(View.VISIBLE);
			}
		}else{
			view = new View(getActivity());
		}
		return view;
	}
	
	// Returns the video id of a YouTube link, or null if none is found
	private String extractYoutubeId(String url){
		String p = ".*(?:youtu.be\\/|v\\/|u\\/\\w\\/|embed\\/|watch\\?v=)([^#\\&\\?]*).*";
		Pattern compiledPattern = Pattern.compile(p);
		Matcher matcher = compiledPattern.matcher(url);
		if(matcher.matches()){
			return matcher.group(1);
		}else{
			return null;
		}
	}
	
	private View createRssButton(ContentTable content) throws SQLException{
		View view = View.inflate(getActivity(), R.layout.empty_button, null);
		TextView buttonText = (TextView) view.findViewById(R.id.textButton);
		buttonText.setText("Open "+content.getValue().getText());
		view.setOnClickListener(new RssClickListener(this,content));
		LayoutParams layoutParams = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		layoutParams.setMargins(48, 16, 48, 16);
		view.setLayoutParams(layoutParams);
		((ImageView)view.findViewById(R.id.iconButtonLeft)).setImageResource(R.drawable.news_icon);
		((ImageView)view.findViewById(R.id.iconButtonRight)).setImageResource(R.drawable.news_icon);
		if(!TextUtils.isEmpty(content.getStyle())){
			applyButtonStyle(view, content);
		}else{
			view.findViewById(R.id.iconButtonLeft).setVisibility(View.VISIBLE);
		}
		return view;
	}
	
	private String getYoutubeThumbnailUrl(String youtubeLink){
		// Builds the hqdefault thumbnail address from the id. If extractYoutubeId returns null,
		// concatenation writes the word null where the id goes.
		String url = "http://img.youtube.com/vi/"+extractYoutubeId(youtubeLink)+"/hqdefault.jpg";
		return url;
	}
	
	private View createPageButton(ContentTable content) throws SQLException{
		View view = View.inflate(getActivity(), R.layout.empty_button, null);
		TextView buttonText = (TextView) view.findViewById(R.id.textButton);
		buttonText.setText("Open "+content.getValue().getText());
		view.setOnClickListener(new PageOpenListener(this,content));
		LayoutParams layoutParams = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		layoutParams.setMargins(48, 16, 48, 16);
		view.setLayoutParams(layoutParams);
		((ImageView)view.findViewById(R.id.iconButtonLeft)).setImageResource(R.drawable.page_icon);
		((ImageView)view.findViewById(R.id.iconButtonRight)).setImageResource(R.drawable.page_icon);
		if(!TextUtils.isEmpty(content.getStyle())){
			applyButtonStyle(view, content);
		}else{
			view.findViewById(R.id.iconButtonLeft).setVisibility(View.VISIBLE);
		}
		return view;
	}
	
	private TextView createTextView(ContentTable content){
		TextView text = new TextView(getActivity());
		text.setText(content.getValue().getText());
		if(!TextUtils.isEmpty(content.getColor())){
			text.setTextColor(Color.parseColor(content.getColor()));
		}
		if(!TextUtils.isEmpty(content.getFont())){
			text.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), content.getFont()));
		}
		// Only a positive size is applied, so 0 or a negative value keeps the default text size.
		if(content.getSize()>0){
			text.setTextSize(content.getSize());
		}
		text.setPadding(5, 5, 5, 5);
		LayoutParams layoutParams = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(48, 16, 48, 16);
		text.setLayoutParams(layoutParams);
		// For text rows, the style field holds a background colour string such as #ff0000, parsed
		// with Color.parseColor.
		if(!TextUtils.isEmpty(content.getStyle())){
			text.setBackgroundColor(Color.parseColor(content.getStyle()));
		}
		return text;
	}
	
	private ImageView createImageView(ContentTable content){
		ImageView image = new ImageView(getActivity());
		image.setAdjustViewBounds(true);
		if(URLUtil.isValidUrl(content.getValue().getText())){
			ImageLoader.getInstance().displayImage(content.getValue().getText(), image,imageOptions);
		}else{
			ImageLoader.getInstance().displayImage("drawable://" + getDrawableId(content.getValue().getText()), image,imageOptions);
		}
		LayoutParams layoutParams = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		layoutParams.setMargins(8, 8, 8, 8);
		image.setLayoutParams(layoutParams);
		image.setPadding(5, 5, 5, 5);
		// For images the style holds the link opened on click
		if(!TextUtils.isEmpty(content.getStyle())){
			image.setOnClickListener(new UrlClickListener(this,content));
		}
		return image;
	}
	
	private View createAudioButton(ContentTable content) throws SQLException{
		View view = View.inflate(getActivity(), R.layout.empty_button, null);
		SoundTable song = DatabaseHelperFactory.getHelper().getSound().getSound(content.getValue().getText());
		
		TextView buttonText = (TextView) view.findViewById(R.id.textButton);
		// A missing sound row still yields a button, but with a fixed message and no click
		// listener. Otherwise the label is "Play" plus the sound's title, and a click starts
		// MusicPlayer.
		if(song == null){
			buttonText.setText("I can't play this song");
		}else{
			buttonText.setText("Play "+song.getTitle().getText());
			view.setOnClickListener(new PageMusicClickListener(this,content));
		}
		LayoutParams layoutParams = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		layoutParams.setMargins(48, 16, 48, 16);
		view.setLayoutParams(layoutParams);
		((ImageView)view.findViewById(R.id.iconButtonLeft)).setImageResource(R.drawable.music_icon);
		((ImageView)view.findViewById(R.id.iconButtonRight)).setImageResource(R.drawable.music_icon);
		if(!TextUtils.isEmpty(content.getStyle())){
			applyButtonStyle(view, content);
		}else{
			view.findViewById(R.id.iconButtonLeft).setVisibility(View.VISIBLE);
		}
		return view;
	}
	
	
	@SuppressLint("ResourceAsColor") @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only a restored fragment takes this path. The host activity becomes the navigator; the
		// cast throws ClassCastException if the activity is not a StringQuadListener. The row is
		// then looked up by the saved id, and a missing id is passed on as null. An SQLException
		// is printed and leaves the row null, so the page is built empty.
		if(savedInstanceState != null){
			if(navigator == null){
				navigator = (StringQuadListener) getActivity();
			}
			String tabId = savedInstanceState.getString("tabId");
			if(isTabMode && tab == null){
				try {
					tab = DatabaseHelperFactory.getHelper().getTabItem().getTab(tabId);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}else if(!isTabMode && screen == null){
				try {
					screen = DatabaseHelperFactory.getHelper().getScreen().getScreen(tabId);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		// Inflated without a parent, so the root's layout attributes from the XML are not applied.
		View view = inflater.inflate(R.layout.page_layout_fragment, null);
		LinearLayout pageLayout = (LinearLayout) view.findViewById(R.id.pageLayout);
		
		if(isTabMode 
				&& tab != null){
			// Paid tabs are wrapped in a lock layout
			if(tab.getPrice() > 0){
				View v = inflater.inflate(R.layout.lock_layout, null);
				LockLayout lock = (LockLayout) v.findViewById(R.id.lockLayout);
				// pageLayout was found before wrapping, so rows are still added inside the page
				// even though view now refers to the lock layout.
				lock.bind(tab,this);
				LinearLayout containerView = (LinearLayout) v.findViewById(R.id.container);
				containerView.addView(view);
				view = v;
				
			}
			// In both modes each row has its own try, so a failing row is skipped.
			try {
				List<TabItemContentTable> contents = DatabaseHelperFactory.getHelper().getTabContents().getTabItemContents(tab.getId());
				if(contents != null 
						&& contents.size()>0){
					for(int i  = 0;i<contents.size();i++){
						try {
							addContentView(inflater, pageLayout, contents.get(i));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(!isTabMode 
				&& screen != null){
			try {
				List<PageContentTable> contents = DatabaseHelperFactory.getHelper().getPageContent().getPageContents(screen.getId());
				if(contents != null 
						&& contents.size()>0){
					for(int i  = 0;i<contents.size();i++){
						ContentTable content = contents.get(i);
						try {
							addContentView(inflater, pageLayout, content);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Only tab pages get a background here, and it goes on the outermost view, which is the
		// lock layout for paid tabs. The type "image" treats the value as a mipmap name and
		// "color" treats it as a colour string. Any other non-empty type uses player_second_color.
		if(isTabMode 
		&& tab != null 
				&& !TextUtils.isEmpty(tab.getTypeBg())){
			if(tab.getTypeBg().equals("image")){
				if(!TextUtils.isEmpty(tab.getValueBg())){
					view.setBackgroundResource(getMipmapId(tab.getValueBg()));
				}
			}else if(tab.getTypeBg().equals("color")){
				if(!TextUtils.isEmpty(tab.getValueBg())){
					view.setBackgroundColor(Color.parseColor(tab.getValueBg()));
				}
			}else{
				view.setBackgroundColor(getResources().getColor(R.color.player_second_color));
			}
		}
		
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs before onCreateView, so the saved mode is in place before the view method
		// reads it. getBoolean would return false for an absent key, but onSaveInstanceState
		// always writes it.
		if(savedInstanceState != null){
			isTabMode = savedInstanceState.getBoolean("isTabMode");
		}
		// Only screen pages make the setHasOptionsMenu(true) call; tab pages skip it.
		if(!isTabMode){
			setHasOptionsMenu(true);
		}
	}

	

	/**
	 * The cast throws ClassCastException unless getActivity() returns a Screen.
	 */
	@Override
	public void onScreenSelected(int screenId) {
		((Screen)getActivity()).selectScreen(screenId);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("isTabMode", isTabMode);
		// Both modes share the "tabId" key. It is written only when the id is non-empty, so
		// restoring a page whose id was empty reads null.
		if(isTabMode){
			if(tab != null && !TextUtils.isEmpty(tab.getIdTabItem())){
				outState.putString("tabId", tab.getIdTabItem());
			}
		}else{
			if(screen != null && !TextUtils.isEmpty(screen.getScreenId())){
				outState.putString("tabId", screen.getScreenId());
			}
		}
	}

	@Override
	public void onDestroy() {
		// Destroys the WebViews from createHtmlView before passing the call to super.
		for(WebView webView : webViews){
			webView.destroy();
		}
		super.onDestroy();
	}
}
