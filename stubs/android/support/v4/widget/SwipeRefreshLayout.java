// Stand-in for the support library's SwipeRefreshLayout: a FrameLayout that calls its refresh
// listener once per gesture when pulled down while its content is scrolled to the top.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        /** Called when the user pulls to refresh. */
        void onRefresh();
    }

    private OnRefreshListener listener;
    private float downY;
    private boolean pulled;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** The stand-in draws no spinner, so it has no colours to set. */
    public void setColorScheme(int... colorResIds) {
    }

    /** No spinner to show or hide. */
    public void setRefreshing(boolean refreshing) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                View child = getChildCount() > 0 ? getChildAt(0) : null;
                boolean atTop = child == null || !child.canScrollVertically(-1);
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 4;
                if (!pulled && atTop && ev.getY() - downY > slop) {
                    pulled = true;
                    if (listener != null) {
                        listener.onRefresh();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
