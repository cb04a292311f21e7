// Stand-in for the card-payment SDK's api.PaymentService (not served): a plain bound service that
// takes no payment. Registering the host succeeds; a payment gives the PendingIntent of
// PaymentGatewayActivity, which answers unpaid (cancelled). Written from the callers in this project
// (RateUsDialog, RatingDialogPresenter).
package com.cyvirel.sdk.api;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class PaymentService extends Service {

    /** Status of a registered host. */
    public static final int STATUS_HOST_REGISTERED = 1100;

    private final IPaymentService.Stub binder = new IPaymentService.Stub() {
        @Override
        public Bundle b(Bundle data) {
            Bundle result = new Bundle();
            result.putInt(Response.General.a, STATUS_HOST_REGISTERED);
            return result;
        }

        @Override
        public Bundle c(Bundle data) {
            Intent intent = new Intent(PaymentService.this, PaymentGatewayActivity.class);
            if (data != null)
                intent.putExtras(data);
            Bundle result = new Bundle();
            result.putParcelable("payment_intent", PendingIntent.getActivity(PaymentService.this, 9132, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            return result;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
