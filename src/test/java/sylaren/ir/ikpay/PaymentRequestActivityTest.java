/*
 * Tests the card purchase form started with the purchase extras, against the local billing SOAP
 * server. The first test follows a declined purchase to the error screen. It then hands that
 * screen's result back to the form and checks what the form returns to its caller. The other two
 * tests type bad input and expect a toast, with no result screen started.
 */
package sylaren.ir.ikpay;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.soap.BillingSoapServer;
import sylaren.ir.ikpay.Activity.ErrorResultActivity;
import sylaren.ir.ikpay.Activity.PaymentRequestActivity;
import sylaren.ir.ikpay.Utility.MyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Card purchase, started with the extras the app's purchase dialog gives it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PaymentRequestActivityTest extends SdkScreens {

    /**
     * Each test gets a fresh intent, because start sets the component on the intent it is given.
     */
    private static Intent purchase() {
        // isMobileNumberEnable is false here, so the mobile number comes only from the
        // mobileNumber extra.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.putExtra("paymentId", "4711");
        intent.putExtra("terminalName", "Example Media Co");
        intent.putExtra("amount", "50000");
        intent.putExtra("terminalId", "TERMINAL_ID_PLACEHOLDER");
        intent.putExtra("acceptorId", "ACCEPTOR_ID_PLACEHOLDER");
        intent.putExtra("mobileNumber", MOBILE);
        intent.putExtra("locale", "fa");
        intent.putExtra("isMobileNumberEnable", false);
        return intent;
    }

    /**
     * The form is ready once the amount view shows the 50000 extra formatted as 50,000. Typing
     * before that could be lost or left unformatted.
     */
    private static PaymentRequestActivity openForm() throws InterruptedException {
        PaymentRequestActivity form = start(PaymentRequestActivity.class, purchase());
        waitUntil("the saved cards", () -> text(form, R.id.amount_text_view).contains("50,000"));
        return form;
    }

    @Test
    public void declinedPurchaseShowsTheGatewaysAnswerAndHandsItBack() throws Exception {
        PaymentRequestActivity form = openForm();
        type(form, R.id.card_number_edit_text, CARD);
        typeCardSecrets(form, "12345", "123", "12", "30");
        click(form, R.id.continue_Button);

        ErrorResultActivity result = follow(form, ErrorResultActivity.class);
        assertTrue(standIn.received().contains("Payment"));
        assertTrue(text(result, R.id.response_code_text_view).endsWith(" : " + BillingSoapServer.DECLINED_CODE));
        assertEquals(BillingSoapServer.DECLINED_TEXT, text(result, R.id.message_text_view));

        // Returning to the main menu must finish the error screen, because handBack asserts that
        // before passing its result code and intent to the form.
        click(result, R.id.return_to_main_menu);
        handBack(result, form);
        // what the purchase dialog's card gateway (request 1243) gets back
        assertTrue(form.isFinishing());
        // The form finishes with RESULT_OK even for a declined purchase. The code, description and
        // masked card go back in extras.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        Intent back = shadowOf(form).getResultIntent();
        assertEquals(BillingSoapServer.DECLINED_CODE, back.getStringExtra("Code"));
        assertEquals(BillingSoapServer.DECLINED_TEXT, back.getStringExtra("Description"));
        // The masked pan keeps CARD's first six and last four digits, 603799 and 7893, with the
        // six between starred.
        assertEquals("603799******7893", back.getStringExtra("Pan"));
    }

    @Test
    public void malformedCardNumberShowsTheCodesMessage() throws Exception {
        PaymentRequestActivity form = openForm();
        // Eight digits with a dash do not match the card pattern, so the form stops at a toast.
        type(form, R.id.card_number_edit_text, "6037-9912");
        typeCardSecrets(form, "12345", "123", "12", "30");
        click(form, R.id.continue_Button);
        assertEquals(form.getString(R.string.card_number_does_not_match_the_pattern), ShadowToast.getTextOfLatestToast());
        // No activity was started for a result, so no error or result screen follows the bad
        // input.
        assertNull(shadowOf(form).peekNextStartedActivityForResult());
        // The check that failed is local: no Payment call reached the server.
        assertFalse(standIn.received().contains("Payment"));
    }

    @Test
    public void emptyPinShowsTheCodesMessage() throws Exception {
        PaymentRequestActivity form = openForm();
        type(form, R.id.card_number_edit_text, CARD);
        // The pin is left empty while the card and other fields are valid, so only the missing
        // password can give this toast.
        typeCardSecrets(form, "", "123", "12", "30");
        click(form, R.id.continue_Button);
        assertEquals(form.getString(R.string.internet_banking_password_not_entered), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).peekNextStartedActivityForResult());
    }
}
