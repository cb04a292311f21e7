/*
 * RecyclerView holder base: bind first stores the adapter position in a private field, then calls
 * the subclass's onBind to fill the row.
 */
package com.welmevan.mytvshow.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    private int position;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(int position) {
        this.position = position;

        onBind();
    }

    public abstract void onBind();

}
