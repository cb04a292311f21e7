/*
 * Runs the card balance inquiry screen: it reads the terminal, acceptor and mobile extras, resets
 * the shared Invariants models, and loads saved cards through AsyncGetCardList. A filled-in form
 * is checked in onClick, turned into a BalanceRequestModel in Invariants and sent by
 * AsyncBalanceService off the main thread. The reply is read back from
 * Invariants.balanceResponseModel and shown by PaymentResultActivity or ErrorResultActivity.
 * Whatever result that screen returns is passed to this activity's caller in onActivityResult, as
 * the back button's cancel is, and the shared models are cleared on each way out.
 */
package sylaren.ir.ikpay.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;

import sylaren.ir.ikpay.Adapter.CardListAdapter;
import sylaren.ir.ikpay.Async.AsyncGetCardList;
import sylaren.ir.ikpay.Dialog.AboutDialog;
import sylaren.ir.ikpay.Dialog.InformationDialog;
import sylaren.ir.ikpay.Model.Card;
import sylaren.ir.ikpay.Model.ErrorModel;
import sylaren.ir.ikpay.Model.RequestModels.BalanceRequestModel;
import sylaren.ir.ikpay.Model.ResponseModels.BalanceResponseModel;
import sylaren.ir.ikpay.R;
import sylaren.ir.ikpay.Security.EncryptionSite;
import sylaren.ir.ikpay.Service.ArmaghaanServices.BalanceService;
import sylaren.ir.ikpay.Utility.Invariants;
import sylaren.ir.ikpay.Utility.Util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Also acts as the click listener for its own buttons, so onClick tells them apart by view id.
 */
public class BalanceRequestActivity extends ParentActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate and also copied into Invariants.context; the inner
     * AsyncTask and listeners use it to show toasts and dialogs and to start activities.
     */
    private Context context;
    private String mobileNumber;
    private EditText cardNumberEditText;
    private EditText expirationYearEditText;
    private EditText expirationMonthEditText;
    private EditText cardSecondPasswordEditText;
    private EditText cvv2hEditText;
    private TextWatcher cardTextWatcher;
    private TextView terminalNameTextView;
    private String terminalId;
    private String acceptorId;
    /**
     * Holds the encrypted payment text built by the no_trust_Button click, which becomes the last
     * path segment of the address that is opened.
     */
    private String key;
    private ListView recyclerView;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * Gathers the permissions still to ask for; it is cleared at the start of each permission
     * result so a re-check does not add the same permission twice.
     */
    ArrayList<String> listPermissionsNeeded = new ArrayList<>();
    /**
     * Never assigned, so it stays 0 and each result screen is started with request code 0;
     * onActivityResult does not look at the request code.
     */
    private int calledResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //---------------- Language Section ----------------
        if (getIntent().getStringExtra("locale") != null) {
            // The locale extra only matters when present; "en" makes English the default, and any
            // other value makes "fa" the default while the resource configuration still takes the
            // requested locale.
            Locale myLocale = new Locale(getIntent().getStringExtra("locale"));
            if (myLocale.toString().equals("en")) {
                Locale.setDefault(myLocale);
                Configuration config = getBaseContext().getResources().getConfiguration();
                config.locale = myLocale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources()
                        .getDisplayMetrics());
            } else {
                Locale.setDefault(new Locale("fa"));
                Configuration config = getBaseContext().getResources().getConfiguration();
                config.locale = myLocale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources()
                        .getDisplayMetrics());
            }
        }
        // Reads terminalId, acceptorId and mobileNumber from the extras; they must be set before
        // the checks further down read them.
        if (getIntent() != null)
            initializeData();
        else
            finish();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.balance_request_activity_layout);
        context = this;
        // The Invariants models are static and shared across screens, so each one is nulled here
        // to keep a reply or request left over from an earlier flow from being shown in this one.
        Invariants.context = context;
        Invariants.cardToSave = null;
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
        cardNumberEditText = findViewById(R.id.card_number_edit_text);
        cardSecondPasswordEditText = findViewById(R.id.card_second_password_edit_text);
        terminalNameTextView = findViewById(R.id.terminal_name_text_view);
        expirationMonthEditText = findViewById(R.id.expiration_month_edit_text);
        expirationYearEditText = findViewById(R.id.expiration_year_edit_text);
        cvv2hEditText = findViewById(R.id.cvv2_edit_text);
        recyclerView = findViewById(R.id.saved_card_list);
        // Formats the card number as the user types; it is only attached later in initializeUI,
        // not here.
        cardTextWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // The listener removes itself before replacing the text, since replace would
                // otherwise call afterTextChanged again and loop.
                cardNumberEditText.removeTextChangedListener(this);
                String chars = s.toString().replaceAll("\\D", "");
                // A masked number from the saved card list contains "*" and is left untouched;
                // anything else is stripped to digits and regrouped.
                s.replace(0, s.length(), s.toString().contains("*") ? s.toString() : dashSeparate(chars));
                cardNumberEditText.addTextChangedListener(this);
            }

            // Inserts a dash after every 4 digits
            private String dashSeparate(String s) {
                if (s == null || s.trim().length() == 0)
                    return "";
                StringBuilder sb = new StringBuilder(s);
                int min = s.length();
                int minus = 0;
                // A dash goes before every fourth digit except the first, and minus shifts each
                // insert by the dashes already added: "1234567890123456" gets dashes at 4, 9 and
                // 14, giving "1234-5678-9012-3456".
                for (int i = 0; i < min; i++) {
                    if (i % 4 == 0 && i != 0) {
                        sb.insert(i + minus, "-");
                        minus++;
                    }
                }
                return sb.toString();
            }
        };
        // Copies the caller's mobile number into the shared Invariants state for other classes to
        // read.
        if (mobileNumber != null) {
            Invariants.mobileNumber = mobileNumber;
        }
        terminalNameTextView.setText(getResources().getString(R.string.iran_kish_company));
        // Without a terminalId the activity closes at once. With one, cards are only fetched when
        // the mobileNumber extra passes Util.isInMobileNumberFormat; otherwise the form stays open
        // with no saved card list.
        if (terminalId != null) {
            if (Util.isInMobileNumberFormat(getIntent().getStringExtra("mobileNumber"))) {
                // When offline, the caller gets RESULT_CANCELED with Code "-1" and a no-internet
                // description instead of an empty form.
                if (!Util.isOnline(context)) {
                    Intent intent = new Intent();
                    intent.putExtra("Code", "-1");
                    intent.putExtra("Description", getString(R.string.no_internet_connection));
                    setResult(RESULT_CANCELED, intent);
                    finish();
                } else {
                    new AsyncGetCardList(context).execute();
                }
            }
        } else
            finish();
        // Runtime permission prompts exist only from Android M on, so the check is skipped on
        // older devices; its return value is not used here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermissions();
        }
    }

    /**
     * Adds READ_PHONE_STATE to listPermissionsNeeded if it is not granted and asks for it. Returns
     * false when a request was sent and true when nothing was missing.
     */
    private boolean checkAndRequestPermissions() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.READ_PHONE_STATE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size
                    ()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Clearing first lets checkAndRequestPermissions below rebuild the list from scratch
        // instead of adding duplicates.
        listPermissionsNeeded.clear();
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                InformationDialog informationDialog = null;
                for (int i = 0; i < grantResults.length; i++) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            // While the system still allows a rationale, the denied permission is
                            // requested again and the loop stops there.
                            if (shouldShowRequestPermissionRationale(permissions[i])) {
                                checkAndRequestPermissions();
                                break;
                            } else {
                                // When the user has blocked further prompts, one information
                                // dialog is shown no matter how many permissions were denied, and
                                // dismissing it closes the activity.
                                if (informationDialog == null) {
                                    informationDialog = new InformationDialog(context, getString(R.string
                                            .permission_alarm));
                                    informationDialog.setInformationDialogListener(new InformationDialog
                                            .InformationDialogListener() {
                                        @Override
                                        public void userSelectedAValue() {
                                            finish();
                                        }
                                    });
                                    informationDialog.show();
                                }
                            }
                        }
                }
                break;
            }
        }
    }

    // ---------------------------- Click Section -------------------------------
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.continue_Button) {
            // The checks run in order and only the first failing one shows a toast; the card
            // number must be either a masked saved card (six digits, six "*", four digits) or
            // sixteen digits in four dash-separated groups.
            if (cardNumberEditText.getText().length() == 0) {
                Toast.makeText(context, getString(R.string.card_number_not_entered), Toast.LENGTH_SHORT).show();
            } else if (!cardNumberEditText.getText().toString().matches("^[0-9]{6}\\*\\*\\*\\*\\*\\*[0-9]{4}$") && !cardNumberEditText.getText().toString().matches("^[0-9]{4}-[0-9]{4}-[0-9]{4}-[0-9]{4}$")) {
                Toast.makeText(context, R.string.card_number_does_not_match_the_pattern, Toast.LENGTH_SHORT).show();
                cardNumberEditText.setBackgroundColor(getResources().getColor(R.color.red_10));
            } else if (cardSecondPasswordEditText.getText().length() == 0) {
                Toast.makeText(context, getString(R.string.internet_banking_password_not_entered), Toast.LENGTH_SHORT)
                        .show();
            } else if (cvv2hEditText.getText().length() == 0) {
                Toast.makeText(context, " CVV2 " + getString(R.string.not_entered), Toast.LENGTH_SHORT).show();
            } else if (cardSecondPasswordEditText.getText().length() < 5) {
                Toast.makeText(context, getString(R.string.internet_banking_password_must_be_between_5_and_12_characters), Toast.LENGTH_SHORT).show();
            } else if (expirationYearEditText.getText().length() == 0 || expirationMonthEditText.getText().length() == 0) {
                // Both expiration fields must be filled; the month must then parse to a number
                // from 1 to 12, so "00" or "13" is rejected.
                Toast.makeText(context, getString(R.string.expiration_date_not_entered_correctly),
                        Toast.LENGTH_SHORT).show();
            } else if (Integer.valueOf(expirationMonthEditText.getText().toString()) > 12 || Integer.valueOf(expirationMonthEditText.getText().toString()) < 1) {
                Toast.makeText(context, getString(R.string.expiration_date_not_entered_correctly),
                        Toast.LENGTH_SHORT).show();
            } else {
                if (cvv2hEditText.getText().length() == 0) {
                    Toast.makeText(context, " CVV2 " + getString(R.string.not_entered), Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // The request is stored in the shared Invariants state rather than passed
                    // along, because the balance service runs on another thread and the result
                    // screens read the same shared models.
                    Invariants.balanceRequestModel = new BalanceRequestModel();
                    // Each accepted format becomes a 98-prefixed number without a plus sign:
                    // "+989123456789" and "00989123456789" both become "989123456789", while
                    // "09123456789" and "9123456789" both become "989123456789". A number matching
                    // none of these leaves the mobile unset.
                    if (mobileNumber != null && mobileNumber.matches("\\+989[0-9]{9}"))
                        Invariants.balanceRequestModel.setMobile(mobileNumber.substring(1));
                    else if (mobileNumber != null && mobileNumber.matches("00989[0-9]{9}"))
                        Invariants.balanceRequestModel.setMobile(mobileNumber.substring(2));
                    else if (mobileNumber != null && mobileNumber.matches("09[0-9]{9}"))
                        Invariants.balanceRequestModel.setMobile("98" + mobileNumber.substring(1));
                    else if (mobileNumber != null && mobileNumber.matches("9[0-9]{9}"))
                        Invariants.balanceRequestModel.setMobile("98" + mobileNumber);

                    // Dashes are removed, so "1234-5678-9012-3456" is sent as "1234567890123456";
                    // a masked saved card keeps its "*" characters.
                    Invariants.balanceRequestModel.setPan(cardNumberEditText.getText().toString().replace("-", ""));
                    Invariants.balanceRequestModel.setPin(cardSecondPasswordEditText.getText().toString());
                    Invariants.balanceRequestModel.setCvv2(cvv2hEditText.getText().toString());
                    // The expiry is year then month, so year "03" and month "07" give "0307", the
                    // same order the saved card list uses.
                    Invariants.balanceRequestModel.setExpDate(expirationYearEditText.getText().toString() + expirationMonthEditText.getText().toString());
                    // The language sent is the locale the resources were set to in onCreate.
                    Invariants.balanceRequestModel.setLang(getResources().getConfiguration().locale.toString());

                    // The inquiry runs off the main thread; this method returns at once and
                    // AsyncBalanceService takes over.
                    new AsyncBalanceService().execute();
                }
            }
            // Runs after every continue click, whether a check failed or the inquiry started.
            hideKeyboard();
        } else if (viewId == R.id.title_text_view) {
            AboutDialog aboutDialog = new AboutDialog(context);
            aboutDialog.show();
        } else if (viewId == R.id.no_trust_Button) {
            try {
                // The encrypted text is a fixed string, acceptorId and terminalId joined by "|"; a
                // null id becomes the text "null".
                String paymentData = "Hello, World!" + "|" + acceptorId + "|" + terminalId;
                // Today's date as yyyyMMdd, with Locale.US so the digits are always ASCII, is
                // passed as the second argument to encryptInByte2.
                String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
                // If encryption throws, the exception is only printed and key keeps its earlier
                // value, which is null on the first click.
                key = new EncryptionSite().encryptInByte2(paymentData.getBytes("UTF-8"), today);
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
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Opens the payment portal address, ending with key, in whatever app handles
            // ACTION_VIEW for it.
            Intent NoTrustPaymentWebView = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.payment-portal.example/mobilepayment/" + key));
            startActivity(NoTrustPaymentWebView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result screen's Code, Date, Rrn, Stan and Description extras are copied into a new
        // intent, and its result code is kept, so the caller sees the result of the inquiry as
        // this activity's own result.
        if (intent != null) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("Code", intent.getStringExtra("Code"));
            resultIntent.putExtra("Date", intent.getStringExtra("Date"));
            resultIntent.putExtra("Rrn", intent.getStringExtra("Rrn"));
            resultIntent.putExtra("Stan", intent.getStringExtra("Stan"));
            resultIntent.putExtra("Description", intent.getStringExtra("Description"));
            setResult(resultCode, resultIntent);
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
        } else {
            // With no data from the result screen, the caller still gets the same result code with
            // an empty intent before the activity closes.
            setResult(resultCode, new Intent());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Pressing back reports RESULT_CANCELED with Code "-1" and a user-cancelled description,
        // then clears the shared models as the other exits do.
        Intent intent = new Intent();
        intent.putExtra("Code", "-1");
        intent.putExtra("Description", getString(R.string.operation_canceled_by_user));
        setResult(RESULT_CANCELED, intent);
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
    public void loadCardList() {
        CardListAdapter adapter = new CardListAdapter(context);
        // The list is only filled when the card list response and its jsonResult exist; otherwise
        // no adapter or click listener is set.
        if (Invariants.getCardListResponse != null && Invariants.getCardListResponse.getJsonResult() != null) {
            recyclerView.setAdapter(adapter);
            recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                    // Clearing focus before setText keeps the cursor out of the card field while
                    // the saved card fills it.
                    cardNumberEditText.clearFocus();
                    try {
                        // The card number, month and year each sit in their own try, so a card
                        // with a missing or short expire date still fills what it can and blanks
                        // the fields it cannot.
                        cardNumberEditText.setText(((Card) Invariants.getCardListResponse.getJsonResult().getCards().get(position)).getCardNumber());
                    } catch (Exception e) {
                        cardNumberEditText.setText("");
                        expirationMonthEditText.setText("");
                        expirationYearEditText.setText("");
                    }
                    try {
                        // A saved expire date is read as year then month: "0307" gives month "07"
                        // from positions 2 to 4 and year "03" from positions 0 to 2.
                        expirationMonthEditText.setText(((Card) Invariants.getCardListResponse.getJsonResult().getCards().get(position)).getExpireDate().substring(2, 4));
                    } catch (Exception e) {
                        expirationMonthEditText.setText("");
                        expirationYearEditText.setText("");
                    }
                    try {
                        expirationYearEditText.setText(((Card) Invariants.getCardListResponse.getJsonResult().getCards().get(position)).getExpireDate().substring(0, 2));
                    } catch (Exception e) {
                        expirationMonthEditText.setText("");
                        expirationYearEditText.setText("");
                    }
                    // Moves the user on to the password field and resets the red background a
                    // failed card pattern check may have set.
                    cardSecondPasswordEditText.requestFocus();
                    cardNumberEditText.setBackgroundColor(getResources().getColor(R.color.white));
                }
            });
        }
    }

    @Override
    public void initializeData() {
        terminalId = getIntent().getStringExtra("terminalId");
        acceptorId = getIntent().getStringExtra("acceptorId");
        mobileNumber = getIntent().getStringExtra("mobileNumber");
    }

    /**
     * Attaches the card formatter and fills the saved card list as an override of ParentActivity.
     */
    @Override
    public void initializeUI() {
        cardNumberEditText.addTextChangedListener(cardTextWatcher);
        loadCardList();
    }

    /**
     * Refetches the saved cards through AsyncGetCardList, which needs context to have been set in
     * onCreate.
     */
    @Override
    public void initializeDataAndUI() {
        new AsyncGetCardList(context).execute();
    }

    // --------------------------------- inquiry ------------------------------
    class AsyncBalanceService extends AsyncTask<Void, Void, String> {
        /**
         * Sends Invariants.balanceRequestModel and leaves the reply in
         * Invariants.balanceResponseModel for onPostExecute and the result screens to read.
         */
        private AsyncBalanceService() {
        }

        @Override
        protected String doInBackground(Void... voids) {
            // A new model is stored before the call, so the catch below always has a non-null
            // model to attach an error to.
            Invariants.balanceResponseModel = new BalanceResponseModel();
            BalanceService balanceService = null;
            try {
                // If the constructor throws, the exception is only printed and balanceService
                // stays null.
                balanceService = new BalanceService(context);
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            }
            try {
                // If the service could not be built or getBalance throws, the fresh model from
                // above gets the error model the service gives a call that fails, so
                // onPostExecute shows the error.
                Invariants.balanceResponseModel = balanceService.getBalance();
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure, including a null balanceService, is reported with code "-10" and a
                // no-connection message.
                ErrorModel errorModel = new ErrorModel();
                errorModel.setCode("-10");
                errorModel.setMessage(getString(R.string.no_connection_to_server));
                Invariants.balanceResponseModel.setErrorModel(errorModel);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            showWaiter(getString(R.string.please_wait));
        }

        @Override
        protected void onPostExecute(String s) {
            hideWaiter();
            // Runs on the main thread after the call; the waiter shown in onPreExecute is hidden
            // first, whatever the outcome.
            if (Invariants.balanceResponseModel != null) {
                if (Invariants.balanceResponseModel.getStatus() != null) {
                    // Only the exact status text "true" counts as success; any other non-null
                    // status is treated as an error.
                    if (Invariants.balanceResponseModel.getStatus().equals("true")) {
                        setInstanceForTracker();
                        getTracker().a(new HitBuilders.EventBuilder().a("IKPAY_Balance_Successful").b("IKPAY_Balance_Successful").c("IKPAY_Balance_Successful").a());
                        Intent intent = new Intent(context, PaymentResultActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // On success a tracker event is recorded and PaymentResultActivity shows
                        // the reply, which it reads from the shared model.
                        startActivityForResult(intent, calledResult);
                    } else {
                        setInstanceForTracker();
                        getTracker().a(new HitBuilders.EventBuilder().a("IKPAY_Balance_Error").b("IKPAY_Balance_Error").c(Invariants.balanceResponseModel.getCode() + "_" + Invariants.balanceResponseModel.getDescription()).a());
                        // The error is copied to Invariants.errorModel so ErrorResultActivity can
                        // show it; the tracker label joins code and description with "_".
                        Invariants.errorModel = Invariants.balanceResponseModel.getErrorModel();
                        Intent intent = new Intent(context, ErrorResultActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(intent, calledResult);
                    }
                } else if (Invariants.balanceResponseModel.getErrorModel() != null) {
                    // With no status but an error model, as after the catch in doInBackground, the
                    // same error path runs; with neither, nothing follows and the form stays open.
                    setInstanceForTracker();
                    getTracker().a(new HitBuilders.EventBuilder().a("IKPAY_Balance_Error").b("IKPAY_Balance_Error").c(Invariants.balanceResponseModel.getCode() + "_" + Invariants.balanceResponseModel.getDescription()).a());
                    Invariants.errorModel = Invariants.balanceResponseModel.getErrorModel();
                    Intent intent = new Intent(context, ErrorResultActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, calledResult);
                }
            }
        }
    }
}
