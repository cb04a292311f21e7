/*
 * Home screen that shows four fixed entries in a ViewPager and sends a tap on each to another
 * screen. onCreateView inflates the layout. When an activity component exists, it injects the
 * presenter and adapter, attaches this view and registers the fragment as the adapter's click
 * callback. initView builds the entry list, configures the pager and slides it in. onItemClick
 * dispatches on the entry id, and onDestroyView detaches from the presenter.
 */
package com.welmevan.mytvshow.ui.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.di.component.ActivityComponent;
import com.welmevan.mytvshow.ui.base.BaseFragment;
import com.welmevan.mytvshow.ui.main.extrapackage.ExtraFragment;
import com.welmevan.mytvshow.ui.main.extrapackage.ExtraModel;
import com.welmevan.mytvshow.ui.main.gallery.GalleryFragment;
import com.welmevan.mytvshow.ui.main.score.ScoreFragment;
import com.welmevan.mytvshow.ui.quiz.QuizBarandeActivity;
import com.welmevan.mytvshow.utils.AnimationUtils;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment implements HomeAdapter.Callback, HomeMvpView {


    /**
     * Set only by injection in onCreateView; every other method here assumes it is already
     * present.
     */
    HomeMvpPresenter<HomeMvpView> presenter;
    HomeAdapter adapter;
    ViewPager viewPager;

    public HomeFragment() {
        //static newInstance
    }

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getFragmentTag() {
        return "HOME_FRAGMENT";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        viewPager=view.findViewById(R.id.view_pager);
        ActivityComponent component = getActivityComponent();
        // Injection, presenter attach and callback registration all depend on the component, so
        // they are skipped together when it is null.
        if (component != null) {
            component.inject(this);
            presenter.attachView(this);
            adapter.setCallback(this);
        }
        return view;
    }

    @Override
    protected void initView(View v) {
        // Leaves early when the fragment has no host, because getResources below needs one.
        if (!isAdded()) {
            return;
        }
        presenter.loadData();
        ArrayList<ExtraModel> list = new ArrayList<>();
        // The first argument is the id that onItemClick switches on, so a new entry needs a
        // matching case there.
        list.add(new ExtraModel(1, "شروع هیجان", "", "done.json", ""));
        list.add(new ExtraModel(2, "امتیازهای من", "", "rewards.json", ""));
        list.add(new ExtraModel(3, "ویدئوهای برنامه", "", "video_content.json", ""));
        list.add(new ExtraModel(4, "کسب امتیاز", "", "newAnimation.json", ""));
        // The adapter is set before addItems so that its notifyDataSetChanged refreshes this pager
        // with the four pages.
        viewPager.setAdapter(adapter);
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.spacing_mxlarge));
        // Keeps up to two pages on each side of the current one alive, so their animations are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(2);
        adapter.addItems(list);
        viewPager.setCurrentItem(0);
        AnimationUtils.slideInFromRight(viewPager,400);
    }


    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }


    @Override
    public void onItemClick(ExtraModel extraModel) {
        // Ids without a case do nothing. For id 1 the quiz is started through the host activity,
        // so request code 1001 comes back to that activity's onActivityResult.
        switch (extraModel.id) {
            case 1:
                getBaseActivity().
                        startActivityForResult(new Intent(getBaseActivity(), QuizBarandeActivity.class),
                                1001);
                break;
            case 2:
                getBaseActivity().replaceFragment(ScoreFragment.newInstance());
                break;
            case 3:
                getBaseActivity().replaceFragment(GalleryFragment.newInstance());
                break;

            case 4:
               getBaseActivity().replaceFragment(ExtraFragment.newInstance());
                break;


        }
    }

}
