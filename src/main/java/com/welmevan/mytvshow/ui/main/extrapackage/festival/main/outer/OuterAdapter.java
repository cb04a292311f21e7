/*
 * Supplies one expandable outer card per joined campaign to a garland-style list. Every holder
 * gets the same view pool for its inner list. Binding hands the campaign at that position to the
 * holder, and recycling clears the holder before it is reused.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.festival.main.outer;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.network.model.response.CampaignResponse;
import com.ramotion.garlandview.TailAdapter;

import java.util.List;

public class OuterAdapter extends TailAdapter {
    private final List<CampaignResponse.JoinedCampaign> campaigns;
    private final RecyclerView.RecycledViewPool viewPool;
    private final int poolSize = 100;
    /**
     * Every createItem call overwrites this, so it refers to the most recently created holder and
     * is null until the first one is made.
     */
    private   OuterItem currentItem ;

    public OuterAdapter(List<CampaignResponse.JoinedCampaign> campaigns) {


        this.campaigns = campaigns;

        // one pool shared by the inner lists of all items, so their item views can be reused
        viewPool = new RecyclerView.RecycledViewPool();
        // The cap of poolSize (100) applies only to view type 0; any other view type in this pool
        // keeps the pool's default limit.
        viewPool.setMaxRecycledViews(0, poolSize);
    }

    // the view type is the layout resource that is inflated for the item
    @Override
    public int getItemViewType(int i) {
        return R.layout.item_festival_outer;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layout) {
        return createItem(parent, layout);
    }

    public OuterItem createItem(ViewGroup parent, int layout) {
        final View convertView = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
         currentItem = new OuterItem(parent.getContext(), convertView, viewPool);
        return  currentItem;
    }

    public OuterItem getCurrentItem(){
        return currentItem ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((OuterItem) holder, position);
    }

    public void bindItem(OuterItem item, int position) {
        // The position indexes campaigns directly, so the list must not change size without the
        // adapter being notified.
        item.bind(campaigns.get(position));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleItem((OuterItem) holder);
    }

    public void recycleItem(@NonNull OuterItem item) {
        // Drops image loads and inner memberships so a reused holder does not carry rows from the
        // previous campaign.
        item.clear();
    }

    @Override
    public int getItemCount() {
        return campaigns.size();
    }
}
