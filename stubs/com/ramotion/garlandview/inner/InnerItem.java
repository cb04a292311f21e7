// Stand-in for garlandview (not served): InnerItem, the view holder of one row of an inner list.
// The one-letter member is named as the callers name it. Written from the callers in this
// project (ui/main/extrapackage/festival/main/inner/InnerItem).
package com.ramotion.garlandview.inner;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class InnerItem extends RecyclerView.ViewHolder {

    public InnerItem(View itemView) {
        super(itemView);
    }

    /**
     * The row's own layout, the part that takes the taps.
     */
    protected abstract View y();
}
