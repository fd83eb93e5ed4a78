// Stand-in for the support library's FragmentPagerAdapter: supplies the pages for the ViewPager
// stand-in and shows one by replacing the container's fragment through android.app.FragmentManager.
package android.support.v4.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {

    private final FragmentManager fm;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract int getCount();

    public abstract Fragment getItem(int position);

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Puts getItem(position) into the container in place of whatever fragment was there. */
    public void showPage(ViewGroup container, int position) {
        fm.beginTransaction().replace(container.getId(), getItem(position)).commitAllowingStateLoss();
    }
}
