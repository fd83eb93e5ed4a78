// Stand-in for the support library's ViewPager: a row of tappable page titles above a container
// in which the adapter shows the selected page's fragment.
package android.support.v4.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewPager extends LinearLayout {

    private final LinearLayout titles;
    private final FrameLayout container;
    private FragmentPagerAdapter adapter;
    /**
     * Here this is -1 until a page is shown, whereas the library's ViewPager reports 0.
     */
    private int current = -1;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The library's ViewPager draws no title row by itself, but this stub builds a tappable
        // one.
        titles = new LinearLayout(context);
        titles.setOrientation(HORIZONTAL);
        HorizontalScrollView strip = new HorizontalScrollView(context);
        strip.addView(titles);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        container = new FrameLayout(context);
        container.setId(android.R.id.tabcontent); // the same id in every build, so restored pages find it
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        this.adapter = adapter;
        current = -1;
        titles.removeAllViews();
        if (adapter == null) {
            return;
        }
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setPadding(padding, padding, padding, padding);
            final int item = i;
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(item);
                }
            });
            titles.addView(title);
        }
        if (adapter.getCount() > 0) {
            setCurrentItem(0);
        }
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    /** Shows the page even when it is the current one, so it can be reloaded. */
    public void setCurrentItem(int item) {
        // Out-of-range items are ignored here; the library's ViewPager clamps them to the first or
        // last page.
        if (adapter == null || item < 0 || item >= adapter.getCount()) {
            return;
        }
        current = item;
        for (int i = 0; i < titles.getChildCount(); i++) {
            ((TextView) titles.getChildAt(i)).setTypeface(null, i == item ? Typeface.BOLD : Typeface.NORMAL);
        }
        adapter.showPage(container, item);
    }

    public int getCurrentItem() {
        return current;
    }
}
