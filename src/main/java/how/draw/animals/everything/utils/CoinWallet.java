package how.draw.animals.everything.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's coin balance, kept in the app's preferences across starts. It starts at 0.
 */
public class CoinWallet {

	private static final String PREFERENCES = "wallet";
	private static final String COINS = "coins";

	private final SharedPreferences preferences;

	public CoinWallet(Context context) {
		preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public int getCoins() {
		return preferences.getInt(COINS, 0);
	}

	public void setCoins(int coins) {
		preferences.edit().putInt(COINS, coins).commit();
	}
}
