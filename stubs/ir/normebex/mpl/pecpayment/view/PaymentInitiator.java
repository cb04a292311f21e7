// Stand-in for the card-payment SDK's PaymentInitiator screen (not served): it takes no payment and
// hands back at once the SDK's completion code (1) with a failed status and a message, so the
// caller verifies nothing. Written from the callers in this project (RateUsDialog: extras Type,
// Token, OrderID; result extras status, message, enData).
package ir.normebex.mpl.pecpayment.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentInitiator extends Activity {

    /** The result code of a finished payment screen, paid or not. */
    public static final int RESULT_COMPLETED = 1;
    /** status of a payment that was not made (0 is a paid one). */
    public static final int STATUS_NOT_PAID = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("status", STATUS_NOT_PAID);
        data.putExtra("message", "پرداخت انجام نشد");
        data.putExtra("OrderID", getIntent().getStringExtra("OrderID"));
        setResult(RESULT_COMPLETED, data);
        finish();
    }
}
