/*
 * Runs a bill payment from its form to the error screen against the local billing SOAP server.
 * Type and amount are shown from the bill extras before any card is typed. After the card details
 * and continue, the server's declined code and text must appear on the error screen.
 */
package sylaren.ir.ikpay;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.soap.BillingSoapServer;
import sylaren.ir.ikpay.Activity.ErrorResultActivity;
import sylaren.ir.ikpay.Activity.PayBillRequestActivity;
import sylaren.ir.ikpay.Utility.MyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Bill payment: type and amount come from the bill's numbers; the stand-in declines it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PayBillRequestActivityTest extends SdkScreens {

    @Test
    public void declinedBillPaymentShowsTheGatewaysAnswer() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("terminalId", "TERMINAL_ID_PLACEHOLDER");
        intent.putExtra("acceptorId", "ACCEPTOR_ID_PLACEHOLDER");
        intent.putExtra("mobileNumber", MOBILE);
        intent.putExtra("billId", "9174639504124");
        intent.putExtra("billPaymentId", "12500270");
        intent.putExtra("terminalName", "Example Media Co");
        intent.putExtra("locale", "fa");
        PayBillRequestActivity form = start(PayBillRequestActivity.class, intent);
        waitForSavedCards(form);
        // These views are checked with endsWith, which leaves room for any text the screen shows
        // before the value.
        assertTrue(text(form, R.id.bill_type_text_view).endsWith(form.getString(R.string.bill2)));
        assertTrue(text(form, R.id.bill_amount_text_view).endsWith("125,000"));

        type(form, R.id.card_number_edit_text, CARD);
        typeCardSecrets(form, "12345", "123", "12", "30");
        // This form's button id is continue_Button, spelled differently from the continue_button
        // of the card-to-card and top-up forms.
        click(form, R.id.continue_Button);

        ErrorResultActivity result = follow(form, ErrorResultActivity.class);
        // Only the BillPayment call is checked for here, not the full list or order of calls the
        // server received.
        assertTrue(standIn.received().contains("BillPayment"));
        // On this screen the code sits in result_code after a " : " separator, while the message
        // view holds the declined text alone.
        assertTrue(text(result, R.id.result_code).endsWith(" : " + BillingSoapServer.DECLINED_CODE));
        assertEquals(BillingSoapServer.DECLINED_TEXT, text(result, R.id.message_text_view));
    }
}
