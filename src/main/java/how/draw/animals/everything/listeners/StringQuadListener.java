/*
 * Callback that passes a screen id, a main-chart flag, a type and a value.
 */
package how.draw.animals.everything.listeners;

public interface StringQuadListener {
	void onEntryChanged(String screenId, boolean mainChart, String type, String value); 
}
