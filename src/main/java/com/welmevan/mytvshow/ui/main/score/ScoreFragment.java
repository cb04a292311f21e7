/*
 * Shows the user's score cards in a ViewPager and, on request, a dialog of ticket codes.
 * onCreateView injects the presenter and adapter and registers this fragment with both. initView
 * asks for scores, and the presenter answers through showScores, which installs and fills the
 * adapter. The first card's action button reaches onItemSelected, which asks for tickets; these
 * arrive in showTicketList. The presenter is detached in onDestroyView, so its isViewAttached
 * checks drop any later results.
 */
package com.welmevan.mytvshow.ui.main.score;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.di.component.ActivityComponent;
import com.welmevan.mytvshow.ui.base.BaseFragment;
import com.welmevan.mytvshow.ui.main.extrapackage.ExtraModel;
import com.welmevan.mytvshow.utils.AnimationUtils;

import java.util.List;

import javax.inject.Inject;

public class ScoreFragment extends BaseFragment implements ScoreAdapter.Callback, ScoreMvpView {

    @Inject
    ScoreMvpPresenter<ScoreMvpView> presenter;

    @Inject
    ScoreAdapter adapter;

    private View rootView;

    private ViewPager viewPager;

    LottieAnimationView animationView;


    public static ScoreFragment newInstance() {
        Bundle args = new Bundle();
        ScoreFragment fragment = new ScoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getFragmentTag() {
        return "SCORE_FRAGMENT";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_scores, container, false);
        animationView = rootView.findViewById(R.id.lottie_anim);

        ActivityComponent activityComponent = getActivityComponent();
        // The presenter and adapter fields are set only here, together with attaching the view and
        // registering the click callback, and only when an activity component exists.
        if (activityComponent != null) {
            activityComponent.inject(this);

            presenter.attachView(this);

            adapter.setCallback(this);
        }
        return rootView;
    }

    @Override
    protected void initView(View view) {
        viewPager = view.findViewById(R.id.viewpager);
        // Starts the score request, whose result comes back through showScores.
        presenter.loadScore();
    }

    @Override
    public void showTicketList(final List<String> tickets) {
        // Builds a list dialog from the codes. Tapping a code opens a second dialog holding just
        // that code, and the positive button closes the list.
        final ArrayAdapter<String> items = new ArrayAdapter<String>(getBaseActivity(), android.R.layout.simple_list_item_1);
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(getBaseActivity());
        items.addAll(tickets);
        builderSingle.setIcon(R.drawable.ic_stars);
        builderSingle.setTitle("\u062a\u0639\u062f\u0627\u062f \u06a9\u062f \u0642\u0631\u0639\u0647\u200c\u06a9\u0634\u06cc");
        builderSingle.setPositiveButton("\u0628\u0627\u0634\u0647", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builderSingle.setAdapter(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any exception from reading the tapped item or showing its dialog is caught and
                // ignored.
                try {
                    String val = items.getItem(which);
                    AlertDialog.Builder shares = new AlertDialog.Builder(getContext());
                    shares.setMessage(val);
                    shares.show();
                } catch (Exception ignore) {

                }
            }
        });
        builderSingle.show();

    }

    @Override
    public void onDestroyView() {
        // Detaching before the view is torn down lets the presenter's isViewAttached checks
        // discard results that arrive afterwards.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onItemSelected(ExtraModel ep) {
        presenter.loadTickets();
    }

    @Override
    public void showScores(List<ExtraModel> episodes) {

        // Results can arrive after the fragment has left its activity. In that case the pager is
        // not touched.
        if (!isAdded())
            return;
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(adapter.getCount() - 1);
        viewPager.setOnPageChangeListener(new ScorePageChangeListener());

        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.episodes_pager_margin));

        // Keeps two pages on each side of the current one alive, so nearby cards are not rebuilt
        // while swiping.
        viewPager.setOffscreenPageLimit(2);

        // Because the adapter is already set on the pager, the notifyDataSetChanged inside
        // addItems redraws it.
        adapter.addItems(episodes);

        AnimationUtils.slideInFromRight(viewPager, 400);
        AnimationUtils.fadeOutInvisible(animationView);
    }

    /**
     * Every callback is empty, so page changes trigger nothing.
     */
    class ScorePageChangeListener implements ViewPager.OnPageChangeListener {
        private ScorePageChangeListener() {
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
}
