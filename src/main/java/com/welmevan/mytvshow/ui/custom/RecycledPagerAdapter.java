package com.welmevan.mytvshow.ui.custom;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A ViewPager adapter built on view holders: subclasses create and bind holders, and pages that
 * leave the pager give their holders back for reuse. notifyDataSetChanged rebinds every page.
 */
public abstract class RecycledPagerAdapter<VH extends RecyclerView.ViewHolder> extends PagerAdapter {

    private final Deque<VH> recycled = new ArrayDeque<>();

    /**
     * A new holder whose item view is not yet attached to container.
     */
    public abstract VH createViewHolder(ViewGroup container);

    public abstract void bindViewHolder(VH holder, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        VH holder = recycled.poll();
        if (holder == null) {
            holder = createViewHolder(container);
        }
        bindViewHolder(holder, position);
        container.addView(holder.itemView);
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void destroyItem(ViewGroup container, int position, Object object) {
        VH holder = (VH) object;
        container.removeView(holder.itemView);
        recycled.push(holder);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((RecyclerView.ViewHolder) object).itemView == view;
    }

    /**
     * Every page is rebuilt on notifyDataSetChanged, so changed items show at once.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
