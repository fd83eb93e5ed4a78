package how.draw.animals.everything.fragments;

import android.content.DialogInterface;

import com.inappertising.ads.f_2;

/**
 * Holds the fragment so the click handler can reach its getActivity() later.
 */
class InstallCoinsListener implements DialogInterface.OnClickListener {
    final ScreenFragment screen;

    InstallCoinsListener(ScreenFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        f_2.a().a(screen.getActivity(), true, "Install it", false, "Coins");
    }
}
