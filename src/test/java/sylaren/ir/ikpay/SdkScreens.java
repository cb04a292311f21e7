package sylaren.ir.ikpay;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import standin.soap.BillingSoapServer;
import sylaren.ir.ikpay.Utility.Invariants;
import sylaren.ir.ikpay.Utility.Util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every SDK screen test shares: the billing SOAP stand-in started in this process and the SDK
 * pointed at it through the ikpay.service.url setting, a phone whose owner allowed the phone-state
 * permission, fresh SDK state, and the host app's part (starting the screens the SDK asks for and
 * handing their results back).
 */
public abstract class SdkScreens {

    static final String CARD = "6037991234567893";
    static final String OTHER_CARD = "6104339876543210";
    static final String MOBILE = "09121234567";

    /** The billing hosts' stand-in, on 127.0.0.1. */
    static BillingSoapServer standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = new BillingSoapServer();
        System.setProperty(Util.SERVICE_URL_SETTING, standIn.start(0));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("358240051111110");
        resetSdkState();
    }

    @After
    public void stopStandIn() {
        standIn.stop();
        System.clearProperty(Util.SERVICE_URL_SETTING);
        resetSdkState();
    }

    private static void resetSdkState() {
        Invariants.mobileNumber = null;
        Invariants.errorModel = null;
        Invariants.getCardListResponse = null;
        Invariants.waiterDialog = null;
        Invariants.paymentWith4ParameterMethodRequest = null;
        Invariants.paymentWith4ParameterMethodResponse = null;
        Invariants.verify4ParameterMethodResponseModel = null;
        Invariants.balanceRequestModel = null;
        Invariants.balanceResponseModel = null;
        Invariants.billPaymentRequestModel = null;
        Invariants.billPaymentWith4ParameterResponseModel = null;
        Invariants.billInquiryRequestModel = null;
        Invariants.topUpRequestModel = null;
        Invariants.topUpResponseModel = null;
        Invariants.availableBanksResponse = null;
        Invariants.c2CAuthenticationResponse = null;
        Invariants.c2CInquiryRequest = null;
        Invariants.c2CInquiryResponse = null;
        Invariants.c2CTransferResponse = null;
    }

    /** Starts a screen by intent, as a host app does. */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        intent.setClassName(RuntimeEnvironment.getApplication(), screen.getName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        return controller.setup().get();
    }

    /** Runs the main looper until the condition holds (the SDK's calls run on background threads). */
    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * Waits until a card screen has shown its saved cards: it formats a typed card number only from
     * then on. Receipt of the request by the stand-in is not enough, the answer may still be on its way.
     */
    static void waitForSavedCards(Activity screen) throws InterruptedException {
        ListView cards = screen.findViewById(R.id.saved_card_list);
        waitUntil("the saved cards", () -> cards.getAdapter() != null);
    }

    /** Waits for the screen this one starts for a result, and starts it as the host would. */
    static <T extends Activity> T follow(Activity from, Class<T> next) throws InterruptedException {
        ShadowActivity shadow = shadowOf(from);
        waitUntil(next.getSimpleName() + " to be started", () -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertTrue("started " + started.intent, next.getName().equals(started.intent.getComponent().getClassName()));
        T screen = Robolectric.buildActivity(next, started.intent).setup().get();
        lastStarted = started;
        return screen;
    }

    private static ShadowActivity.IntentForResult lastStarted;

    /** Hands the result of a finished screen back to the one that started it. */
    static void handBack(Activity finished, Activity caller) {
        ShadowActivity done = shadowOf(finished);
        assertTrue("the screen did not finish", finished.isFinishing());
        shadowOf(caller).receiveResult(lastStarted.intent, done.getResultCode(), done.getResultIntent());
    }

    static void type(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        field.setText(text);
    }

    static String text(Activity screen, int id) {
        return String.valueOf(((TextView) screen.findViewById(id)).getText());
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** Types a new user's card details into a card screen's shared fields. */
    static void typeCardSecrets(Activity screen, String pin, String cvv2, String month, String year) {
        type(screen, R.id.card_second_password_edit_text, pin);
        type(screen, R.id.cvv2_edit_text, cvv2);
        type(screen, R.id.expiration_month_edit_text, month);
        type(screen, R.id.expiration_year_edit_text, year);
    }
}
