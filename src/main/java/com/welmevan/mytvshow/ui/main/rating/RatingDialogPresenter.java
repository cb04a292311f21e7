/*
 * Drives the dialog that shows payment methods and sells packages. checkForUpdates shows the
 * stored user and the payment methods, taken from cached config or from a fresh checkUpdate call.
 * purchasePackage submits a payment and then opens the screen for the chosen method with the
 * transaction data the server sent back. When a payment screen returns, a verify method turns its
 * result into a PaymentCallbackRequest, posts it with sendPaymentCallback and shows the server's
 * answer. Each API call runs on the io scheduler, delivers on the ui scheduler and is added to the
 * shared CompositeDisposable. The selectedPackage field that purchasePackage stores must be set
 * before any verify method runs, because each of them reads its type.
 */
package com.welmevan.mytvshow.ui.main.rating;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.network.model.request.PaymentCallbackRequest;
import com.welmevan.mytvshow.data.network.model.response.PackageResponse;
import com.welmevan.mytvshow.data.network.model.response.PaymentData;
import com.welmevan.mytvshow.data.network.model.response.RegisterData;
import com.welmevan.mytvshow.data.network.model.response.RegisterHostData;
import com.welmevan.mytvshow.data.network.model.response.UpdateResponse;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.di.module.ApplicationModule;
import com.welmevan.mytvshow.ui.base.BasePresenter;
import com.welmevan.mytvshow.utils.CommonUtils;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;
import com.cyvirel.sdk.api.IPaymentService;
import com.cyvirel.sdk.api.Response;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RatingDialogPresenter<V extends RatingDialogMvpView> extends BasePresenter<V>
        implements RatingDialogMvpPresenter<V> {
    /**
     * Goes out as protocol_version in the purchase and registration bundles, and as ver in the
     * verification request.
     */
    private static final String VERSION_ASAN_PARDAKHT = "2.0.1";
    /**
     * Goes out as host_security_token in both the purchase bundle and the registration bundle.
     */
    private static final String TOKEN_ASAN_PARDAKHT = "HOST_SECURITY_TOKEN_PLACEHOLDER";
    /**
     * Goes out only as hkey inside the verification map.
     */
    private static final String KEY_ASAN_PARDAKHT = "HOST_KEY_PLACEHOLDER";
    /**
     * Goes out as hostIndex in the registration request, as host_id in the registration bundle and
     * as hi in the verification map.
     */
    private static final int HOST_ID = 0;
    /**
     * Message of the exception thrown when the payment result reports status 1102.
     */
    private static final String REGISTER_NEEDED = "Register Needed";

    private boolean awaitingPayment = false;
    /**
     * The package from the latest purchasePackage call; it stays null until that call.
     * handleSdkPayment submits it again, and all three verify methods copy its type into the
     * callback request.
     */
    private PackageResponse.Package selectedPackage;

    /**
     * Everything goes to BasePresenter, whose getters supply the data manager, the schedulers and
     * the disposable container used below.
     */
    public RatingDialogPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, AppEncryptionHelper appEncryptionHelper) {
        super(dataManager, schedulerProvider, compositeDisposable, appEncryptionHelper);
    }

    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);

    }

    @Override
    public void checkForUpdates() {
        // Loads the stored user separately from the config path below, and any error from it is
        // only printed.
        getCompositeDisposable().add(getDataManager()
                .getUserRepository()
                .getUser()
                .subscribe(user -> getView().showUserInfo(user), Throwable::printStackTrace));

        // Any exception thrown here while the chain is being set up, such as a null nested object
        // in the cached response, is printed and the dialog is left as it is.
        try {
            UpdateResponse updateResponse = getDataManager().getAppDataConfig().getUpdateResponse();
            // A non-null cached update response lets the methods show at once with no spinner;
            // only when nothing is cached does checkUpdate run, and its result is then applied and
            // stored.
            if (updateResponse != null) {
                List<UpdateResponse.UpdateInfo.PaymentMethod> methods = updateResponse.getUpdateInfo().getPayment().getMethods();
                getView().showPaymentMethods(methods, false);
            } else {
                getView().showLoading();
                // The endpoint comes from the API_URL_SETTING system property and falls back to
                // the literal default when the property is unset.
                getCompositeDisposable().add( getDataManager().getApiHelper().checkUpdate(System.getProperty(ApplicationModule.API_URL_SETTING, "https://api.media-service.example/v2/"))
                        .subscribeOn(getSchedulerProvider().ioScheduler())
                        .observeOn(getSchedulerProvider().uiScheduler())
                        .subscribe(response -> {
                            // The response can arrive after the dialog is gone, so the handlers
                            // below check isViewAttached before calling getView().
                            if (!isViewAttached()) return;
                            // Arguments are positional: the API URL, the force-update flag, then
                            // the feature flags in the fixed order ads, payment, download, live,
                            // comment, rating, so reordering them would swap settings.
                            getDataManager().applyConfig(response.getUpdateInfo().getApiUrl(), response.getUpdateInfo().getForceUpdate(),
                                    response.getUpdateInfo().getFeatures().isAdsEnabled(), response.getUpdateInfo().getFeatures().isPaymentEnabled(),
                                    response.getUpdateInfo().getFeatures().isDownloadEnabled(), response.getUpdateInfo().getFeatures().isLiveEnabled(),
                                    response.getUpdateInfo().getFeatures().isCommentEnabled(), response.getUpdateInfo().getFeatures().isRatingEnabled());
                            // Stores the whole response as well as applying its individual
                            // settings.
                            getDataManager().updateConfig(response);

                            getView().hideLoading();
                            getView().showPaymentMethods(response.getUpdateInfo().getPayment().getMethods(), false);
                        }, e -> {
                            if (!isViewAttached()) return;
                            // The error path also hides the spinner shown above before it reports
                            // the config error.
                            getView().hideLoading();
                            getView().showMessage(R.string.error_loading_config);
                        }));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
        getView().dismissDialog();
    }

    @Override
    public void onRatedFiveStars() {
        getView().showThankYou();
        setRating(5);
        getView().dismissDialog();
    }


    @Override
    public void purchasePackage(PackageResponse.Package selectedPackage, com.welmevan.mytvshow.data.db.model.Enum.PaymentMethod method) {
        // Stored before the request, so that handleSdkPayment and the verify methods later know
        // which package is being bought.
        this.selectedPackage = selectedPackage;
        getView().showLoading();
        // The request carries the package's extra, the payment method's type code and the package
        // type, and is stamped with the current timestamp.
        PaymentData data = new PaymentData(selectedPackage.extra, method.getType(), selectedPackage.type);
        data.time = CommonUtils.getTimestamp();
        getView().showLoading();

        // For credit packages the extra is replaced by the one-time price as text, so a price of
        // 5000 is sent as "5000". selectedPackage.type must be non-null here, or equals throws.
        if (selectedPackage.type.equals("credit"))
            data.extra = String.valueOf(selectedPackage.onetimePrice);

        getCompositeDisposable()
                .add(getDataManager().getApiHelper().submitPayment(data)
                        .subscribeOn(getSchedulerProvider().ioScheduler())
                        .observeOn(getSchedulerProvider().uiScheduler())
                        .subscribe(response -> {
                            if (!isViewAttached()) return;

                            getView().hideLoading();
                            // On success, the method the caller chose decides which screen opens,
                            // not anything in the response. A method with no case here leaves the
                            // dialog with the spinner hidden and nothing else shown.
                            if (response.isSuccess()) {
                                switch (method) {
                                    case SDK_ASANPARDAKHT:
                                        // Combines the fixed protocol version and security token
                                        // with the server's transaction id, its payment info and
                                        // that info's signature.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("protocol_version", VERSION_ASAN_PARDAKHT);
                                        bundle.putString("host_security_token", TOKEN_ASAN_PARDAKHT);
                                        bundle.putLong("host_tran_id", response.hostTransactionId);
                                        bundle.putString("host_data", response.paymentInfo);
                                        bundle.putString("host_data_sign", response.signString);
                                        getView().openAsanPardakhtSdk(bundle);
                                        break;
                                    case SDK_PEC:
                                        // The server's order id fills the parameter the view names
                                        // sign.
                                        getView().openPecPayment(response.paymentToken, response.orderId);
                                        break;
                                    case SDK_MABNA:
                                        // The amount is onetimePrice times ten, so 5000 becomes
                                        // 50000; the IRANKISH amount below uses the same factor.
                                        getView().openMabnaPayment(response.hostTransactionId, selectedPackage.onetimePrice * 10, new JSONObject());
                                        break;
                                    case SDK_IRANKISH:
                                        // An explicit component names the package and activity
                                        // class, so the payment screen opens directly without
                                        // intent resolution.
                                        Intent paymentIntent = new Intent(Intent.ACTION_MAIN);
                                        paymentIntent.setComponent(new ComponentName("com.welmevan.mytvshow", "sylaren.ir.ikpay.Activity.PaymentRequestActivity"));
                                        // Every extra except isMobileNumberEnable is a String, so
                                        // numeric values go through String.valueOf first.
                                        paymentIntent.putExtra("paymentId", String.valueOf(response.hostTransactionId));
                                        paymentIntent.putExtra("terminalName", "Example Media Co");
                                        paymentIntent.putExtra("amount", String.valueOf(selectedPackage.onetimePrice * 10));
                                        paymentIntent.putExtra("terminalId", "TERMINAL_ID_PLACEHOLDER");
                                        paymentIntent.putExtra("acceptorId", "ACCEPTOR_ID_PLACEHOLDER");
                                        // The stored mobile number is sent with a leading 0 added
                                        // in front of it.
                                        paymentIntent.putExtra("mobileNumber", "0" + getDataManager().getPreferencesHelper().getMobileNumber());
                                        paymentIntent.putExtra("locale", "fa");
                                        paymentIntent.putExtra("isMobileNumberEnable", false);
                                        getView().openPaymentSdk(paymentIntent);
                                        break;

                                    case CREDIT:
                                        // Credit purchases open no payment screen; the submit
                                        // response itself is the result shown.
                                        getView().showPaymentResult(response);
                                }
                            } else
                                getView().showPaymentResult(response.getError());
                        }, e -> {
                            if (!isViewAttached()) return;
                            getView().showMessage(R.string.error_network);
                        }));
    }

    @Override
    public void handleSdkPayment(IPaymentService iPaymentService, Bundle data) {
        // defer delays the payment-service call until subscription, so it runs on the io
        // scheduler; without it, just would evaluate the call at once on the caller's thread.
        getCompositeDisposable()
                .add(Observable.defer(() -> Observable.just(iPaymentService.b(data)))
                        .doOnComplete(() -> Log.d("Complete", "Complete"))
                        .subscribeOn(getSchedulerProvider().ioScheduler())
                        .observeOn(getSchedulerProvider().uiScheduler())
                        .subscribe(data1 -> {
                            // Whatever value is emitted, the stored package is submitted again
                            // through purchasePackage with SDK_ASANPARDAKHT; the emitted value
                            // itself is not used.
                            purchasePackage(selectedPackage, com.welmevan.mytvshow.data.db.model.Enum.PaymentMethod.SDK_ASANPARDAKHT);
                        }, throwable -> {
                            // ANError failures go to BasePresenter's handleApiError, and any other
                            // throwable shows the generic network message.
                            if (throwable instanceof ANError)
                                handleApiError((ANError) throwable);
                            else
                                getView().showMessage(R.string.error_network);
                        }));
    }

    @Override
    public void registerHost() {
        getView().showLoading();

        // register
        RegisterData registerData = new RegisterData();
        // The request combines HOST_ID, the current timestamp, operation code 102 and, as the
        // merchant order, the stored mobile number with a leading 0.
        registerData.registerInfo = new RegisterHostData();
        registerData.registerInfo.hostIndex = HOST_ID;
        registerData.registerInfo.hostTime = CommonUtils.getTimestamp();
        registerData.registerInfo.hostOperation = 102;
        registerData.registerInfo.merchantOrder = "0" + getDataManager().getPreferencesHelper().getMobileNumber();

        getCompositeDisposable().add(getDataManager().getApiHelper().submitRegistration(registerData)
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(response -> {
                    // The server's registration info and its signature are packed with the fixed
                    // token, host id, protocol version and client fields into the bundle passed to
                    // onHostRegistered.
                    Bundle bundle = new Bundle();
                    bundle.putString("host_security_token", TOKEN_ASAN_PARDAKHT);
                    bundle.putInt("host_id", HOST_ID);
                    bundle.putString("protocol_version", VERSION_ASAN_PARDAKHT);
                    bundle.putString("host_data", response.registerInfo);
                    bundle.putString("host_data_sign", response.signString);
                    bundle.putString("client_mobile_no", "0" + getDataManager().getPreferencesHelper().getMobileNumber());
                    bundle.putString("client_imei", "MY_IMEI");
                    bundle.putString("client_wifi_mac", "MY_MAC");
                    getView().onHostRegistered(false, bundle);
                }, throwable -> {
                    if (throwable instanceof ANError)
                        handleApiError((ANError) throwable);
                    else
                        getView().showMessage(R.string.error_network);
                }));

    }

    @Override
    public void verifyPecPayment(Intent data) {
        // The spinner is shown only while a view is attached, but the request below is sent either
        // way.
        if (isViewAttached())
            getView().showLoading();

        PaymentCallbackRequest callbackRequest = new PaymentCallbackRequest();
        // The enData extra from the payment screen is forwarded unchanged as encryptedData.
        callbackRequest.encryptedData = data.getStringExtra("enData");
        callbackRequest.paymentMethod = com.welmevan.mytvshow.data.db.model.Enum.PaymentMethod.SDK_PEC.getType();
        // If purchasePackage has not run yet, selectedPackage is null and this line throws before
        // any request is sent.
        callbackRequest.packageType = selectedPackage.type;

        getCompositeDisposable().add(getDataManager().getApiHelper().sendPaymentCallback(callbackRequest)
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(response -> {
                    if (!isViewAttached()) return;

                    getView().hideLoading();
                    getView().showPaymentResult(response);

                }, throwable -> {
                    if (!isViewAttached()) return;

                    getView().hideLoading();
                    if (throwable instanceof ANError)
                        handleApiError((ANError) throwable);
                    else
                        getView().showMessage(R.string.error_network);
                }));
    }

    @Override
    public void verifyAsanPardakhtPayment(Intent data, PackageResponse.Package selectedPackage) {
        if (isViewAttached())
            getView().showLoading();

        try {
            // Every value is read using the Response constants as bundle keys; with no bundle,
            // nothing is sent.
            Bundle bundle = data.getBundleExtra(Response.a);
            if (bundle != null) {
                int paymentStatus = bundle.getInt(Response.General.a);
                String responseString = bundle.getString(Response.General.c);
                String verifyString = bundle.getString(Response.General.d);

                // Status 1102 throws with REGISTER_NEEDED, and the outer catch ends the method
                // without sending anything.
                if (paymentStatus == 1102)
                    throw new Exception(REGISTER_NEEDED);

                // status 0 is verified with operation 2001, status 1001 with 2003; any other status stops here
                int hostOperation = 2001;
                if (paymentStatus != 0) {
                    if (paymentStatus == 1100 || paymentStatus == 1105 || paymentStatus == 1201)
                        return;
                    switch (paymentStatus) {
                        case 1001:
                            hostOperation = 2003;
                            break;
                        case 1002:
                            return;
                        default:
                            return;
                    }
                }

                try {
                    // The long value goes out as utran. Bundle.getLong gives 0 when the key is
                    // missing.
                    Long trxId = bundle.getLong(Response.Payment.a);
                    // The text under the same key as responseString must be JSON with htran,
                    // htime, ao and stkn fields. If any of them is missing, a JSONException is
                    // thrown and printed, and nothing is sent.
                    JSONObject json = new JSONObject(bundle.getString(Response.General.c));
                    Map<String, Object> paymentMap = new HashMap<>();
                    // The map mixes fixed values (hi, hkey) with fields copied from the parsed
                    // JSON. htime fills both htime and stime, and hop is 2001 or 2003 from the
                    // status check above.
                    paymentMap.put("hi", HOST_ID);
                    paymentMap.put("htran", json.getString("htran"));
                    paymentMap.put("htime", json.getString("htime"));
                    paymentMap.put("hop", hostOperation);
                    paymentMap.put("ao", json.getString("ao"));
                    paymentMap.put("hkey", KEY_ASAN_PARDAKHT);
                    paymentMap.put("stime", json.getString("htime"));
                    paymentMap.put("utran", trxId);
                    paymentMap.put("stkn", json.getString("stkn"));

                    // The map is serialized first and stored as the string value of hreq, so the
                    // outer object holds escaped JSON text rather than a nested object.
                    String hReq = new JSONObject(paymentMap).toString();
                    JSONObject verifyRequest = new JSONObject();

                    verifyRequest.put("hreq", hReq);
                    verifyRequest.put("ver", VERSION_ASAN_PARDAKHT);

                    PaymentCallbackRequest callbackRequest = new PaymentCallbackRequest();
                    callbackRequest.hostRequest = verifyRequest.toString();
                    // htran from the result serves as the callback's transaction id, and
                    // packageType is read from the field set by purchasePackage.
                    callbackRequest.transactionId = json.getString("htran");
                    callbackRequest.packageType = this.selectedPackage.type;
                    callbackRequest.paymentMethod = com.welmevan.mytvshow.data.db.model.Enum.PaymentMethod.SDK_ASANPARDAKHT.getType();


                    getCompositeDisposable().add(getDataManager().getApiHelper().sendPaymentCallback(callbackRequest)
                            .subscribeOn(getSchedulerProvider().ioScheduler())
                            .observeOn(getSchedulerProvider().uiScheduler())
                            .subscribe(response -> {
                                // As in the other callbacks, the view is checked first because the
                                // answer can arrive after the dialog closes.
                                if (!isViewAttached()) return;

                                getView().hideLoading();
                                getView().showPaymentResult(response);

                            }, throwable -> {
                                if (!isViewAttached()) return;

                                getView().hideLoading();
                                getView().showMessage(R.string.error_network);
                            }));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void verifyIrankishPayment(Intent data) {
        if (isViewAttached())
            getView().showLoading();

        try {
            // Every value the payment screen returns is read up front as a String extra; a missing
            // extra simply gives null.
            String paymentType = data.getStringExtra("PaymentType");
            String code = data.getStringExtra("Code");
            String description = data.getStringExtra("Description");
            String pan = data.getStringExtra("Pan");
            String encryptedPan = data.getStringExtra("EncryptedPan");
            String paymentAmount = data.getStringExtra("Amount");
            String invoiceId = data.getStringExtra("InvoiceId");
            String imei = data.getStringExtra("Imei");
            String deviceType = data.getStringExtra("DeviceType");
            String mobile = data.getStringExtra("Mobile");
            String terminalId = data.getStringExtra("TerminalId");
            String acceptorId = data.getStringExtra("AcceptorId");
            String ipAddress = data.getStringExtra("IpAddress");
            String systemTraceNo = data.getStringExtra("Stan");
            String referenceNo = data.getStringExtra("Rrn");
            String doubleScan = data.getStringExtra("AdInfo01");
            String line2Info = data.getStringExtra("AdInfo02");
            String line3Info = data.getStringExtra("AdInfo03");
            String line4Info = data.getStringExtra("AdInfo04");
            String shebaNumber = data.getStringExtra("AdInfo05");
            String verifyCode = data.getStringExtra("VerifyCode");
            String verifyDescription = data.getStringExtra("VerifyDescription");


            // Only a payment the card SDK verified goes on to the server.
            if (verifyCode == null || !"Verify".equals(paymentType)) {
                // An unverified result hides the spinner and ends here without contacting the
                // server.
                getView().hideLoading();
                return;
            }

            PaymentCallbackRequest callbackRequest = new PaymentCallbackRequest();
            // The Rrn extra goes out as the reference number and the AdInfo05 extra as the
            // transaction id.
            callbackRequest.referenceNumber = referenceNo;
            callbackRequest.transactionId = shebaNumber;
            // A null selectedPackage throws here; the catch below prints it, so no request is
            // sent.
            callbackRequest.packageType = selectedPackage.type;
            callbackRequest.paymentMethod = com.welmevan.mytvshow.data.db.model.Enum.PaymentMethod.SDK_IRANKISH.getType();


            getCompositeDisposable().add(getDataManager().getApiHelper().sendPaymentCallback(callbackRequest)
                    .subscribeOn(getSchedulerProvider().ioScheduler())
                    .observeOn(getSchedulerProvider().uiScheduler())
                    .subscribe(response -> {
                        if (!isViewAttached()) return;

                        getView().hideLoading();
                        getView().showPaymentResult(response);

                    }, throwable -> {
                        if (!isViewAttached()) return;

                        getView().hideLoading();
                        getView().showMessage(R.string.error_network);
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setRating(float rating) {
    }

}
