/*
 * Adapter for the cards inside one outer garland page, one card per membership of a single
 * campaign. addMemberships appends memberships, clearMemberships removes them all, and setCampaign
 * stores the campaign that bindItem copies onto each card. The framework callbacks delegate to
 * createItem, bindItem and recycleItem.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.festival.main.inner;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welmevan.mytvshow.data.network.model.response.CampaignResponse;

import sylaren.ir.ikpay.R;

import java.util.ArrayList;
import java.util.List;

public class InnerAdapter extends com.ramotion.garlandview.inner.InnerAdapter {

    /**
     * Owned by the adapter; addMemberships copies elements in rather than keeping the caller's
     * list.
     */
    private final List<CampaignResponse.JoinedCampaign.Membership> memberships = new ArrayList<>();

    /**
     * Shared by every card; changing it affects only cards bound afterwards.
     */
    private CampaignResponse.JoinedCampaign.Campaign campaign;

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The cast relies on every holder coming from createItem.
        final InnerItem innerItem = (InnerItem) holder;
        recycleItem(innerItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final InnerItem innerItem = (InnerItem) holder;
        bindItem(innerItem, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItem(parent, viewType);
    }

    public InnerItem createItem(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // viewType is the layout resource id returned by getItemViewType, so it is inflated
        // directly.
        return new InnerItem(inflater.inflate(viewType, parent, false));
    }

    public void bindItem(InnerItem item, int position) {
        item.bind(memberships.get(position));
        item.campaign = campaign;
    }

    public void recycleItem(InnerItem innerItem) {
        innerItem.recycle();
    }

    @Override
    public int getItemViewType(int position) {
        // Only one view type exists, and the layout id serves as that type.
        return R.layout.view_holder_festival_inner;
    }

    @Override
    public int getItemCount() {
        return memberships.size();
    }

    public void addMemberships(List<CampaignResponse.JoinedCampaign.Membership> memberships) {
        // The old size is read before addAll, so the inserted range starts at the old end: with 3
        // items and 2 new ones, positions 3 and 4 are announced. A null list makes addAll throw.
        final int start = this.memberships.size();
        this.memberships.addAll(memberships);
        notifyItemRangeInserted(start, memberships.size());
    }

    public void clearMemberships() {
        memberships.clear();
        // Uses a full refresh because every position is gone.
        notifyDataSetChanged();
    }

    public void setCampaign(CampaignResponse.JoinedCampaign.Campaign campaign) {
        this.campaign = campaign;
    }
}
