// Stand-in for garlandview (not served): InnerRecyclerView, the vertical list inside a garland
// page. Written from the callers in this project (ui/main/extrapackage/festival/main/outer).
package com.ramotion.garlandview.inner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class InnerRecyclerView extends RecyclerView {

    public InnerRecyclerView(Context context) {
        this(context, null);
    }

    public InnerRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InnerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
