package com.welmevan.mytvshow.extra;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.ui.custom.RadioButton.RadioRealButtonGroup;
import com.welmevan.mytvshow.ui.main.MainBarandeActivity;
import com.welmevan.mytvshow.ui.main.rating.RateUsDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.soap.BillingSoapServer;
import sylaren.ir.ikpay.Activity.ErrorResultActivity;
import sylaren.ir.ikpay.Activity.PaymentRequestActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Packages and buying one: from the wallet and through each gateway, against stand-ins that answer
 * unpaid; a credit top-up; and a purchase the stand-in is set to take as paid.
 */
public class PaymentTest extends ExtraScreens {

    private static final String FAILED = "تراکنش ناموفق";

    @Before
    public void phoneHasAnImei() {
        // the card SDK sends the phone's IMEI with a payment
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
    }

    /** Extras -> buy package card -> the packages pager. */
    private void openPackages() {
        openExtras();
        clickCard(R.id.viewPager, "خرید بسته\u200cی تشویقی", R.id.btnAction);
        host.waitUntil(() -> fragment("PACKAGES_FRAGMENT") != null && host.find("buy_button") != null, WAIT);
    }

    /** Positions of the payment methods in the stand-in's update config. */
    private static final int CARD = 0, GATEWAY = 1, WALLET = 2;

    /** Opens the payment dialog for the first package, once its method buttons are shown. */
    private void buyFirstPackage() {
        openPackages();
        clickCard(R.id.view_pager, "۱۰ سوال و ۲ کد قرعه\u200cکشی", R.id.buy_button);
        host.waitUntil(() -> methods() != null && methods().getChildCount() == 3, WAIT);
    }

    private RadioRealButtonGroup methods() {
        RateUsDialog dialog = (RateUsDialog) fragment("RateUsDialog");
        return dialog == null || dialog.getView() == null ? null
                : (RadioRealButtonGroup) dialog.getView().findViewById(R.id.payment_method_button_group);
    }

    /** Taps the payment method's button (the buttons show the methods' icons). */
    private void choose(int position) {
        RadioRealButtonGroup group = methods();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (Integer.valueOf(position).equals(group.getChildAt(i).getTag())) {
                group.getChildAt(i).performClick();
                host.run(50);
                return;
            }
        }
        throw new AssertionError("no method button " + position);
    }

    private boolean loading() {
        return host.shownDialogs().stream().anyMatch(d -> d instanceof android.app.ProgressDialog);
    }

    @Test
    public void packagesListsTheStandInsPackages() {
        openPackages();
        assertTrue(backend.requests().toString().contains("content/packages/index"));
        showCard(R.id.view_pager, "۱۰ سوال و ۲ کد قرعه\u200cکشی");
        assertNotNull(host.find("۱۰ سوال و ۲ کد قرعه\u200cکشی"));
        showCard(R.id.view_pager, "۳۰ سوال و ۸ کد قرعه\u200cکشی");
        assertNotNull(host.find("۳۰ سوال و ۸ کد قرعه\u200cکشی"));
    }

    @Test
    public void buyingFromTheWalletEndsInTheFailureMessage() {
        buyFirstPackage();
        choose(WALLET);
        host.click("pay_button");
        host.waitUntil(() -> host.find(FAILED) != null, WAIT);
        host.click("تأیید");
        assertTrue(host.top() instanceof MainBarandeActivity);
        assertFalse(loading());
    }

    @Test
    public void buyingThroughThePaymentGatewayEndsInItsFailureMessage() {
        buyFirstPackage();
        choose(GATEWAY);
        host.click("pay_button");
        // the gateway's screen answers unpaid; its message is shown and nothing is verified
        host.waitUntil(() -> "پرداخت انجام نشد".equals(ShadowToast.getTextOfLatestToast()), WAIT);
        assertTrue(host.top() instanceof MainBarandeActivity);
        assertFalse(loading());
        assertFalse(backend.requests().toString().contains("billing/payment/transaction/callback"));
    }

    @Test
    public void buyingWithACardEndsInTheGatewaysFailureAndTheAppStaysUsable() {
        buyFirstPackage();
        choose(CARD);
        host.click("pay_button");
        host.waitFor(PaymentRequestActivity.class, WAIT);
        // the form is ready once it has loaded the saved cards and shows the amount
        host.waitUntil(() -> text(sylaren.ir.ikpay.R.id.amount_text_view).length() > 0, WAIT);
        host.type("card_number_edit_text", "6037991234567893");
        host.type("card_second_password_edit_text", "12345");
        host.type("cvv2_edit_text", "123");
        host.type("expiration_month_edit_text", "12");
        host.type("expiration_year_edit_text", "30");
        host.click("continue_Button");
        host.waitFor(ErrorResultActivity.class, WAIT);
        assertNotNull(host.find(BillingSoapServer.DECLINED_TEXT));
        host.click("return_to_main_menu");
        host.waitFor(MainBarandeActivity.class, WAIT);
        host.run(200);
        assertFalse(loading());
        assertNotNull(host.find("pay_button"));
    }

    @Test
    public void anEmptyTopUpAmountIsRefused() {
        buyFirstPackage();
        // paying from the wallet with too little credit turns to a credit top-up
        host.click("پرداخت از اعتبار");
        host.click("pay_button");
        host.waitUntil(() -> host.find("مبلغ دلخواه خود را وارد نمایید.") != null, WAIT);
        host.click("pay_button");
        assertEquals("خطا در اطلاعات ورودی", ShadowToast.getTextOfLatestToast());
        assertNotNull(host.find("input_amount"));
    }

    @Test
    public void aPaidPurchaseGrantsThePackage() {
        buyFirstPackage();
        long before = backend.remainingQuestions(PHONE);
        backend.paid = true;
        choose(WALLET);
        host.click("pay_button");
        host.waitUntil(() -> host.find("خرید موفق") != null, WAIT);
        assertEquals(before + 10, backend.remainingQuestions(PHONE));
    }
}
