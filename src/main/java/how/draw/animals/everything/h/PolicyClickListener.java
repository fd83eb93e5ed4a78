/*
 * Click handler that starts the Web activity from the stored context, with the intent extra "type"
 * set to "private".
 */
package how.draw.animals.everything.h;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import how.draw.animals.everything.activities.Web;

final class PolicyClickListener implements View.OnClickListener {
	final Context context;

	PolicyClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, Web.class);
        intent.putExtra("type", "private");
        context.startActivity(intent);
	}
}
