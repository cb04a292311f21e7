/*
 * View contract for the packages screen, which receives the loaded package list through
 * showPackages for display.
 */
package com.welmevan.mytvshow.ui.main.extrapackage.paymentpackage;

import com.welmevan.mytvshow.data.network.model.response.PackageResponse;
import com.welmevan.mytvshow.ui.base.MvpView;

import java.util.List;

public interface PackagesMvpView extends MvpView {
    void showPackages(List<PackageResponse.Package> packages);
}
