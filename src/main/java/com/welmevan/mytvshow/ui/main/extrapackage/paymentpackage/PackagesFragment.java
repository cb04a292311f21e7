/*
 * Shows payment packages in a ViewPager. The presenter loads them, and showPackages attaches the
 * injected adapter and appends them. A buy click comes back through onPackageSelected, which opens
 * a payment dialog for the chosen package and logs the choice to analytics. If newInstance was
 * given a purchase channel, the package is tagged with it first.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.paymentpackage;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.welmevan.mytvshow.data.db.model.Enum.PaymentModalType;
import com.welmevan.mytvshow.data.network.model.response.PackageResponse;
import com.welmevan.mytvshow.di.component.ActivityComponent;
import com.welmevan.mytvshow.ui.base.BaseFragment;
import com.welmevan.mytvshow.ui.main.rating.RateUsDialog;
import com.welmevan.mytvshow.utils.AnimationUtils;
import com.welmevan.mytvshow.utils.CommonUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ramotion.R;

import java.util.List;

import javax.inject.Inject;

public class PackagesFragment extends BaseFragment implements PackagesAdapter.Callback,
        PackagesMvpView {
    @Inject
    PackagesMvpPresenter<PackagesMvpView> presenter;
    @Inject
    PackagesAdapter adapter;
    LottieAnimationView loadingAnimation ;
    private ViewPager viewPager;

    private String purchaseChannel ;

    /**
     * Stores the channel in the arguments under "purchase_channel", where onCreateView reads it
     * back.
     */
    public static PackagesFragment newInstance(String purchaseChannel) {

        Bundle args = new Bundle();

        PackagesFragment fragment = new PackagesFragment();
        args.putString("purchase_channel",purchaseChannel);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected String getFragmentTag() {
        return "PACKAGES_FRAGMENT";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_packages, container, false);
        try {
            // A saved state bundle is preferred over the arguments; a missing key yields the empty
            // string.
            Bundle bundle = savedInstanceState != null ? savedInstanceState : getArguments();
            purchaseChannel = bundle.getString("purchase_channel", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadingAnimation = view.findViewById(R.id.loading_animation);

        ActivityComponent component = getActivityComponent();
        // Injection, presenter attachment and the adapter callback happen only when an activity
        // component exists.
        if (component != null) {
            component.inject(this);
            presenter.attachView(this);
            adapter.setCallback(this);
        }
        return view;
    }

    @Override
    public void showPackages(List<PackageResponse.Package> packages) {
        // The presenter delivers after a delay, so the fragment may no longer be added by then.
        if(!isAdded())
            return;
        // The pager is attached and positioned before the packages are appended; addPackages then
        // notifies the adapter to refresh the pages.
        viewPager.setAdapter(adapter);

        viewPager.setCurrentItem(adapter.getCount() - 1);
        // Keeps two pages on each side of the current page alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.pager_page_margin));

        adapter.addPackages(packages);

        AnimationUtils.slideInFromRight(viewPager,400);
        AnimationUtils.fadeOutInvisible(loadingAnimation);



    }

    @Override
    protected void initView(View view) {
        viewPager = view.findViewById(R.id.view_pager);

        loadingAnimation = view.findViewById(R.id.loading_animation);


        presenter.loadPackages();



    }

    @Override
    public void onDestroyView() {
        // Detaching first makes the presenter's isViewAttached checks skip any late delivery.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onPackageSelected(PackageResponse.Package ticket) {


        // With a channel set, the ticket's title becomes "promotion" and its promotion text
        // becomes the channel; both the dialog and the analytics event receive these values.
        if(!purchaseChannel.isEmpty()){
            ticket.title = "promotion";
            ticket.promotionText =purchaseChannel;
        }

        // The dialog text shows the package price formatted by CommonUtils, followed by the
        // currency word.
        RateUsDialog dialog =  RateUsDialog.newInstance(PaymentModalType.PACKAGE,
" مبلغ بسته: "+ CommonUtils.formatNumber(ticket.onetimePrice)+" تومان ",
                "خرید بسته تشویقی", ticket);

        dialog.showRateDialog(getFragmentManager());

        // Analytics receives the title, possibly replaced above, and the price. Any failure here
        // is printed and does not affect the dialog already shown.
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, ticket.title);
            bundle.putString(FirebaseAnalytics.Param.PRICE, String.valueOf(ticket.onetimePrice));
            getBaseActivity().logEvent("package_selected", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
