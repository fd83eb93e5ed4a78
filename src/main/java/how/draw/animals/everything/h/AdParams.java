package how.draw.animals.everything.h;

import android.content.Context;

import com.inappertising.ads.d_2;

import how.draw.animals.everything.appwall.AppWallParams;

import java.util.Map;

/**
 * Builds the ad request from the app's ids in the string resources.
 */
class AdParams {

	static d_2 create(Context context) {
		Map<String, String> params = AppWallParams.getParams(context);
		params.put("request_type", "interstitial");
		return new d_2(params);
	}
}
