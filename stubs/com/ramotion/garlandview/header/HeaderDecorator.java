// Stand-in for garlandview (not served): HeaderDecorator, the item decoration of an inner list
// that leaves room for the page's header above the first row and a gap above every other row.
// Written from the callers in this project (ui/main/extrapackage/festival/main/outer/OuterItem).
package com.ramotion.garlandview.header;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HeaderDecorator extends RecyclerView.ItemDecoration {

    private final int headerHeight;
    private final int offset;

    /**
     * headerHeight and offset are in px.
     */
    public HeaderDecorator(int headerHeight, int offset) {
        this.headerHeight = headerHeight;
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, position == 0 ? headerHeight : offset, 0, 0);
    }
}
