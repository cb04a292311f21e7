/*
 * Drives the phone-number sign-in screen. A watcher on the phone field opens a confirmation dialog
 * once the entry looks like a complete mobile number, then hands the number to the presenter. The
 * presenter calls back into showActivationDialog, showInviteCodeDialog, resetPhoneInput or
 * openMainScreen. The activation dialog submits a five-character code on its own and shows a
 * resend countdown measured from the stored request time. countDownTimer and the dialog fields are
 * shared between these callbacks and onDestroy, and onCreate must inject the presenter before
 * attachView, since attachView can open the activation dialog at once.
 */
package com.welmevan.mytvshow.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.ui.base.BaseActivity;
import com.welmevan.mytvshow.ui.main.MainBarandeActivity;
import com.welmevan.mytvshow.utils.AnimationUtils;
import com.welmevan.mytvshow.utils.AppUtils;
import com.welmevan.mytvshow.utils.KeyboardUtils;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

public class LoginActivity extends BaseActivity implements LoginMvpView {

    /**
     * Filled by bindViews; formLayout's width follows widthSpring, and phoneInput's text starts
     * the login flow.
     */
    LinearLayout formLayout;
    TextView titleView;
    RelativeLayout bottomLayout;
    EditText phoneInput;

    /**
     * Assigned by LoginActivity_MembersInjector during getActivityComponent().inject(this), and
     * null until then; it is package-private so that injector, in the same package, can set it.
     */
    LoginMvpPresenter<LoginMvpView> presenter;

    /**
     * Replaced by each showActivationDialog call; the watcher reads it back once five characters
     * are entered.
     */
    private AppCompatEditText codeInput;
    private AppCompatEditText inviteCodeInput;
    private Spring widthSpring;
    /**
     * Only set when the activation dialog opens inside the 120-second window; onDestroy cancels it
     * so it stops updating the dialog once the activity is gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * Kept so the invite confirmation's second listener can dismiss this dialog before building a
     * replacement.
     */
    private SweetAlertDialog inviteCodeDialog;

    private void bindViews() {
        formLayout = findViewById(R.id.form_layout);
        titleView = findViewById(R.id.textTitle);
        bottomLayout = findViewById(R.id.container_intro);
        phoneInput = findViewById(R.id.input_phone);
    }

    /**
     * A plain explicit intent with no extras; callers start it themselves.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Views must be bound before attachView, because the presenter may immediately call
        // showActivationDialog and later resetPhoneInput, which touches phoneInput.
        bindViews();

        getActivityComponent().inject(this);

        // Injection must come first, or presenter is null here. If a code request is still pending
        // in preferences, attachView opens the activation dialog now, before initViews has started
        // its animations.
        presenter.attachView(this);

        initViews();
    }

    @Override
    public void openMainScreen() {
        startActivity(MainBarandeActivity.newIntent(LoginActivity.this));
        // finish takes the login screen off the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    @Override
    public void showActivationDialog(long codeRequestTimestamp) {
        codeInput = new AppCompatEditText(this);
        codeInput.setGravity(Gravity.CENTER_HORIZONTAL);
        codeInput.setHint("کد فعالسازی");
        codeInput.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum).ttf"));
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Submits whenever a change leaves exactly five characters, so trimming a longer
                // entry back to five characters submits again.
                if (charSequence.length() == 5) {
                    String code = codeInput.getText().toString();
                    if (!code.isEmpty()) {
                        showLoading();
                        // The code passes through AppUtils.toEnglishDigits before the presenter
                        // sends it. showLoading comes first so the spinner covers the network
                        // call.
                        presenter.verifyCode(AppUtils.toEnglishDigits(code));
                        KeyboardUtils.hideKeyboard(LoginActivity.this, codeInput);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        SweetAlertDialog sweetAlertDialog = getAlertDialog()
                .a(SweetAlertDialog.NORMAL_TYPE)
                .c(false)
                .d(false)
                .a("کد فعال\u200cسازی را وارد کنید")
                .a(codeInput);

        // Whole seconds since the request, truncated by integer division; a request made 45 700 ms
        // ago gives 45.
        int elapseTime = (int) ((System.currentTimeMillis() - codeRequestTimestamp) / 1000);

        // After more than 120 seconds the resend action is attached at once with no timer; at 120
        // or fewer a countdown covers the rest.
        if (elapseTime > 120) {
            sweetAlertDialog
                    .a("ارسال مجدد", sDialog -> {
                        sweetAlertDialog.a();
                        // Resending starts over: the phone field is cleared and re-enabled, and
                        // the stored timestamp is zeroed so a later attachView will not reopen
                        // this dialog.
                        resetPhoneInput();
                        hideLoading();
                        presenter.clearCodeTimestamp();
                    });
        } else {
            // Runs for the rest of the window, ticking every 500 ms; with 45 seconds elapsed it
            // lasts 75 000 ms and the first label reads about 75.
            countDownTimer = new CountDownTimer((120 - elapseTime) * 1000, 500) {
                @Override
                public void onTick(long l) {
                    // The label is recomputed from the remaining milliseconds on each tick, and
                    // the listener passed with it is empty.
                    sweetAlertDialog.a(l / 1000 + " ثانیه تا ارسال مجدد", dialog -> {
                    });
                }

                @Override
                public void onFinish() {
                    // The same resend handling as the expired case above, attached once the
                    // countdown ends.
                    sweetAlertDialog.a("ارسال مجدد", sDialog -> {
                        sweetAlertDialog.a();
                        resetPhoneInput();
                        hideLoading();
                        presenter.clearCodeTimestamp();
                    });
                }
            };
            countDownTimer.start();
        }

        sweetAlertDialog.show();
    }

    @Override
    public void showInviteCodeDialog() {
        inviteCodeInput = new AppCompatEditText(this);
        inviteCodeInput.setGravity(Gravity.CENTER_HORIZONTAL);
        inviteCodeInput.setHint("کد دعوت");
        inviteCodeInput.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum).ttf"));
        // The watcher below also upper-cases whatever is typed, whatever the keyboard sends.
        inviteCodeInput.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                String result = sequence.toString();

                // The watcher removes itself before setText, because setText fires onTextChanged
                // again and would otherwise recurse without end; it is re-added right after.
                inviteCodeInput.removeTextChangedListener(this);
                inviteCodeInput.setText(result.toUpperCase());
                // setText moves the cursor to the start, so the selection is put back at the end
                // to let typing continue.
                inviteCodeInput.setSelection(sequence.length());
                inviteCodeInput.addTextChangedListener(this);

                // Ten characters opens a confirmation dialog that shows result.
                if (result.length() == 10) {
                    getAlertDialog()
                            .a(SweetAlertDialog.WARNING_TYPE)
                            .a(result)
                            .c(true)
                            .d(false)
                            .b("کد دعوت وارد شده درست است؟")
                            .d("تایید")
                            .c("انصراف")
                            .b(sweetAlertDialog -> {
                                sweetAlertDialog.cancel();
                                showLoading();
                                // The presenter then either opens the main screen or, on refusal
                                // or error, builds a new invite dialog through
                                // showInviteCodeDialog.
                                presenter.submitInviteCode(result);
                            })
                            .a(sweetAlertDialog -> {
                                sweetAlertDialog.a();
                                // The entry is discarded by dismissing the current invite dialog
                                // and building a fresh one with an empty field.
                                inviteCodeDialog.dismiss();
                                showInviteCodeDialog();
                            })
                            .show();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable ca) {
            }
        };

        inviteCodeInput.addTextChangedListener(textWatcher);

        inviteCodeDialog = getAlertDialog()
                .a(SweetAlertDialog.NORMAL_TYPE)
                .c(false)
                .d(false)
                .a("کد دعوت را وارد کنید")
                .a(inviteCodeInput);
        inviteCodeDialog
                .a("کد دعوت ندارم", sweetAlertDialog -> {
                    sweetAlertDialog.a();
                    // Going without an invite code leads straight to openMainScreen, which also
                    // finishes this activity.
                    openMainScreen();
                })
                .show();

    }

    @Override
    public void resetPhoneInput() {
        getAlertDialog();
        phoneInput.setText("");
        // Clearing and re-enabling undo the disable applied when a number was confirmed, so a new
        // number can be typed.
        phoneInput.setEnabled(true);
        hideKeyboardFromWindow();
    }

    @Override
    protected void onDestroy() {
        // Null if the activation dialog never opened, or opened only after the window had expired.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Detaching before super.onDestroy makes the presenter's isViewAttached checks drop any
        // late network results.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        AnimationUtils.fadeSlideIn(titleView, 800);
        AnimationUtils.fadeSlideIn(phoneInput, 1000);
        AnimationUtils.scaleIn(bottomLayout, 400);

        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) formLayout.getLayoutParams();

        // SpringConfig.defaultConfig is a static, so this changes the default for every spring
        // created afterwards in the process, not only widthSpring.
        SpringConfig.defaultConfig = SpringConfig.fromBouncinessAndSpeed(
                12,
                35);
        widthSpring = SpringSystem
                .create()
                .createSpring();
        // Starts at 500 dp converted to pixels for this screen's density, for example 1000 px at
        // density 2.0; it is set before the listener is added.
        widthSpring.setCurrentValue((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500, getResources().getDisplayMetrics()));
        widthSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                super.onSpringUpdate(spring);

                // Each spring update copies the value, in pixels, into the form's width and
                // re-applies the params so the layout is requested again.
                params.width = (int) spring.getCurrentValue();

                formLayout.setLayoutParams(params);
            }
        });

        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Accepts ten characters starting with 9, or eleven starting with 09, in Latin or
                // Persian digits: "9121234567" and "09121234567" match, and "0912123456" does not.
                // It fires on any change that leaves a matching entry, so the dialog can open more
                // than once.
                if (charSequence.length() == 10 && (charSequence.charAt(0) == '9' || charSequence.charAt(0) == '۹') ||
                        charSequence.length() == 11 && (charSequence.subSequence(0, 2).toString().equals("09") || charSequence.subSequence(0, 2).toString().equals("۰۹"))
                        ) {
                    getAlertDialog()
                            .a(SweetAlertDialog.WARNING_TYPE)
                            .a(phoneInput.getText().toString())
                            .c(true)
                            .d(false)
                            .b("شماره\u200cی وارد شده درست است؟")
                            .d("ادامه")
                            .c("بازگشت")
                            .b(sweetAlertDialog -> {
                                sweetAlertDialog.cancel();
                                showLoading();
                                // Disabling the field blocks further edits, and so further
                                // dialogs, while the request runs; resetPhoneInput re-enables it.
                                phoneInput.setEnabled(false);

                                String phoneNumber = AppUtils.toEnglishDigits(phoneInput.getText().toString());

                                // The leading 0 of the eleven-digit form is dropped so the
                                // presenter always gets ten digits; "09121234567" becomes
                                // "9121234567".
                                if (phoneNumber.length() == 11)
                                    phoneNumber = phoneNumber.substring(1);

                                presenter.requestCode(phoneNumber);
                            })
                            .a(sweetAlertDialog -> {
                                sweetAlertDialog.a();
                                // The second listener clears and re-enables the field instead of
                                // sending the number.
                                resetPhoneInput();
                            })
                            .show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
