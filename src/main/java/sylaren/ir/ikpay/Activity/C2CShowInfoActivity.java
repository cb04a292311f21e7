/*
 * Shows a card-to-card transfer summary built from inquiry and authentication results held in
 * static fields of Invariants, then runs the transfer on a background task when the continue
 * button is clicked. The task stores the service response back into Invariants. Its completion
 * step logs an analytics event and opens either the payment result screen or the error result
 * screen, expecting a result. When that screen returns, onActivityResult copies its extras plus
 * the transfer reference number into this activity's own result and finishes, so the caller
 * receives the outcome. The inquiry and authentication values must be set before this activity is
 * created.
 */
package sylaren.ir.ikpay.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;

import sylaren.ir.ikpay.Model.ErrorModel;
import sylaren.ir.ikpay.R;
import sylaren.ir.ikpay.Service.ArmaghaanServices.C2CServices.C2CTransferService;
import sylaren.ir.ikpay.Utility.Invariants;
import sylaren.ir.ikpay.Utility.Util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class C2CShowInfoActivity extends ParentActivity implements View.OnClickListener {
    private Context context;
    private TextView amountTextView,cardOfDestinationTextView,cardOfDestinationOwnerNameTextView,dateOfInquiryTextView;
    /**
     * Request code for the result screens; it is not assigned in this class, so it stays at its
     * default of 0.
     */
    private int calledResult;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c2c_show_info_activity_layout);
        context = C2CShowInfoActivity.this;
        amountTextView = findViewById(R.id.amount_text_view);
        cardOfDestinationTextView = findViewById(R.id.card_of_destination_text_view);
        cardOfDestinationOwnerNameTextView = findViewById(R.id.card_of_destination_owner_name_text_view);
        dateOfInquiryTextView = findViewById(R.id.date_of_inquiry_text_view);
        fillTheFields();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs whatever the request or result code is. It forwards the result screen's extras
        // under the same keys, adds Rrn from the stored transfer response, then reports RESULT_OK
        // and closes this screen.
        Intent intent = new Intent();
        intent.putExtra("Code", data.getStringExtra("Code"));
        intent.putExtra("Description", data.getStringExtra("Description"));
        intent.putExtra("Rrn", Invariants.c2CTransferResponse.getRrn());
        intent.putExtra("Card_of_origin", data.getStringExtra("Card_of_origin"));
        intent.putExtra("Card_of_destination", data.getStringExtra("Card_of_destination"));
        intent.putExtra("Amount", data.getStringExtra("Amount"));
        intent.putExtra("Bank_of_origin", data.getStringExtra("Bank_of_origin"));
        intent.putExtra("Bank_of_destination", data.getStringExtra("Bank_of_destination"));
        intent.putExtra("Card_owner_name", data.getStringExtra("Card_owner_name"));
        setResult(RESULT_OK, intent);
        finish();
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void fillTheFields() {
        amountTextView.setText(getResources().getString(R.string.amount_in_rials) + " : " + Util.amountWithSeperator(Invariants.c2CInquiryRequest.getAmount()));
        // Keeps characters 0 to 5 and everything from index 12 on, masking the middle;
        // 1234561234567890 becomes 123456******7890.
        cardOfDestinationTextView.setText(getResources().getString(R.string.destination_card) + " : " + Invariants.c2CInquiryRequest.getTargetPan().substring(0,6) +"******"+ Invariants.c2CInquiryRequest.getTargetPan().substring(12));
        // The owner name is the inquiry response's two additional data fields joined by a space.
        cardOfDestinationOwnerNameTextView.setText(getResources().getString(R.string.card_of_destination_owner_name) + " : " + Invariants.c2CInquiryResponse.getAdditionalData01() + " " + Invariants.c2CInquiryResponse.getAdditionalData02());
        dateOfInquiryTextView.setText(Invariants.c2CAuthenticationResponse.getEstablishTime());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.continue_button:
                // Runs the transfer off the UI thread; the outcome is read later from Invariants,
                // not from the task's return value.
                new AsyncC2CTransfer().execute();
                break;
            case R.id.cancel_button:
                onBackPressed();
                break;

        }
    }

    class AsyncC2CTransfer extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            showWaiter(getString(R.string.please_wait));
        }

        @Override
        protected String doInBackground(Void... params) {
            // Building the service involves crypto setup that can fail; each such failure is only
            // printed.
            C2CTransferService c2CTransferService = null;
            try {
                c2CTransferService = new C2CTransferService(context);
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            }
            // Any exception from the call is printed and leaves the shared response as it was, so
            // onPostExecute decides from whatever value it then holds.
            try {
                Invariants.c2CTransferResponse = c2CTransferService.getList();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Null is returned in every case, since the outcome travels through
            // Invariants.c2CTransferResponse.
            return null;
        }

        @Override
        protected void onPostExecute(final String result) {
            hideWaiter();
            // A fresh error model replaces any earlier one before the outcome is routed.
            Invariants.errorModel = new ErrorModel();

            // Success needs a non-null response whose status is the string "true" and whose code
            // parses to 0; every other case opens the error screen. For a response with code "12",
            // the event label becomes "12_" followed by the description.
            if (Invariants.c2CTransferResponse != null) {
                if (Invariants.c2CTransferResponse.getStatus() != null && Invariants.c2CTransferResponse.getStatus().equals("true")) {
                    if (Integer.valueOf(Invariants.c2CTransferResponse.getCode()) == 0) {
                        setInstanceForTracker();
                        getTracker().a(new HitBuilders.EventBuilder().a("IKPAY_C2C_Successful").b("IKPAY_C2C_Successful").c("IKPAY_C2C_Successful").a());
                        Intent intent = new Intent(context, PaymentResultActivity.class);
                        // If the result screen is already in the task, the activities above it are
                        // cleared.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intent, calledResult);
                    } else {
                        setInstanceForTracker();
                        getTracker().a(new HitBuilders.EventBuilder().a("IKPAY_C2C_Error").b("IKPAY_C2C_Error").c(Invariants.c2CTransferResponse.getCode()+"_"+Invariants.c2CTransferResponse.getDescription()).a());
                        Intent intent = new Intent(context, ErrorResultActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intent, calledResult);
                    }
                } else {
                    setInstanceForTracker();
                    getTracker().a(new HitBuilders.EventBuilder().a("IKPAY_C2C_Error").b("IKPAY_C2C_Error").c(Invariants.c2CTransferResponse.getCode()+"_"+Invariants.c2CTransferResponse.getDescription()).a());
                    Intent intent = new Intent(context, ErrorResultActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, calledResult);
                }
            } else {
                // With no response at all, there is no code or description to report, so a fixed
                // label is logged.
                setInstanceForTracker();
                getTracker().a(new HitBuilders.EventBuilder().a("IKPAY_C2C_Error").b("IKPAY_C2C_Error").c("IKPAY_C2C_Error").a());
                Intent intent = new Intent(context, ErrorResultActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, calledResult);
            }
        }

    }


}
