/*
 * Callback that reports a boolean flag together with its string key.
 */
package how.draw.animals.everything.listeners;

public interface StringFlagListener {
	void onFlagChanged(String key, boolean flag);
}
