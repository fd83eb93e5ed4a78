// Stand-in for the support library's Fragment (shrunk name m): hands on to android.app.Fragment,
// routing the framework callbacks to the shrunk hooks that subclasses override.
package android.support.v4.app;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m extends android.app.Fragment {

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        a(b);
    }

    /** onCreate hook; does nothing here. */
    public void a(Bundle b) {
    }

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup c, Bundle b) {
        return a(i, c, b);
    }

    /** onCreateView hook. */
    public View a(LayoutInflater i, ViewGroup c, Bundle b) {
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle b) {
        super.onSaveInstanceState(b);
        e(b);
    }

    /** onSaveInstanceState hook. */
    public void e(Bundle b) {
    }

    @Override
    public void onDestroy() {
        r();
    }

    /** onDestroy hook; subclasses call super.r(). */
    public void r() {
        super.onDestroy();
    }

    public final Activity g() {
        return getActivity();
    }

    public final Resources h() {
        return getResources();
    }

    public final FragmentManager j() {
        return getChildFragmentManager();
    }

    public final void d(boolean b) {
        setHasOptionsMenu(b);
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public final void a(Intent i) {
        startActivity(i);
    }
}
