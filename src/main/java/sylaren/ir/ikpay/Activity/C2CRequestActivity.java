/*
 * Collects a card-to-card transfer request on one screen and drives it through a chain of
 * background calls. Every request and response is kept in static fields of Invariants, where the
 * tasks and the next screen pick them up. onCreate reads terminal data from the launching intent,
 * attaches dash-formatting watchers to both card fields, reads the device ID and starts
 * AsyncGetBanks, which then starts AsyncGetCardList. The continue button checks the form against
 * the fetched bank list and stores a C2CInquiryRequest. AsyncAuthenticate then adds the token, key
 * and card secrets, and AsyncC2CInquiry opens C2CShowInfoActivity for a result. Both
 * onActivityResult and onBackPressed return a result to the caller and null out the shared
 * Invariants fields before finishing.
 */
package sylaren.ir.ikpay.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import sylaren.ir.ikpay.Adapter.CardListAdapter;
import sylaren.ir.ikpay.Async.AsyncGetCardList;
import sylaren.ir.ikpay.Dialog.AboutDialog;
import sylaren.ir.ikpay.Dialog.AskDialog;
import sylaren.ir.ikpay.Dialog.InformationDialog;
import sylaren.ir.ikpay.Enums.Bank;
import sylaren.ir.ikpay.Model.RequestModels.C2CInquiryRequest;
import sylaren.ir.ikpay.R;
import sylaren.ir.ikpay.Security.EncryptionSite;
import sylaren.ir.ikpay.Service.ArmaghaanServices.C2CServices.C2CAuthenticateService;
import sylaren.ir.ikpay.Service.ArmaghaanServices.C2CServices.C2CInquiryService;
import sylaren.ir.ikpay.Service.ArmaghaanServices.C2CServices.GetAvailableBanksService;
import sylaren.ir.ikpay.Utility.Invariants;
import sylaren.ir.ikpay.Utility.Util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Clicks on the continue, no_trust and title views are routed through onClick by view id.
 */
public class C2CRequestActivity extends ParentActivity implements View.OnClickListener {

    /**
     * Form inputs. The two card fields hold dash-grouped text, so every reader strips '-' before
     * using the digits.
     */
    private EditText sourceCardNumberEditText, destinationCardNumberEditText, pinEditText, cvv2EditText, amountEditText, expirationMonthEditText, expirationYearEditText;
    private TextView terminalNameTextView;
    /**
     * terminalId and acceptorId come from the launching intent. imei stays null when reading the
     * device ID throws SecurityException, and a null imei later blocks the continue button.
     */
    private String terminalId,imei;
    /**
     * key holds the last encrypted string built by the no_trust button and is appended to the
     * opened web address.
     */
    private String key,acceptorId;
    private Context context;
    private TextWatcher sourceCardTextWatcher,destinationCardTextWatcher;
    /**
     * Saved-card list. Its adapter and item click handler are set only in loadCardList.
     */
    private ListView recyclerView;
    /**
     * Request code used when launching C2CShowInfoActivity. Nothing in this class assigns it, so
     * it is 0.
     */
    private int calledResult;
    /**
     * Raw mobile number from the intent. Its normalized form is written to Invariants.mobileNumber
     * when a request is submitted.
     */
    private String mobileNumber;

    /**
     * The locale is applied before setContentView, so strings loaded from resources afterwards use
     * it. The card watchers are attached before any card text can be filled in from the saved
     * list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For the extra "en", both the default locale and the resource configuration become
        // English. For any other value the default locale becomes "fa" while the resources take
        // the value as given, so "fa" gives fa/fa and "de" gives fa/de.
        if (getIntent().getStringExtra("locale") != null) {
            Locale locale = new Locale(getIntent().getStringExtra("locale"));
            if (locale.toString().equals("en")) {
                Locale.setDefault(locale);
                Configuration configuration = getBaseContext().getResources().getConfiguration();
                configuration.locale = locale;
                getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
            } else {
                Locale.setDefault(new Locale("fa"));
                Configuration configuration = getBaseContext().getResources().getConfiguration();
                configuration.locale = locale;
                getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
            }
        }
        // Terminal, acceptor and phone extras are copied out, and a missing extra leaves its field
        // null. The phone number is stored raw in Invariants here and normalized only on submit.
        if (getIntent() != null) {
            terminalId = getIntent().getStringExtra("terminalId");
            acceptorId = getIntent().getStringExtra("acceptorId");
            mobileNumber = getIntent().getStringExtra("mobileNumber");
            Invariants.mobileNumber = mobileNumber;
        } else {
            finish();
        }

        setContentView(R.layout.c2c_request_activity_layout);
        context = this;

        sourceCardNumberEditText = findViewById(R.id.source_card_number_edit_text);
        destinationCardNumberEditText = findViewById(R.id.destination_card_number_edit_text);
        pinEditText = findViewById(R.id.card_second_password_edit_text);
        cvv2EditText = findViewById(R.id.cvv2_edit_text);
        expirationMonthEditText = findViewById(R.id.expiration_month_edit_text);
        expirationYearEditText = findViewById(R.id.expiration_year_edit_text);
        amountEditText = findViewById(R.id.transfer_amount_edit_text);
        terminalNameTextView = findViewById(R.id.terminal_name_text_view);

        recyclerView = findViewById(R.id.saved_card_list);

        terminalNameTextView.setText(getResources().getString(R.string.iran_kish_company));

        // Rebuilds the source card field from its digits after every edit, so typed or pasted
        // separators of any kind end up as dash-separated groups of four.
        sourceCardTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Remove listener to prevent a stack overflow
                sourceCardNumberEditText.removeTextChangedListener(this);

                // Remove all incoming separations to clean the string
                String withoutDashes = editable.toString().replaceAll("\\D", "");

                // Set the new string
                editable.replace(0, editable.length(), dashSeparate(withoutDashes));

                // Restore listener
                sourceCardNumberEditText.addTextChangedListener(this);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Inserts a dash before every fourth digit; distance counts the dashes already
            // inserted so the insert offset stays aligned. For "1234567890123456" dashes go in at
            // builder offsets 4, 9 and 14, giving "1234-5678-9012-3456". Null or blank input gives
            // an empty string.
            private String dashSeparate(String digits) {
                if (digits == null || digits.trim().length() == 0) {
                    return "";
                }

                StringBuilder builder = new StringBuilder(digits);
                int distance = 0;
                int digitsLength = digits.length();

                for (int i = 0; i < digitsLength; i++) {
                    if (i % 4 == 0 && i != 0) {
                        builder.insert(i + distance, "-");
                        distance++;
                    }
                }
                return builder.toString();
            }
        };
        sourceCardNumberEditText.addTextChangedListener(sourceCardTextWatcher);

        // Same reformatting as the source watcher, applied to the destination card field through
        // its own listener instance.
        destinationCardTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Remove listener to prevent a stack overflow
                destinationCardNumberEditText.removeTextChangedListener(this);

                // Remove all incoming separations to clean the string
                String withoutDashes = editable.toString().replaceAll("\\D", "");

                // Set the new string
                editable.replace(0, editable.length(), dashSeparate(withoutDashes));

                // Restore listener
                destinationCardNumberEditText.addTextChangedListener(this);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            private String dashSeparate(String digits) {
                if (digits == null || digits.trim().length() == 0) {
                    return "";
                }

                StringBuilder builder = new StringBuilder(digits);
                int distance = 0;
                int digitsLength = digits.length();

                for (int i = 0; i < digitsLength; i++) {
                    if (i % 4 == 0 && i != 0) {
                        builder.insert(i + distance, "-");
                        distance++;
                    }
                }
                return builder.toString();
            }
        };
        destinationCardNumberEditText.addTextChangedListener(destinationCardTextWatcher);

        // finish() only schedules closing, so the rest of onCreate still runs when terminalId is
        // missing.
        if (terminalId == null) {
            finish();
        }
        // getDeviceId needs the phone-state permission. Without it SecurityException is thrown and
        // imei stays null.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            imei = telephonyManager.getDeviceId();
        } catch (SecurityException e)
        {
            AskDialog askDialog = new AskDialog(context, getString(R.string.permission_alarm));
            askDialog.setAskDialogListener(new AskDialog.AskDialogListener() {
                @Override
                public void positiveAnswer() {
                }

                @Override
                public void negativeAnswer() {
                }
            });
            // Shows the permission message. Whatever the user selects, the dialog's callback
            // closes the screen.
            InformationDialog informationDialog = new InformationDialog(context, getString(R.string.permission_alarm));
            informationDialog.setInformationDialogListener(new InformationDialog.InformationDialogListener() {
                @Override
                public void userSelectedAValue() {
                    finish();
                }
            });
            informationDialog.show();
        }

        // First background step: fetch the available banks. The saved card list is requested
        // afterwards from AsyncGetBanks.onPostExecute.
        new AsyncGetBanks().execute();
    }

    /**
     * ParentActivity hook. Rebuilding the UI here only means reloading the saved-card list.
     */
    @Override
    public void initializeUI() {
        loadCardList();
    }

    /**
     * Attaches the adapter and click handler only when the shared card list response holds a card
     * list; otherwise the list view is left as it was.
     */
    @Override
    public void loadCardList() {
        CardListAdapter adapter = new CardListAdapter(context);
        if (Invariants.getCardListResponse != null && Invariants.getCardListResponse.getJsonResult().getCards() != null) {
            recyclerView.setAdapter(adapter);
             // Clicking a saved card fills the source number, which its watcher then reformats,
             // and the expiry fields, then moves focus to the PIN field. Each field is filled in
             // its own try, so a bad expiry does not undo the card number; any failure clears the
             // expiry fields.
             recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                 @Override
                 public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                     sourceCardNumberEditText.clearFocus();
                     try {
                         sourceCardNumberEditText.setText(Invariants.getCardListResponse.getJsonResult().getCards().get(i).getCardNumber());
                     } catch (Exception e) {
                         sourceCardNumberEditText.setText("");
                         expirationMonthEditText.setText("");
                         expirationYearEditText.setText("");
                     }
                     try {
                         // The stored expiry is read as year then month: for "0312" the month
                         // field gets "12" and the year field gets "03". A value shorter than four
                         // characters throws, and both fields are cleared.
                         expirationMonthEditText.setText(Invariants.getCardListResponse.getJsonResult().getCards().get(i).getExpireDate().substring(2,4));
                     } catch (Exception e) {
                         expirationMonthEditText.setText("");
                         expirationYearEditText.setText("");
                     }
                     try {
                         expirationYearEditText.setText(Invariants.getCardListResponse.getJsonResult().getCards().get(i).getExpireDate().substring(0,2));
                     } catch (Exception e) {
                         expirationMonthEditText.setText("");
                         expirationYearEditText.setText("");
                     }
                     pinEditText.requestFocus();
                     sourceCardNumberEditText.setBackgroundColor(getResources().getColor(R.color.white));
                 }
             });
        }
    }

    /**
     * ParentActivity hook that only refetches the saved card list in the background.
     */
    @Override
    public void initializeDataAndUI() {
        new AsyncGetCardList(context).execute();
    }

    @Override
    public void initializeData() {

    }

    /**
     * Called when C2CShowInfoActivity returns. Its result extras are forwarded to this screen's
     * caller, and the result is RESULT_OK whatever resultCode was received.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("Code", data.getStringExtra("Code"));
        returnIntent.putExtra("Description", data.getStringExtra("Description"));
        // Rrn comes from the shared transfer response, not from the returned intent. It must
        // therefore be read before the shared fields are cleared below.
        returnIntent.putExtra("Rrn", Invariants.c2CTransferResponse != null ? Invariants.c2CTransferResponse.getRrn() : null);
        returnIntent.putExtra("Card_of_origin",data.getStringExtra("Card_of_origin"));
        returnIntent.putExtra("Card_of_destination", data.getStringExtra("Card_of_destination"));
        returnIntent.putExtra("Amount",data.getStringExtra("Amount"));
        returnIntent.putExtra("Bank_of_origin",data.getStringExtra("Bank_of_origin"));
        returnIntent.putExtra("Bank_of_destination",data.getStringExtra("Bank_of_destination"));
        returnIntent.putExtra("Card_owner_name",data.getStringExtra("Card_owner_name"));
        setResult(RESULT_OK,returnIntent);
        // Every shared request and response is nulled, including those of the top-up, bill and
        // balance flows, so the next payment starts with no leftovers.
        Invariants.topUpRequestModel = null;
        Invariants.topUpResponseModel = null;
        Invariants.billInquiryRequestModel = null;
        Invariants.billPaymentRequestModel = null;
        Invariants.billPaymentWith4ParameterResponseModel = null;
        Invariants.paymentWith4ParameterMethodRequest = null;
        Invariants.availableBanksResponse = null;
        Invariants.c2CAuthenticationResponse = null;
        Invariants.c2CInquiryRequest = null;
        Invariants.c2CInquiryResponse = null;
        Invariants.c2CTransferResponse = null;
        Invariants.balanceRequestModel = null;
        Invariants.balanceResponseModel = null;
        Invariants.paymentWith4ParameterMethodResponse = null;
        finish();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back press reports cancellation with Code "-1" and the cancel message. It clears the same
     * shared fields as onActivityResult, then finishes.
     */
    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("Code", "-1");
        returnIntent.putExtra("Description", getString(R.string.operation_canceled_by_user));
        setResult(RESULT_CANCELED,returnIntent);
        Invariants.topUpRequestModel = null;
        Invariants.topUpResponseModel = null;
        Invariants.billInquiryRequestModel = null;
        Invariants.billPaymentRequestModel = null;
        Invariants.billPaymentWith4ParameterResponseModel = null;
        Invariants.paymentWith4ParameterMethodRequest = null;
        Invariants.availableBanksResponse = null;
        Invariants.c2CAuthenticationResponse = null;
        Invariants.c2CInquiryRequest = null;
        Invariants.c2CInquiryResponse = null;
        Invariants.c2CTransferResponse = null;
        Invariants.balanceRequestModel = null;
        Invariants.balanceResponseModel = null;
        Invariants.paymentWith4ParameterMethodResponse = null;
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.continue_button:

                try {
                    // Checks run in this order: device ID present, source card entered, bank list
                    // loaded with status "true", source card's bank in that list, then the field
                    // checks below. The first failing check shows its toast and stops the flow.
                    if(imei != null) {
                        // Digits-only card numbers for validation. The watchers leave only digits
                        // and dashes in these fields.
                        String cardNumber = String.valueOf(sourceCardNumberEditText.getText()).replaceAll("-","");
                        String destinationCardNumber = String.valueOf(destinationCardNumberEditText.getText()).replaceAll("-", "");


                        if (sourceCardNumberEditText.getText().length() == 0) {
                            Toast.makeText(context, getResources().getString(R.string.no_card_of_origin_number),
                                    Toast.LENGTH_SHORT).show();
                        } else if (Invariants.availableBanksResponse != null && Invariants.availableBanksResponse.getStatus() != null && Invariants.availableBanksResponse.getStatus().equals("true")) {
                            // Util.getCardTypeEnum maps the source number to a Bank. The card is
                            // accepted if any bank entry returned by the service matches that Bank
                            // by reference.
                            boolean isExistsInAvailableCardList = false;
                            Bank bankEnum = Util.getCardTypeEnum(cardNumber);
                            for(int i = 0; i < Invariants.availableBanksResponse.getBankInfo().size(); i++) {
                                if(bankEnum == Invariants.availableBanksResponse.getBankInfo().get(i).getBank())
                                    isExistsInAvailableCardList = true;
                            }
                            if(isExistsInAvailableCardList == true) {
                                if (sourceCardNumberEditText.getText().length() == 0) {
                                    Toast.makeText(context, getResources().getString(R.string.no_card_of_origin_number),
                                            Toast.LENGTH_SHORT).show();
                                } else if (destinationCardNumberEditText.getText().length() == 0) {
                                    {
                                        Toast.makeText(context, getResources().getString(R.string.no_card_of_destination_number),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }else if (cardNumber.length() < 16 || !TextUtils.isDigitsOnly(cardNumber) || !Util.isCardNumberValid(cardNumber)) {
                                    // A card number passes if it has at least 16 characters, all
                                    // of them digits, and Util.isCardNumberValid accepts it. The
                                    // source card is checked before the destination card.
                                    Toast.makeText(context, getResources().getString(R.string.source_card_number_error),
                                            Toast.LENGTH_SHORT).show();
                                } else if (destinationCardNumber.length() < 16 || !TextUtils.isDigitsOnly(destinationCardNumber) || !Util.isCardNumberValid(destinationCardNumber)) {
                                    Toast.makeText(context, getResources().getString(R.string.destination_card_number_error),
                                            Toast.LENGTH_SHORT).show();
                                } else if (destinationCardNumber.equals(cardNumber)) {
                                    Toast.makeText(context, getResources().getString(R.string.same_card_number_error),
                                            Toast.LENGTH_SHORT).show();
                                } else if (amountEditText.getText().length() == 0) {
                                    Toast.makeText(context, getResources().getString(R.string.no_input_amount),
                                            Toast.LENGTH_SHORT).show();
                                } else if (Integer.parseInt(amountEditText.getText().toString().replaceAll(",", "")) == 0) {
                                    Toast.makeText(context, getResources().getString(R.string.no_input_amount),
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    // Only the card numbers, amount and device ID are stored at
                                    // this point. Token, key, PIN, CVV2 and expiry are added in
                                    // AsyncAuthenticate.onPostExecute, which reads this request
                                    // back from Invariants.
                                    C2CInquiryRequest c2CInquiryRequest = new C2CInquiryRequest();
                                    c2CInquiryRequest.setSourcePan(String.valueOf(sourceCardNumberEditText.getText()).replaceAll("-", ""));
                                    c2CInquiryRequest.setTargetPan(String.valueOf(destinationCardNumberEditText.getText()).replaceAll("-", ""));
                                    c2CInquiryRequest.setAmount(String.valueOf(amountEditText.getText().toString().replaceAll(",", "")));
                                    c2CInquiryRequest.setClientDeviceId(imei);
                                    Log.d("AndroidID", "" + imei);
                                    Invariants.c2CInquiryRequest = c2CInquiryRequest;
                                    // Normalizes the phone number to 98 followed by ten digits.
                                    // "+989…" drops the plus, "00989…" drops the two zeros, "09…"
                                    // swaps the leading 0 for 98, and a bare "9…" gets 98
                                    // prepended. Any other format leaves the raw value stored in
                                    // onCreate, and a null number throws into the catch below.
                                    if (mobileNumber.matches("\\+989[0-9]{9}"))
                                        Invariants.mobileNumber = mobileNumber.substring(1);
                                    else if (mobileNumber.matches("00989[0-9]{9}"))
                                        Invariants.mobileNumber = mobileNumber.substring(2);
                                    else if (mobileNumber.matches("09[0-9]{9}"))
                                        Invariants.mobileNumber = "98" + mobileNumber.substring(1);
                                    else if (mobileNumber.matches("9[0-9]{9}"))
                                        Invariants.mobileNumber = "98" + mobileNumber;

                                    // Second background step. The waiter it shows stays up until
                                    // the inquiry finishes or authentication fails.
                                    new AsyncAuthenticate().execute();
                                }
                            } else {
                                Toast.makeText(context, getResources().getString(R.string.source_card_number_invalid),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, getResources().getString(R.string.unavailable_banks_list), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, getResources().getString(R.string.error_no_imei_permission), Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e) {

                    // Any exception in the checks above ends here. For example, an amount such as
                    // "3,000,000,000" becomes 3000000000 once commas are removed, which exceeds
                    // the int range, so Integer.parseInt throws.
                    Toast.makeText(context, getResources().getString(R.string.input_error), Toast.LENGTH_SHORT).show();

                }

                break;

            case R.id.no_trust_Button:

                try {
                    // Joins a fixed text with the acceptor and terminal IDs using '|' and encrypts
                    // it, passing today's date as the second argument. The result becomes the last
                    // path segment of a web page opened in the browser.
                    String plainText = "Hello, World!|" + acceptorId + "|" + terminalId;
                    // Locale.US makes the date formatting independent of the default locale
                    // changed in onCreate.
                    String onlyDateString = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
                    // If one of the caught crypto exceptions is thrown, key keeps its previous
                    // value, which is null before the first success, and the page is still opened.
                    String cypher = new EncryptionSite().encryptInByte2(plainText.getBytes(),onlyDateString);
                    key = cypher;
                } catch (BadPaddingException e) {
                    e.printStackTrace();
                } catch (IllegalBlockSizeException e) {
                    e.printStackTrace();
                } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (InvalidKeyException e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.mobile-gateway.example/mobilepayment/" + key)));
                break;

            case R.id.title_text_view :
                new AboutDialog(context).show();
                break;

            default:
                break;
        }
    }

    /**
     * Fetches the banks accepted for transfers into Invariants.availableBanksResponse. The
     * continue button refuses to proceed until that response has status "true".
     */
    class AsyncGetBanks extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            showWaiter(getString(R.string.please_wait));
        }
        @Override
        protected String doInBackground(Void... params) {
            // If the service constructor throws, banksService stays null. getList() then throws inside
            // the next try, so availableBanksResponse keeps its previous value.
            GetAvailableBanksService banksService = null;
            try {
                banksService = new GetAvailableBanksService(context);
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            }
            try {
               Invariants.availableBanksResponse = banksService.getList();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread. The saved-card fetch starts only after the bank fetch finishes,
         * whether or not it succeeded.
         */
        @Override
        protected void onPostExecute(String s) {
            hideWaiter();
            new AsyncGetCardList(context).execute();
        }
    }

    /**
     * Requests an authentication token and key for the stored inquiry request, then hands over to
     * AsyncC2CInquiry.
     */
    class AsyncAuthenticate extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            showWaiter(getString(R.string.please_wait));
        }
        @Override
        protected String doInBackground(Void... params) {
            // A failed constructor leaves authenticateService null. The null dereference is caught below and
            // c2CAuthenticationResponse keeps its previous value.
            C2CAuthenticateService authenticateService = null;
            try {
                authenticateService = new C2CAuthenticateService(context);
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            }
            try {
                Invariants.c2CAuthenticationResponse = authenticateService.getList();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        /**
         * There are three outcomes. Status "true" completes the request and continues. Any other
         * status, or a null status, hides the waiter and shows the server's error message. No
         * response at all only hides the waiter.
         */
        @Override
        protected void onPostExecute(String s) {
            if (Invariants.c2CAuthenticationResponse != null) {
                if (Invariants.c2CAuthenticationResponse.getStatus() != null) {
                    if (Invariants.c2CAuthenticationResponse.getStatus().equals("true")) {
                        // The PIN, CVV2 and expiry are read from the fields now, not when the
                        // button was pressed, so edits made during authentication are included.
                        // The expiry is year followed by month, so "03" and "12" give "0312".
                        Invariants.c2CInquiryRequest.setToken(Invariants.c2CAuthenticationResponse.getToken());
                        Invariants.c2CInquiryRequest.setKey(Invariants.c2CAuthenticationResponse.getKey());
                        Invariants.c2CInquiryRequest.setPin2(pinEditText.getText().toString());
                        Invariants.c2CInquiryRequest.setCvv2(cvv2EditText.getText().toString());
                        Invariants.c2CInquiryRequest.setExpDate(expirationYearEditText.getText().toString() + expirationMonthEditText.getText().toString());
                        // The waiter is not hidden here. AsyncC2CInquiry has an empty onPreExecute
                        // and hides the waiter when it finishes.
                        new AsyncC2CInquiry().execute();
                    }
                    else {
                        hideWaiter();
                        Toast.makeText(context, Invariants.c2CAuthenticationResponse.getErrorModel().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    hideWaiter();
                    if (Invariants.c2CAuthenticationResponse.getErrorModel() != null)
                        Toast.makeText(context, Invariants.c2CAuthenticationResponse.getErrorModel().getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                hideWaiter();
            }
        }
    }

    /**
     * Runs the same authentication call as AsyncAuthenticate and stores the reply in the same
     * shared field. Its completion step neither hides the waiter nor continues to the inquiry.
     */
    class AsyncTaskC2CAuthenticate extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showWaiter(getString(R.string.please_wait));
        }

        @Override
        protected Void doInBackground(Void... voids) {
            C2CAuthenticateService c2cAuthenticateService = null;
            try {
                c2cAuthenticateService = new C2CAuthenticateService(context);
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            }
            try {
                Invariants.c2CAuthenticationResponse = c2cAuthenticateService.getList();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Final background step: sends the completed inquiry request and stores the reply in
     * Invariants.c2CInquiryResponse.
     */
    class AsyncC2CInquiry extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected String doInBackground(Void... params) {
            C2CInquiryService inquiryService = null;
            try {
                inquiryService = new C2CInquiryService(context);
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            }
            try {
                Invariants.c2CInquiryResponse = inquiryService.getList();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            hideWaiter();
            // The inquiry request may have failed without a response
            if (Invariants.c2CInquiryResponse == null) {
                return;
            }
            // A status of "true" opens C2CShowInfoActivity for a result, and its reply later
            // reaches onActivityResult. Any other status shows the server's error message.
            if (Invariants.c2CInquiryResponse.getStatus() != null && Invariants.c2CInquiryResponse.getStatus().equals("true")) {
                Intent intent = new Intent(context, C2CShowInfoActivity.class);
                startActivityForResult(intent, calledResult);
            } else {
                Toast.makeText(context, Invariants.c2CInquiryResponse.getErrorModel().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
