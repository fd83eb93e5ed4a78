/*
 * Hosts a ViewPager whose pages are the tabs stored for one screen id, read from the database in
 * onCreateView and handed with the listener to a TabPagerAdapter. The screen id is written to
 * saved state under the key "tabId" and read back on recreation.
 */
package how.draw.animals.everything.fragments;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import how.draw.animals.everything.R;
import how.draw.animals.everything.adapters.TabPagerAdapter;
import how.draw.animals.everything.db.factory.DatabaseHelperFactory;
import how.draw.animals.everything.db.tables.elements.TabItemTable;
import how.draw.animals.everything.listeners.StringQuadListener;

import java.sql.SQLException;
import java.util.List;

public class ScreenPagerFragment extends Fragment {
    /**
     * 0 until set by the constructor or restored state; selects which screen's tabs are shown.
     */
    private int screenId = 0;
   private StringQuadListener screenListener ;
    public ScreenPagerFragment() {
    }
    /**
     * The empty constructor leaves screenId at 0 and screenListener null. Saved state restores the
     * id, and the host activity becomes the listener.
     */
    @SuppressLint("ValidFragment")
    public ScreenPagerFragment(int screenId, StringQuadListener screenListener) {
        super();
        this.screenId = screenId;
        this.screenListener = screenListener;
    }
    public static ScreenPagerFragment newInstance(int screenId, StringQuadListener screenListener) {
        return new ScreenPagerFragment(screenId,screenListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A saved id takes priority over the constructor value. The key matches the one written in
        // onSaveInstanceState(Bundle).
        if (savedInstanceState != null) {
            screenId = savedInstanceState.getInt("tabId");
            // The cast throws ClassCastException if the host activity does not implement
            // StringQuadListener.
            if (screenListener == null)
                screenListener = (StringQuadListener) getActivity();
        }

        View view = inflater.inflate(R.layout.screen_layout_pager, null);

        ViewPager viewPager = (ViewPager)view.findViewById(R.id.screenPager);

        try {
            // A SQLException is only printed, leaving the pager with no adapter and so no pages.
            List<TabItemTable> tabItemTables = DatabaseHelperFactory.getHelper().getTabItem().getTabsFromScreen(screenId);
            // The child fragment manager makes the tab fragments belong to this fragment.
            TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(),tabItemTables,screenListener);
            viewPager.setAdapter(adapter);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return  view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Always adds to the options menu, unlike RssFragment, which does so only without a tab.
        setHasOptionsMenu(true);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "tabId" although it holds the screen id; onCreateView reads the same key.
        outState.putInt("tabId", screenId);
    }


}
