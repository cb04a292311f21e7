/*
 * A dialog fragment for paying for a package, topping up wallet credit or paying for a promotion,
 * chosen by the integer type passed to newInstance. The dialog flattens its package into a Bundle,
 * rebuilds it in onCreateView and writes it back in onSaveInstanceState, so it survives
 * recreation. The presenter is injected and attached in onCreateView, and initView then asks it
 * for updates, which come back through showPaymentMethods and showUserInfo. The pay button passes
 * the package and the chosen method to the presenter, which answers by calling one of the open*
 * methods. Each of those starts a gateway activity whose request code onActivityResult matches to
 * decide which presenter verify call to make.
 */
package com.welmevan.mytvshow.ui.main.rating;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.BitmapRequestListener;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.db.model.Enum.PaymentMethod;
import com.welmevan.mytvshow.data.db.model.Enum.PaymentModalType;
import com.welmevan.mytvshow.data.db.model.User;
import com.welmevan.mytvshow.data.network.model.BaseResponse;
import com.welmevan.mytvshow.data.network.model.response.PackageResponse;
import com.welmevan.mytvshow.data.network.model.response.UpdateResponse.UpdateInfo;
import com.welmevan.mytvshow.di.component.ActivityComponent;
import com.welmevan.mytvshow.ui.base.BaseDialog;
import com.welmevan.mytvshow.ui.custom.RadioButton.RadioRealButton;
import com.welmevan.mytvshow.ui.custom.RadioButton.RadioRealButtonGroup;
import com.welmevan.mytvshow.ui.custom.StickySwitch;
import com.welmevan.mytvshow.ui.main.MainBarandeActivity;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.FestivalFragment;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.details.DetailsActivity;
import com.welmevan.mytvshow.ui.profile.ProfileEditorActivity;
import com.welmevan.mytvshow.ui.splash.pushnotif.PublicPushActivity;
import com.welmevan.mytvshow.utils.AnimationUtils;
import com.welmevan.mytvshow.utils.AppUtils;
import com.cyvirel.sdk.api.IPaymentService;
import com.cyvirel.sdk.api.PaymentService;
import com.cyvirel.sdk.api.Response;

import ir.normebex.mpl.pecpayment.view.PaymentInitiator;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class RateUsDialog extends BaseDialog implements RatingDialogMvpView {

    /**
     * Kept only so onSaveInstanceState can write them back; initView shows them and
     * showPaymentResult compares the title.
     */
    private String dialogTitle, dialogDescription;
    RatingDialogMvpPresenter<RatingDialogMvpView> presenter;
    TextView descriptionView;
    TextView titleView;
    EditText commentInput;
    View footerView;
    View headerView;
    View packagePanel;
    StickySwitch paymentSwitch;
    View loadingView;
    RadioGroup methodRadioGroup;
    RadioRealButtonGroup methodButtonGroup;
    /**
     * The gateway picked by the user or taken from the default entry in showPaymentMethods; null
     * means none is chosen yet, and the pay button then reveals the method list or shows a toast
     * instead of paying.
     */
    private PaymentMethod selectedMethod;
    EditText amountInput;
    TextView creditWarningView;
    Button payButton;
    /**
     * Set only by showUserInfo; the credit comparisons in the pay button and switch listeners read
     * it.
     */
    private User user;
    /**
     * Holds the value of PaymentModalType.getType(); initView, the pay button and onCreateView
     * branch on it to pick the package, credit or promotion flow.
     */
    private int dialogType;
    /**
     * Rebuilt from arguments or saved state; the credit branch of the pay button replaces it with
     * a synthetic package of type "credit", which showPaymentResult and onSaveInstanceState then
     * see.
     */
    private PackageResponse.Package aPackage;
    View creditPanel;
    private int discountedPrice;
    /**
     * Filled by showPaymentMethods in arrival order; the position listener on methodButtonGroup
     * indexes into it.
     */
    private List<UpdateInfo.PaymentMethod> paymentMethods;
    View extraPanelView;
    private boolean isTransferable;
    /**
     * Non-null only while the service bound in onResume is connected; openAsanPardakhtSdk does
     * nothing and onPause skips unbinding while it is null.
     */
    private IPaymentService paymentService;
    /**
     * Bound in onResume and unbound in onPause, so the connection follows the visible part of the
     * fragment lifecycle.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            paymentService = IPaymentService.Stub.a(iBinder);

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the field here makes the null checks in openAsanPardakhtSdk and onPause
            // treat a lost service as unbound.
            paymentService = null;
        }
    };
    /**
     * Held in a field so the watcher can remove and re-add itself around its own setText calls.
     */
    private TextWatcher amountWatcher;

    /**
     * Must run after injection, because the cancel and ok listeners call the injected presenter
     * when clicked.
     */
    private void bindViews(View view) {
        commentInput = view.findViewById(R.id.input_comment);
        descriptionView = view.findViewById(R.id.rating_description);
        creditWarningView = view.findViewById(R.id.warning_credit_view);
        titleView = view.findViewById(R.id.title);
        amountInput = view.findViewById(R.id.input_amount);
        headerView = view.findViewById(R.id.header_view);
        creditPanel = view.findViewById(R.id.credit_panel);
        extraPanelView = view.findViewById(R.id.extra_panel_view);
        footerView = view.findViewById(R.id.footer_view);
        packagePanel = view.findViewById(R.id.package_panel);
        loadingView = view.findViewById(R.id.loading_view);
        paymentSwitch = view.findViewById(R.id.switch1);
        methodRadioGroup = view.findViewById(R.id.method_radio_group);
        payButton = view.findViewById(R.id.pay_button);
        methodButtonGroup = view.findViewById(R.id.payment_method_button_group);
        view.findViewById(R.id.cancel_button).setOnClickListener(v -> presenter.onCancel());
        view.findViewById(R.id.ok_button).setOnClickListener(v -> presenter.onRatedFiveStars());
    }


    /**
     * With a null package only type, description and title are stored; onCreateView then falls
     * back to 0 for the prices and empty strings for the text fields. The keys here must match the
     * ones read in onCreateView and written in onSaveInstanceState.
     */
    public static RateUsDialog newInstance(PaymentModalType paymentModalType, String description, String title, PackageResponse.Package aPackage) {
        RateUsDialog dialog = new RateUsDialog();
        Bundle args = new Bundle();
        args.putInt("type", paymentModalType.getType());
        args.putString("description", description);
        args.putString("title", title);
        if (aPackage != null) {
            args.putInt("onEventPrice", aPackage.onEventPrice);
            args.putInt("onetimePrice", aPackage.onetimePrice);
            args.putString("package_title", aPackage.title);
            args.putString("eventBadge", aPackage.eventBadge);
            args.putString("package_type", aPackage.type);
            args.putString("questionsCount", aPackage.questionsCount);
            args.putString("ticketCount", aPackage.ticketCount);
            args.putString("promotionText", aPackage.promotionText);
            args.putString("extra", aPackage.extra);
        }
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rate_us, container, false);
        showLoading();
        try {
            // Saved state wins over the original arguments; both use the same keys, so a recreated
            // dialog rebuilds the same package and type.
            Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
            dialogType = args.getInt("type", 0);
            dialogTitle = args.getString("title");
            dialogDescription = args.getString("description");

            aPackage = new PackageResponse.Package();
            try {
                int p = Integer.parseInt(String.valueOf(aPackage.onEventPrice));
                discountedPrice = p > 0 ? Math.round(aPackage.onetimePrice - (aPackage.onetimePrice * p) / 100) : aPackage.onetimePrice;
            } catch (Exception e) {
            }
            // Defaults of 0 and "" keep every package field non-null when a key is absent.
            aPackage.onEventPrice = args.getInt("onEventPrice", 0);
            aPackage.onetimePrice = args.getInt("onetimePrice", 0);
            aPackage.title = args.getString("package_title", "");
            aPackage.eventBadge = args.getString("eventBadge", "");
            aPackage.type = args.getString("package_type", "");
            aPackage.questionsCount = args.getString("questionsCount", "");
            aPackage.ticketCount = args.getString("ticketCount", "");
            aPackage.promotionText = args.getString("promotionText", "");
            aPackage.extra = args.getString("extra", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Injection, view binding and attaching happen only when a component is available;
        // attachView comes after bindViews so presenter callbacks find the views already bound.
        ActivityComponent activityComponent = getActivityComponent();
        if (activityComponent != null) {
            activityComponent.inject(this);
            bindViews(view);
            presenter.attachView(this);
        }

        // A credit dialog shows the amount panel in place of the package panel; the other types
        // keep the layout's defaults.
        if (dialogType == PaymentModalType.CREDIT.getType()) {
            creditPanel.setVisibility(View.VISIBLE);
            packagePanel.setVisibility(View.GONE);
        }
        if (isTransferable && (dialogType == PaymentModalType.CREDIT.getType() || dialogType == PaymentModalType.PROMOTION_PACKAGE.getType()))
            payButton.setText("انتقال به درگاه");
        // The current position is used as an index into paymentMethods to set selectedMethod, so
        // it expects the button group and the list to share an order.
        methodButtonGroup.setOnPositionChangedListener((button, currentPosition, lastPosition) -> {
            selectedMethod = paymentMethods.get(currentPosition).getDbPaymentMethod();
        });
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        outState.putInt("onetimePrice", aPackage.onetimePrice);
        outState.putInt("onEventPrice", aPackage.onEventPrice);
        outState.putString("package_title", aPackage.title);
        outState.putString("eventBadge", aPackage.eventBadge);
        outState.putString("package_type", aPackage.type);
        outState.putString("questionsCount", aPackage.questionsCount);
        outState.putString("ticketCount", aPackage.ticketCount);
        outState.putString("promotionText", aPackage.promotionText);
        outState.putString("extra", aPackage.extra);

        outState.putInt("type", dialogType);
        outState.putString("description", dialogDescription);
        outState.putString("title", dialogTitle);
        super.onSaveInstanceState(outState);
    }

    public void showRateDialog(FragmentManager fragmentManager) {
        super.show(fragmentManager, "RateUsDialog");
    }

    @Override
    protected void initView(View view) {
        // The presenter's answer arrives through showPaymentMethods, which fills both method
        // groups and hides the loading view that onCreateView showed.
        presenter.checkForUpdates();
        RadioGroup.OnCheckedChangeListener onCheckedChangeListener = (radioGroup, x) -> {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                ToggleButton view1 = (ToggleButton) radioGroup.getChildAt(i);
                view1.setChecked(view1.getId() == x);
            }
        };
        if (dialogType == PaymentModalType.PACKAGE.getType()) {
            payButton.setText("انتقال به درگاه");
        }
        titleView.setText(dialogTitle);
        descriptionView.setText(dialogDescription);
        paymentSwitch.setTypeFace(Typeface.createFromAsset(getResources().getAssets(), "fonts/IRANSansMobile(FaNum).ttf"));
        // One handler serves all three dialog types: package, credit, and every other type in the
        // final branch. In each gateway path the first click with no method chosen only expands
        // the method group and relabels the button, and a later click still without a method shows
        // a toast instead of paying.
        payButton.setOnClickListener(v -> {
            if (dialogType == PaymentModalType.PACKAGE.getType()) {
                // The right side of the switch means paying from wallet credit and the left side
                // means paying through a gateway.
                if (paymentSwitch.getDirection() == StickySwitch.Direction.RIGHT) {
                    // With too little credit this dialog closes and a new CREDIT-type dialog opens
                    // with the same package, so the user tops up first; otherwise the package is
                    // bought with PaymentMethod.CREDIT.
                    if (user.getCredit() < aPackage.onetimePrice) {
                        dismissDialog();
                        newInstance(PaymentModalType.CREDIT, "مبلغ دلخواه خود را وارد نمایید.", " افزایش اعتبار", aPackage).showRateDialog(getBaseActivity().getSupportFragmentManager());
                    } else
                        presenter.purchasePackage(aPackage, PaymentMethod.CREDIT);
                } else {
                    // Unlike the credit and promotion branches, this one sets the group VISIBLE
                    // before expanding it.
                    if (selectedMethod == null && methodButtonGroup.getVisibility() == View.GONE) {
                        methodButtonGroup.setVisibility(View.VISIBLE);
                        AnimationUtils.expand(methodButtonGroup);
                        payButton.setText("انتقال به درگاه");
                        return;
                    } else if (selectedMethod == null) {
                        Toast.makeText(getBaseActivity(), "ابتدا درگاه مورد نظر را انتخاب نمایید", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    hideKeyboard();
                    presenter.purchasePackage(aPackage, selectedMethod);
                }
            } else if (dialogType == PaymentModalType.CREDIT.getType()) {
                // Separators, the currency suffix and other non-digits are stripped and any
                // non-Latin digits are converted with AppUtils.toEnglishDigits before parsing. For
                // example "50,000" plus the suffix becomes "50000" and amount is 50000; text with
                // no digits fails the parse and shows an input error.
                int amount;
                try {
                    String s = amountInput.getText().toString()
                            .replaceAll("[^\\d.]", "");
                    String englishPrice = AppUtils.toEnglishDigits(s);
                    amount = Integer.parseInt(englishPrice);
                } catch (Exception e) {
                    showMessageText("خطا در اطلاعات ورودی");
                    return;
                }
                // A zero amount is rejected before any gateway step.
                if (amount == 0) {
                    showMessageText("خطا در مبلغ وارد شده");
                    return;
                }
                if (selectedMethod == null && methodButtonGroup.getVisibility() == View.GONE) {
                    hideKeyboard();
                    payButton.setText("انتقال به درگاه");
                    AnimationUtils.expand(methodButtonGroup);
                    return;
                } else if (selectedMethod == null) {
                    Toast.makeText(getBaseActivity(), "ابتدا درگاه مورد نظر را انتخاب نمایید", Toast.LENGTH_SHORT).show();
                    return;
                }
                hideKeyboard();
                aPackage = new PackageResponse.Package();
                // The entered amount is divided by ten with integer division, so 50000 gives an
                // onetimePrice of 5000 and 12345 gives 1234.
                aPackage.onetimePrice = amount / 10;
                // This type string is what showPaymentResult checks to choose the credit success
                // message.
                aPackage.type = "credit";
                presenter.purchasePackage(aPackage, selectedMethod);
            } else {
                // promotion
                if (methodButtonGroup.getVisibility() == View.GONE && selectedMethod == null) {
                    AnimationUtils.expand(methodButtonGroup);
                    payButton.setText("انتقال به درگاه");
                    return;
                } else if (selectedMethod == null) {
                    Toast.makeText(getBaseActivity(), "ابتدا درگاه مورد نظر را انتخاب نمایید", Toast.LENGTH_SHORT).show();
                    return;
                }
                hideKeyboard();
                presenter.purchasePackage(aPackage, selectedMethod);
            }
        });

        // Moving to the credit side hides the method list and, when the package price exceeds the
        // user's credit, expands the warning and relabels the button for topping up; moving back
        // to the gateway side hides the warning.
        paymentSwitch.setOnSelectedChangeListener((direction, text) -> {
            if (direction == StickySwitch.Direction.RIGHT) {
                if (methodButtonGroup.getVisibility() == View.VISIBLE)
                    AnimationUtils.collapse(methodButtonGroup);
                if (aPackage.onetimePrice > user.getCredit()) {
                    AnimationUtils.expand(creditWarningView);
                    payButton.setText("افزایش اعتبار");
                } else {
                    payButton.setText("پرداخت");
                }
            } else {
                payButton.setText("انتقال به درگاه");
                if (creditWarningView.getVisibility() == View.VISIBLE)
                    AnimationUtils.collapse(creditWarningView);
            }
        });

        // Reformats the amount with US grouping and appends the currency string on every change,
        // so typing 12345 shows "12,345" followed by a space and the currency.
        amountWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removed before setText, because setText would otherwise call this watcher again
                // and recurse.
                amountInput.removeTextChangedListener(amountWatcher);
                try {
                    String originalString = s.toString();

                    Double longval;
                    if (originalString.contains(",")) {
                        originalString = originalString.replaceAll(",", "");
                    }
                    // Commas are gone already, so only digits and dots remain; "1.5" parses to 1.5
                    // and is shown as "1.5".
                    String amountString = originalString.replaceAll("[^\\d.]", "");
                    longval = Double.parseDouble(amountString);
                    String formattedString = NumberFormat.getInstance(Locale.US).format(longval);
                    amountInput.setText(formattedString + " " + getString(R.string.currency));
                    // place the cursor before the currency suffix
                    amountInput.setSelection(amountInput.getText().toString().length() - 5);
                    amountInput.addTextChangedListener(amountWatcher);
                } catch (Exception e) {
                    // When no number can be parsed, for instance after the last digit is deleted,
                    // the field is cleared and the watcher is re-attached.
                    amountInput.setText("");
                    amountInput.addTextChangedListener(amountWatcher);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        amountInput.setOnKeyListener((view1, i, keyEvent) -> {
            return false;
        });
        amountInput.addTextChangedListener(amountWatcher);
    }

    /**
     * Keeps the toggles of the clicked button's RadioGroup mutually exclusive: only the clicked
     * one is checked and white, the rest are unchecked and black2. selectedMethod comes from the
     * tag set in showPaymentMethods, so a toggle whose code did not parse sets it to null.
     */
    public void onPaymentMethodClicked(View v) {
        for (int i = 0; i < ((RadioGroup) v.getParent()).getChildCount(); i++) {
            ToggleButton view1 = (ToggleButton) ((RadioGroup) v.getParent()).getChildAt(i);
            view1.setChecked(view1.getId() == v.getId());
            view1.setTextColor(getResources().getColor(view1.getId() == v.getId() ? R.color.white : R.color.black2));
            if (view1.getId() == v.getId()) selectedMethod = (PaymentMethod) view1.getTag();
        }

    }

    @Override
    public void dismissDialog() {
        super.dismissFragmentByTag("RateUsDialog");
    }

    /**
     * Builds a copy of the list, attaching the parsed PaymentMethod where the code is recognised.
     * The first entry marked default sets selectedMethod, but only if none is chosen yet.
     */
    @Override
    public void showPaymentMethods(List<UpdateInfo.PaymentMethod> paymentMethods, boolean isTransferable) {
        this.paymentMethods = new ArrayList<>();
        for (UpdateInfo.PaymentMethod paymentMethod : paymentMethods) {
            PaymentMethod method = PaymentMethod.parse(paymentMethod.getCode());
            if (method != null) paymentMethod.setDbPaymentMethod(method);
            this.paymentMethods.add(paymentMethod);
            if (selectedMethod == null && paymentMethod.isDefault()) selectedMethod = method;
        }
        int i = 0;
        // Each method gets a ToggleButton, added at the front of methodRadioGroup so those toggles
        // end up in reverse list order, and a RadioRealButton tagged with its list index.
        for (UpdateInfo.PaymentMethod paymentMethod : this.paymentMethods) {

            ToggleButton toggleButton = new ToggleButton(getBaseActivity());
            toggleButton.setTextOn(paymentMethod.getPersianName());
            toggleButton.setTextOff(paymentMethod.getPersianName());
            toggleButton.setTextSize(14);
            toggleButton.setBackgroundResource(R.drawable.selector_toggle2);
            // The view id comes from the icon URL's hash, so two methods sharing an icon URL would
            // share an id and be checked together by onPaymentMethodClicked.
            toggleButton.setId(paymentMethod.getIconUrl().hashCode());
            Typeface tf = Typeface.createFromAsset(getResources().getAssets(),
                    "fonts/IRANSansMobile(FaNum).ttf");
            toggleButton.setTypeface(tf);
            toggleButton.setOnClickListener(this::onPaymentMethodClicked);
            toggleButton.setTag(paymentMethod.getDbPaymentMethod());
            methodRadioGroup.addView(toggleButton, 0);
            final RadioRealButton radioButton = (RadioRealButton) getLayoutInflater().inflate(R.layout.radio_button_view_item, null);
            radioButton.setTag(i++);
            // The radio button joins methodButtonGroup only once its icon bitmap arrives; a failed
            // load leaves that method out of the group.
            AndroidNetworking.a(paymentMethod.getIconUrl())
                    .a("imageRequestTag")
                    .a(Priority.HIGH)
                    .a(100) // resizing
                    .b(100)
                    .a(Bitmap.Config.ARGB_8888)
                    .a()
                    .a(new BitmapRequestListener() {
                        @Override
                        public void a(Bitmap response) {
                            try {
                                radioButton.setDrawable(new BitmapDrawable(getResources(), response));
                                // The load finishes asynchronously, so the group may no longer
                                // exist by then; the method then returns without adding the
                                // button.
                                if (methodButtonGroup == null) {
                                    return;
                                }
                                methodButtonGroup.addView(radioButton, 0);
                                // A default method moves the group to the index stored in the
                                // button's tag.
                                if (paymentMethod.isDefault()) {
                                    methodButtonGroup.setPosition((int) radioButton.getTag());
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void a(ANError anError) {
                        }
                    });
        }
        // Runs right after the loads are queued, so the loading view hides before the icons
        // arrive.
        hideLoading();
    }

    @Override
    public void onDestroyView() {
        // Detached here to match the attach in onCreateView.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent proxy = new Intent(getBaseActivity(), PaymentService.class);
        getBaseActivity().bindService(proxy, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        paymentService = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The unbind is skipped when the service never connected or was disconnected.
        if (paymentService != null) getBaseActivity().unbindService(serviceConnection);
    }

    @Override
    public void onHostRegistered(boolean hasMatchedHost, Bundle data) {
        // Hands the currently bound service, possibly null, to the presenter along with the host
        // data.
        presenter.handleSdkPayment(paymentService, data);
    }

    /**
     * Started with request code 123, which onActivityResult handles as this gateway's result.
     */
    @Override
    public void openPecPayment(String token, String orderId) {
        hideLoading();
        Intent intent = new Intent(getBaseActivity(), PaymentInitiator.class);
        intent.putExtra("Type", "1");
        intent.putExtra("Token", token);
        intent.putExtra("OrderID", orderId);
        startActivityForResult(intent, 123);
        try {
            Bundle bundle = new Bundle();
            // Logging is wrapped so a failing analytics call cannot stop the payment that has
            // already started.
            bundle.putString("item_id", orderId);
            getBaseActivity().logEvent("ecommerce_purchase", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showUserInfo(User user) {
        this.user = user;
    }

    /**
     * Only runs while the service is connected; the pending intent read from the result Bundle
     * under "payment_intent" is launched with request code 9132, which onActivityResult handles.
     */
    @Override
    public void openAsanPardakhtSdk(Bundle data) {
        if (paymentService != null) {
            try {
                hideLoading();
                Bundle result = paymentService.c(data);
                PendingIntent paymentIntent = (PendingIntent) result.getParcelable("payment_intent");
                try {
                    startIntentSenderForResult(paymentIntent.getIntentSender(), 9132, null, 0, 0, 0, null);
                } catch (IntentSender.SendIntentException e) {
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Request code 1243 ties this launch to the branch in onActivityResult that calls
     * verifyIrankishPayment.
     */
    @Override
    public void openPaymentSdk(Intent intent) {
        hideLoading();
        startActivityForResult(intent, 1243);
    }

    /**
     * Only hides the loading view; no gateway is launched from here.
     */
    @Override
    public void openMabnaPayment(long salesOrderId, int refNum, JSONObject merchantData) {
        hideLoading();
    }

    /**
     * On success the dialog closes and the follow-up depends on the hosting activity:
     * ProfileEditorActivity and PublicPushActivity finish with an OK result, and other hosts show
     * a success dialog whose text depends on whether a credit top-up or a package was bought.
     */
    @Override
    public void showPaymentResult(BaseResponse response) {
        if (response.isSuccess()) {
            dismissDialog();
            if (getBaseActivity() instanceof ProfileEditorActivity) {
                try {
                    getBaseActivity().setResult(Activity.RESULT_OK);
                    getBaseActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (getBaseActivity() instanceof PublicPushActivity) {
                try {
                    ((PublicPushActivity) getBaseActivity()).finishWithOk();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (aPackage.type.equals("credit")) {

                    new SweetAlertDialog(getBaseActivity(), 2)
                            .a("خرید موفق")
                            .b("با تشکر. حالا می\u200cتوانید از اعتبار کیف پول خود استفاده کنید.")
                            .d("تأیید")
                            .show();
                } else {
                    // DetailsActivity finishes with the result code 21123 before the success
                    // dialog is shown.
                    if (getBaseActivity() instanceof DetailsActivity) {
                        getBaseActivity().setResult(21123);
                        getBaseActivity().finish();
                    }
                    // The festival fragment is opened only when the dialog was created with this
                    // exact title.
                    if(dialogTitle.equals("شرکت در جشنواره"))
                        getBaseActivity().replaceFragment(FestivalFragment.newInstance(""));
                    new SweetAlertDialog(getBaseActivity(), 2)
                            .a("خرید موفق")
                            .b("با تشکر. حالا می\u200cتوانید از بسته\u200cی خریداری شده استفاده کنید.")
                            .d("تأیید")
                            .show();
                }
            }
            // This refresh runs after every successful payment, whatever branch ran above.
            if (getBaseActivity() instanceof MainBarandeActivity)
                ((MainBarandeActivity) getBaseActivity()).refreshHomeData();
        } else {
            new SweetAlertDialog(getBaseActivity(), 1)
                    .a("تراکنش ناموفق")
                    .b(" خرید شما تکمیل نگردید و در صورت کسر وجه به حساب شما برگردانده خواهد شد. ")
                    .d("تأیید")
                    .show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Status 1102 asks the presenter to register the host, which later reaches
        // onHostRegistered; the listed statuses return with nothing done, and any other status
        // with RESULT_OK and a result bundle is verified with the current package.
        if (requestCode == 9132) {
            if (data != null) {
                Bundle resultBundle = data.getBundleExtra(Response.a);
                if (resultCode == Activity.RESULT_OK && resultBundle != null) {
                    int status = resultBundle.getInt(Response.General.a);

                    // statuses reported by the payment SDK that need no verification
                    if (status == 1100) {
                        return;
                    }
                    if (status == 1102) {
                        presenter.registerHost();
                        return;
                    }
                    if (status == 1105)
                        return;
                    if (status == 1201) {
                        return;
                    }
                    if (status == 1001) {
                        return;
                    }
                    if (status == 1002) {
                        return;
                    }
                    if (status == 2020) {
                        return;
                    }
                    if (status == 2021) {
                        return;
                    }
                    if (status == 2022) {
                        return;
                    }
                    presenter.verifyAsanPardakhtPayment(data, aPackage);
                } else
                    showMessageText("پرداخت لغو شد");

            }

        }
        // Any RESULT_OK with data is passed on for verification after the description toast.
        if (requestCode == 1243) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A payment that was not verified comes back without a verify description: the
                // toast is then empty, as a device shows a null text.
                String verifyDescription = data.getStringExtra("VerifyDescription");
                Toast.makeText(getBaseActivity(), verifyDescription == null ? "" : verifyDescription, Toast.LENGTH_SHORT).show();
                presenter.verifyIrankishPayment(data);

            } else {
                Toast.makeText(getBaseActivity(), "پرداخت لغو شد", Toast.LENGTH_SHORT).show();
            }
        }

        // This gateway signals completion with result code 1 rather than Activity.RESULT_OK, and
        // only status 0 is verified and logged; status defaults to -1 when the extra is missing.
        if (requestCode == 123) {
            if (resultCode == 1 && data != null) {

                int status = data.getIntExtra("status", -1);
                String message = data.getStringExtra("message");
                Toast.makeText(getBaseActivity(), message, Toast.LENGTH_SHORT).show();
                if (status == 0) {
                    presenter.verifyPecPayment(data);
                    try {
                        Bundle params = new Bundle();
                        // Reads aPackage, so after a credit top-up the logged title is empty and
                        // the price is the divided amount.
                        params.putString("item_name", aPackage.title);
                        params.putString("package_name", aPackage.title);
                        params.putString("price", String.valueOf(aPackage.onetimePrice));

                        getBaseActivity().logEvent("package_added", params);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Toast.makeText(getBaseActivity(), "پرداخت لغو شد", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Left empty; nothing is shown when the presenter calls it.
     */
    @Override
    public void showThankYou() {

    }

}
