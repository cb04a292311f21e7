/*
 * Shows the gallery in a ViewPager. onCreateView injects the presenter and adapter and registers
 * the fragment as both the presenter's view and the adapter's click callback. initView starts
 * loading, and showGalleries fills the pager once results arrive. Tapping an entry opens
 * VideoPlayerActivity with that entry's media path.
 */
package com.welmevan.mytvshow.ui.main.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.network.model.response.GalleryResponse.Gallery;
import com.welmevan.mytvshow.di.component.ActivityComponent;
import com.welmevan.mytvshow.ui.base.BaseFragment;
import com.welmevan.mytvshow.ui.main.gallery.player.VideoPlayerActivity;
import com.welmevan.mytvshow.utils.AnimationUtils;

import java.util.List;

import javax.inject.Inject;

public class GalleryFragment extends BaseFragment implements GalleryAdapter.Callback, GalleryMvpView {

    private ViewPager viewPager;
    @Inject
    GalleryMvpPresenter<GalleryMvpView> presenter;
    @Inject
    GalleryAdapter adapter;

    LottieAnimationView loadingAnimation;

    public static GalleryFragment newInstance() {
        Bundle args = new Bundle();
        GalleryFragment fragment = new GalleryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View inflate = inflater.inflate(R.layout.fragment_gallery, container, false);

        loadingAnimation = inflate.findViewById(R.id.lottie_loading);

        ActivityComponent activityComponent = getActivityComponent();
        // Injection and wiring happen only when an activity component is available; otherwise
        // presenter and adapter stay null.
        if (activityComponent != null) {
            activityComponent.inject(this);
            presenter.attachView(this);
            adapter.setCallback(this);
        }

        return inflate;
    }

    @Override
    protected void initView(View view) {

        viewPager = view.findViewById(R.id.viewPager);

        // Loading starts after the pager reference is set, because showGalleries later writes to
        // viewPager.
        presenter.loadGalleries();
    }

    @Override
    protected String getFragmentTag() {
        return "GALLERY_FRAGMENT";
    }

    @Override
    public void onDestroyView() {
        // The view is detached before the superclass tears down the view, which pairs with the
        // presenter's isViewAttached checks.
        presenter.detachView();
        super.onDestroyView();
    }


    @Override
    public void onGalleryClicked(Gallery gallery) {
        Intent intent = new Intent(getBaseActivity(), VideoPlayerActivity.class);
        // The path goes out under the key "media"; any reader of this intent must use the same
        // key.
        intent.putExtra("media", gallery.mediaPath);
        startActivity(intent);
    }

    @Override
    public void showGalleries(List<Gallery> galleryResponseList) {
        // The pager is filled after a 500 ms delay. The Handler posts to the Looper of the thread
        // that delivered the results.
        new Handler().postDelayed(() -> {
            // The fragment may be detached during the delay, and getResources below would throw on
            // a detached fragment, so the update is dropped.
            if (!isAdded())
                return;
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(adapter.getCount() - 1);
            viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.viewpager_current_item_horizontal_margin));
            viewPager.setOffscreenPageLimit(2);
            adapter.addGalleries(galleryResponseList);
            AnimationUtils.slideInFromRight(viewPager, 400);
            AnimationUtils.fadeOutInvisible(loadingAnimation);
        }, 500);
    }
}
