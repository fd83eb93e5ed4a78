package how.draw.animals.everything.widgets;

/**
 * A fragment shown as a tab; onTabSelected asks the activity to show the tab at that position.
 */
public interface ScreenHost {
	void onTabSelected(int position);
}
