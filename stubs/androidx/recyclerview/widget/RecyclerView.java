// Stand-in for AndroidX RecyclerView: a vertical list with one view per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Lays items out without any LayoutManager, whereas the library's RecyclerView shows nothing until
 * one is set.
 */
public class RecyclerView extends ScrollView {
    private final LinearLayout items;
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        addView(items);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        bindItems();
    }

    // Scrolls to the item at position; as the layout manager does, a position outside the list is ignored.
    public void scrollToPosition(int position) {
        if (position >= 0 && position < items.getChildCount()) {
            View item = items.getChildAt(position);
            post(() -> scrollTo(0, item.getTop()));
        }
    }

    @SuppressWarnings("unchecked")
    private void bindItems() {
        items.removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every item gets a fresh holder with view type 0; getItemViewType is never asked and
            // nothing is recycled, unlike the library.
            ViewHolder holder = adapter.onCreateViewHolder(items, 0);
            adapter.onBindViewHolder(holder, i);
            items.addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(android.view.ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        // The data changed: every item is bound again.
        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.bindItems();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
