/*
 * Callbacks through which the festival presenter pushes bus clicks, loaded campaigns and requests
 * back to the screen. The requests either reopen a festival or show a payment dialog.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.festival.main;

import com.welmevan.mytvshow.data.network.model.response.CampaignResponse;
import com.welmevan.mytvshow.ui.base.MvpView;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.main.inner.InnerItem;

import java.util.List;

public interface GarlandMvpView extends MvpView {

    void onInnerItemClicked(InnerItem innerItem);

    /**
     * Receives the joinedCampaigns list from the campaigns response.
     */
    void showCampaigns(List<CampaignResponse.JoinedCampaign> journies);

    /**
     * The id arrives as a string, because it is the one that was passed to loadFestival.
     */
    void showFestival(String number);

    void showRateDialog(CampaignResponse.JoinedCampaign.Campaign campaign);
}
