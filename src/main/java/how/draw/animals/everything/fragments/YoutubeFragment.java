/*
 * Shows one stored video for a tab: a thumbnail with a play button plus a styled title and
 * description, and a tap opens playback through YoutubeClickListener. onCreateView looks the video
 * up by the tab's value and binds it only when it has a link. It then applies the same lock
 * wrapper and background rules as RssFragment. The thumbnail address is built by pulling the video
 * id out of the stored link with a regular expression. Only the tab id is kept in saved state and
 * reloaded from the database on recreation.
 */
package how.draw.animals.everything.fragments;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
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
import how.draw.animals.everything.db.tables.items.VideoTable;
import how.draw.animals.everything.db.tables.options.TextOptionsTable;
import how.draw.animals.everything.widgets.LockLayout;
import how.draw.animals.everything.widgets.ScreenHost;

import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YoutubeFragment extends Fragment implements ScreenHost {

    private TabItemTable tab = null;
    private String videoId;
    /**
     * Thumbnails are cached in memory and on disk and decoded as RGB_565, which uses half the
     * memory per pixel of ARGB_8888; the youtube drawable stands in when the address is empty or
     * loading fails.
     */
    private  DisplayImageOptions imageOptions  = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565).showImageForEmptyUri(R.drawable.youtube).showImageOnFail(R.drawable.youtube)
            .build();

    public YoutubeFragment() {
        super();
    }


    @SuppressLint("ValidFragment")
    public YoutubeFragment(TabItemTable tab) {
        super();
        this.tab = tab;
    }

    private int getMipmapId(String valueBg) {
        return getActivity().getResources().getIdentifier(valueBg, "mipmap", getActivity().getPackageName());
    }
    public static YoutubeFragment newInstance(TabItemTable tab) {
        return new YoutubeFragment(tab);
    }

    /**
     * The play overlay goes to ThumbnailLoadListener so that it appears only after the thumbnail
     * loads; the overlay and the thumbnail both open the same link when tapped.
     */
    private void bindVideo(View view, VideoTable videoTable) throws SQLException {
        final ImageView youtubePlay= (ImageView) view.findViewById(R.id.youtubePlay);
        ImageView youtubeImage= (ImageView) view.findViewById(R.id.youtubeIcon);
        ImageLoader.getInstance().displayImage(buildThumbnailUrl(videoTable.getValue()), (ImageView) view.findViewById(R.id.youtubeIcon), imageOptions, new ThumbnailLoadListener(this, youtubePlay));

        bindText((TextView) view.findViewById(R.id.videoTitle),videoTable.getTitle());
        bindText((TextView) view.findViewById(R.id.videoDescription),videoTable.getDescription());
        // Keeps the raw stored link, not the extracted id.
        videoId = videoTable.getValue();
        youtubePlay.setOnClickListener(new YoutubeClickListener(this,videoTable.getValue()));
        youtubeImage.setOnClickListener(new YoutubeClickListener(this,videoTable.getValue()));
    }

    /**
     * A null options row hides the view. Otherwise the text is set, and color and font are applied
     * only when given: the color through Color.parseColor and the font from the app's assets by
     * path.
     */
    private void bindText(TextView videoTitle, TextOptionsTable title) {

        if( title == null ){
            videoTitle.setVisibility(View.GONE);
        }else {

            videoTitle.setText(title.getText().getText());
            if (!TextUtils.isEmpty(title.getColor())) {
                int color = Color.parseColor(title.getColor());
                videoTitle.setTextColor(color);
            }
            if (!TextUtils.isEmpty(title.getFont())) {
                videoTitle.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), title.getFont()));
            }
        }
    }

    // Returns the video id part of a YouTube link, or null if the link does not match
    private String extractVideoId(String youtube_link_with_video_id){
        // Example: for a link ending in watch?v=abc123&t=10 the group captures abc123 and stops at
        // the ampersand; for a youtu.be/abc123?t=5 link it stops at the question mark. The pattern
        // is compiled on every call.
        Pattern youtube = Pattern.compile(".*(?:youtu.be\\/|v\\/|u\\/\\w\\/|embed\\/|watch\\?v=)([^#\\&\\?]*).*");
        Matcher matcher = youtube.matcher(youtube_link_with_video_id);
        if(matcher.matches()){
            return matcher.group(1);
        }
        return null;
    }

   private String buildThumbnailUrl(final String videoLink) {
        // The extracted id sits between the fixed prefix and /hqdefault.jpg, so an id of abc123
        // gives .../vi/abc123/hqdefault.jpg.
        return "http://img.youtube.com/vi/" + extractVideoId(videoLink) + "/hqdefault.jpg";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Restore only when no tab came through the constructor. The key matches the one written
        // in onSaveInstanceState(Bundle).
        if (savedInstanceState != null && tab == null) {
            String tabId = savedInstanceState.getString("tabId");
            try {
                tab = DatabaseHelperFactory.getHelper().getTabItem().getTab(tabId);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        // Outer container that receives the video view whether or not a video was bound.
        LinearLayout vw = (LinearLayout)inflater.inflate(R.layout.video_layout_fragment, null);
        try {
            View view = inflater.inflate(R.layout.video_layout, null);


            // The tab's value is the key into the video table. Any exception while loading or
            // binding is only printed, and the video view is then not added.
            VideoTable videoTable = DatabaseHelperFactory.getHelper().getVideo().getVideo(tab.getValue());

            // With no row or an empty link the layout is added unbound and keeps its default
            // contents.
            if(videoTable!= null && !TextUtils.isEmpty(videoTable.getValue()))
                bindVideo(view, videoTable);
            vw.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same background and lock rules apply as for the feed tab.
        // Paid tabs are wrapped in a lock layout
        if (tab.getPrice() > 0) {
            View containerView = inflater.inflate(R.layout.lock_layout, null);
            LockLayout lockLayout = (LockLayout) containerView.findViewById(R.id.lockLayout);
            lockLayout.bind(tab,this);

            LinearLayout container1 = (LinearLayout) containerView.findViewById(R.id.container);
            container1.addView(vw);
            // The lock layout's root must be a LinearLayout, since the wrapper replaces vw.
            vw= (LinearLayout) containerView;
        }
        if (!TextUtils.isEmpty(tab.getTypeBg())) {
            if (tab.getTypeBg().equals("image")) {
                if(!TextUtils.isEmpty(tab.getValueBg()))
                    vw.setBackgroundResource(  getMipmapId(tab.getValueBg()));
            } else if (tab.getTypeBg().equals("color")) {
                if(!TextUtils.isEmpty(tab.getValueBg()))
                    vw.setBackgroundColor(Color.parseColor(tab.getValueBg()));
            }
        }
        return vw;

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Requires the host activity to be a Screen.
     */
    @Override
    public void onTabSelected(int tabPosition) {
        ((Screen)getActivity()).selectTab(tabPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tabId", tab.getIdTabItem());
    }
}
