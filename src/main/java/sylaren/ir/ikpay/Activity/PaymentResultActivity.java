/*
 * Shows the outcome of one finished card operation (balance inquiry, purchase, bill payment,
 * card-to-card transfer or top-up) and returns its details to the caller as an activity result.
 * All data comes from static fields on Invariants that are set before this screen opens.
 * fillFields fills the text views from the first non-null response model. onBackPressed picks a
 * model in a different order, builds a result Intent from it and finishes. A tap on the
 * add-to-favorites control runs AsyncSaveCardService, which rebuilds the saved-card list with this
 * operation's card moved to the end and sends it through SetProfileService.
 */
package sylaren.ir.ikpay.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import sylaren.ir.ikpay.Model.Card;
import sylaren.ir.ikpay.Model.JsonResult;
import sylaren.ir.ikpay.Model.ResponseModels.GetProfileRequest;
import sylaren.ir.ikpay.R;
import sylaren.ir.ikpay.Security.TripleDes;
import sylaren.ir.ikpay.Service.ArmaghaanServices.ProfileServices.SetProfileService;
import sylaren.ir.ikpay.Utility.Invariants;
import sylaren.ir.ikpay.Utility.Util;

import java.util.ArrayList;

/**
 * Result screen for a completed operation. It relies on ParentActivity for showWaiter and
 * hideWaiter, and takes its own clicks through onClick.
 */
public class PaymentResultActivity extends ParentActivity implements View.OnClickListener {


    private TextView resultCodeTextView;
    private TextView resultTextView;
    private TextView terminalNameTextView;
    private TextView amountTextView;
    private TextView trackTextView;
    private TextView rrnTextView;
    /**
     * Holds the activity for the inner AsyncSaveCardService, where "this" is the task rather than
     * the activity. It feeds the SetProfileService constructor and the Toast.
     */
    private Context context;
    private RelativeLayout waiterRelative;
    Intent resultIntent = null;
    private boolean isOnBackPressed = false;
    private boolean confirmed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);  // before setContentView()
        setContentView(R.layout.payment_result_layout);

        // Must be set before AsyncSaveCardService can run, because the background task and the
        // toast both read this field.
        context = this;

        resultCodeTextView = findViewById(R.id.result_code);
        resultTextView = findViewById(R.id.message_text_view);
        terminalNameTextView = findViewById(R.id.terminal_name_text_view);
        amountTextView = findViewById(R.id.amount_text_view);
        trackTextView = findViewById(R.id.track_text_view);
        rrnTextView = findViewById(R.id.rrn_text_view);
        Button returnButton = findViewById(R.id.return_to_main_menu);

        TextView button = findViewById(R.id.title);

        waiterRelative = findViewById(R.id.waiter_layout);


        // Views are filled once, from whatever Invariants holds when the activity is created.
        // Nothing in this class fills them again later.
        fillFields();


    }

    /**
     * Checks the shared models in a fixed order (balance, purchase, bill, card-to-card, top-up)
     * and fills views from the first that is non-null. A model left set by an earlier operation
     * therefore wins over those later in the order. Each view is written only when its value is
     * non-null, so otherwise the layout's own text stays. The terminal-name view also carries
     * dates or the destination owner's name, and the track view carries a STAN, an invoice id or a
     * masked card.
     */
    private void fillFields() {

        if (Invariants.balanceResponseModel != null) {
            if (Invariants.balanceResponseModel.getAmount() != null) {
                // The raw amount goes through Util.amountWithSeperator before being placed after
                // the localized label.
                amountTextView.setText(getString(R.string.balance_amount_in_rials) + " : " + Util.amountWithSeperator(Invariants.balanceResponseModel.getAmount()));
            }

            if (Invariants.balanceResponseModel.getDate() != null) {
                terminalNameTextView.setText(Invariants.balanceResponseModel.getDate());
            }


            if (Invariants.balanceResponseModel.getRrn() != null) {
                rrnTextView.setText(getString(R.string.ref_number) + " : " + Invariants.balanceResponseModel.getRrn());
            }

            if (Invariants.balanceResponseModel.getStan() != null) {
                trackTextView.setText(getString(R.string.track_number) + " : " + Invariants.balanceResponseModel.getStan());
            }

            if (Invariants.balanceResponseModel.getCode() != null) {
                resultCodeTextView.setText(getResources().getString(R.string.operation_response_message) + " : " + Invariants.balanceResponseModel.getCode());
            }

            if (Invariants.balanceResponseModel.getDescription() != null) {
                resultTextView.setText(Invariants.balanceResponseModel.getDescription());
            }
        } else if (Invariants.paymentWith4ParameterMethodRequest != null) {

            // This branch is chosen by the request but reads code, description, invoice id and RRN
            // from paymentWith4ParameterMethodResponse, so that response must be set whenever the
            // request is.
            if (Invariants.paymentWith4ParameterMethodResponse.getCode() != null) {
                resultCodeTextView.setText(getResources().getString(R.string.operation_response_code) + " : " + Invariants.paymentWith4ParameterMethodResponse.getCode());
            }

            if (Invariants.paymentWith4ParameterMethodResponse.getDescription() != null) {

                resultTextView.setText(Invariants.paymentWith4ParameterMethodResponse.getDescription());

            }
            // Written with no null check. If the launching Intent has no "terminalName" extra,
            // string concatenation turns the null into the text "null".
            terminalNameTextView.setText(getResources().getString(R.string.terminal) + " : " + getIntent().getStringExtra("terminalName"));

            if (Invariants.paymentWith4ParameterMethodRequest.getAmount() != null) {
                amountTextView.setText(getResources().getString(R.string.amount_in_rials) + " : " + Util.amountWithSeperator(Invariants.paymentWith4ParameterMethodRequest.getAmount()));
            }
            if (Invariants.paymentWith4ParameterMethodResponse.getInvoiceId() != null) {
                trackTextView.setText(getResources().getString(R.string.track_number) + " : " + Invariants.paymentWith4ParameterMethodResponse.getInvoiceId());
            }
            if (Invariants.paymentWith4ParameterMethodResponse.getRrn() != null) {
                rrnTextView.setText(getResources().getString(R.string.ref_number) + " : " + Invariants.paymentWith4ParameterMethodResponse.getRrn());
            }
        } else if (Invariants.billPaymentWith4ParameterResponseModel != null) {
            if (Invariants.billPaymentWith4ParameterResponseModel.getCode() != null) {
                resultCodeTextView.setText(getResources().getString(R.string.operation_response_code) + " : " + Invariants.billPaymentWith4ParameterResponseModel.getCode());

            }
            if (Invariants.billPaymentWith4ParameterResponseModel.getDescription() != null) {
                resultTextView.setText(Invariants.billPaymentWith4ParameterResponseModel.getDescription());
            }
            if (Invariants.billPaymentWith4ParameterResponseModel.getDate() != null) {
                terminalNameTextView.setText(Invariants.billPaymentWith4ParameterResponseModel.getDate());
            }

            // The amount comes from billPaymentRequestModel, not from the response, so that
            // request model must also be non-null in this branch.
            if (Invariants.billPaymentRequestModel.getAmount() != null) {
                amountTextView.setText(getResources().getString(R.string.amount_in_rials) + " : " + Util.amountWithSeperator(Invariants.billPaymentRequestModel.getAmount()));
            }

            if (Invariants.billPaymentWith4ParameterResponseModel.getRrn() != null) {
                rrnTextView.setText(getResources().getString(R.string.ref_number) + " : " + Invariants.billPaymentWith4ParameterResponseModel.getRrn());
            }

        } else if (Invariants.c2CTransferResponse != null) {
            // This branch also reads c2CInquiryResponse and c2CInquiryRequest, so all three
            // card-to-card models must be set together. The code below is shown bare, without the
            // label the other branches add.
            if (Invariants.c2CTransferResponse.getDescription() != null) {
                resultTextView.setText(Invariants.c2CTransferResponse.getDescription());
            }
            if (Invariants.c2CTransferResponse.getCode() != null) {
                resultCodeTextView.setText(Invariants.c2CTransferResponse.getCode());
            }
            if (Invariants.c2CInquiryResponse.getAdditionalData01() != null) {
                // The owner name is AdditionalData01 and AdditionalData02 joined by one space.
                // Only the first part is null-checked.
                terminalNameTextView.setText(getResources().getString(R.string.card_of_destination_owner_name) + " : " + Invariants.c2CInquiryResponse.getAdditionalData01() + " " + Invariants.c2CInquiryResponse.getAdditionalData02());
            }
            if (Invariants.c2CInquiryRequest.getAmount() != null) {
                amountTextView.setText(getResources().getString(R.string.amount_in_rials) + " : " + Util.amountWithSeperator(Invariants.c2CInquiryRequest.getAmount()));
            }
            if (Invariants.c2CInquiryRequest.getTargetPan() != null) {
                // Masks the card as the first six characters, six asterisks, then everything from
                // index 12. For example, 6037991234567890 becomes 603799******7890. The number
                // needs at least 12 characters or substring throws.
                trackTextView.setText(getResources().getString(R.string.destination_card) + " : " + Invariants.c2CInquiryRequest.getTargetPan().substring(0, 6) + "******" + Invariants.c2CInquiryRequest.getTargetPan().substring(12));

            }
        } else if (Invariants.topUpResponseModel != null) {

            // For top-up, the amount and terminal views are left with their layout text.
            if (Invariants.topUpResponseModel.getCode() != null) {
                resultCodeTextView.setText(getString(R.string.operation_response_code) + " : " + Invariants.topUpResponseModel.getCode());

            }
            if (Invariants.topUpResponseModel.getDescription() != null) {

                resultTextView.setText(Invariants.topUpResponseModel.getDescription());

            }
            if (Invariants.topUpResponseModel.getDate() != null) {
                // the date is read but not shown
                Invariants.topUpResponseModel.getDate();
            }


            if (Invariants.topUpResponseModel.getRrn() != null) {
                rrnTextView.setText(getString(R.string.ref_number) + " : " + Invariants.topUpResponseModel.getRrn());
            }

            if (Invariants.topUpResponseModel.getStan() != null) {
                trackTextView.setText(getString(R.string.track_number) + " : " + Invariants.topUpResponseModel.getStan());
            }

        }
    }


    @Override
    public void onClick(View view) {
        // Dispatches by view id, and any other id is ignored.
        switch (view.getId()) {
            case R.id.return_to_main_menu:

                // Goes through onBackPressed so the return button builds the same result Intent as
                // the system back key.
                onBackPressed();

                break;

            case R.id.add_to_favorite_card:

                // A fresh task is created on every tap because an AsyncTask instance can run only
                // once. Repeated taps start separate saves.
                new AsyncSaveCardService().execute();

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Never calls super. It ends with setResult and finish only when one of the five checked
        // models is non-null; otherwise nothing happens and back is swallowed. The order is
        // purchase, bill, card-to-card, top-up, then balance, which differs from fillFields, where
        // balance comes first.
        isOnBackPressed = true;
        if (Invariants.paymentWith4ParameterMethodRequest != null) {
            // A numeric zero code marks a successful purchase. That case returns RESULT_OK with
            // PaymentType "Verify", plus the verify fields when they exist.
            if (isZeroCode(Invariants.paymentWith4ParameterMethodResponse.getCode())) {
                Intent intent = new Intent();
                intent.putExtra("PaymentType", String.valueOf("Verify"));
                intent.putExtra("Code", Invariants.paymentWith4ParameterMethodResponse.getCode());
                intent.putExtra("Description", Invariants.paymentWith4ParameterMethodResponse.getDescription());
                // The full card number is padded by Util.getPadding, its platform-default bytes
                // are passed to TripleDes.encryptECBHEX, and the returned string is sent as
                // EncryptedPan. Pan carries only the masked form.
                intent.putExtra("EncryptedPan", TripleDes.encryptECBHEX(Util.getPadding(Invariants.paymentWith4ParameterMethodRequest.getPan()).getBytes()));
                intent.putExtra("Pan", Invariants.paymentWith4ParameterMethodRequest.getPan().substring(0, 6) + "******" + Invariants.paymentWith4ParameterMethodRequest.getPan().substring(12));
                intent.putExtra("Amount", Invariants.paymentWith4ParameterMethodRequest.getAmount());
                intent.putExtra("InvoiceId", Invariants.paymentWith4ParameterMethodRequest.getInvoiceId());
                intent.putExtra("Imei", Invariants.paymentWith4ParameterMethodRequest.getImei());
                intent.putExtra("DeviceType", Invariants.paymentWith4ParameterMethodRequest.getDeviceType());
                intent.putExtra("Mobile", Invariants.paymentWith4ParameterMethodRequest.getMobile());
                intent.putExtra("TerminalId", Invariants.paymentWith4ParameterMethodRequest.getTerminalId());
                intent.putExtra("AcceptorId", Invariants.paymentWith4ParameterMethodRequest.getAcceptorId());
                intent.putExtra("IpAddress", Invariants.paymentWith4ParameterMethodRequest.getIpAddress());
                intent.putExtra("Stan", Invariants.paymentWith4ParameterMethodResponse.getStan());
                intent.putExtra("Rrn", Invariants.paymentWith4ParameterMethodResponse.getRrn());
                intent.putExtra("AdInfo01", Invariants.paymentWith4ParameterMethodRequest.getAdInfo01());
                intent.putExtra("AdInfo02", Invariants.paymentWith4ParameterMethodRequest.getAdInfo02());
                intent.putExtra("AdInfo03", Invariants.paymentWith4ParameterMethodRequest.getAdInfo03());
                intent.putExtra("AdInfo04", Invariants.paymentWith4ParameterMethodRequest.getAdInfo04());
                intent.putExtra("AdInfo05", Invariants.paymentWith4ParameterMethodRequest.getAdInfo05());

                // Verify extras are added only when a verify response has been stored, so the
                // caller must treat VerifyCode and VerifyDescription as optional.
                if (Invariants.verify4ParameterMethodResponseModel != null) {
                    intent.putExtra("VerifyCode", Invariants.verify4ParameterMethodResponseModel.getCode());
                    intent.putExtra("VerifyDescription", Invariants.verify4ParameterMethodResponseModel.getDescription());
                }
                setResult(RESULT_OK, intent);
                finish();

            } else {

                // A non-zero or non-numeric code returns the same extras but without PaymentType
                // and verify fields, and reports RESULT_CANCELED.
                Intent intent = new Intent();
                intent.putExtra("Code", Invariants.paymentWith4ParameterMethodResponse.getCode());
                intent.putExtra("Description", Invariants.paymentWith4ParameterMethodResponse.getDescription());
                intent.putExtra("EncryptedPan", TripleDes.encryptECBHEX(Util.getPadding(Invariants.paymentWith4ParameterMethodRequest.getPan()).getBytes()));
                intent.putExtra("Pan", Invariants.paymentWith4ParameterMethodRequest.getPan().substring(0, 6) + "******" + Invariants.paymentWith4ParameterMethodRequest.getPan().substring(12));
                intent.putExtra("Amount", Invariants.paymentWith4ParameterMethodRequest.getAmount());
                intent.putExtra("InvoiceId", Invariants.paymentWith4ParameterMethodRequest.getInvoiceId());
                intent.putExtra("Imei", Invariants.paymentWith4ParameterMethodRequest.getImei());
                intent.putExtra("DeviceType", Invariants.paymentWith4ParameterMethodRequest.getDeviceType());
                intent.putExtra("Mobile", Invariants.paymentWith4ParameterMethodRequest.getMobile());
                intent.putExtra("TerminalId", Invariants.paymentWith4ParameterMethodRequest.getTerminalId());
                intent.putExtra("AcceptorId", Invariants.paymentWith4ParameterMethodRequest.getAcceptorId());
                intent.putExtra("IpAddress", Invariants.paymentWith4ParameterMethodRequest.getIpAddress());
                intent.putExtra("Stan", Invariants.paymentWith4ParameterMethodResponse.getStan());
                intent.putExtra("Rrn", Invariants.paymentWith4ParameterMethodResponse.getRrn());
                intent.putExtra("AdInfo01", Invariants.paymentWith4ParameterMethodRequest.getAdInfo01());
                intent.putExtra("AdInfo02", Invariants.paymentWith4ParameterMethodRequest.getAdInfo02());
                intent.putExtra("AdInfo03", Invariants.paymentWith4ParameterMethodRequest.getAdInfo03());
                intent.putExtra("AdInfo04", Invariants.paymentWith4ParameterMethodRequest.getAdInfo04());
                intent.putExtra("AdInfo05", Invariants.paymentWith4ParameterMethodRequest.getAdInfo05());
                setResult(RESULT_CANCELED, intent);
                finish();

            }
        } else if (Invariants.billPaymentWith4ParameterResponseModel != null) {
            // Bill, card-to-card, top-up and balance results are all returned as RESULT_OK
            // whatever the response code. The caller has to read Code to tell success from
            // failure.
            Intent intent = new Intent();
            intent.putExtra("Code", Invariants.billPaymentWith4ParameterResponseModel.getCode());
            intent.putExtra("Description", Invariants.billPaymentWith4ParameterResponseModel.getDescription());
            intent.putExtra("Date", Invariants.billPaymentWith4ParameterResponseModel.getDate());
            intent.putExtra("Pan", Invariants.billPaymentRequestModel.getPan().substring(0, 6) + "******" + Invariants.billPaymentRequestModel.getPan().substring(12));
            intent.putExtra("BillAmount", Invariants.billPaymentRequestModel.getAmount());
            intent.putExtra("BillType", Invariants.billPaymentRequestModel.getBillType());
            intent.putExtra("Rrn", Invariants.billPaymentWith4ParameterResponseModel.getRrn());
            intent.putExtra("InvoiceId", Invariants.billPaymentWith4ParameterResponseModel.getInvoiceId());
            setResult(RESULT_OK, intent);
            finish();
        } else if (Invariants.c2CTransferResponse != null) {
            Intent intent = new Intent();
            intent.putExtra("Code", Invariants.c2CTransferResponse.getCode());
            intent.putExtra("Description", Invariants.c2CTransferResponse.getDescription());
            intent.putExtra("Rrn", Invariants.c2CTransferResponse.getRrn());
            intent.putExtra("Card_of_origin", Invariants.c2CInquiryRequest.getSourcePan().substring(0, 6) + "******" + Invariants.c2CInquiryRequest.getSourcePan().substring(12));
            intent.putExtra("Card_of_destination", Invariants.c2CInquiryRequest.getTargetPan().substring(0, 6) + "******" + Invariants.c2CInquiryRequest.getTargetPan().substring(12));
            intent.putExtra("Amount", Invariants.c2CInquiryRequest.getAmount());
            // Both bank extras come from Util.getCardType applied to the full, unmasked card
            // numbers.
            intent.putExtra("Bank_of_origin", Util.getCardType(Invariants.c2CInquiryRequest.getSourcePan()));
            intent.putExtra("Bank_of_destination", Util.getCardType(Invariants.c2CInquiryRequest.getTargetPan()));
            // Here the two owner-name parts are joined with no separator, unlike the single space
            // used on screen.
            intent.putExtra("Card_owner_name", Invariants.c2CInquiryResponse.getAdditionalData01() + Invariants.c2CInquiryResponse.getAdditionalData02());
            setResult(RESULT_OK, intent);
            finish();
        } else if (Invariants.topUpResponseModel != null) {
            Intent intent = new Intent();

            // An error model, when present, replaces the plain code and description, and its
            // message is used as Description.
            if (Invariants.topUpResponseModel.getErrorModel() != null) {
                intent.putExtra("Code", Invariants.topUpResponseModel.getErrorModel().getCode());

                intent.putExtra("Description", Invariants.topUpResponseModel.getErrorModel().getMessage());
            } else {
                intent.putExtra("Code", Invariants.topUpResponseModel.getCode());

                intent.putExtra("Description", Invariants.topUpResponseModel.getDescription());
            }

            // Amount, invoice id and card number come from topUpRequestModel, which must be set
            // alongside the response.
            intent.putExtra("TopUpAmount", Invariants.topUpRequestModel.getAmount());

            intent.putExtra("Rrn", Invariants.topUpResponseModel.getRrn());
            intent.putExtra("Stan", Invariants.topUpResponseModel.getStan());

            intent.putExtra("InvoiceId", Invariants.topUpRequestModel.getInvoiceId());
            intent.putExtra("Date", Invariants.topUpResponseModel.getDate());
            intent.putExtra("CardNumber", Invariants.topUpRequestModel.getPan().substring(0, 6) + "******" + Invariants.topUpRequestModel.getPan().substring(12));
            setResult(RESULT_OK, intent);
            finish();
        } else if (Invariants.balanceResponseModel != null) {
            Intent intent = new Intent();
            intent.putExtra("Code", Invariants.balanceResponseModel.getCode());

            intent.putExtra("Date", Invariants.balanceResponseModel.getDate());
            intent.putExtra("Rrn", Invariants.balanceResponseModel.getRrn());
            intent.putExtra("Stan", Invariants.balanceResponseModel.getStan());
            intent.putExtra("Description", Invariants.balanceResponseModel.getDescription());

            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Parses the code as a decimal int: "000" and "0" give true, and "001" gives false. Null,
     * empty, non-numeric or out-of-range text throws NumberFormatException, which is caught and
     * returns false.
     */
    private boolean isZeroCode(String code) {
        try {
            return Integer.valueOf(code) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * True only when every link down to the card list is non-null. The loops re-evaluate it at
     * each step, so a missing profile starts the new list empty instead of throwing.
     */
    private boolean hasSavedCards() {
        return Invariants.getCardListResponse != null
                && Invariants.getCardListResponse.getJsonResult() != null
                && Invariants.getCardListResponse.getJsonResult().getCards() != null;
    }

    /**
     * The card of the operation shown, taken from the request models in the order the save
     * branches below use.
     */
    private String panToSave() {
        if (Invariants.paymentWith4ParameterMethodRequest != null)
            return Invariants.paymentWith4ParameterMethodRequest.getPan();
        if (Invariants.balanceRequestModel != null)
            return Invariants.balanceRequestModel.getPan();
        if (Invariants.billPaymentRequestModel != null)
            return Invariants.billPaymentRequestModel.getPan();
        if (Invariants.c2CInquiryRequest != null)
            return Invariants.c2CInquiryRequest.getSourcePan();
        // Reached only when the four earlier requests are all null. In that case topUpRequestModel
        // must be non-null or getPan throws.
        return Invariants.topUpRequestModel.getPan();
    }

    /**
     * Runs the save off the main thread. onPreExecute shows the waiter on the UI thread,
     * doInBackground builds and sends the card list, and onPostExecute hides the waiter and shows
     * a toast. Being an inner class, it uses the activity's context and getString.
     */
    class AsyncSaveCardService extends AsyncTask<Void, Void, String> {
        /**
         * Message for the toast: the localized success text, the raw service code, or an
         * exception's text. onPostExecute reads this field rather than its parameter; both hold
         * the same value because doInBackground returns it.
         */
        String response;

        private AsyncSaveCardService() {
        }

        @Override
        protected void onPreExecute() {

            showWaiter(getString(R.string.please_wait));
        }

        @Override
        protected String doInBackground(Void... params) {

            SetProfileService setProfileService = null;
            try {
                // A failure here is only logged. A later failure of setProfile falls into the
                // catch below, and its text becomes the toast.
                setProfileService = new SetProfileService(context);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {


                GetProfileRequest getProfileRequest = new GetProfileRequest();
                getProfileRequest = Invariants.getCardListResponse;

                JsonResult result = new JsonResult();
                GetProfileRequest setProfileRequest = new GetProfileRequest();
                ArrayList<Card> newArrayList = new ArrayList<>();


                // keep every saved card except the one used for this operation
                for (int index = 0; hasSavedCards() && index < Invariants.getCardListResponse.getJsonResult().getCards().size(); index++) {
                    // Card numbers are compared by exact string equality, and panToSave is
                    // evaluated on every iteration. A saved copy of the operation's card is
                    // dropped here so it is not listed twice after the append below.
                    if (!panToSave().equals(Invariants.getCardListResponse.getJsonResult().getCards().get(index).getCardNumber())) {
                        // Only number, CVV2 and expiry are copied into each new Card.
                        Card arrayCard = new Card();
                        arrayCard.setCardNumber(Invariants.getCardListResponse.getJsonResult().getCards().get(index).getCardNumber());
                        arrayCard.setCvv2(Invariants.getCardListResponse.getJsonResult().getCards().get(index).getCvv2());
                        arrayCard.setExpireDate(Invariants.getCardListResponse.getJsonResult().getCards().get(index).getExpireDate());
                        newArrayList.add(arrayCard);
                    }
                }


                // The branch order matches panToSave, so the card filtered out above is the same
                // card appended here.
                if (Invariants.paymentWith4ParameterMethodRequest != null) {
                    for (int index = 0; hasSavedCards() && index < Invariants.getCardListResponse.getJsonResult().getCards().size(); index++) {
                    }
                    // The operation's card goes last. For example, saved cards A, B, C with B used
                    // for this operation give A, C, B; if it was not saved before, it is simply
                    // added after A, B, C.
                    Card card = new Card();
                    card.setCardNumber(Invariants.paymentWith4ParameterMethodRequest.getPan());
                    card.setCvv2(Invariants.paymentWith4ParameterMethodRequest.getCvv2());
                    card.setExpireDate(Invariants.paymentWith4ParameterMethodRequest.getExpDate());

                    newArrayList.add(card);


                    // The whole rebuilt list, not just the new card, is sent as the request's
                    // JsonResult.
                    result.setCards(newArrayList);
                    setProfileRequest.setJsonResult(result);

                    response = setProfileService.setProfile(setProfileRequest).getCode();

                    // Only the exact code "000" is turned into the localized success text, and any
                    // other code, including "0", is shown as it came. A null code makes equals
                    // throw, and the catch then shows the exception text.
                    if (response.equals("000")) {
                        response = getString(R.string.save_cardToList);
                    }

                } else if (Invariants.balanceRequestModel != null) {
                    // Same steps as the purchase branch, but the card, CVV2 and expiry come from
                    // the balance request.
                    Card card = new Card();
                    card.setCardNumber(Invariants.balanceRequestModel.getPan());
                    card.setCvv2(Invariants.balanceRequestModel.getCvv2());
                    card.setExpireDate(Invariants.balanceRequestModel.getExpDate());
                    newArrayList.add(card);


                    result.setCards(newArrayList);
                    setProfileRequest.setJsonResult(result);

                    response = setProfileService.setProfile(setProfileRequest).getCode();
                    if (response.equals("000")) {
                        response = getString(R.string.save_cardToList);
                    }
                } else if (Invariants.billPaymentRequestModel != null) {
                    // Same steps, using the bill payment request's card.
                    Card card = new Card();
                    card.setCardNumber(Invariants.billPaymentRequestModel.getPan());
                    card.setCvv2(Invariants.billPaymentRequestModel.getCvv2());
                    card.setExpireDate(Invariants.billPaymentRequestModel.getExpDate());
                    newArrayList.add(card);


                    result.setCards(newArrayList);
                    setProfileRequest.setJsonResult(result);

                    response = setProfileService.setProfile(setProfileRequest).getCode();
                    if (response.equals("000")) {
                        response = getString(R.string.save_cardToList);
                    }
                } else if (Invariants.c2CInquiryRequest != null) {
                    Card card = new Card();
                    // For card-to-card, the source card is the one saved, never the destination.
                    card.setCardNumber(Invariants.c2CInquiryRequest.getSourcePan());
                    card.setCvv2(Invariants.c2CInquiryRequest.getCvv2());
                    card.setExpireDate(Invariants.c2CInquiryRequest.getExpDate());
                    newArrayList.add(card);


                    result.setCards(newArrayList);
                    setProfileRequest.setJsonResult(result);

                    response = setProfileService.setProfile(setProfileRequest).getCode();
                    if (response.equals("000")) {
                        response = getString(R.string.save_cardToList);
                    }
                } else if (Invariants.topUpRequestModel != null) {
                    // Same steps, using the top-up request's card. If none of the five requests is
                    // set, no call is made and response stays null.
                    Card card = new Card();
                    card.setCardNumber(Invariants.topUpRequestModel.getPan());
                    card.setCvv2(Invariants.topUpRequestModel.getCvv2());
                    card.setExpireDate(Invariants.topUpRequestModel.getExpDate());
                    newArrayList.add(card);


                    result.setCards(newArrayList);
                    setProfileRequest.setJsonResult(result);

                    response = setProfileService.setProfile(setProfileRequest).getCode();
                    if (response.equals("000")) {
                        response = getString(R.string.save_cardToList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The exception's toString replaces any earlier value and becomes the toast text.
                response = e.toString();
            }


            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            // Runs on the UI thread after doInBackground and closes the waiter opened in
            // onPreExecute before the toast appears.
            hideWaiter();
            Toast.makeText(context, this.response, Toast.LENGTH_SHORT).show();
        }
    }

}
