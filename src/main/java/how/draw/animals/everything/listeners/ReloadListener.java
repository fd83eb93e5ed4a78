/*
 * Callback with one argument-free hook, onReload, for implementers to handle.
 */
package how.draw.animals.everything.listeners;

public interface ReloadListener {
	void onReload();
}
