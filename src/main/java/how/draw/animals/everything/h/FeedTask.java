/*
 * Downloads and parses an RSS feed off the UI thread and hands the items to an ItemsListener.
 * AsyncTask runs parseFeed through doInBackground, then passes its result to onPostExecute, which
 * calls deliverFeed on the UI thread. A failure is kept in the exception field instead of being
 * thrown.
 */
package how.draw.animals.everything.h;

import android.content.Context;
import android.os.AsyncTask;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.InputSource;

import how.draw.animals.everything.models.rss.RssItem;
import how.draw.animals.everything.listeners.ItemsListener;

public class FeedTask extends AsyncTask {

	private Exception exception = null;
	private String urlString;
	private ItemsListener callback;
	private Context context;
	
	private FeedParser parser;
	private URL url;
	
	public FeedTask() {}

	public FeedTask(String url, ItemsListener listener, Context context) {
		this.urlString = url;
		this.callback = listener;
		this.context = context;
	}

	/**
	 * Any exception from building the URL, opening the stream or parsing is caught and stored, and
	 * null is returned. With the no-argument constructor urlString is null, so new URL throws and
	 * the listener is never called. The try-with-resources closes the stream even when parsing
	 * throws.
	 */
	protected List<RssItem> parseFeed(Void... urls) {
		ArrayList<RssItem> list = null;
		try {
			parser = new FeedParser();
			url = new URL(urlString);

			try (InputStream stream = url.openStream()) {
				list = parser.parse(new InputSource(stream));
			}
		} catch (Exception e) {
			exception = e;
		}
		return list;
	}

	// The listener is only notified when loading and parsing succeeded.
	protected void deliverFeed(List<RssItem> feed) {
		if (exception == null) {
			callback.onItemsLoaded(feed);
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return parseFeed();
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverFeed((List<RssItem>) result);
	}
}
