package how.draw.animals.everything.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import how.draw.animals.everything.h.policy.PrivacyPolicy;

/**
 * Shows the asset page named by the "html" extra, or the privacy policy when "type" is "private".
 */
public class Web extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		if ("private".equals(getIntent().getStringExtra("type"))) {
			webView.loadDataWithBaseURL(null, PrivacyPolicy.getPolicyText(this), "text/html", "UTF-8", null);
		} else {
			webView.loadUrl("file:///android_asset/" + getIntent().getStringExtra("html"));
		}
	}
}
