/*
 * Injects its presenter and adapter when the view is created, attaches itself as the presenter's
 * view and the adapter's callback, and then asks for the festivals in initView. The reply arrives
 * in showFestivals, which hides the loading animation. It then shows either the list or a looping
 * empty animation. Choosing a festival replaces this screen with a GarlandFragment for that
 * festival's id. The presenter is detached in onDestroyView, so later replies are dropped by the
 * presenter's attachment check.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.festival;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.network.model.response.FestivalResponse;
import com.welmevan.mytvshow.di.component.ActivityComponent;
import com.welmevan.mytvshow.ui.base.BaseFragment;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.main.GarlandFragment;
import com.welmevan.mytvshow.utils.AnimationUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * Lists the running festivals. Choosing one opens its campaigns; an empty list shows the empty
 * state.
 */
public class FestivalFragment extends BaseFragment implements FestivalMvpView, FestivalAdapter.Callback {

    @Inject
    FestivalMvpPresenter<FestivalMvpView> presenter;
    @Inject
    FestivalAdapter adapter;

    private RecyclerView recyclerView;
    private LottieAnimationView loadingAnimation;
    private View emptyView;

    /**
     * Every caller passes ""; the value is kept in the arguments under "purchase_channel".
     */
    public static FestivalFragment newInstance(String purchaseChannel) {
        Bundle args = new Bundle();
        args.putString("purchase_channel", purchaseChannel);
        FestivalFragment fragment = new FestivalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_festival_list, container, false);

        ActivityComponent component = getActivityComponent();
        // Injection, attaching the view and setting the callback all need the component. Without
        // it the two injected fields stay null.
        if (component != null) {
            component.inject(this);
            presenter.attachView(this);
            adapter.setCallback(this);
        }
        return view;
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.festival_recycler);
        loadingAnimation = view.findViewById(R.id.festival_loading_animation);
        emptyView = view.findViewById(R.id.festival_empty_view);

        // The adapter is set before loading starts, so the reply has a list to fill.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        presenter.loadFestivals();
    }

    @Override
    public void onDestroyView() {
        // Detaching happens before super, so replies that arrive after the views are gone are
        // dropped.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showFestivals(List<FestivalResponse.Festival> festivals) {
        // A reply that arrives after the fragment is no longer added is ignored.
        if (!isAdded()) return;

        AnimationUtils.fadeOutInvisible(loadingAnimation);
        // Null and empty lists take the same path: the list is hidden and the empty animation
        // plays in a loop.
        if (festivals == null || festivals.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            LottieAnimationView emptyAnimation = emptyView.findViewById(R.id.festival_empty_animation);
            emptyAnimation.setAnimation("nomessage.json");
            emptyAnimation.loop(true);
            emptyAnimation.playAnimation();
            return;
        }
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setFestivals(festivals);
        AnimationUtils.slideInFromRight(recyclerView, 400);
    }

    @Override
    public void onFestivalSelected(FestivalResponse.Festival festival) {
        // Only the festival's id is passed to the next screen.
        getBaseActivity().replaceFragment(GarlandFragment.newInstance(festival.festivalId));
    }

    @Override
    protected String getFragmentTag() {
        return "FESTIVAL_FRAGMENT";
    }
}
