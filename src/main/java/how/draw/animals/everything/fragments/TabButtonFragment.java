/*
 * Shows one tab as a single button that opens its content: audio, html, url or video. onCreateView
 * reloads the tab by its saved id after recreation, then adds the button through addTabButton. It
 * wraps the view in a lock overlay when the tab has a price and applies the tab's background. Each
 * create method inflates the same button layout and sets the label, the click listener, the
 * margins and the icons. It then either applies a database button style or shows the left icon.
 * Package-level click listeners start the activity for each content type.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import how.draw.animals.everything.R;
import how.draw.animals.everything.activities.Screen;
import how.draw.animals.everything.db.factory.DatabaseHelperFactory;
import how.draw.animals.everything.db.tables.elements.TabItemTable;
import how.draw.animals.everything.db.tables.items.SoundTable;
import how.draw.animals.everything.db.tables.items.VideoTable;
import how.draw.animals.everything.db.tables.options.ButtonStyleTable;
import how.draw.animals.everything.widgets.LockLayout;
import how.draw.animals.everything.widgets.ScreenHost;

import java.sql.SQLException;

public class TabButtonFragment extends Fragment implements ScreenHost {

	private TabItemTable tab = null;

	/**
	 * Used only for the style icons loaded in applyButtonStyle. Empty and failed loads both fall
	 * back to the same drawable.
	 */
	private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
	.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
	.bitmapConfig(Bitmap.Config.RGB_565).showImageForEmptyUri(R.drawable.youtube).showImageOnFail(R.drawable.youtube).build();

	/**
	 * Used when the framework recreates the fragment; tab then stays null until onCreateView loads
	 * it from the saved id.
	 */
	public TabButtonFragment(){
	}

	@SuppressLint("ValidFragment")
	public TabButtonFragment(TabItemTable tab){
		this.tab = tab;
	}

	private int getMipmapId(String mipmap) {
		return getActivity().getResources().getIdentifier(mipmap, "mipmap", getActivity().getPackageName());
	}

	public static TabButtonFragment newInstance(TabItemTable tab){
		return new TabButtonFragment(tab);
	}

	/**
	 * Looks up the style named by tab.getStyle(); a null style leaves the button as built. Each
	 * attribute is applied only when set, with empty strings and -1 for size and radius meaning
	 * unset. A position of "right" or "left" makes that icon visible and lets the style icon
	 * replace its image; any other value shows no icon. A background color, a radius or both build
	 * a GradientDrawable, which is white when only a radius is given: radius 12 with no background
	 * gives a white box with 12-pixel corners.
	 */
	private void applyButtonStyle(View button, TabItemTable tab) throws SQLException{
		TextView title = (TextView)button.findViewById(R.id.textButton);
		ButtonStyleTable style = DatabaseHelperFactory.getHelper().getButtonStyle().getButtonStyle(tab.getStyle());
		if(style != null){
			if(!TextUtils.isEmpty(style.getFont())){
				title.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), style.getFont()));

			}
			if(!TextUtils.isEmpty(style.getText().getText())){
				title.setText(style.getText().getText());
			}
			if(!TextUtils.isEmpty(style.getText_color())){
				title.setTextColor(Color.parseColor(style.getText_color()));
			}
			ImageView icon = null;
			if( !TextUtils.isEmpty(style.getPosition()) ){
				if(style.getPosition().equals("right")){	
					icon = (ImageView) button.findViewById(R.id.iconButtonRight);
					icon.setVisibility(View.VISIBLE);
				}else if(style.getPosition().equals("left") || TextUtils.isEmpty(style.getPosition())){
					icon = (ImageView) button.findViewById(R.id.iconButtonLeft);
					icon.setVisibility(View.VISIBLE);
				}
			}
			if(!TextUtils.isEmpty(style.getText_color())){
				title.setTextColor(Color.parseColor(style.getText_color()));
			}
			if(icon != null && !TextUtils.isEmpty(style.getIcon()) ){
				String iconUri = "drawable://"+getDrawableId(style.getIcon());
				ImageLoader.getInstance().displayImage(iconUri, icon, imageOptions);
			}
			// setTextSize(float) takes the value in scaled pixels (sp).
			if(style.getSize() != -1)
				title.setTextSize(style.getSize());
			if(!TextUtils.isEmpty(style.getBackground())){
				GradientDrawable btn = new GradientDrawable();
				if(style.getRadius() != -1)
					btn.setCornerRadius(style.getRadius());
				btn.setColor(Color.parseColor(style.getBackground()));
				button.setBackgroundDrawable(btn);
			}else if(style.getRadius() != -1){
				GradientDrawable btn = new GradientDrawable();
				btn.setCornerRadius(style.getRadius());
				btn.setColor(Color.parseColor("#ffffff"));
				button.setBackgroundDrawable(btn);
			}

		}
	}

	/**
	 * Types other than these four add nothing, which leaves the container empty. getType() must be
	 * non-null for equals to be called.
	 */
	private void addTabButton(LinearLayout container, TabItemTable item) throws SQLException{
		if(item.getType().equals("audio")){
			container.addView(createAudioButton(item));
		}else if(item.getType().equals("html")){
			container.addView(createHtmlButton(item));
		}else if(item.getType().equals("url")){
			container.addView(createUrlButton(item));
		}else if(item.getType().equals("video")){
			container.addView(createVideoButton(item));
		}
	}

	/**
	 * Returns 0 when no drawable has that name.
	 */
	private int getDrawableId(String drawable) {
		return getResources().getIdentifier(drawable, "drawable", getActivity().getPackageName());
	}

	/**
	 * The label is "Open " plus the raw value, so a value "news" yields "Open news". Both icons
	 * get the http image, but only the visible one shows: the left one by default, or the one that
	 * the style picks.
	 */
	private View createUrlButton(TabItemTable item) throws SQLException{
		View item_button = View.inflate(getActivity(), R.layout.empty_button, null);
		TextView title = (TextView)item_button.findViewById(R.id.textButton);

		title.setText("Open "+item.getValue());

		item_button.setOnClickListener(new UrlClickListener(this, item));

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		param.gravity = Gravity.CENTER_HORIZONTAL;
		// Margins are raw pixels and are not scaled for screen density.
		param.setMargins(48, 16, 48, 16);
		item_button.setLayoutParams(param);

		((ImageView)item_button.findViewById(R.id.iconButtonLeft)).setImageResource(R.drawable.http_icon);
		((ImageView)item_button.findViewById(R.id.iconButtonRight)).setImageResource(R.drawable.http_icon);
		// With no style, the left icon is made visible.
		if(!TextUtils.isEmpty(item.getStyle()))
			applyButtonStyle(item_button, item);
		else{
			item_button.findViewById(R.id.iconButtonLeft).setVisibility(View.VISIBLE);
		}
		return item_button;
	}

	/**
	 * Built like createUrlButton, but with html icons and a WebClickListener that hands the tab's
	 * value to the Web activity.
	 */
	private View createHtmlButton(TabItemTable item) throws SQLException{
		View item_button = View.inflate(getActivity(), R.layout.empty_button, null);
		TextView title = (TextView)item_button.findViewById(R.id.textButton);

		title.setText("Open "+item.getValue());

		item_button.setOnClickListener(new WebClickListener(this, item));

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		param.gravity = Gravity.CENTER_HORIZONTAL;
		param.setMargins(48, 16, 48, 16);
		item_button.setLayoutParams(param);

		((ImageView)item_button.findViewById(R.id.iconButtonLeft)).setImageResource(R.drawable.html_icon);
		((ImageView)item_button.findViewById(R.id.iconButtonRight)).setImageResource(R.drawable.html_icon);
		if(!TextUtils.isEmpty(item.getStyle()))
			applyButtonStyle(item_button, item);
		else{
			item_button.findViewById(R.id.iconButtonLeft).setVisibility(View.VISIBLE);
		}
		return item_button;
	}

	private View createVideoButton(TabItemTable item) throws SQLException{
		View item_button = View.inflate(getActivity(), R.layout.empty_button, null);
		TextView title = (TextView)item_button.findViewById(R.id.textButton);

		// The tab's value is the key used to look up the video record.
		VideoTable video = DatabaseHelperFactory.getHelper().getVideo().getVideo(item.getValue());
		// An unknown video gets an explanatory label and no click listener, as an unknown sound does.
		// If the video has no title text, its stored value is used as the label.
		if(video == null){
			title.setText("I can't play this video");
		}else if(video.getTitle() == null || TextUtils.isEmpty(video.getTitle().getText().getText())){
			title.setText("Play "+video.getValue());
		}else{
			title.setText("Play "+video.getTitle().getText().getText());
		}

		if(video != null)
			item_button.setOnClickListener(new VideoClickListener(this, video));

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		param.gravity = Gravity.CENTER_HORIZONTAL;
		param.setMargins(48, 16, 48, 16);
		item_button.setLayoutParams(param);

		((ImageView)item_button.findViewById(R.id.iconButtonLeft)).setImageResource(R.drawable.video_icon);
		((ImageView)item_button.findViewById(R.id.iconButtonRight)).setImageResource(R.drawable.video_icon);

		if(!TextUtils.isEmpty(item.getStyle()))
			applyButtonStyle(item_button, item);
		else{
			item_button.findViewById(R.id.iconButtonLeft).setVisibility(View.VISIBLE);
		}
		return item_button;
	}
	/**
	 * The label uses the sound's title text, and a missing sound gets no listener. The listener
	 * receives the tab item rather than the sound, so the player is given the tab's value.
	 */
	private View createAudioButton(TabItemTable item) throws SQLException{
		View item_button = View.inflate(getActivity(), R.layout.empty_button, null);
		SoundTable sound;
		sound = DatabaseHelperFactory.getHelper().getSound().getSound(item.getValue());
		if(sound == null){
			((TextView)item_button.findViewById(R.id.textButton)).setText("I can't play this song");
		}else{
			((TextView)item_button.findViewById(R.id.textButton)).setText("Play "+sound.getTitle().getText());
			item_button.setOnClickListener(new MusicClickListener(this, item));
		}
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		param.gravity = Gravity.CENTER_HORIZONTAL;
		param.setMargins(48, 16, 48, 16);
		item_button.setLayoutParams(param);

		((ImageView)item_button.findViewById(R.id.iconButtonLeft)).setImageResource(R.drawable.music_icon);
		((ImageView)item_button.findViewById(R.id.iconButtonRight)).setImageResource(R.drawable.music_icon);
		if(!TextUtils.isEmpty(item.getStyle()))
			applyButtonStyle(item_button, item);
		else{
			item_button.findViewById(R.id.iconButtonLeft).setVisibility(View.VISIBLE);
		}
		return item_button;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {			


		// tab is null only after recreation through the empty constructor, so it is reloaded by
		// the id that onSaveInstanceState stored. A failed lookup is only printed.
		if(savedInstanceState != null){
			if(tab == null){
				String tabId = savedInstanceState.getString("tabId");
				try {
					tab = DatabaseHelperFactory.getHelper().getTabItem().getTab(tabId);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

		View v = inflater.inflate(R.layout.button_layout_fragment, null);

		LinearLayout container_buttons = (LinearLayout) v.findViewById(R.id.buttonLayout);

		// An SQLException from the content or style lookup is printed, and the button is then not
		// added.
		try {
			addTabButton(container_buttons, tab);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		View result = v;

		// paid tabs are wrapped in a lock overlay
		if(tab.getPrice() > 0){
			LockLayout layout = null;
			// The button layout becomes a child of the lock layout's container. The wrapper is
			// returned and is the view that receives the background.
			View parent = inflater.inflate(R.layout.lock_layout, null);
			layout = (LockLayout)parent.findViewById(R.id.lockLayout);
			layout.bind(tab, this);
			((LinearLayout)parent.findViewById(R.id.container)).addView(v);
			result = parent;
		}
		// Same background rules as the gallery: "image" means a mipmap name and "color" means a
		// parseColor string; anything else keeps the layout background.
		if(!TextUtils.isEmpty(tab.getTypeBg())){
			if(tab.getTypeBg().equals("image")){
				if(!TextUtils.isEmpty(tab.getValueBg()))
					result.setBackgroundResource(getMipmapId(tab.getValueBg()));
			}else if(tab.getTypeBg().equals("color")){
				if(!TextUtils.isEmpty(tab.getValueBg()))
					result.setBackgroundColor(Color.parseColor(tab.getValueBg()));
			}
		}
		return result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onTabSelected(int position) {
		((Screen)getActivity()).selectTab(position);
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the id is stored, so tab must be set by this point.
		outState.putString("tabId", tab.getIdTabItem());
	}

	/**
	 * Intent extra key under which MusicClickListener passes the song id.
	 */
	static String SONG_ID_KEY = "SONG_ID";
}
