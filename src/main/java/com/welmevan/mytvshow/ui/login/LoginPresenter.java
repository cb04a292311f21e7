/*
 * Runs the login flow against the API. requestCode asks for a one-time code and stores the token,
 * phone number, server public key and request time. verifyCode sends the code with the session key
 * encrypted under that public key and decrypts the returned client ID, then loadUserProfile
 * fetches the user and routes to the invite dialog or the main screen. encodedKey is shared
 * between these calls, and a stored request time of zero means no request is pending. Every
 * request runs on the io scheduler and reports back on the ui scheduler.
 */
package com.welmevan.mytvshow.ui.login;

import android.util.Base64;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.androidnetworking.error.ANError;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.ui.base.BasePresenter;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.security.GeneralSecurityException;
import java.security.Security;
import java.util.Date;

import org.spongycastle.jce.provider.BouncyCastleProvider;

public class LoginPresenter<V extends LoginMvpView> extends BasePresenter<V> implements LoginMvpPresenter<V> {
    /**
     * Base64 of the session key encrypted with the server's public key. A successful requestCode
     * sets it, attachView sets it again while a code request is pending, and verifyCode sends it.
     */
    private String encodedKey;

    public LoginPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable,
                   AppEncryptionHelper encryptionHelper) {
        super(dataManager, schedulerProvider, compositeDisposable, encryptionHelper);
    }

    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);

        // insertProviderAt puts the provider first in preference order, and returns -1 without
        // change if it is already installed, so repeated attaches do not stack copies.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);

        //Timer is running
        if (getDataManager().getPreferencesHelper().getCodeRequestTime() != 0) {
            // A new presenter, as after a restart, wraps the stored session key again.
            try {
                encodedKey = Base64.encodeToString(getEncryptionHelper().encryptKey(getEncryptionHelper().getSessionKey()), Base64.DEFAULT);
            } catch (GeneralSecurityException e) {
                // On failure encodedKey keeps its earlier value, null in a fresh presenter, and
                // the dialog below still opens.
                e.printStackTrace();
            }
            getView().showActivationDialog(getDataManager().getPreferencesHelper().getCodeRequestTime());
        }
    }

    @Override
    public void requestCode(String phoneNumber) {
        getView().showLoading();
        // An exception thrown inside the success lambda, such as one from encryptKey, is caught by
        // RxJava and passed to the error lambda, which shows the network error.
        getCompositeDisposable().add(getDataManager()
                .getApiHelper()
                .loginWithToken(phoneNumber)
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(response -> {
                    // A response that arrives after the activity has detached is dropped before
                    // anything, token included, is stored.
                    if (!isViewAttached()) {
                        return;
                    }

                    // An empty message means success; any text is a refusal from the server and is
                    // shown to the user.
                    if (response.getMessage().isEmpty()) {
                        getDataManager().getPreferencesHelper().setLoginDate(new Date().toString());
                        getDataManager().setClientId(response.getToken());
                        getDataManager().setDebugMode(response.isNewUser());
                        getDataManager().getPreferencesHelper().setPhoneNumber(phoneNumber);

                        // The public key from this response must be set before encryptKey runs,
                        // because the wrapped session key is what verifyCode sends.
                        getEncryptionHelper().setPublicKey(response.getPublicKey());
                        encodedKey = Base64.encodeToString(getEncryptionHelper().encryptKey(getEncryptionHelper().getSessionKey()), Base64.DEFAULT);

                        // This timestamp starts the 120-second resend window the activation dialog
                        // counts down, and while it is nonzero attachView reopens that dialog.
                        getDataManager().getPreferencesHelper().setCodeRequestTime(System.currentTimeMillis());

                        getView().showActivationDialog(getDataManager().getPreferencesHelper().getCodeRequestTime());
                    } else {
                        getView().resetPhoneInput();
                        getView().hideLoading();
                        getView().showMessageText(response.getMessage());
                    }
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    getView().resetPhoneInput();
                    getView().hideLoading();
                    // The retry action repeats the request with the same ten-digit number.
                    getView().showMessageAction(R.string.error_network,
                            v -> requestCode(phoneNumber));
                })
        );
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void verifyCode(String code) {
        getView().getAlertDialog();
        getView().showLoading();
        // The phone number is read from preferences, as requestCode stored it, not from the
        // screen.
        getCompositeDisposable().add(getDataManager()
                .getApiHelper()
                .loginWithCredentials(getDataManager().getPreferencesHelper().getPhoneNumber(), code, encodedKey)
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(response -> {
                    // Success state is saved before the attached check, so a code verified while
                    // the activity is gone still stores the client ID, loads the profile and
                    // clears the timestamp.
                    if (response.isSuccess()) {
                        String encryptedClientIdBase64 = response.getEncryptedKey();
                        // The encrypted payload is decrypted through the encryption helper and
                        // read as UTF-8 text; a failure here goes to the error lambda.
                        getEncryptionHelper().setClientId(new String(getEncryptionHelper().decrypt(encryptedClientIdBase64), "UTF-8"));
                        loadUserProfile();
                        clearCodeTimestamp();
                    }

                    if (!isViewAttached()) return;

                    if (!response.isSuccess()) {
                        getView().resetPhoneInput();
                        getView().hideLoading();
                        // The timestamp is left unchanged, so the retry reopens the activation
                        // dialog with its countdown still measured from the first request.
                        getView().getAlertDialog()
                                .a(SweetAlertDialog.ERROR_TYPE)
                                .c(false)
                                .d(false)
                                .a(response.getMessage())
                                .a("تلاش مجدد", sweetAlertDialog -> getView().showActivationDialog(getDataManager().getPreferencesHelper().getCodeRequestTime()))
                                .show();
                    }
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    getView().hideLoading();
                    getView().resetPhoneInput();
                    // The retry action sends the same code again.
                    getView().showMessageTextAction(throwable.getMessage(), v -> verifyCode(code));
                }));
    }

    @Override
    public void submitInviteCode(String inviteCode) {
        getView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .getApiHelper()
                .loginByOtp(inviteCode)
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(response -> {
                    if (response.isSuccess() && isViewAttached()) {
                        getView().hideLoading();
                        getView().openMainScreen();
                    }

                    if (!isViewAttached()) return;

                    if (!response.isSuccess()) {
                        getView().hideLoading();
                        // A refused code rebuilds the invite dialog and then shows the server's
                        // message.
                        getView().showInviteCodeDialog();
                        getView().showMessageText(response.getMessage());
                    }
                }, throwable -> {
                    if (!isViewAttached()) return;

                    getView().hideLoading();
                    getView().showInviteCodeDialog();
                    getView().showMessage(R.string.error_message);
                }));
    }

    @Override
    public void clearCodeTimestamp() {
        // Zero is the no-request-pending value that attachView tests.
        getDataManager().getPreferencesHelper().setCodeRequestTime(0L);
    }

    private void loadUserProfile() {
        // Guarded because verifyCode calls this even after the view may have detached.
        if (isViewAttached()) getView().showLoading();
        getCompositeDisposable().add(getDataManager()
                .getApiHelper()
                .fetchUser(true)
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // The flag is saved first and read back from preferences once updateConfig
                        // completes, and it decides between the invite dialog and the main screen.
                        getDataManager().getPreferencesHelper().setInviteRequired(response.getData().isInviteRequired());
                        getDataManager().updateConfig(response.getData()).subscribe(() -> {
                            if (isViewAttached()) {
                                if (getDataManager().getPreferencesHelper().isInviteRequired()) {
                                    getView().hideLoading();
                                    getView().showInviteCodeDialog();
                                } else {
                                    getView().hideLoading();
                                    getView().openMainScreen();
                                }
                            }
                        });
                    } else if (isViewAttached()) {
                        getView().hideLoading();
                        getView().showMessageAction(R.string.error_message,
                                view -> loadUserProfile());
                    }
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    getView().hideLoading();

                    if (throwable instanceof ANError) {
                        // ANError failures go to the base handleApiError; any other error offers a
                        // retry of the profile fetch.
                        handleApiError((ANError) throwable);
                    } else {
                        getView().showMessageAction(R.string.error_message,
                                view -> loadUserProfile());
                    }
                }));
    }
}
