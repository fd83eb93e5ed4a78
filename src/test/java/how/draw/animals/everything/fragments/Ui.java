package how.draw.animals.everything.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import how.draw.animals.everything.activities.Screen;
import how.draw.animals.everything.db.ContentLoader;
import how.draw.animals.everything.db.factory.DatabaseHelperFactory;
import how.draw.animals.everything.utils.CoinWallet;

import java.io.ByteArrayInputStream;

/** Steps the UI tests share. */
public class Ui {

	private static ActivityController<Screen> started;

	/** Starts the launcher with this balance; images load from drawables, never the network. */
	public static Screen start(int coins) {
		new CoinWallet(RuntimeEnvironment.getApplication()).setCoins(coins);
		started = Robolectric.buildActivity(Screen.class).setup();
		ImageLoader.getInstance().denyNetworkDownloads(true);
		idle();
		return started.get();
	}

	/** Builds the started launcher again from its saved state, as a rotation does. */
	public static Screen recreate() {
		Screen screen = started.recreate().get();
		idle();
		return screen;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Adds rows in the bundled content's format. */
	public static void load(String content) throws Exception {
		ContentLoader.load(DatabaseHelperFactory.getHelper().getWritableDatabase(), new ByteArrayInputStream(content.getBytes("UTF-8")));
	}

	/** The TextView whose text starts with this, or null. */
	public static TextView find(View view, String text) {
		if (view instanceof TextView && text(view).startsWith(text)) {
			return (TextView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			TextView found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	public static void pressPositive(String label) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(label, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** The next started activity as "VIEW data" or "Class key=value". */
	public static String next(Screen screen) {
		Intent i = shadowOf(screen).getNextStartedActivity();
		if (i.getComponent() == null) {
			return i.getAction().replace("android.intent.action.", "") + " " + i.getDataString();
		}
		String key = i.getExtras().keySet().iterator().next();
		return i.getComponent().getClassName().replaceAll(".*\\.", "") + " " + key + "=" + i.getStringExtra(key);
	}
}
