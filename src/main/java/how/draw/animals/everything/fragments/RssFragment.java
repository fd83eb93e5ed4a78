/*
 * Shows an RSS feed in a pull-to-refresh list, filled by a FeedTask whose items come back through
 * onItemsLoaded. The feed address comes from a TabItemTable, whose value replaces feedUrl on each
 * load, or from a bare address when no tab is given. Three views share the screen state:
 * messageView for the offline notice, progressBar while loading, and refreshLayout holding the
 * list; onCreateView, onRefresh, RssRetryListener and onItemsLoaded each switch which one is
 * visible. A tab with a price is wrapped in a lock layout, and the tab's background type picks an
 * image or a color. Only a tab's id survives recreation and is reloaded from the database.
 */
package how.draw.animals.everything.fragments;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import how.draw.animals.everything.R;
import how.draw.animals.everything.activities.Screen;
import how.draw.animals.everything.adapters.RssAdapter;
import how.draw.animals.everything.db.factory.DatabaseHelperFactory;
import how.draw.animals.everything.db.tables.elements.TabItemTable;
import how.draw.animals.everything.listeners.ItemsListener;
import how.draw.animals.everything.models.rss.RssItem;
import how.draw.animals.everything.h.FeedTask;
import how.draw.animals.everything.rss.RssCache;
import how.draw.animals.everything.widgets.LockLayout;
import how.draw.animals.everything.widgets.ScreenHost;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RssFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,ItemsListener, ScreenHost {

    private TabItemTable tab;
    private String feedUrl;
    private RssAdapter adapter;

    /**
     * Static, so all instances share one cache; each factory call replaces it, and a failed
     * construction is only printed, leaving the previous cache or null in place.
     */
    private static RssCache rssCache;
    TextView messageView;
    ProgressBar progressBar;
    SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private List<RssItem> items;

    /**
     * Used when the system recreates the fragment; tab and feedUrl start null, and onCreateView
     * restores the tab from saved state.
     */
    public RssFragment() {
        super();
        items = new ArrayList<RssItem>();
    }

    @SuppressLint("ValidFragment")
    public RssFragment(TabItemTable tab) {
        super();
        this.tab = tab;
        items = new ArrayList<RssItem>();
    }

    /**
     * Shows the feed at the given address, with no tab.
     */
    @SuppressLint("ValidFragment")
    public RssFragment(String feedUrl) {
        super();
        this.feedUrl = feedUrl;
        items = new ArrayList<RssItem>();
    }

    public static RssFragment newInstanceForTab(TabItemTable tab) {
        RssFragment fragment = new RssFragment(tab);
        try {
            rssCache = new RssCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }
    public static RssFragment newInstanceForUrl(String feedUrl) {
        RssFragment fragment = new RssFragment(feedUrl);
        try {
            rssCache = new RssCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * True only when an active network exists and is connected or connecting; no active network
     * gives false.
     */
    boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Looks the name up among the app's mipmap resources; getIdentifier returns 0 when no resource
     * has that name.
     */
    private int getMipmapId(String valueBg) {
        return getActivity().getResources().getIdentifier(valueBg, "mipmap", getActivity().getPackageName());
    }
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Restores the tab only when none came through the constructor, reading the key written by
        // onSaveInstanceState; a failed lookup is printed and leaves tab null.
        if (savedInstanceState != null && tab == null) {
            String tabId = savedInstanceState.getString("tabId");
            try {
                tab = DatabaseHelperFactory.getHelper().getTabItem().getTab(tabId);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        final View view = inflater.inflate(R.layout.rss_refresh_layout, null);

        messageView = (TextView) view.findViewById(R.id.Message);
        // Tapping the offline message retries the load through RssRetryListener.
        messageView.setOnClickListener(new RssRetryListener(this));

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorScheme(R.color.blue, R.color.green, R.color.yellow, R.color.red);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        listView = (ListView) view.findViewById(android.R.id.list);
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(new RssItemClickListener(this));


        // The list starts empty; onItemsLoaded swaps in the loaded items.
        adapter = new RssAdapter(new ArrayList<RssItem>(), getActivity());

        listView.setAdapter(adapter);

        // Offline: hide the list and spinner and show the message, which doubles as the retry
        // button. Online: start loading right away, with the progress bar visible until items
        // arrive.
        if (!isNetworkAvailable(getActivity())) {
            refreshLayout.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            view.findViewById(R.id.progressBar).setVisibility(View.GONE);
        } else {
            try {
                loadFeed();
            } catch (Exception e) {
                Log.e("RSSimple", "Exception: " + e.getMessage());
            }
        }
        // A feed opened by address, without a tab, returns the plain view.
        View innerLayout = view;
        // Paid tabs are wrapped in a lock layout
        if (tab != null && tab.getPrice() > 0) {
            View view1 = inflater.inflate(R.layout.lock_layout, null);
            LockLayout lockLayout = (LockLayout) view1.findViewById(R.id.lockLayout);
            // The lock layout is bound to the tab with this fragment as its ScreenHost.
            lockLayout.bind(tab, this);

            LinearLayout container1 = (LinearLayout) view1.findViewById(R.id.container);
            container1.addView(innerLayout);
            // From here the lock wrapper, not the feed view, is returned and receives the
            // background.
            innerLayout = view1;
        }
        // "image" treats the value as a mipmap name and "color" passes it to Color.parseColor,
        // which throws IllegalArgumentException on an unparseable string; any other type or an
        // empty value leaves the background unchanged.
        if (tab != null && !TextUtils.isEmpty(tab.getTypeBg())) {
            if (tab.getTypeBg().equals("image")) {
                if(!TextUtils.isEmpty(tab.getValueBg()))
                innerLayout.setBackgroundResource(  getMipmapId(tab.getValueBg()));
            } else if (tab.getTypeBg().equals("color")) {
                if(!TextUtils.isEmpty(tab.getValueBg()))
                innerLayout.setBackgroundColor(Color.parseColor(tab.getValueBg()));
            }
        }
        return innerLayout;
    }

    /**
     * When a tab exists its value overwrites feedUrl on every call, so a tab fragment always loads
     * its tab's address. FeedTask receives this fragment, an ItemsListener, and the activity as
     * context.
     */
    final void loadFeed() {

        if (tab != null) {
            feedUrl = tab.getValue();
        }
        FeedTask feedTask = new FeedTask(this.feedUrl, this, getActivity());

        try {
            // A failure to start the task is caught and only prints an empty line.
            feedTask.execute();
        } catch (Exception ex) {
            System.out.println();
        }
    }

    /**
     * The swipe spinner is turned off at the end of this method, not when loading finishes; while
     * loading, the progress bar stands in for it and refreshLayout stays hidden until
     * onItemsLoaded.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        if (isNetworkAvailable(getActivity())) {
            refreshLayout.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            try {
                loadFeed();
            } catch (Exception e) {
                Log.e("RSSimple", "Exception: " + e.getMessage());
            }
        } else {
            refreshLayout.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
        refreshLayout.setRefreshing(false);
    }

    /**
     * Only a fragment with no tab adds to the options menu; after recreation tab is still null
     * here, because onCreateView restores it later.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (tab == null) {
            setHasOptionsMenu(true);
        }
    }

    /**
     * Replaces the adapter's items with the loaded list, then swaps the progress bar for the list.
     */
    @Override
    public void onItemsLoaded(final List<RssItem> list) {
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The host activity must be a Screen, otherwise the cast throws ClassCastException.
     */
    @Override
    public void onTabSelected(int tabPosition) {
        ((Screen)getActivity()).selectTab(tabPosition);
    }

    /**
     * Saves only the tab id; a fragment built from an address saves nothing, so its feedUrl is not
     * carried across recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tab != null) {
            outState.putString("tabId", tab.getIdTabItem());
        }
    }


}
