// Stand-in for garlandview (not served): TailSnapHelper, which settles a TailRecyclerView on
// whole pages after a drag or fling. Written from the callers in this project
// (ui/main/extrapackage/festival/main).
package com.ramotion.garlandview;

import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

public class TailSnapHelper extends PagerSnapHelper {

    /**
     * Attaches to the list, taking over from a TailSnapHelper attached to it before.
     */
    public void a(RecyclerView recyclerView) {
        RecyclerView.OnFlingListener previous = recyclerView.getOnFlingListener();
        if (previous instanceof TailSnapHelper && previous != this) {
            ((TailSnapHelper) previous).attachToRecyclerView(null);
        }
        attachToRecyclerView(recyclerView);
    }
}
