/*
 * Runs a card-to-card transfer through its screens against the local billing SOAP server that
 * SdkScreens starts before each test. The form is filled once the saved cards are shown, and the
 * test moves to the confirm screen through follow. That screen is checked against the server's
 * inquiry answer. Confirming must then open the error screen with the server's declined code and
 * text.
 */
package sylaren.ir.ikpay;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import standin.soap.BillingSoapServer;
import sylaren.ir.ikpay.Activity.C2CRequestActivity;
import sylaren.ir.ikpay.Activity.C2CShowInfoActivity;
import sylaren.ir.ikpay.Activity.ErrorResultActivity;
import sylaren.ir.ikpay.Utility.MyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Card to card: bank list, inquiry and confirm are answered; the stand-in declines the transfer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class C2CRequestActivityTest extends SdkScreens {

    @Test
    public void declinedTransferShowsTheServicesAnswer() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("terminalId", "TERMINAL_ID_PLACEHOLDER");
        intent.putExtra("acceptorId", "ACCEPTOR_ID_PLACEHOLDER");
        intent.putExtra("mobileNumber", MOBILE);
        intent.putExtra("locale", "fa");
        // The extras are read when the form is created, so they must all be in the intent before
        // start builds the screen.
        C2CRequestActivity form = start(C2CRequestActivity.class, intent);
        waitForSavedCards(form);

        type(form, R.id.source_card_number_edit_text, CARD);
        type(form, R.id.destination_card_number_edit_text, OTHER_CARD);
        type(form, R.id.transfer_amount_edit_text, "100000");
        typeCardSecrets(form, "12345", "123", "12", "30");
        click(form, R.id.continue_button);

        // The confirm screen shows the destination card masked: the first six and last four digits
        // of OTHER_CARD, 610433 and 3210, with the middle six digits starred.
        C2CShowInfoActivity confirm = follow(form, C2CShowInfoActivity.class);
        assertTrue(text(confirm, R.id.card_of_destination_text_view).endsWith("610433******3210"));
        assertTrue(text(confirm, R.id.card_of_destination_owner_name_text_view)
                .endsWith(BillingSoapServer.OWNER_FIRST_NAME + " " + BillingSoapServer.OWNER_LAST_NAME));
        click(confirm, R.id.continue_button);

        ErrorResultActivity result = follow(confirm, ErrorResultActivity.class);
        // A list equality checks both which SOAP operations the server received and their order,
        // so an extra, missing or reordered call fails the test.
        assertEquals(Arrays.asList("AvailableBanks", "GetProfile", "Authenticate", "Inquiry", "Transfer"), standIn.received());
        assertEquals(BillingSoapServer.DECLINED_TRANSFER_CODE, text(result, R.id.response_code_text_view));
        assertTrue(text(result, R.id.message_text_view).endsWith(" : " + BillingSoapServer.DECLINED_TEXT));
    }
}
