/*
 * Click handler for the offline message: when a network is now available it hides the message,
 * shows the progress bar, hides the list and calls RssFragment.loadFeed again; while still offline
 * a click does nothing.
 */
package how.draw.animals.everything.fragments;

import android.util.Log;
import android.view.View;

class RssRetryListener implements View.OnClickListener {
    final RssFragment rssFragment;

    RssRetryListener(RssFragment rssFragment) {
        this.rssFragment = rssFragment;
    }

    @Override
    public void onClick(View v) {
        if (rssFragment.isNetworkAvailable(rssFragment.getActivity())) {
            rssFragment.messageView.setVisibility(View.GONE);
            rssFragment.progressBar.setVisibility(View.VISIBLE);
            rssFragment.refreshLayout.setVisibility(View.GONE);
            try {
                rssFragment.loadFeed();
            } catch (Exception e) {
                Log.e("RSSimple", "Exception: " + e.getMessage());
            }
        }
    }
}
