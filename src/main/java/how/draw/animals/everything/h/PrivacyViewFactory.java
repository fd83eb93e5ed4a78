/*
 * Inflates the security_dialog layout and turns its privacy_policy_text view into an underlined
 * label that opens the Web activity through PolicyClickListener. The caller gets the inflated
 * root, which has no parent yet.
 */
package how.draw.animals.everything.h;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import how.draw.animals.everything.R;

public class PrivacyViewFactory {
	public static View createView(Context context) {
		View linkView = View.inflate(context, R.layout.security_dialog, null);
		// The layout must contain a TextView with this id, otherwise the cast or the later setText
		// fails.
		TextView policyLink = (TextView) linkView
				.findViewById(R.id.privacy_policy_text);
		Resources resources = linkView.getResources();
		SpannableString label = new SpannableString(resources.getString(R.string.settings_privacy_policy_name));
		// The span runs from 0 to the label's full length, so the whole label is underlined; flag
		// 0 sets no span flags.
		label.setSpan(new UnderlineSpan(), 0, label.length(), 0);
		policyLink.setText(label);
		policyLink
				.setOnClickListener(new PolicyClickListener(context));
		return linkView;
	}
}
