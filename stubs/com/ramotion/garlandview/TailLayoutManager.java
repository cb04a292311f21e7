// Stand-in for garlandview (not served): TailLayoutManager, which lays the pages of a
// TailRecyclerView side by side and, after each layout and scroll, hands every page its place
// to a PageTransformer. Written from the callers in this project
// (ui/main/extrapackage/festival/main).
package com.ramotion.garlandview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class TailLayoutManager extends LinearLayoutManager {

    /**
     * position is the page's offset from the centre in page widths: 0 centred, -1 one page to the
     * left, 1 one page to the right.
     */
    public interface PageTransformer<T extends TailItem> {
        void transformPage(T item, float position);
    }

    private PageTransformer pageTransformer;
    private RecyclerView recyclerView;

    public TailLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    /**
     * Used when a layout names this class in app:layoutManager; the pages always run sideways.
     */
    public TailLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, HORIZONTAL, false);
    }

    /**
     * Sets the page transformer.
     */
    public void a(PageTransformer transformer) {
        this.pageTransformer = transformer;
        transformPages();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        transformPages();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformPages();
        return scrolled;
    }

    @SuppressWarnings("unchecked")
    private void transformPages() {
        if (pageTransformer == null || recyclerView == null) {
            return;
        }
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
            if (!(holder instanceof TailItem) || child.getWidth() == 0) {
                continue;
            }
            float childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            pageTransformer.transformPage((TailItem) holder, (childCenter - center) / child.getWidth());
        }
    }
}
