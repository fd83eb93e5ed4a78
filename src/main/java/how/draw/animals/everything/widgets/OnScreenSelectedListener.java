package how.draw.animals.everything.widgets;

/**
 * A fragment that asks the activity to show the screen with that id.
 */
public interface OnScreenSelectedListener {
	void onScreenSelected(int screenId);
}
