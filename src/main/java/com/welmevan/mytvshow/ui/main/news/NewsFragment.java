/*
 * Shows news as a paged carousel. onCreateView injects the presenter and adapter, then registers
 * this fragment as the presenter's view, which starts the news request, and as the adapter's
 * callback. When the presenter calls showNews, the pager gets the adapter, a page margin and an
 * off-screen limit, the items are appended, and the pager slides in while the loading animation
 * fades out. A tap on an item's button opens the detail screen with that item's media path, title
 * and description.
 */
package com.welmevan.mytvshow.ui.main.news;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.network.model.response.NewsResponse;
import com.welmevan.mytvshow.di.component.ActivityComponent;
import com.welmevan.mytvshow.ui.base.BaseFragment;
import com.welmevan.mytvshow.ui.main.news.newsdetail.NewsDetailActivity;
import com.welmevan.mytvshow.utils.AnimationUtils;

import java.util.List;

import org.json.JSONObject;

public class NewsFragment extends BaseFragment implements NewsAdapter.Callback, NewsMvpView {

    private ViewPager viewPager;
    private LottieAnimationView animationView;

    NewsMvpPresenter<NewsMvpView> presenter;
    NewsAdapter adapter;

    public static NewsFragment newInstance() {
        Bundle args = new Bundle();
        NewsFragment mainFragment = new NewsFragment();
        mainFragment.setArguments(args);
        return mainFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        ActivityComponent activityComponent = getActivityComponent();
        // Without an activity component nothing is injected or attached, so presenter and adapter
        // stay null.
        if (activityComponent != null) {
            activityComponent.inject(this);

            presenter.attachView(this);
            adapter.setCallback(this);
        }

        return view;
    }

    @Override
    protected void initView(View view) {
        viewPager = view.findViewById(R.id.news_view_pager);
        animationView = view.findViewById(R.id.news_loading_animation);
        // Asks for cached news once the pager and loading animation views have been found.
        presenter.loadCachedNews();
    }

    @Override
    public void onDestroyView() {
        // Detaches before the base teardown so the presenter stops addressing this fragment as its
        // view.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onNewsClick(NewsResponse.News news) {
        startActivity(NewsDetailActivity.newIntent(
                getBaseActivity(),
                news.mediaPath,
                news.title,
                news.description
        ));
    }

    @Override
    public void showNews(List<NewsResponse.News> news) {
        // Drops results that arrive after the fragment left its activity, because getResources and
        // the views need it attached.
        if (!isAdded()) return;
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(adapter.getCount()-1);
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.pager_page_margin));
        // Keeps two pages on each side of the current one alive instead of recreating them on
        // swipe.
        viewPager.setOffscreenPageLimit(2);
        adapter.addNews(news);
        // The pager slides in over 400 ms while the loading animation is hidden, so the two swap
        // places.
        AnimationUtils.slideInFromRight(viewPager, 400);
        AnimationUtils.fadeOutInvisible(animationView);
    }

    @Override
    public void showCachedNews(JSONObject jsonObject) {

    }

    @Override
    protected String getFragmentTag() {
        return "NEWS_FRAGMENT";
    }

}
