/*
 * Declares the callbacks a presenter uses to drive the rating dialog: showing user info and
 * payment methods, opening each payment provider's screen with the data the server returned, and
 * showing a payment result, a thank-you message or closing the dialog.
 */
package com.welmevan.mytvshow.ui.main.rating;

import android.content.Intent;
import android.os.Bundle;

import com.welmevan.mytvshow.data.db.model.User;
import com.welmevan.mytvshow.data.network.model.BaseResponse;
import com.welmevan.mytvshow.data.network.model.response.UpdateResponse;
import com.welmevan.mytvshow.ui.base.DialogMvpView;

import java.util.List;

import org.json.JSONObject;

public interface RatingDialogMvpView extends DialogMvpView {
    void showPaymentMethods(List<UpdateResponse.UpdateInfo.PaymentMethod> paymentMethods, boolean updated);

    void dismissDialog();

    void showPaymentResult(BaseResponse paymentResponse);

    void openPaymentSdk(Intent paymentData);

    void openAsanPardakhtSdk(Bundle extra);

    /**
     * RatingDialogPresenter passes onetimePrice times ten as amount and an empty JSONObject as
     * extra.
     */
    void openMabnaPayment(long trxId, int amount, JSONObject extra);

    void openPecPayment(String token, String sign);

    void showUserInfo(User user);

    void showThankYou();

    void onHostRegistered(boolean data, Bundle extra);
}
