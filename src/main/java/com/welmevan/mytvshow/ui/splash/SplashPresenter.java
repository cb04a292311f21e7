/*
 * Decides where the app goes after launch. attachView starts checkVersion, which fetches the
 * update info and applies the returned server and billing config. It then opens the
 * under-construction screen, shows the update dialog, or loads the stored user after a one-second
 * delay. navigateNext spins the logo and, when a token exists, fetches the user at the same time;
 * navigation waits for both the animation end and that fetch, and the two are coordinated through
 * the userResponse field and the animation's hasEnded. downloadUpdate downloads the APK from the
 * downloadUrl set by handleUpdateInfo and hands an install intent to the view, while handleIntent
 * separately stores push extras as notification id 1.
 */
package com.welmevan.mytvshow.ui.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.db.model.NotifRepository;
import com.welmevan.mytvshow.data.db.model.PushNotification;
import com.welmevan.mytvshow.data.db.model.User;
import com.welmevan.mytvshow.data.network.model.response.UpdateResponse;
import com.welmevan.mytvshow.data.network.model.response.UserResponse;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.di.module.ApplicationModule;
import com.welmevan.mytvshow.ui.base.BasePresenter;
import com.welmevan.mytvshow.utils.AppLogger;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;
import com.crashlytics.android.Crashlytics;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class SplashPresenter<V extends SplashMvpView> extends BasePresenter<V>
        implements SplashMvpPresenter<V> {

    /**
     * Field-injected by SplashPresenter_MembersInjector after construction, so it is null inside
     * the constructor.
     */
    @Inject
    NotifRepository notifRepository;

    /**
     * Set by handleUpdateInfo only when the server reports a newer version; downloadUpdate reads
     * it, and it stays null if no update was offered.
     */
    private String downloadUrl;


    /**
     * Null until the user fetch succeeds, or an empty UserResponse when there is no token;
     * navigateNext's animation listener checks it to learn whether the fetch is done.
     */
    private UserResponse userResponse;

    public SplashPresenter(DataManager dataManager,
                           SchedulerProvider schedulerProvider,
                           CompositeDisposable compositeDisposable,
                           AppEncryptionHelper appEncryptionHelper) {
        super(dataManager, schedulerProvider, compositeDisposable, appEncryptionHelper);
    }


    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);
        // Every attach runs the version check, so the view has to be ready for showProgress as
        // soon as it attaches.
        checkVersion();
    }

    private void checkVersion() {

        getView().showProgress();


        // The API URL system property, when set, replaces the default base URL passed to
        // checkUpdate; the request runs on the io scheduler and delivers its result on the UI
        // scheduler.
        getCompositeDisposable().add(getDataManager().getApiHelper()
                .checkUpdate(System.getProperty(ApplicationModule.API_URL_SETTING, "https://api.sample.example/v2/"))
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(response -> {

                    // The response may arrive after the activity has detached; the early return
                    // keeps the code from touching a detached view.
                    if (!isViewAttached()) return;

                    // The config is applied before handleUpdateInfo, so the next screens see the
                    // server URL and billing flags from this response.
                    getDataManager().applyConfig(response.getUpdateInfo().getApiUrl(),
                            response.getUpdateInfo().getIrankishIsDefault(),
                            response.getUpdateInfo().getBillingMethods().isBankGatewayEnabled(),
                            response.getUpdateInfo().getBillingMethods().isInAppEnabled(),
                            response.getUpdateInfo().getBillingMethods().isSmsEnabled(),
                            response.getUpdateInfo().getBillingMethods().isWalletEnabled(),
                            response.getUpdateInfo().getBillingMethods().isCardEnabled(),
                            response.getUpdateInfo().getBillingMethods().isOperatorEnabled());


                    getDataManager().updateConfig(response);

                    handleUpdateInfo(response.getUpdateInfo());
                }, e -> {

                    if (!isViewAttached()) return;

                    getView().hideProgress();
                    // On failure the progress stops, and the message action retries checkVersion
                    // from the start.
                    getView().showMessageAction(R.string.server_error, view -> checkVersion());

                }));
    }

    private void handleUpdateInfo(UpdateResponse.UpdateInfo updateInfo) {
        // Under construction takes priority over any update: no version comparison or navigation
        // follows.
        if (updateInfo.getUnderStructure()) {
            getView().openUnderBuildScreen();
            return;
        }

        // Example: a server version code of 32 against the built-in 31 shows the dialog; 31 or
        // lower goes straight to the login check.
        int currentVersion = 31;
        if (updateInfo.getAppVersionCode() > currentVersion) {
            getView().showUpdateDialog(updateInfo.getUpdateRequired());
            // Although it is stored after show, the URL is set before any button can call
            // downloadUpdate, because the click is handled later on the same UI thread.
            downloadUrl = updateInfo.getApkUri();
        } else {
            checkLoggedInUser();
        }
    }

    @Override
    public void checkLoggedInUser() {

        // The 1000 ms delay keeps the splash visible; the Handler posts to the calling thread's
        // looper, and the attach check inside covers an activity that closed during the wait.
        new Handler().postDelayed(() -> {
            if (!isViewAttached()) return;
            getCompositeDisposable().add(getDataManager().getUserRepository()
                    .getUser()
                    .subscribeOn(getSchedulerProvider().ioScheduler())
                    .observeOn(getSchedulerProvider().uiScheduler())
                    .subscribe(user -> {

                        // A stored user id of "-1" is treated as no user, so null is passed and
                        // navigateNext takes the logout branch.
                        if (user.getUser_id().equals("-1")) {
                            navigateNext(null);
                        } else {

                            navigateNext(user);
                        }

                    }, Throwable::printStackTrace));


        }, 1000);

    }


    public void navigateNext(final User user) {

        // Progress is hidden while the logo spins; the end of the spin is the earliest point at
        // which navigation can happen.
        getView().hideProgress();

        RotateAnimation animation = getView().startLogoRotation(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (user == null) {


                    // With no user, a non-zero last login time sends the user to the login screen
                    // rather than the intro.
                    boolean loggedInBefore = getDataManager().getPreferencesHelper().getLastLoginTime() != 0;

                    getView().openNextScreen(true, loggedInBefore);
                } else {
                    // A set userResponse means the fetch has finished or there was no token, so
                    // navigation happens now, and a missing client id leads to login; otherwise
                    // progress is shown and the fetch callback navigates later.
                    if (userResponse != null) {

                        boolean hasClientId = userResponse.getClientId() != null;
                        getView().openNextScreen(!hasClientId, false);

                    } else {
                        getView().showProgress();
                    }

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // The fetch starts right after the spin begins, so the three-second animation and the
        // network call overlap.
        if (user != null) {
            Crashlytics.a(user.getPhoneNumber());

            if (getEncryptionHelper().hasToken()) {
                getCompositeDisposable().add(getDataManager().getApiHelper()
                        .fetchUser(false)
                        .subscribeOn(getSchedulerProvider().ioScheduler())
                        .observeOn(getSchedulerProvider().uiScheduler())
                        .subscribe(response -> {
                            if (!isViewAttached()) return;

                            if (response.isSuccessful()) {
                                // Stored so that the animation listener can navigate if the spin
                                // ends after this point.
                                userResponse = response;

                                getCompositeDisposable().add(getDataManager()
                                        .setClientId(response.getClientId())
                                        .subscribe(() -> {

                                            if (isViewAttached()) {

                                                // Navigates only if the spin is over or no animation
                                                // exists; otherwise onAnimationEnd sees userResponse
                                                // and navigates itself.
                                                if ((animation != null &&
                                                        animation.hasEnded()) || animation == null) {
                                                    getView().openNextScreen(userResponse.getClientId() == null, false);
                                                }

                                            }

                                        }));
                            } else {
                                // An unsuccessful response carries an update flag, which is shown
                                // through the same update dialog that the version check uses.
                                getView().showUpdateDialog(response.getUpdateRequired());
                            }

                        }, e -> {

                            if (!isViewAttached()) return;

                            getView().hideProgress();
                            // The retry calls navigateNext again, which restarts both the spin and
                            // the fetch.
                            getView().showMessageTextAction(e.getMessage(), view -> navigateNext(user));

                        }));


            } else {
                // With no token there is no fetch; a non-null userResponse lets the animation end
                // navigate at once.
                userResponse = new UserResponse();
            }
        }


    }


    @Override
    public void downloadUpdate() {
        // The dialog stays indeterminate until the first progress callback arrives.
        getView().showLoadingDialog();

        File path = getDataManager().getDownloadDir("");

        // Any earlier new.apk is deleted so the download writes a fresh file at the same path.
        File apk = new File(path + "/" + "new.apk");
        if (apk.exists())
            //deletes target file
            apk.delete();

        AndroidNetworking.download(downloadUrl,
                path + "/", "new.apk")
                .a("downloadTest")
                .setPriority(Priority.MEDIUM)
                .a().setDownloadProgressListener((DownloadProgressListener) (bytesDownloaded, totalBytes) -> {
            // An unknown or zero total size skips the update, which also avoids a division by
            // zero.
            if (totalBytes <= 0) return;
            // Long arithmetic: 5,000,000 of 20,000,000 bytes gives 500,000,000 / 20,000,000 = 25;
            // the integer division truncates before Math.round.
            int progress = Math.round(bytesDownloaded * 100 / totalBytes);
            if (!isViewAttached()) return;

            // Above 99 percent a second fixed message replaces the percentage text.
            String text = progress > 99 ? "  در حال آماده\u200cسازی  " : "  در حال بارگذاری  " + progress + " % ";
            getView().updateProgress(text, progress);
        })
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // Any exception while building or starting the install intent shows an
                        // error message instead, for example when no activity handles the intent.
                        try {
                            getView().hideLoadingDialog();
                            getView().showToast("بارگذاری با موفقیت انجام شد.");
                            Intent intent;

                            // API 24+ uses ACTION_INSTALL_PACKAGE with the URI from getFileUri and
                            // a read grant, because plain file URIs cannot be shared there; older
                            // versions view the file URI with the APK MIME type in a new task.
                            if (Build.VERSION.SDK_INT >= 24) {
                                intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                                intent.setData(getDataManager().getFileUri(apk));
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            } else {
                                intent = new Intent(Intent.ACTION_VIEW);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                            }

                            getView().showToast("در حال نصب");

                            Log.d("phone path", path + "sample-app.apk");

                            // The view starts the installer and finishes the splash.
                            getView().launchIntent(intent);

                        } catch (Exception e) {
                            getView().showMessageText("خطا در نصب. لطفاً از گوگل\u200cپلی نسخه\u200cی جدید را نصب کنید.");
                        }

                    }

                    @Override
                    public void onError(ANError error) {

                        // Exceptions thrown by the view calls here are only printed.
                        try {
                            getView().showMessageText("خطا در نصب. لطفاً از گوگل\u200cپلی نسخه\u200cی جدید را نصب کنید.");
                            getView().hideLoadingDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void handleIntent(Intent intent) {

        try {
            // Only extras that have a non-null "title" are stored.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {

                if (bundle.get("title") != null) {
                    // Notification 1 is deleted before the extras are copied, so a new push
                    // replaces the single stored one.
                    getCompositeDisposable().add(notifRepository
                            .deleteNotifById(1)
                            .subscribe(() -> {
                                String title = bundle.getString("title");
                                String message = bundle.getString("message");
                                String price = bundle.getString("price");
                                String pushType = bundle.getString("pushType");
                                String expireTime = bundle.getString("expireTime");
                                String offPercentage = bundle.getString("offPercentage");
                                String packageTitle = bundle.getString("packageTitle");
                                String onePerHours = bundle.getString("onePerHours");
                                String badge = bundle.getString("badge");
                                String link = bundle.getString("link");
                                String campaignId = bundle.getString("campaignId");

                                PushNotification pushNotification = new PushNotification();
                                pushNotification.setId(1);
                                pushNotification.setTitle(title);
                                pushNotification.setMessage(message);
                                pushNotification.setPrice(price);
                                pushNotification.setPushType(pushType);
                                pushNotification.setCampaignId(campaignId);
                                Calendar c = Calendar.getInstance();
                                c.setTime(new Date());
                                try {
                                    // expireTime is a count of hours from now; for example "24"
                                    // sets the expiry a day ahead, while null or non-numeric text
                                    // leaves it at the current time.
                                    c.add(Calendar.HOUR_OF_DAY, Integer.parseInt(expireTime));//add hours
                                } catch (NumberFormatException e) {
                                    AppLogger.logDebug("SplashActivity", e.getMessage());
                                }
                                pushNotification.setExpireTime(c.getTime());

                                pushNotification.setOffPercentage(offPercentage);
                                pushNotification.setPackageTitle(packageTitle);
                                pushNotification.setOnePerHours(onePerHours);
                                pushNotification.setBadge(badge);
                                pushNotification.setLink(link);
                                pushNotification.setLatestSeen(null);

                                // Deletes again, and subscribes to saveNotif only after that
                                // delete completes.
                                notifRepository.deleteNotifById(1)
                                        .subscribe(() -> notifRepository.saveNotif(pushNotification).subscribe());


                            }));


                }


            }

        } catch (Exception e) {
            // Any exception while reading the extras is only logged, and the splash flow goes on.
            AppLogger.logDebug("SplashActivity", e.getMessage());
        }


    }
}
