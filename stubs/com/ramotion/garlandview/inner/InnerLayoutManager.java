// Stand-in for garlandview (not served): InnerLayoutManager, which stacks the rows of an
// InnerRecyclerView top to bottom. Written from the callers in this project
// (ui/main/extrapackage/festival/main/outer/OuterItem).
package com.ramotion.garlandview.inner;

import android.support.v7.widget.LinearLayoutManager;

public class InnerLayoutManager extends LinearLayoutManager {

    public InnerLayoutManager() {
        // LinearLayoutManager reads nothing from the context.
        super(null, VERTICAL, false);
    }
}
