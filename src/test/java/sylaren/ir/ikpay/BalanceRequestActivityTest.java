/*
 * Runs the balance inquiry form against the test SOAP billing server. inquire starts the form with
 * terminal, acceptor, mobile and locale extras, waits for saved cards, types a card and its
 * secrets, and continues. follow then waits for the activity the form leads to. The success test
 * checks that the request named the balance operation and that the result screen shows the
 * server's code, text and balance; the error test expects the no-connection message.
 */
package sylaren.ir.ikpay;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.soap.BillingSoapServer;
import sylaren.ir.ikpay.Activity.BalanceRequestActivity;
import sylaren.ir.ikpay.Activity.ErrorResultActivity;
import sylaren.ir.ikpay.Activity.PaymentResultActivity;
import sylaren.ir.ikpay.Utility.MyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Balance inquiry: the stand-in answers it plainly (a balance of 0). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class BalanceRequestActivityTest extends SdkScreens {

    /**
     * Static and package-visible, so other classes in this package can run the same inquiry.
     */
    static BalanceRequestActivity inquire() throws InterruptedException {
        Intent intent = new Intent();
        intent.putExtra("terminalId", "TERMINAL_ID_PLACEHOLDER");
        intent.putExtra("acceptorId", "ACCEPTOR_ID_PLACEHOLDER");
        intent.putExtra("mobileNumber", MOBILE);
        intent.putExtra("locale", "fa");
        BalanceRequestActivity form = start(BalanceRequestActivity.class, intent);
        // Waits for the saved cards to load before any field is typed.
        waitForSavedCards(form);
        type(form, R.id.card_number_edit_text, CARD);
        typeCardSecrets(form, "12345", "123", "12", "30");
        click(form, R.id.continue_Button);
        return form;
    }

    @Test
    public void balanceIsShownFromTheStandIn() throws Exception {
        BalanceRequestActivity form = inquire();
        PaymentResultActivity result = follow(form, PaymentResultActivity.class);
        assertTrue(standIn.received().contains("Ballance"));
        // Each result line is checked by its ending after the " : " separator, so the label in
        // front of it does not matter.
        assertTrue(text(result, R.id.result_code).endsWith(" : " + BillingSoapServer.BALANCE_CODE));
        assertEquals(BillingSoapServer.BALANCE_TEXT, text(result, R.id.message_text_view));
        assertTrue(text(result, R.id.amount_text_view).endsWith(" : " + BillingSoapServer.BALANCE));
    }

    @Test
    public void balanceThatCannotBeSentShowsTheError() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("terminalId", "TERMINAL_ID_PLACEHOLDER");
        intent.putExtra("acceptorId", "ACCEPTOR_ID_PLACEHOLDER");
        // Only the terminal and acceptor extras are passed, and the form is filled without waiting
        // for saved cards.
        BalanceRequestActivity form = start(BalanceRequestActivity.class, intent);
        type(form, R.id.card_number_edit_text, "6037-9912-3456-7893");
        typeCardSecrets(form, "12345", "123", "12", "30");
        click(form, R.id.continue_Button);

        ErrorResultActivity result = follow(form, ErrorResultActivity.class);
        assertTrue(text(result, R.id.message_text_view).endsWith(form.getString(R.string.no_connection_to_server)));
    }
}
