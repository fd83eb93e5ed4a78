// Stand-in for the support library's SwipeRefreshLayout.OnRefreshListener (shrunk name au).
package android.support.v4.widget;

public interface au {
    /** Called when the user pulls to refresh. */
    void a();
}
