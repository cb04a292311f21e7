/*
 * Runs a mobile top-up from its form to the error screen against the local billing SOAP server.
 * The number to charge, amount and top-up type come in as extras. Once the saved cards are shown,
 * the card details are typed and continue is clicked. The server's declined code and text must
 * then appear.
 */
package sylaren.ir.ikpay;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.soap.BillingSoapServer;
import sylaren.ir.ikpay.Activity.ErrorResultActivity;
import sylaren.ir.ikpay.Activity.TopUpRequestActivity;
import sylaren.ir.ikpay.Utility.MyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Mobile top-up: the stand-in declines it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TopUpRequestActivityTest extends SdkScreens {

    @Test
    public void declinedTopUpShowsTheGatewaysAnswer() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("terminalId", "TERMINAL_ID_PLACEHOLDER");
        intent.putExtra("acceptorId", "ACCEPTOR_ID_PLACEHOLDER");
        intent.putExtra("mobileNumber", MOBILE);
        // The number to charge differs from MOBILE, the payer's own number passed as mobileNumber.
        intent.putExtra("mobileNumberToBeCharged", "09351234567");
        intent.putExtra("topUpAmount", "20000");
        intent.putExtra("topUpType", "normal");
        intent.putExtra("terminalName", "Example Media Co");
        intent.putExtra("locale", "fa");
        TopUpRequestActivity form = start(TopUpRequestActivity.class, intent);
        waitForSavedCards(form);

        type(form, R.id.card_number_edit_text, CARD);
        typeCardSecrets(form, "12345", "123", "12", "30");
        click(form, R.id.continue_button);

        ErrorResultActivity result = follow(form, ErrorResultActivity.class);
        // Only receipt of TopUpRequest is checked, not the other calls or their order.
        assertTrue(standIn.received().contains("TopUpRequest"));
        // The code appears after a " : " separator, while the message view must hold the declined
        // text exactly.
        assertTrue(text(result, R.id.response_code_text_view).endsWith(" : " + BillingSoapServer.DECLINED_CODE));
        assertEquals(BillingSoapServer.DECLINED_TEXT, text(result, R.id.message_text_view));
    }
}
