/*
 * Static front for a single AdListener. init stores the context that AdListener reads and starts
 * the first request, so it must run before show or isReady.
 */
package how.draw.animals.everything.h;

import android.content.Context;

public class AdManager {

	static Context context;
	private static AdListener adListener = new AdListener();

	public static void init(Context context) {
		AdManager.context = context;
		adListener.requestAd();
	}

	public static boolean isReady() {
		return adListener.isLoaded();
	}

	public static void show() {
		adListener.showAd();
	}
}
