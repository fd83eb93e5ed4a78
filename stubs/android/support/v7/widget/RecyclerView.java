// Stand-in for the support library's RecyclerView: a vertical LinearLayout holding one bound row
// per adapter position (no recycling); decorations' offsets become the rows' margins.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView attached;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (attached != null) {
                attached.rebuild();
            }
        }

        /**
         * This stub rebinds the row's existing holder at once, while the library's RecyclerView
         * waits for its next layout pass.
         */
        public final void notifyItemChanged(int position) {
            if (attached != null) {
                attached.rebind(position);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        }
    }

    public abstract static class LayoutManager {
    }

    private final List<ItemDecoration> decorations = new ArrayList<ItemDecoration>();
    private final List<ViewHolder> holders = new ArrayList<ViewHolder>();
    private Adapter adapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** addItemDecoration. */
    public void addItemDecoration(ItemDecoration d) {
        decorations.add(d);
        // Adding a decoration re-creates every row here, while the library only marks the offsets
        // as stale and lays out again.
        rebuild();
    }

    /** Rows are always laid out one under another. */
    public void setLayoutManager(LayoutManager lm) {
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.attached = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attached = this;
        }
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        holders.clear();
        if (adapter == null) {
            return;
        }
        // This stub creates and binds a holder for every position, including rows off screen, and
        // reuses none of them; the library creates holders only for visible rows and recycles
        // them.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            holders.add(holder);
            bind(holder, i);
            addView(holder.itemView, rowParams(i, holder.itemView));
        }
    }

    @SuppressWarnings("unchecked")
    private void bind(ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    void rebind(int position) {
        if (position >= 0 && position < holders.size()) {
            bind(holders.get(position), position);
        }
    }

    private LayoutParams rowParams(int position, View itemView) {
        ViewGroup.LayoutParams given = itemView.getLayoutParams();
        LayoutParams params = given != null
                ? new LayoutParams(given.width, given.height)
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        Rect total = new Rect();
        Rect offsets = new Rect();
        for (ItemDecoration d : decorations) {
            offsets.setEmpty();
            d.getItemOffsets(offsets, position, this);
            total.left += offsets.left;
            total.top += offsets.top;
            total.right += offsets.right;
            total.bottom += offsets.bottom;
        }
        params.setMargins(total.left, total.top, total.right, total.bottom);
        return params;
    }
}
