// Stand-in for the card-payment SDK's payment screen (not served): it takes no payment and hands
// back a cancelled result at once, with a result bundle saying so. Started through the PendingIntent
// that PaymentService.c gives; written from the callers in this project (RateUsDialog).
package com.cyvirel.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentGatewayActivity extends Activity {

    /** Status of a payment that was not made. */
    public static final int STATUS_NOT_PAID = 1201;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle result = new Bundle();
        result.putInt(Response.General.a, STATUS_NOT_PAID);
        result.putString(Response.General.c, "{\"message\":\"not paid\"}");
        Intent data = new Intent();
        data.putExtra(Response.a, result);
        setResult(RESULT_CANCELED, data);
        finish();
    }
}
