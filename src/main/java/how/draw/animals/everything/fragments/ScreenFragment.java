/*
 * Shows one list screen backed by either a ScreenTable or a TabItemTable. onCreateView styles the
 * description text from the screen's options. It then fills a RecyclerView with TabAdapter rows,
 * taken from the screen's child tabs or from the tab's own items. Row taps come back through
 * openTabItem, which starts an activity or calls the navigator depending on the item type. Paid
 * tabs are wrapped in a LockLayout whose unlock requests reach showUnlockDialog. The shown id is
 * saved in onSaveInstanceState and reloaded from the database on re-creation, since the framework
 * does not keep fields set by the custom constructors.
 */
package how.draw.animals.everything.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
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

public class ScreenFragment extends Fragment implements
        TabItemListener, ScreenHost {
    /**
     * Package-private so UnlockItemListener can call unlockItem on it. It stays null unless
     * onCreateView finds a screen or tab and the item query succeeds.
     */
    TabAdapter adapter;
    /**
     * Extra key under which the item value is passed to MusicPlayer in openTabItem.
     */
    private static String songIdKey="SONG_ID";
    /**
     * When non-null, this takes priority over tab for building the view and for the saved id.
     */
    private ScreenTable screen=null;
    private TabItemTable tab;
    /**
     * Receives onEntryChanged for "rss" items and for any type openTabItem does not handle itself.
     */
    private StringQuadListener navigator;

    /**
     * Kept empty for re-creation; fields then come back from the saved "tabId" in
     * onCreateView(LayoutInflater, ViewGroup, Bundle), and navigator is the host activity.
     */
    public ScreenFragment() {
    }

    /**
     * Fields set here are lost if the framework re-creates the fragment, which is why the id is
     * saved and reloaded through the Bundle.
     */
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
     * Looks up a resource by name in this app's mipmap type. getIdentifier returns 0 when no
     * resource has that name.
     */
    private int getMipmapId(String mipmapName) {
        return getResources().getIdentifier(mipmapName, "mipmap", getActivity().getPackageName());
    }



    public static ScreenFragment newInstance(TabItemTable tab, StringQuadListener navigator) {
        return new ScreenFragment(tab, navigator);
    }

    public static ScreenFragment newInstance(ScreenTable screen, StringQuadListener navigator) {
        return new ScreenFragment(screen, navigator);
    }





    /**
     * Builds the three-entry map (aff, pub, app) from string resources. UnlockItemListener sends
     * it along when reporting spent coins.
     */
    final Map<String, String> getIdParams() {
        Map<String, String> params = new HashMap<>();
        params.put("aff", getString(R.string.aff_id));
        params.put("pub", getString(R.string.user_id));
        params.put("app", getString(R.string.app_key));
        return params;
    }


    /**
     * A null options object hides the view. Otherwise the text is always set, while size, color
     * and font are applied only when present. A size of 0 or less keeps the layout's size. The
     * color must be in a format Color.parseColor accepts, such as "#FF0000", or it throws
     * IllegalArgumentException. The font is an asset path.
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
                textView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), options.getFont()));
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reload the screen and tab from the id stored in onSaveInstanceState(Bundle)
        if (savedInstanceState != null) {
            // After re-creation the no-argument constructor leaves navigator null. The host
            // activity must implement StringQuadListener, or this cast throws ClassCastException.
            if (navigator == null)
                navigator = (StringQuadListener) getActivity();
            // The same id is tried both as a screen id and as a tab id, because
            // onSaveInstanceState(Bundle) stores whichever of the two was set.
            String id = savedInstanceState.getString("tabId");
            // Both lookups run, so tab may also be filled. Because screen is checked first below,
            // a matching screen hides any tab.
            if (screen == null) {
                try {
                    screen = DatabaseHelperFactory.getHelper().getScreen().getScreen(
                            id);
                    tab = DatabaseHelperFactory.getHelper().getTabItem().getTab(
                            id);

                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        View rootView = inflater.inflate(R.layout.screen_layout_list, null);
        final TextView textView=(TextView)rootView.findViewById(R.id.textDescription);
        if (screen != null) {
            try {
                applyTextOptions(textView,screen.getTextDescription());
                // The background type selects how the value is read: "image" treats it as a mipmap
                // name and "color" parses it as a color string. Any other type leaves the default
                // background.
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
        recycle.addItemDecoration(new GridSpacingDecoration(getActivity(), 1, 25));
        recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Screen wins over tab when both are set, matching the order onSaveInstanceState(Bundle) uses.
        if (screen != null) {
            try {
                List<TabItemTable> items = DatabaseHelperFactory.getHelper().getTabItem().getTabsFromScreen(screen.getId());
                adapter = new TabAdapter(getActivity(), items, ScreenFragment.this);
                recycle.setAdapter(adapter);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (tab != null) {

            // Paid tabs are wrapped in the lock layout
            if(tab.getPrice()>0)
            {
                // Paid tabs nest the list inside the lock layout's container, and the lock view
                // becomes the returned root.
                View lockView = inflater.inflate(R.layout.lock_layout, null);
                ((LockLayout)lockView.findViewById(R.id.lockLayout)).bind(tab,ScreenFragment.this);
                ((LinearLayout)lockView.findViewById(R.id.container)).addView(rootView);
                rootView = lockView;
            }
            try {
                List<TabItemTable> items = tab.getTabItems();
                adapter = new TabAdapter(getActivity(), items, ScreenFragment.this);
                recycle.setAdapter(adapter);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return rootView;
    }



    /**
     * The dialog depends on the wallet balance. For example, with 30 coins and price 50, the
     * "Sorry" dialog offers free coins through InstallCoinsListener. With 80 coins and price 50,
     * the "Unlock it?" dialog passes this wallet and price to UnlockItemListener, which would
     * leave 30 coins.
     */
    @Override
    public void showUnlockDialog(int position, int price) {
        CoinWallet wallet = new CoinWallet(getActivity());
        if (wallet.getCoins() < price) {
            new AlertDialog.Builder(getActivity()).setTitle("Sorry")
                    .setMessage("You can't unlock this item.\nYou have only " + Integer.toString(wallet.getCoins()) + " coins. You can install any application for get more.")
                    .setNegativeButton("Cancel",null)
                    .setPositiveButton("Free coins",new InstallCoinsListener(this))
                    .show();
        }
        else {

            new AlertDialog.Builder(getActivity()).setTitle("Unlock it?")
                    .setMessage("You have " + Integer.toString(wallet.getCoins()) + " coins.\nThe price of this element is " + Integer.toString(price) + " coins.")
                    .setNegativeButton("Cancel",null)
                    .setPositiveButton("Unlock",new UnlockItemListener(this,position,wallet,price))
                    .show();
        }
    }


    /**
     * Restoring tab happens later, in onCreateView, so a re-created tab-backed instance also has
     * tab null at this point and gets the options menu.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setHasOptionsMenu(true) is called only for screen-backed instances.
        if(this.tab==null)
            setHasOptionsMenu(true);
    }

    /**
     * Dispatches on the item's type string, so getType() must be non-null. The value is read as a
     * feed address, URL, HTML content, video id, song id or entry id depending on that type. For
     * the "url" type, startActivity throws ActivityNotFoundException when no app can view the URI.
     */
    @Override
    public void openTabItem(TabItemTable tabItem) {
        if (tabItem.getType().equals("rss")) {
            navigator.onEntryChanged("", true, "rss", tabItem.getValue());
        } else if (tabItem.getType().equals("url")) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(tabItem.getValue()));
            startActivity(browserIntent);
        } else if (tabItem.getType().equals("html")) {
            Intent intent = new Intent(getActivity(), Web.class);
            intent.putExtra("html", tabItem.getValue());
            startActivity(intent);
        } else if (tabItem.getType().equals("video")) {
            try {
                // A missing video or a failed query ends up in the broad catch below. It is only
                // printed, and nothing is opened.
                VideoTable video = DatabaseHelperFactory.getHelper().getVideo().getVideo(tabItem.getValue());
                if(YoutubeLinks.isYoutubeId(video.getValue())){
                    Intent intent = new Intent(getActivity(), Youtube.class);
                    intent.putExtra("youtubeID", video.getValue());
                    startActivity(intent);

                } else{
                    Intent intent = new Intent(getActivity(), VideoPlayer.class);
                    intent.putExtra("videoLink", video.getValue());
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        else if (tabItem.getType().equals("audio")||tabItem.getType().equals("music")) {
            Intent intent = new Intent(getActivity(), MusicPlayer.class);
            intent.putExtra(songIdKey, tabItem.getValue());
            getActivity().startActivity(intent);
        }

        else
            navigator.onEntryChanged(tabItem.getValue(), true, "", "");
    }

    /**
     * The host activity must be a Screen; otherwise this cast throws ClassCastException.
     */
    @Override
    public void onTabSelected(int position) {
        ((Screen) getActivity()).selectTab(position);
    }

    /**
     * Forwards the new balance to the Screen activity. UnlockItemListener calls this after
     * charging.
     */
    @Override
    public void refreshCoins(int coins)
    {
        ((Screen) getActivity()).updateCoins(coins);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // When neither screen nor tab is set, no key is written, and on restore the id read back
        // is null.
        super.onSaveInstanceState(outState);
        // Written as the screen id when a screen is shown, else the tab id if any. The restore path
        // reads it back under "tabId".
        if(screen!=null)
            outState.putString("tabId", screen.getScreenId());
        else if(tab!=null)
            outState.putString("tabId", tab.getIdTabItem());
    }

}
