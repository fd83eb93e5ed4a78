/*
 * Splits the spacing so every gap between columns and both outer edges get the full amount.
 */
package how.draw.animals.everything.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

/**
 * Even spacing around the rows of a grid of spanCount columns; spacing is in dp.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

	private final int spanCount;
	private final int spacing;

	public GridSpacingDecoration(Context context, int spanCount, int spacing) {
		this.spanCount = spanCount;
		// Converts dp to pixels: 8 dp at density 1.5 gives 12 px.
		this.spacing = Math.round(spacing * context.getResources().getDisplayMetrics().density);
	}

	@Override
	public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
		int column = itemPosition % spanCount;
		// With 3 columns and 12 px, column 0 gets 12 left and 4 right, column 1 gets 8 and 8, and
		// column 2 gets 4 and 12. Each inner gap then sums to 12, the same as each edge.
		outRect.left = spacing - column * spacing / spanCount;
		outRect.right = (column + 1) * spacing / spanCount;
		if (itemPosition < spanCount) {
			outRect.top = spacing;
		}
		outRect.bottom = spacing;
	}
}
