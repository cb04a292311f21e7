// Stand-in for garlandview (not served): TailRecyclerView, a horizontal list of full-width pages,
// each a TailItem. It lays out with a TailLayoutManager unless the layout names another one.
// Written from the callers in this project (ui/main/extrapackage/festival/main).
package com.ramotion.garlandview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class TailRecyclerView extends RecyclerView {

    public TailRecyclerView(Context context) {
        this(context, null);
    }

    public TailRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TailRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (getLayoutManager() == null) {
            setLayoutManager(new TailLayoutManager(context));
        }
    }
}
