// Stand-in for garlandview (not served): TailAdapter, the adapter of the pages of a
// TailRecyclerView. Written from the callers in this project (ui/main/extrapackage/festival/main).
package com.ramotion.garlandview;

import android.support.v7.widget.RecyclerView;

public abstract class TailAdapter<T extends TailItem> extends RecyclerView.Adapter<T> {
}
