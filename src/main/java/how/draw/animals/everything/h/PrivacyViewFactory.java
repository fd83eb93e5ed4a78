package how.draw.animals.everything.h;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import how.draw.animals.everything.R;

public class PrivacyViewFactory {
	/**
	 * Inflates the security dialog layout with no parent, so the caller must attach the returned
	 * view.
	 */
	public static View createView(Context context) {
		View linkView = View.inflate(context, R.layout.security_dialog, null);
		TextView after_install_dialog_main_header_subHeaderTextView2 = (TextView) linkView
				.findViewById(R.id.privacy_policy_text);
		Resources resources = linkView.getResources();
		SpannableString ss2 = new SpannableString(resources.getString(R.string.settings_privacy_policy_name));
		// Underlines the whole label, from 0 to its length, so it reads as a link.
		ss2.setSpan(new UnderlineSpan(), 0, ss2.length(), 0);
		after_install_dialog_main_header_subHeaderTextView2.setText(ss2);
		// A click starts an activity through the context passed here.
		after_install_dialog_main_header_subHeaderTextView2
				.setOnClickListener(new PolicyClickListener(context));
		return linkView;
	}
}
