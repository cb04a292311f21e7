/*
 * Checks that a card saved from a result screen comes back as a saved card on the next payment
 * form. A balance inquiry first reaches a result screen, where the card is added to favourites.
 * The test waits until the server has received SetProfile and the save toast has shown. A fresh
 * payment form must then list exactly one card, and picking it must fill the card fields.
 */
package sylaren.ir.ikpay;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.soap.BillingSoapServer;
import sylaren.ir.ikpay.Activity.BalanceRequestActivity;
import sylaren.ir.ikpay.Activity.PaymentRequestActivity;
import sylaren.ir.ikpay.Activity.PaymentResultActivity;
import sylaren.ir.ikpay.Utility.Invariants;
import sylaren.ir.ikpay.Utility.MyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A card saved from a result screen is kept by the profile service and listed on the next screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SavedCardsTest extends SdkScreens {

    @Test
    public void savedCardIsListedAndPicked() throws Exception {
        // The balance inquiry is reused from its own test class, and follow then opens the result
        // screen it starts.
        BalanceRequestActivity balance = BalanceRequestActivityTest.inquire();
        PaymentResultActivity result = follow(balance, PaymentResultActivity.class);
        click(result, R.id.add_to_favorite_card);
        // Both conditions are needed: the server may receive SetProfile before the answer arrives
        // and the toast is shown.
        waitUntil("the card to be saved", () -> standIn.received().contains("SetProfile")
                && result.getString(R.string.save_cardToList).equals(ShadowToast.getTextOfLatestToast()));

        Intent intent = new Intent();
        intent.putExtra("terminalId", "TERMINAL_ID_PLACEHOLDER");
        intent.putExtra("acceptorId", "ACCEPTOR_ID_PLACEHOLDER");
        intent.putExtra("amount", "50000");
        intent.putExtra("paymentId", "4711");
        intent.putExtra("mobileNumber", MOBILE);
        PaymentRequestActivity form = start(PaymentRequestActivity.class, intent);
        ListView cards = form.findViewById(R.id.saved_card_list);
        // A count of exactly one means only the card saved above is listed.
        waitUntil("the saved card to be listed", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 1);
        // The card list kept in Invariants holds an empty cvv2 for the saved card.
        assertEquals("", Invariants.getCardListResponse.getJsonResult().getCards().get(0).getCvv2());
        // populateItems builds the list's row views, so performItemClick has a row at position 0
        // to click.
        shadowOf(cards).populateItems();
        shadowOf(cards).performItemClick(0);
        // Picking the card fills its number in groups of four, with its expiry month and year.
        assertEquals("6037-9912-3456-7893", text(form, R.id.card_number_edit_text));
        assertEquals("12", text(form, R.id.expiration_month_edit_text));
        assertEquals("30", text(form, R.id.expiration_year_edit_text));
    }
}
