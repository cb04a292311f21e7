// Stand-in for garlandview (not served): TailItem, the view holder of one page of a
// TailRecyclerView. Written from the callers in this project (ui/main/extrapackage/festival/main).
package com.ramotion.garlandview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class TailItem extends RecyclerView.ViewHolder {

    public TailItem(View itemView) {
        super(itemView);
    }
}
