/*
 * Robolectric tests of the RSS fragment against a real HTTP server on loopback, whose response
 * each test sets before loading. The server serves the body field at /feed.xml, so the fragment's
 * background AsyncTask reads whatever was assigned last. After a test opens the feed through
 * Screen.onEntryChanged, it waits on the AsyncTask serial executor and then idles the main looper
 * to deliver the results. The tests cover the list contents, link taps, pull-to-refresh, a
 * malformed feed and the offline message with its retry.
 */
package how.draw.animals.everything.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import how.draw.animals.everything.R;
import how.draw.animals.everything.activities.Screen;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RssFragmentTest {

	private HttpServer server;
	/**
	 * Volatile because the server's handler thread reads it while the test thread reassigns it
	 * between loads.
	 */
	private volatile String body;
	private Screen screen;
	private RssFragment fragment;
	private ListView list;

	/**
	 * Builds an RSS 2.0 document with one item per title, each linking to a loopback path named
	 * after the title. For example, feed("Cats") gives one item whose link ends in /Cats.
	 */
	private static String feed(String... titles) {
		String items = "";
		for (String t : titles) {
			items += "<item><title>" + t + "</title><link>http://127.0.0.1/" + t + "</link></item>";
		}
		return "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>News</title>" + items
				+ "</channel></rss>";
	}

	@Before
	public void serve() throws Exception {
		// Port 0 lets the system choose any free port. open() reads the real port back from
		// getAddress().
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/feed.xml", exchange -> {
			byte[] bytes = body.getBytes("UTF-8");
			// The declared length is the byte count of the UTF-8 encoding, which can differ from
			// the string's char count.
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		// The activity is built after the server starts. The looper is idled so startup
		// transactions finish before a test opens the feed.
		screen = Robolectric.buildActivity(Screen.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private void open() {
		// An empty id with type rss and the server's feed URL replaces the content with an
		// RssFragment.
		screen.onEntryChanged("", true, "rss", "http://127.0.0.1:" + server.getAddress().getPort() + "/feed.xml");
		shadowOf(Looper.getMainLooper()).idle();
		fragment = (RssFragment) screen.getFragmentManager().findFragmentById(R.id.content);
		list = (ListView) fragment.getView().findViewById(android.R.id.list);
	}

	/** Waits (bounded) until every AsyncTask queued so far has run, then delivers its result. */
	private static void finishFeedTasks() throws Exception {
		// SERIAL_EXECUTOR runs tasks one at a time in submission order, so the countdown runs only
		// after every earlier feed download. Idling afterwards runs the results that were posted
		// to the main thread.
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(10, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String shown(int position) {
		// Builds the row straight from the adapter and reads the standard text1 field.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
	}

	@Test
	public void feedIsListedTapOpensLinkAndPullReloads() throws Exception {
		body = feed("Cats", "Owls");
		open();
		finishFeedTasks();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Cats", shown(0));
		assertEquals("Owls", shown(1));
		// The progress bar is hidden only after a feed parses, as the malformed-feed test shows.
		assertEquals(View.GONE, fragment.progressBar.getVisibility());

		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://127.0.0.1/Owls", opened.getDataString());

		body = feed("Dogs");
		// A press followed by a 590-pixel downward move triggers the swipe refresh, which reloads
		// from the server that now serves a single item.
		fragment.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		fragment.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10, 600, 0));
		finishFeedTasks();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Dogs", shown(0));
	}

	@Test
	public void malformedFeedDeliversNothing() throws Exception {
		// The item is never closed, so parsing fails. The list stays empty and the progress bar
		// stays visible.
		body = "<rss><channel><item><title>Broken</title></channel>";
		open();
		finishFeedTasks();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, fragment.progressBar.getVisibility());
	}

	@Test
	public void offlineShowsMessageAndTapRetriesOnlyWithNetwork() throws Exception {
		body = feed("Cats");
		ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network, the fragment shows messageView in place of refreshLayout and
		// starts no load.
		shadowOf(cm).setActiveNetworkInfo(null);
		open();
		assertEquals(View.VISIBLE, fragment.messageView.getVisibility());
		assertEquals(View.GONE, fragment.refreshLayout.getVisibility());

		// A tap while still offline leaves the message up and the list empty.
		fragment.messageView.performClick();
		finishFeedTasks();
		assertEquals(View.VISIBLE, fragment.messageView.getVisibility());
		assertEquals(0, list.getAdapter().getCount());

		// Once the saved network info is restored, the same tap loads the feed, hides the message
		// and shows the list.
		shadowOf(cm).setActiveNetworkInfo(network);
		fragment.messageView.performClick();
		finishFeedTasks();
		assertEquals(View.GONE, fragment.messageView.getVisibility());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, fragment.refreshLayout.getVisibility());
	}
}
