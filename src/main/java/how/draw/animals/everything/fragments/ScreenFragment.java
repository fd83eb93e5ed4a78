package how.draw.animals.everything.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.m;
import android.support.v7.a.q;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import how.draw.animals.everything.R;
import how.draw.animals.everything.adapters.TabAdapter;
import how.draw.animals.everything.adapters.TabItemListener;
import how.draw.animals.everything.activities.MusicPlayer;
import how.draw.animals.everything.activities.Screen;
import how.draw.animals.everything.activities.VideoPlayer;
import how.draw.animals.everything.activities.Web;
import how.draw.animals.everything.activities.Youtube;
import how.draw.animals.everything.h.YoutubeLinks;
import how.draw.animals.everything.db.factory.DatabaseHelperFactory;
import how.draw.animals.everything.db.tables.elements.TabItemTable;
import how.draw.animals.everything.db.tables.items.VideoTable;
import how.draw.animals.everything.db.tables.options.TextOptionsTable;
import how.draw.animals.everything.db.tables.screens.ScreenTable;
import how.draw.animals.everything.listeners.StringQuadListener;
import how.draw.animals.everything.utils.CoinWallet;
import how.draw.animals.everything.widgets.GridSpacingDecoration;
import how.draw.animals.everything.widgets.LockLayout;
import how.draw.animals.everything.widgets.ScreenHost;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows either a screen (list of its tabs) or a single tab (list of its items); which one depends
 * on whether screen or tab is set. Only the id under "tabId" survives a save, so both are reloaded
 * from it.
 */
public class ScreenFragment extends m implements
        TabItemListener, ScreenHost {
    TabAdapter adapter;
    private static String songIdKey="SONG_ID";
    private ScreenTable screen=null;
    private TabItemTable tab;
    private StringQuadListener navigator;

    /**
     * Kept empty for re-creation; fields then come back from the saved "tabId" in
     * a(LayoutInflater, ViewGroup, Bundle), and navigator is the host activity.
     */
    public ScreenFragment() {
    }

    @SuppressLint("ValidFragment")
    public ScreenFragment(TabItemTable tab, StringQuadListener navigator) {

        this.tab = tab;
        this.navigator = navigator;
    }
    @SuppressLint("ValidFragment")
    public ScreenFragment(ScreenTable screen, StringQuadListener navigator) {

        this.screen = screen;
        this.navigator = navigator;
    }

    /**
     * Resolves the database's background name as a "mipmap" resource of this package.
     */
    private int getMipmapId(String mipmapName) {
        return h().getIdentifier(mipmapName, "mipmap", g().getPackageName());
    }



    public static ScreenFragment newInstance(TabItemTable tab, StringQuadListener navigator) {
        return new ScreenFragment(tab, navigator);
    }

    public static ScreenFragment newInstance(ScreenTable tab, StringQuadListener navigator) {
        return new ScreenFragment(tab, navigator);
    }





    /**
     * Keys "aff", "pub" and "app" carry three string resources; sent with the spending report
     * after an unlock.
     */
    final Map<String, String> getIdParams() {
        Map<String, String> params = new HashMap<>();
        params.put("aff", a(R.string.aff_id));
        params.put("pub", a(R.string.user_id));
        params.put("app", a(R.string.app_key));
        return params;
    }


    /**
     * Null options hide the view. Size applies only when above zero, and color and font only when
     * non-empty. The color must be a format Color.parseColor accepts, or it throws.
     */
    private void applyTextOptions(TextView textView, TextOptionsTable options) {
        if(options==null)
            textView.setVisibility(View.GONE);
        else
        {
            textView.setVisibility(View.VISIBLE);
            textView.setText(options.getText().getText());
            if (options.getSize() > 0)
                textView.setTextSize(options.getSize());
            if (!TextUtils.isEmpty(options.getColor()))
                textView.setTextColor(Color.parseColor(options.getColor()));
            if (!TextUtils.isEmpty(options.getFont()))
                textView.setTypeface(Typeface.createFromAsset(g().getAssets(), options.getFont()));
        }
    }
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // Reload the screen and tab from the id stored in e(Bundle)
        if (savedInstanceState != null) {
            if (navigator == null)
                navigator = (StringQuadListener) g();
            // The same id is tried both as a screen id and as a tab id, because e(Bundle) stores
            // whichever of the two was set.
            String parentTabId = savedInstanceState.getString("tabId");
            // Restores only when the instance lost its screen, so a screen passed to the
            // constructor is not overwritten.
            if (screen == null) {
                try {
                    screen = DatabaseHelperFactory.getHelper().getScreen().getScreen(
                            parentTabId);
                    tab = DatabaseHelperFactory.getHelper().getTabItem().getTab(
                            parentTabId);

                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        View rootView = inflater.inflate(R.layout.screen_layout_list, null);
        final TextView textView=(TextView)rootView.findViewById(R.id.textDescription);
        if (screen != null) {
            try {
                applyTextOptions(textView,screen.getTextDescription());
                // Only "image" (a mipmap name) and "color" (a parseable color string) are handled;
                // any other type leaves the background as inflated.
                if (!TextUtils.isEmpty(screen.getTypeBgDescription())) {
                    if (screen.getTypeBgDescription().equals("image")){
                        if (!TextUtils.isEmpty(screen.getValueBgDescription())) {
                            textView.setBackgroundResource(getMipmapId(screen.getValueBgDescription()));
                        }
                    }
                    else if (screen.getTypeBgDescription().equals("color")) {
                        if (!TextUtils.isEmpty(screen.getValueBgDescription()))
                            textView.setBackgroundColor(Color.parseColor(screen.getValueBgDescription()));
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        RecyclerView recycle = (RecyclerView) rootView.findViewById(R.id.screenRecyclerView);
        recycle.a(new GridSpacingDecoration(g(), 1, 25));
        recycle.setLayoutManager(new LinearLayoutManager(g()));
        // Screen wins over tab when both are set, matching the order e(Bundle) uses.
        if (screen != null) {
            try {
                List<TabItemTable> items = DatabaseHelperFactory.getHelper().getTabItem().getTabsFromScreen(screen.getId());
                adapter = new TabAdapter(g(), items, ScreenFragment.this);
                recycle.setAdapter(adapter);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (tab != null) {

            // Paid tabs are wrapped in the lock layout
            if(tab.getPrice()>0)
            {
                // The list view is moved inside the lock layout's container, and the wrapper
                // becomes the view returned.
                View lockView = inflater.inflate(R.layout.lock_layout, null);
                ((LockLayout)lockView.findViewById(R.id.lockLayout)).bind(tab,ScreenFragment.this);
                ((LinearLayout)lockView.findViewById(R.id.container)).addView(rootView);
                rootView = lockView;
            }
            try {
                List<TabItemTable> items = tab.getTabItems();
                adapter = new TabAdapter(g(), items, ScreenFragment.this);
                recycle.setAdapter(adapter);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return rootView;
    }



    @Override
    public void showUnlockDialog(int position, int price) {
        CoinWallet wallet = new CoinWallet(g());
        // A balance equal to the price is enough: 10 coins for a price of 10 offers the unlock and
        // leaves 0.
        if (wallet.getCoins() < price) {
            new q(g()).a("Sorry")
                    .b("You can't unlock this item.\nYou have only " + Integer.toString(wallet.getCoins()) + " coins. You can install any application for get more.")
                    .b("Cancel",null)
                    .a("Free coins",new InstallCoinsListener(this))
                    .c();
        }
        else {

            new q(g()).a("Unlock it?")
                    .b("You have " + Integer.toString(wallet.getCoins()) + " coins.\nThe price of this element is " + Integer.toString(price) + " coins.")
                    .b("Cancel",null)
                    .a("Unlock",new UnlockItemListener(this,position,wallet,price))
                    .c();
        }
    }


    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // d(true) is called only for screen-backed instances.
        if(this.tab==null)
            d(true);
    }

    @Override
    public void openTabItem(TabItemTable tabItem) {
        // Matching is exact and case-sensitive, and the type must be non-null. Any unknown type is
        // treated as an entry id for the navigator.
        if (tabItem.getType().equals("rss")) {
            navigator.onEntryChanged("", true, "rss", tabItem.getValue());
        } else if (tabItem.getType().equals("url")) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(tabItem.getValue()));
            a(browserIntent);
        } else if (tabItem.getType().equals("html")) {
            Intent intent = new Intent(g(), Web.class);
            intent.putExtra("html", tabItem.getValue());
            a(intent);
        } else if (tabItem.getType().equals("video")) {
            try {
                // For "video", the item's value is a video row id. The row's own value is either a
                // YouTube id or a direct link.
                VideoTable video = DatabaseHelperFactory.getHelper().getVideo().getVideo(tabItem.getValue());
                if(YoutubeLinks.isYoutubeId(video.getValue())){
                    Intent intent = new Intent(g(), Youtube.class);
                    intent.putExtra("youtubeID", video.getValue());
                    a(intent);

                } else{
                    Intent intent = new Intent(g(), VideoPlayer.class);
                    intent.putExtra("videoLink", video.getValue());
                    a(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        else if (tabItem.getType().equals("audio")||tabItem.getType().equals("music")) {
            Intent intent = new Intent(g(), MusicPlayer.class);
            // The song is passed under "SONG_ID".
            intent.putExtra(songIdKey, tabItem.getValue());
            g().startActivity(intent);
        }

        else
            navigator.onEntryChanged(tabItem.getValue(), true, "", "");
    }

    @Override
    public void onTabSelected(int position) {
        ((Screen) g()).selectTab(position);
    }

    @Override
    public void refreshCoins(int coins)
    {
        ((Screen) g()).updateCoins(coins);
    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);
        // Written as the screen id when a screen is shown, else the tab id if any. The restore path
        // reads it back under "tabId".
        if(screen!=null)
            outState.putString("tabId", screen.getScreenId());
        else if(tab!=null)
            outState.putString("tabId", tab.getIdTabItem());
    }

}
