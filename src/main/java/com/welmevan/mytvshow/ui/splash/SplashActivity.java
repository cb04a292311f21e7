/*
 * Splash screen view that SplashPresenter drives. onCreate injects dependencies, passes the launch
 * intent to the presenter, then attaches itself, and attaching starts the presenter's version
 * check. The presenter calls back into this view to show or hide the progress bar, spin the logo
 * before navigating, show the update dialog and report download progress in a modal
 * ProgressDialog. Each navigation method starts the next activity and calls finish, so the splash
 * does not stay on the back stack. The update dialog asks for write-storage permission on API 23+
 * with request code 10023; onRequestPermissionsResult then starts the download, or shows the
 * dialog again after a denial.
 */
package com.welmevan.mytvshow.ui.splash;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.db.model.NotifRepository;
import com.welmevan.mytvshow.ui.base.BaseActivity;
import com.welmevan.mytvshow.ui.intro.IntroActivity;
import com.welmevan.mytvshow.ui.login.LoginActivity;
import com.welmevan.mytvshow.ui.main.MainBarandeActivity;
import com.welmevan.mytvshow.ui.splash.understructure.UnderBuildActivity;
import com.welmevan.mytvshow.utils.AnimationUtils;
import com.google.firebase.messaging.FirebaseMessaging;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity implements SplashMvpView {

    /**
     * Set by SplashActivity_MembersInjector and null until inject runs in onCreate.
     */
    @Inject
    SplashMvpPresenter<SplashMvpView> presenter;

    @Inject
    NotifRepository notifRepository;

    ProgressBar progressBar;

    ImageView imageView;

    /**
     * Null until showLoadingDialog runs; updateProgress and hideLoadingDialog check for null, so
     * download callbacks that arrive without a dialog do nothing.
     */
    private ProgressDialog progressDialog2 = null;
    private SweetAlertDialog dialog;
    /**
     * Keeps the flag of the last update dialog so it can be rebuilt with the same buttons after a
     * denied permission request.
     */
    private Boolean lastUpdateRequired = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Injection has to come before any use of presenter below, because the field is null until
        // then.
        getActivityComponent().inject(this);
        progressBar = findViewById(R.id.progress_bar);
        imageView = findViewById(R.id.im_logo);
        // The intent is handled before attachView, so the extras are read before the version check
        // starts.
        presenter.handleIntent(getIntent());

        // Attaching runs SplashPresenter.checkVersion, which calls showProgress on this view at
        // once, so progressBar must already be bound above.
        presenter.attachView(this);

        FirebaseMessaging.a().a("br")
                .a(task -> {
                    // the subscription result is not used
                });

    }

    @Override
    public void openUnderBuildScreen() {
        startActivity(UnderBuildActivity.getStartIntent(this));
        finish();
    }

    @Override
    public void showProgress() {
        AnimationUtils.fadeIn(progressBar);
    }

    @Override
    public void hideProgress() {
        AnimationUtils.fadeOutInvisible(progressBar);
    }

    @Override
    public RotateAnimation startLogoRotation(Animation.AnimationListener animationListener) {
        // Turns from 0 to -3600 degrees, ten full counter-clockwise turns, around the view's
        // centre (0.5 of its own width and height).
        RotateAnimation rotate = new RotateAnimation(0, -3600,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);

        // 3000 ms with no repeat, so onAnimationEnd fires once after three seconds;
        // SplashPresenter.navigateNext relies on that end callback to navigate.
        rotate.setDuration(3000);
        rotate.setRepeatCount(0);
        rotate.setAnimationListener(animationListener);
        imageView.startAnimation(rotate);
        // Returned so the presenter can check hasEnded before it navigates from its network
        // callback.
        return rotate;
    }

    @Override
    public void showUpdateDialog(Boolean updateRequired) {
        // Stored before the dialog is built so that a denied permission can show the same dialog
        // again.
        lastUpdateRequired = updateRequired;
        // The message ends with one of two endings chosen by updateRequired.
        dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .a("به روزرسانی")
                .b("نسخه جدید نمونه آماده دانلود است. نصب این نسخه اجباری" + (updateRequired ? " است. " : " نیست. "))
                .d("ادامه")
                .b(sweetAlertDialog -> {
                    sweetAlertDialog.a();
                    // On API 23+ without write-storage permission the permission is requested
                    // first; below 23, or when it is already granted, the download starts right
                    // away.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // The answer arrives in onRequestPermissionsResult under request code
                        // 10023.
                        ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10023);
                    } else {
                        presenter.downloadUpdate();
                    }
                });

        // For a required update the second button closes the activity, so the user cannot go on
        // without updating; otherwise it goes on to checkLoggedInUser as if there were no update.
        if (updateRequired) {
            dialog.c("خروج")
                    .a(sweetAlertDialog -> {
                        dialog.dismiss();
                        finish();
                    });
        } else {
            dialog.c("فعلا نه")
                    .a(sweetAlertDialog -> presenter.checkLoggedInUser());
        }

        // Outside taps cannot dismiss it, so the user has to press one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The progress bar is hidden because the flow now waits for the user.
        AnimationUtils.fadeOutInvisible(progressBar);
    }

    @Override
    public void openNextScreen(boolean logout, boolean loggedInBefore) {

        // logout true means there is no usable user: loggedInBefore chooses the login screen over
        // the intro, and logout false opens the main screen. Example: a stored user with a client
        // id gives (false, false) and opens MainBarandeActivity.
        if (logout) {
            if (loggedInBefore)
                startActivity(LoginActivity.newIntent(this));
            else
                startActivity(IntroActivity.createIntent(this));
        } else
            startActivity(MainBarandeActivity.newIntent(this));

        // Finishing keeps the splash off the back stack whichever screen opened.
        finish();


    }

    @Override
    public void launchIntent(Intent intent) {
        // Used for the installer intent after a download; finish then closes the splash.
        startActivity(intent);
        finish();
    }

    @Override
    public void showLoadingDialog() {

        // A new dialog is made on each call, and setCancelable(false) blocks the back button, so
        // it stays until hideLoadingDialog.
        progressDialog2 = new ProgressDialog(SplashActivity.this);
        progressDialog2.setCancelable(false);
        progressDialog2.setMessage("  در حال بارگذاری  ");
        progressDialog2.setIndeterminate(true);
        progressDialog2.setCanceledOnTouchOutside(false);
        progressDialog2.show();

    }

    @Override
    public void updateProgress(String text, int progress) {

        if (progressDialog2 != null) {
            // The first progress update turns the spinner into a 0 to 100 bar; progress is the
            // percentage computed in SplashPresenter.downloadUpdate.
            progressDialog2.setIndeterminate(false);
            progressDialog2.setMax(100);
            progressDialog2.setProgress(progress);
            progressDialog2.setMessage(text);
        }

    }

    @Override
    public void hideLoadingDialog() {
        if (progressDialog2 != null)
            progressDialog2.dismiss();
    }


    @Override
    protected void onDestroy() {
        // Detaching before super means that presenter callbacks arriving after destruction see
        // isViewAttached false and return early.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any granted first result starts the download; only a denial for request 10023 shows the
        // dialog again with the stored flag, so the user can retry or leave.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.downloadUpdate();
        } else if (requestCode == 10023) {
            showUpdateDialog(lastUpdateRequired);
        }

    }
}
