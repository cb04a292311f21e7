/*
 * Shows the extra-features pager. After injection the fragment attaches to its presenter, and
 * initView asks that presenter for preferences. showPreferences turns the preferences into
 * ExtraModel cards for ExtraAdapter. The adapter calls back onItemSelected, which routes by model
 * type to the packages screen, an invite-code request, a download dialog or the festival screen.
 * Download entries go into downloadLinks, which the dialog later reads, so showDownloadDialog
 * depends on showPreferences having run first. The presenter calls back through openUrl and
 * shareText.
 */
package com.welmevan.mytvshow.ui.main.extrapackage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.network.model.response.PreferenceResponse;
import com.welmevan.mytvshow.di.component.ActivityComponent;
import com.welmevan.mytvshow.ui.base.BaseFragment;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.FestivalFragment;
import com.welmevan.mytvshow.ui.main.extrapackage.paymentpackage.PackagesFragment;
import com.welmevan.mytvshow.utils.AnimationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class ExtraFragment extends BaseFragment implements ExtraAdapter.Callback, ExtraMvpView {

    @Inject
    ExtraMvpPresenter<ExtraMvpView> presenter;
    @Inject
    ExtraAdapter adapter;

    /**
     * Maps each dialog label to its preference key. It is rebuilt on every showPreferences call
     * and is null before the first one.
     */
    private HashMap<String, String> downloadLinks;
    private ViewPager viewPager;
    /**
     * Comes from saved state or arguments. The empty bundle from newInstance has no such key, so
     * that path yields null.
     */
    private String purchaseChannel = "";

    LottieAnimationView animationView;

    public static ExtraFragment newInstance() {
        Bundle args = new Bundle();
        ExtraFragment fragment = new ExtraFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_extra, container, false);
        // Failures here, such as getArguments() returning null, are printed and leave the field at
        // its current value.
        try {
            if(savedInstanceState != null) {
                purchaseChannel = savedInstanceState.getString("purchase_channel");
            } else {
                purchaseChannel = getArguments().getString("purchase_channel");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        animationView = view.findViewById(R.id.animationView);
        ActivityComponent component = getActivityComponent();
        // presenter and adapter are only set when a component exists. initView and the later calls
        // on them assume that injection happened.
        if (component != null) {
            component.inject(this);
            presenter.attachView(this);
            adapter.setCallback(this);
        }
        return view;
    }

    @Override
    protected void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        presenter.loadPreferences();
    }

    @Override
    public void onDestroyView() {
        // Detaching before the view is destroyed stops the presenter from calling back into a view
        // that is gone.
        presenter.detachView();
        super.onDestroyView();
    }

    /**
     * Lists the download labels, and choosing one sends its preference key to purchasePackage. Any
     * exception raised by the choice is swallowed.
     */
    public void showDownloadDialog() {
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
                getBaseActivity(),
                R.layout.layout_dialog_item
        );

        final AlertDialog.Builder dialogAlert = new AlertDialog.Builder(getBaseActivity());
        // HashMap iteration order is unspecified, so the labels may not appear in the order the
        // server sent them.
        arrayAdapter.addAll(downloadLinks.keySet());
        dialogAlert
                .setIcon(R.drawable.ic_download_remote_24dp)
                .setTitle("فهرست اپلیکیشن\u200cها")
                .setPositiveButton("باشه", (dialog, which) -> dialog.dismiss())
                .setAdapter(arrayAdapter, (dialog, which) -> {
                    try {
                        final String name = arrayAdapter.getItem(which);
                        final String key = downloadLinks.get(name);

                        presenter.purchasePackage(key);
                    } catch (Exception ignored) {
                    }
                }).show();
    }

    public void requestInvite() {
        presenter.requestInviteCode("user");
    }

    @Override
    public void showPreferences(List<PreferenceResponse.Preference> preferences) {
        // The presenter may answer after the fragment has lost its host. Returning early avoids
        // reaching for resources that are no longer available.
        if (!isAdded()) return;

        viewPager.setAdapter(adapter);
        // Uses the page count from before this call's models are added below.
        viewPager.setCurrentItem(adapter.getCount() - 1);
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.pager_margin));
        viewPager.setOffscreenPageLimit(2);

        List<ExtraModel> models = new ArrayList<>();
        downloadLinks = new HashMap<>();

        // Package purchase entry
        models.add(new ExtraModel(
                1,
                "خرید بسته\u200cی تشویقی",
                "۳۰ سوال به بالا",
                "money.json",
                "1"
        ));

        // Example: an active download, a share and a festival preference give the pages [festival,
        // purchase, invite, download app]. The festival card is inserted at index 0, the others
        // are appended in order, and the download card is added once after the loop.
        for (PreferenceResponse.Preference preference : preferences) {
            // Only download entries are filtered by isActive. Share and festival cards carry their
            // status into the model, where "0" disables the button.
            boolean isActive = preference.getStatus().equals("1");

            if (preference.getType().equals("download") && isActive) {
                // Two downloads with the same description and score build the same label, so the
                // later key replaces the earlier one.
                downloadLinks
                        .put(preference.getDescription() + " (" + preference.getScore() + " سوال) ", preference.getKey());
            } else if (preference.getType().equals("share")) {
                models.add(new ExtraModel(
                        3,
                        "دعوت از دوستان",
                        preference.getScore() + " سوال رایگان",
                        "code_invite_success.json",
                        preference.getStatus()
                ));
            } else if (preference.getType().equals("festival")) {
                models.add(0, new ExtraModel(
                        5,
                        "جشنواره ها",
                        "جوایز ارزنده",
                        "festival.json",
                        preference.getStatus()
                ));
            }
        }

        if (downloadLinks.size() > 0) {
            models.add(new ExtraModel(
                    2,
                    "دانلود اپلیکیشن",
                    "25 سوال رایگان",
                    "scan_qr_code_success.json",
                    "1"
            ));
        }

        // Appends to the adapter's list, so a second call to showPreferences adds a second full
        // set of cards.
        adapter.addModels(models);

        AnimationUtils.slideInFromRight(viewPager, 400);
        // Hides the loading animation as the pager slides in.
        AnimationUtils.fadeOutInvisible(animationView);
    }

    @Override
    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void shareText(String text) {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "ارسال کد دعوت"));
    }

    @Override
    public void onItemSelected(ExtraModel model) {
        // The type codes match the numbers used in showPreferences: 1 purchase, 2 download, 3
        // invite and 5 festival. Any other value does nothing.
        switch (model.type) {
            case 1:
                getBaseActivity().replaceFragment(PackagesFragment.newInstance(""));
                break;
            case 3:
                requestInvite();
                break;
            case 2:
                showDownloadDialog();
                break;
            case 5:
                getBaseActivity().replaceFragment(FestivalFragment.newInstance(""));
        }
    }

    @Override
    protected String getFragmentTag() {
        return "EXTRA_FRAGMENT";
    }
}
