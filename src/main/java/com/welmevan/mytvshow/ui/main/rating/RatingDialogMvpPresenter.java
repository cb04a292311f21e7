/*
 * Declares what the rating dialog's view can ask its presenter to do: load config and payment
 * methods, close the dialog or rate it, start a package purchase with a chosen payment method, and
 * check the result each payment screen returns before reporting it to the server.
 */
package com.welmevan.mytvshow.ui.main.rating;

import android.content.Intent;
import android.os.Bundle;

import com.welmevan.mytvshow.data.network.model.response.PackageResponse;
import com.welmevan.mytvshow.ui.base.MvpPresenter;
import com.cyvirel.sdk.api.IPaymentService;

public interface RatingDialogMvpPresenter<V extends RatingDialogMvpView> extends MvpPresenter<V> {
    void checkForUpdates();

    void onRatedFiveStars();

    void onCancel();

    void purchasePackage(PackageResponse.Package selectedPackage, com.welmevan.mytvshow.data.db.model.Enum.PaymentMethod method);

    void handleSdkPayment(IPaymentService iPaymentService, Bundle bundle);

    void registerHost();

    void verifyPecPayment(Intent data);

    void verifyAsanPardakhtPayment(Intent data, PackageResponse.Package selectedPackage);

    void verifyIrankishPayment(Intent data);
}
