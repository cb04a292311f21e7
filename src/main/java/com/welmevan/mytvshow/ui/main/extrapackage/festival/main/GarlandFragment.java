/*
 * Shows the campaigns of one festival in a garland-style list and acts on what the presenter sends
 * back. onCreateView reads the festival id from saved state or arguments, finds the views, injects
 * the presenter and attaches to it. initView then has the presenter subscribe to bus events and
 * load the festival. The result reaches showCampaigns, which builds the outer adapter. Card clicks
 * come back through onInnerItemClicked and open DetailsActivity. showFestival replaces the screen
 * with a new instance for another id, and the presenter is detached in onDestroyView.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.festival.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welmevan.mytvshow.data.network.model.response.CampaignResponse;
import com.welmevan.mytvshow.data.network.model.response.PackageResponse;
import com.welmevan.mytvshow.di.component.ActivityComponent;
import com.welmevan.mytvshow.ui.base.BaseFragment;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.details.DetailsActivity;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.main.inner.InnerItem;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.main.outer.OuterAdapter;
import com.welmevan.mytvshow.ui.main.rating.RateUsDialog;
import com.welmevan.mytvshow.utils.AnimationUtils;
import com.welmevan.mytvshow.utils.CommonUtils;
import com.ramotion.garlandview.TailLayoutManager;
import com.ramotion.garlandview.TailRecyclerView;
import com.ramotion.garlandview.TailSnapHelper;
import com.ramotion.garlandview.header.HeaderTransformer;

import sylaren.ir.ikpay.R;

import java.util.List;

public class GarlandFragment extends BaseFragment implements GarlandMvpView {

    /**
     * Bundle key for the festival id, written by newInstance and read back in onCreateView.
     */
    private static final String NUMBER = "festivalId";

    /**
     * Filled by the members injector when component.inject runs, and null until then.
     */
    GarlandMvpPresenter<GarlandMvpView> presenter;

    TailRecyclerView recyclerView;

    View progressBar;

    /**
     * Created in showCampaigns; onInnerItemClicked reads its current item for the banner image.
     */
    private OuterAdapter adapter;

    private HeaderTransformer headerTransformer;

    /**
     * Stays 0 when neither the saved state nor the arguments hold the key.
     */
    private int festivalId = 0;

    /**
     * Stores the id in the fragment arguments, so it is still there when the framework recreates
     * the fragment.
     */
    public static GarlandFragment newInstance(int festivalId) {
        Bundle args = new Bundle();
        args.putInt(NUMBER, festivalId);
        GarlandFragment fragment = new GarlandFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_festival_main, container, false);

        // Fall back to the fragment arguments when saved state is missing or lacks the id
        if (savedInstanceState == null || !savedInstanceState.containsKey(NUMBER))
            savedInstanceState = getArguments();

        // getArguments returns null for a fragment built without newInstance; in that case the id
        // keeps its default of 0.
        if (savedInstanceState != null)
            festivalId = savedInstanceState.getInt(NUMBER, 0);

        progressBar = view.findViewById(R.id.progressBar);
        recyclerView = view.findViewById(com.ramotion.R.id.recycler_view);

        // Injection and attaching happen only when an activity component is available.
        ActivityComponent component = getActivityComponent();
        if (component != null) {
            component.inject(this);
            presenter.attachView(this);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaching before super lets the presenter's isViewAttached checks drop results that
        // arrive after the view is gone.
        presenter.detachView();

        super.onDestroyView();
    }

    @Override
    public void onInnerItemClicked(InnerItem innerItem) {
        // A card with no bound membership opens nothing.
        CampaignResponse.JoinedCampaign.Membership membership = innerItem.getMembership();
        if(membership == null)
            return;

        // The banner image comes from the outer page the adapter currently shows, the title and
        // badge come from the card's campaign, and the last argument is passed as null.
        DetailsActivity.start(festivalId, getBaseActivity(),
                membership,
                innerItem.campaign.info.badge,
                innerItem.campaign.info.description,
                innerItem.itemView,
                innerItem.imageContainer,
                adapter.getCurrentItem().bannerImage,
                innerItem.campaign.info.title,
                null);
    }

    @Override
    protected void initView(View view) {
        // Subscribes to bus events first, then requests the campaigns; the int id goes out as a
        // string, so 12 becomes "12".
        presenter.subscribeToEvents();
        presenter.loadFestival("" + festivalId);
    }

    @Override
    protected String getFragmentTag() {
        return "GarlandFragment";
    }

    @Override
    public void showCampaigns(List<CampaignResponse.JoinedCampaign> journies) {
        // A null progressBar means the views were never looked up, so the result is dropped.
        if(progressBar == null)
            return;

        AnimationUtils.fadeOutInvisible(progressBar);
        AnimationUtils.slideInFromRight(recyclerView, 500);

        // The cast requires the recycler's layout manager to be a TailLayoutManager, or it throws
        // ClassCastException; a new transformer is handed to it on each call.
        headerTransformer = new HeaderTransformer();
        ((TailLayoutManager) recyclerView.getLayoutManager()).a(headerTransformer);

        // Each call replaces the adapter, so the cards are rebuilt from the new list.
        adapter = new OuterAdapter(journies);
        recyclerView.setAdapter(adapter);

        // A new snap helper is passed the recycler view on each call.
        final TailSnapHelper snapHelper = new TailSnapHelper();
        snapHelper.a(recyclerView);
    }

    @Override
    public void showFestival(String number) {
        // Reopens the screen for the given festival
        getBaseActivity().runOnUiThread(() -> {
            getBaseActivity().replaceFragment(GarlandFragment.newInstance(Integer.parseInt(number)));
        });
    }

    @Override
    public void showRateDialog(CampaignResponse.JoinedCampaign.Campaign campaign) {
        // Builds a package model from the campaign's package type, info id and one-time price,
        // then opens RateUsDialog in PACKAGE mode with that price formatted by
        // CommonUtils.formatNumber.
        PackageResponse.Package packageModel = new PackageResponse.Package();
        packageModel.type = campaign.info.packageType;
        packageModel.extra = campaign.info.infoId;
        packageModel.onetimePrice = campaign.packageItem.onetimePrice;

        RateUsDialog.newInstance(com.welmevan.mytvshow.data.db.model.Enum.PaymentModalType.PACKAGE, " حق عضویت: " + CommonUtils.formatNumber(campaign.packageItem.onetimePrice) + " تومان ", "شرکت در جشنواره", packageModel).showRateDialog(getBaseActivity().getSupportFragmentManager());
    }
}
