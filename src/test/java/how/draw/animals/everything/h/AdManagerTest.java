/*
 * Robolectric tests of the interstitial ad manager's static state. Starting the launcher loads an
 * ad and navigating shows it as a dialog. An ad that is not loaded yet is not shown, and a failed
 * load is retried after thirty seconds. The request parameters must carry the app's string
 * resources. Network presence is switched through the shadow ConnectivityManager, and the retry is
 * driven by advancing the main looper's clock.
 */
package how.draw.animals.everything.h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import how.draw.animals.everything.R;
import how.draw.animals.everything.activities.Screen;
import how.draw.animals.everything.activities.ScreenTest;
import how.draw.animals.everything.appwall.AppWallParams;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

	/**
	 * Passing null makes getActiveNetworkInfo report no connection.
	 */
	private static void setNetwork(NetworkInfo info) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(info);
	}

	@Test
	public void theStartLoadsAnAdAndNavigationShowsIt() {
		Screen screen = ScreenTest.start();
		assertTrue(AdManager.isReady());
		ScreenTest.choose(screen, "Gallery");
		assertEquals("Advertisement", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void anAdNotYetLoadedIsNotShown() {
		Screen screen = ScreenTest.start();
		// Calling init again leaves the manager not ready, so show() has nothing to display and no
		// dialog appears.
		AdManager.init(screen);
		assertFalse(AdManager.isReady());
		AdManager.show();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void aFailedLoadIsRetriedAfterThirtySeconds() {
		// The current network info is kept so it can be restored after the offline start.
		NetworkInfo network = ((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		setNetwork(null);
		ScreenTest.start();
		assertFalse(AdManager.isReady());
		setNetwork(network);
		// At 29 seconds the retry has not fired. One more second reaches the 30-second delay, and
		// the load then succeeds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
		assertFalse(AdManager.isReady());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(AdManager.isReady());
	}

	@Test
	public void requestsCarryTheAppsIds() {
		Context context = RuntimeEnvironment.getApplication();
		// Each parameter read here must equal its string resource, and request_type tells the
		// app-wall request apart from the interstitial one.
		Map<String, String> wall = AppWallParams.getParams(context);
		assertEquals(context.getString(R.string.aff_id), wall.get("aff"));
		assertEquals(context.getString(R.string.created_date), wall.get("created_date"));
		assertEquals("appwall", wall.get("request_type"));
		Map<String, String> ad = AdParams.create(context).getParams();
		assertEquals(context.getString(R.string.app_key), ad.get("app"));
		assertEquals("interstitial", ad.get("request_type"));
	}
}
