/*
 * Opens the Web activity with one extra and inspects the WebView it sets as its content view's
 * first child.
 */
package how.draw.animals.everything.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

	private static WebView open(String key, String value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Web.class).putExtra(key, value);
		Web web = Robolectric.buildActivity(Web.class, intent).setup().get();
		return (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void showsTheNamedAssetPage() {
		// An html extra names a path under the app's assets, loaded through the android_asset file
		// URL.
		assertEquals("file:///android_asset/pages/about.html", shadowOf(open("html", "pages/about.html")).getLastLoadedUrl());
	}

	@Test
	public void showsThePolicyUnderTheAppsName() {
		// The type private extra loads the policy as data rather than a URL; the page must name
		// the app and leave out the other name checked below.
		String page = shadowOf(open("type", "private")).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("How to Draw Animals may, in its sole discretion, change this Privacy Policy"));
		assertFalse(page.contains("Brightleaf"));
	}
}
