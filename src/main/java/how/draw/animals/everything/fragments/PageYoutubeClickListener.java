/*
 * Click handler that opens the Youtube activity for one fixed video id, passed as the "youtubeID"
 * extra and launched through the owning PageFragment, whose activity is the Intent's context.
 */
package how.draw.animals.everything.fragments;

import android.content.Intent;
import android.view.View;

import how.draw.animals.everything.activities.Youtube;

class PageYoutubeClickListener implements View.OnClickListener {
    final PageFragment owner;
    private final String youtubeId;

    public PageYoutubeClickListener(final PageFragment owner, String youtubeId) {

        this.owner = owner;
        this.youtubeId = youtubeId;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner.getActivity(), Youtube.class);
        i.putExtra("youtubeID",youtubeId);
        owner.startActivity(i);
    }
}
