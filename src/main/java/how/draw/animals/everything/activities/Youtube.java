package how.draw.animals.everything.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import how.draw.animals.everything.h.YoutubeLinks;

/**
 * Plays the YouTube video whose id or link comes as the "youtubeID" extra, on its embed page.
 */
public class Youtube extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		setContentView(webView);
		webView.loadUrl("https://www.youtube.com/embed/"
				+ YoutubeLinks.videoId(getIntent().getStringExtra("youtubeID")) + "?autoplay=1");
	}
}
