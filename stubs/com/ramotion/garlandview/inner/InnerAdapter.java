// Stand-in for garlandview (not served): InnerAdapter, the adapter of an InnerRecyclerView.
// Written from the callers in this project (ui/main/extrapackage/festival/main/inner).
package com.ramotion.garlandview.inner;

import android.support.v7.widget.RecyclerView;

public abstract class InnerAdapter<T extends InnerItem> extends RecyclerView.Adapter<T> {
}
