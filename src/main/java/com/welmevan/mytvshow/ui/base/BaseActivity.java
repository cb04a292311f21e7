/*
 * Base screen that sets up injection, the font wrapper and the shared UI feedback. onCreate builds
 * an ActivityComponent from this screen's ActivityModule and the application's component, and
 * subclasses and hosted fragments and dialogs reach it through getActivityComponent. Plain
 * messages become short toasts, and action messages become an indefinite snackbar. showLoading
 * cancels any dialog still showing before it opens a new one. Fragments are swapped into
 * R.id.fragment_container under their own tags.
 */
package com.welmevan.mytvshow.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welmevan.mytvshow.MytvshowApp;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.db.model.UserRepository;
import com.welmevan.mytvshow.di.component.ActivityComponent;
import com.welmevan.mytvshow.di.component.DaggerActivityComponent;
import com.welmevan.mytvshow.di.module.ActivityModule;
import com.welmevan.mytvshow.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import cn.pedant.SweetAlert.SweetAlertDialog;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base of every screen: builds the screen's ActivityComponent, shows messages, loading and
 * alerts, and hosts fragments in R.id.fragment_container.
 */
public abstract class BaseActivity extends AppCompatActivity implements MvpView {

    /**
     * onCreate only builds the component and injects nothing, so this stays null until that
     * component injects this screen.
     */
    @Inject
    UserRepository userRepository;

    /**
     * Null until onCreate has run, so getActivityComponent is only useful after super.onCreate.
     */
    private ActivityComponent activityComponent;

    /**
     * Holds the latest dialog from showLoading so hideLoading can cancel it. It is null until the
     * first showLoading.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this screen
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application component comes from MytvshowApp, so the app must be running as that
        // class, or the cast fails.
        activityComponent = DaggerActivityComponent.builder()
                .setActivityModule(new ActivityModule(this))
                .setApplicationComponent(((MytvshowApp) getApplication()).getComponent())
                .build();
    }

    public ActivityComponent getActivityComponent() {
        return activityComponent;
    }

    protected abstract void initViews();

    public void replaceFragment(BaseFragment fragment) {
        // replace removes whatever fragment sits in the container. commitAllowingStateLoss lets
        // this run even after the state is saved, but then the change may be lost when the screen
        // is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, fragment.getFragmentTag())
                .commitAllowingStateLoss();
    }

    /**
     * Records an analytics event; the bundle may be null.
     */
    public void logEvent(String name, Bundle bundle) {
        FirebaseAnalytics.getInstance(this).logEvent(name, bundle);
    }

    /**
     * Asks for the permissions not granted yet; returns true when all are already granted.
     */
    public boolean checkAndRequestPermissions(String[] permissions, int requestCode) {
        // Only the permissions still denied are requested. For example, asking for camera and
        // storage with camera already granted requests storage alone and returns false. The answer
        // comes back later with requestCode.
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (needed.isEmpty()) return true;
        ActivityCompat.requestPermissions(this, needed.toArray(new String[0]), requestCode);
        return false;
    }

    @Override
    public void showMessage(int message) {
        showMessageText(getString(message));
    }

    @Override
    public void showMessageText(String message) {
        showToast(message);
    }

    @Override
    public void showMessageTextAction(String message, View.OnClickListener clickListener) {
        // The snackbar is anchored to the content root and stays until its action is tapped or it
        // is dismissed. Its action label is fixed here, whatever the message.
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE)
                .setAction("تلاش مجدد", clickListener)
                .show();
    }

    @Override
    public void showMessageAction(int messageId, View.OnClickListener clickListener) {
        showMessageTextAction(getString(messageId), clickListener);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // Closing the old dialog first keeps repeated calls from stacking dialogs on top of each
        // other.
        hideLoading();
        progressDialog = CommonUtils.showProgressDialog(this);
    }

    @Override
    public void hideLoading() {
        // progressDialog is null before the first showLoading, and the isShowing check skips a
        // dialog that is already gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    /**
     * A new alert on every call; the caller fills and shows it.
     */
    @Override
    public SweetAlertDialog getAlertDialog() {
        return new SweetAlertDialog(this);
    }

    @Override
    public void hideKeyboard() {
        // Without a focused view nothing is hidden; hideKeyboardFromWindow works even then.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard from whatever view holds the window.
     */
    public void hideKeyboardFromWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view always holds the window token, so no focus is needed.
        if (imm != null) imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void close() {
        // Ends the whole screen; fragments route close here too.
        finish();
    }
}
