/*
 * Robolectric tests of the gallery screen. One checks that tapping a thumbnail in the strip swaps
 * the large zoomable preview and sets its scale back to 1. The other checks that a gallery opened
 * from a tab, with a second gallery opened from a screen on top of it, both survive activity
 * recreation, and that the back stack brings the earlier one back. Each test starts the launcher
 * through the shared Ui helper and idles the main looper so fragment transactions settle before
 * views are looked up.
 */
package how.draw.animals.everything.fragments;

import static org.junit.Assert.*;

import android.widget.Gallery;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import how.draw.animals.everything.R;
import how.draw.animals.everything.activities.Screen;
import how.draw.animals.everything.widgets.TouchImage;

@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {

	@Test
	public void stripTapSwapsThePreviewAndResetsZoom() {
		Screen screen = Ui.start(0);
		// Screen 4 holds a three-image gallery in the bundled content. Idling lets its fragment
		// commit before findViewById runs.
		screen.selectScreen(4);
		Ui.idle();
		Gallery strip = (Gallery) screen.findViewById(R.id.gallery);
		TouchImage preview = (TouchImage) screen.findViewById(R.id.galleryPreview);
		assertEquals(3, strip.getAdapter().getCount());
		// setZoom shows up as scaleX, so reading 3 here and 1 after the tap proves the tap reset
		// the zoom.
		preview.setZoom(3);
		assertEquals(3f, preview.getScaleX(), 0f);
		strip.performItemClick(strip.getAdapter().getView(1, null, strip), 1, 1);
		assertEquals(1f, preview.getScaleX(), 0f);
		// the preview now loads the second image (key "uri_WxH" until the main looper shows it)
		assertTrue(ImageLoader.getInstance().getLoadingUriForView(preview).startsWith("drawable://" + R.drawable.sample_dog + "_"));
	}

	@Test
	public void aTabGalleryUnderAScreenGalleryComesBackAfterRecreation() {
		Screen screen = Ui.start(0);
		// The tab gallery shows two images and the screen gallery three. After recreation the
		// three-image one is on top, and popping must restore the two-image one, so both were
		// rebuilt from saved state.
		screen.onEntryChanged("tab_gallery", true, "", "");
		Ui.idle();
		screen.onEntryChanged("scr_gallery", true, "", "");
		Ui.idle();
		screen = Ui.recreate();
		assertEquals(3, ((Gallery) screen.findViewById(R.id.gallery)).getAdapter().getCount());
		assertTrue(screen.getFragmentManager().popBackStackImmediate());
		assertEquals(2, ((Gallery) screen.findViewById(R.id.gallery)).getAdapter().getCount());
	}
}
