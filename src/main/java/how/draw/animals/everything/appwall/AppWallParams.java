/*
 * Builds the parameter map for an app wall request. Five values are read from the given context's
 * string resources, and request_type is always "appwall". Each call returns a new map.
 */
package how.draw.animals.everything.appwall;

import android.content.Context;

import how.draw.animals.everything.R;

import java.util.HashMap;
import java.util.Map;

public class AppWallParams {

	public static Map<String, String> getParams(Context context){
		Map<String, String> params = new HashMap<String, String>();
		params.put("aff", context.getString(R.string.aff_id));
		params.put("pub", context.getString(R.string.user_id));
		params.put("app", context.getString(R.string.app_key));
		params.put("market", context.getString(R.string.market));
		params.put("created_date", context.getString(R.string.created_date));
		params.put("request_type", "appwall");
		return params;
	}
	
}
