/*
 * Collects card details to pay one bill, identified by the bill id and payment id in the launching
 * intent, and returns the outcome to the caller as a result intent. onCreate reads the intent
 * extras through initializeData, builds the views and text watchers, checks the mobile number and
 * connectivity, and then fills the amount and bill type from BillUtil. Pressing continue validates
 * the form, writes it into the shared Invariants.billPaymentRequestModel and runs AsyncPayBill.
 * AsyncPayBill stores the service response in Invariants and opens a success or error activity.
 * When that activity returns, onActivityResult copies its extras into this activity's result and
 * clears the shared request and response fields.
 */
package sylaren.ir.ikpay.Activity;

import android.Manifest;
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
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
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
import sylaren.ir.ikpay.Model.RequestModels.BillPaymentRequestModel;
import sylaren.ir.ikpay.R;
import sylaren.ir.ikpay.Security.EncryptionSite;
import sylaren.ir.ikpay.Service.ArmaghaanServices.BillPaymentWith4ParameterService;
import sylaren.ir.ikpay.Utility.BillUtil;
import sylaren.ir.ikpay.Utility.Invariants;
import sylaren.ir.ikpay.Utility.Util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;


import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Overrides initializeData, initializeUI, initializeDataAndUI and loadCardList, and calls
 * inherited helpers such as showWaiter, hideWaiter, hideKeyboard, setInstanceForTracker and
 * getTracker. onClick tells buttons apart by view id.
 */
public class PayBillRequestActivity extends ParentActivity implements View.OnClickListener {

    private TextView billAmountTextView, billTypeTextView;
    private EditText cardNumberEditText, cardSecondPasswordEditText, expirationMonthEditText, expirationYearEditText, cvv2EditText;
    /**
     * invoiceId must start as "" because initializeData appends digits to it. amount is first read
     * from the intent and later replaced by the BillUtil amount in fillDataAndUI. key holds the
     * value built by the no_trust button.
     */
    private String terminalId, acceptorId, amount, invoiceId = "", billId, billPaymentId, billType, key, mobileNumber;
    /**
     * Never assigned, so it keeps its default of 0 and serves as the request code when the result
     * activities are started.
     */
    private int calledResult;
    private TextWatcher textWatcher, cardTextWatcher;
    private Context context;
    private ListView recyclerView;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    final public int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * Holds permissions that are not yet granted. It is cleared at the start of every permission
     * result so that a repeated request does not list the same permission twice.
     */
    ArrayList<String> listPermissionsNeeded = new ArrayList<>();
    /**
     * Built in fillDataAndUI. onClick reads the payable amount from it, so fillDataAndUI must run
     * before continue is pressed.
     */
    BillUtil billUtil = null;


    /**
     * Activity life cycle starts in this method.
     *
     * @param savedInstanceState Saved data from the last destruction of this object
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applies a locale override before setContentView so the layout inflates with the chosen
        // resources. "en" also becomes the JVM default. Any other value makes "fa" the default but
        // still puts the passed locale into the configuration; for example "de" gives default fa
        // and configuration de.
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

        // initializeData runs before the views exist, so it only fills fields from the extras.
        if (getIntent() != null) {
            initializeData();
        } else {
            finish();
        }

        // requestWindowFeature has to be called before setContentView, otherwise the window
        // feature is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pay_bill_request_activity_layout);

        context = this;
        // Publishes this activity as the shared static context that other classes read through
        // Invariants.
        Invariants.context = context;
        billAmountTextView = findViewById(R.id.bill_amount_text_view);
        billTypeTextView = findViewById(R.id.bill_type_text_view);

        cardNumberEditText = findViewById(R.id.card_number_edit_text);
        cardSecondPasswordEditText = findViewById(R.id.card_second_password_edit_text);
        expirationMonthEditText = findViewById(R.id.expiration_month_edit_text);
        expirationYearEditText = findViewById(R.id.expiration_year_edit_text);
        cvv2EditText = findViewById(R.id.cvv2_edit_text);
        recyclerView = findViewById(R.id.saved_card_list);

        // Left-aligns the password text while it has characters and right-aligns the field when it
        // is empty.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    cardSecondPasswordEditText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                } else {
                    cardSecondPasswordEditText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        cardTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Detaches itself before rewriting the text, because s.replace fires
                // afterTextChanged again and would otherwise recurse without end. It reattaches
                // once the rewrite is done.
                cardNumberEditText.removeTextChangedListener(this);

                // Removes every non-digit, including dashes inserted earlier, so grouping is
                // always rebuilt from the raw digits.
                String originalString = s.toString().replaceAll("\\D", "");
                String formattedString = dashSeparate(originalString);
                s.replace(0, s.length(), formattedString);
                cardNumberEditText.addTextChangedListener(this);
            }

            // Inserts a dash before every fourth digit. modifyStatus counts the dashes already
            // added, which shifts the insert position. For "1234567890", i=4 inserts at 4 giving
            // "1234-567890", then i=8 inserts at 9 giving "1234-5678-90". Null or blank input
            // returns "".
            private String dashSeparate(String s) {
                if (s == null || s.trim().length() == 0) {
                    return "";
                }
                StringBuilder builder = new StringBuilder(s);
                int sLength = s.length(), modifyStatus = 0;
                for (int i = 0; i < sLength; i++) {
                    if (i % 4 == 0 && i != 0) {
                        builder.insert(i + modifyStatus, "-");
                        modifyStatus++;
                    }
                }
                return builder.toString();
            }
        };

        // Only the password watcher is attached here. The card-number watcher is attached in
        // initializeUI.
        cardSecondPasswordEditText.addTextChangedListener(textWatcher);

        // onClick reads the number from Invariants.mobileNumber, not from this field, so it is
        // copied there.
        if (mobileNumber != null) {
            Invariants.mobileNumber = mobileNumber;
        }

        // Without a terminalId the activity finishes with no result set. The mobile-number check
        // reads the intent extra directly. Each failure path returns code "-1" with a message,
        // clears the shared payment models and finishes.
        if (terminalId != null) {
            if (Util.isInMobileNumberFormat(getIntent().getStringExtra("mobileNumber"))) {
                if (!Util.isOnline(context)) {
                    Intent intent = new Intent();
                    intent.putExtra("Code", "-1");
                    intent.putExtra("Description", getString(R.string.no_internet_connection));
                    setResult(RESULT_CANCELED, intent);
                    Invariants.paymentWith4ParameterMethodRequest = null;
                    Invariants.paymentWith4ParameterMethodResponse = null;
                    Invariants.billPaymentRequestModel = null;
                    finish();
                } else {
                    // Runs only when the mobile number is valid and the device is online.
                    new AsyncGetCardList(context).execute();
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra("Code", "-1");
                intent.putExtra("Description", getString(R.string.phone_number_not_correct));
                setResult(RESULT_CANCELED, intent);
                Invariants.paymentWith4ParameterMethodRequest = null;
                Invariants.paymentWith4ParameterMethodResponse = null;
                Invariants.billPaymentRequestModel = null;
                finish();
            }
        } else {
            // finish() does not end onCreate. The permission check and fillDataAndUI below still
            // run after any of the finish calls above.
            finish();
        }

        // Runtime permission requests exist only from API 23 onward. Older versions grant
        // permissions at install time.
        if (Build.VERSION.SDK_INT >= 23)
            checkAndRequestPermissions();

        fillDataAndUI();

    }

    void fillDataAndUI(){
        // The amount and bill type shown come from BillUtil applied to the bill and payment ids,
        // not from the amount extra.
        billUtil  = new BillUtil(billId,billPaymentId);

        billAmountTextView.setText(getString(R.string.bill_amount) + " : " +Util.amountWithSeperator(String.valueOf(billUtil.getAmount())));

        // The value from billUtil.c() is parsed as an integer. Values 1 to 6 map to bill1 to
        // bill6, 9 maps to bill7, and anything else, such as 7 or 8, falls back to bill1. billType
        // is kept for initializeUI.
        switch (Integer.valueOf(billUtil.c())) {
            case 1:
                billTypeTextView.setText(getString(R.string.bill) + " : " + getString(R.string.bill1));
                billType = getString(R.string.bill1);
                break;
            case 2:
                billTypeTextView.setText(getString(R.string.bill) + " : " + getString(R.string.bill2));
                billType = getString(R.string.bill2);
                break;
            case 3:
                billTypeTextView.setText(getString(R.string.bill) + " : " + getString(R.string.bill3));
                billType = getString(R.string.bill3);
                break;
            case 4:
                billTypeTextView.setText(getString(R.string.bill) + " : " + getString(R.string.bill4));
                billType = getString(R.string.bill4);
                break;
            case 5:
                billTypeTextView.setText(getString(R.string.bill) + " : " + getString(R.string.bill5));
                billType = getString(R.string.bill5);
                break;
            case 6:
                billTypeTextView.setText(getString(R.string.bill) + " : " + getString(R.string.bill6));
                billType = getString(R.string.bill6);
                break;
            case 9:
                billTypeTextView.setText(getString(R.string.bill) + " : " + getString(R.string.bill7));
                billType = getString(R.string.bill7);
                break;
            default:
                billTypeTextView.setText(getString(R.string.bill) + " : " + getString(R.string.bill1));
                billType = getString(R.string.bill1);
        }

        // Overwrites the intent amount, so later code that uses amount sees the BillUtil value.
        amount = String.valueOf(billUtil.getAmount());
    }

    /**
     * READ_PHONE_STATE is needed for the device id read in onClick. The method returns true when
     * nothing is missing, and false after it has issued a request.
     */
    private boolean checkAndRequestPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Clearing first means a request started again inside the loop lists only what is still
        // missing.
        listPermissionsNeeded.clear();
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                InformationDialog dialog = null;
                // For each denied permission: if the system would show a rationale (denied, but
                // "don't ask again" not chosen), the request is issued again and the loop stops.
                // Otherwise one dialog is shown, and the activity finishes when the user answers
                // it. The null check keeps several denials from opening several dialogs.
                for (int i = 0; i < grantResults.length; i++) {
                    // shouldShowRequestPermissionRationale exists only from API 23 (M), hence this
                    // guard.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            if (shouldShowRequestPermissionRationale(permissions[i])) {
                                checkAndRequestPermissions();
                                break;
                            } else {
                                if (dialog == null) {
                                    dialog = new InformationDialog(context, getString(R.string.permission_alarm));
                                    dialog.setInformationDialogListener(new InformationDialog.InformationDialogListener() {
                                        @Override
                                        public void userSelectedAValue() {
                                            finish();
                                        }
                                    });
                                    dialog.show();
                                }
                            }
                        }
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles three buttons: continue validates and pays, no_trust opens an external payment
        // page, and the title shows the about dialog.
        int viewId = v.getId();
        if (viewId == R.id.continue_Button) {
            // Checks run in order and only the first failure shows a toast. Card digits are
            // counted after dashes are removed, so "1234-5678" counts as 8 and fails the 16-digit
            // rule. The password must be 5 to 12 characters, the cvv2 at least 3, and both expiry
            // fields at least 2.
            if (cardNumberEditText.getText().toString().replaceAll("-", "").length() == 0) {
                Toast.makeText(context, getString(R.string.card_number_not_entered), Toast.LENGTH_SHORT).show();
            } else if (cardNumberEditText.getText().toString().replaceAll("-", "").length() < 16) {
                Toast.makeText(context, getString(R.string.card_number_does_not_match_the_pattern), Toast.LENGTH_SHORT).show();
            } else if (cardSecondPasswordEditText.getText().length() == 0) {
                Toast.makeText(context, getString(R.string.internet_banking_password_not_entered), Toast.LENGTH_SHORT).show();
            } else if (cardSecondPasswordEditText.getText().length() < 5 || cardSecondPasswordEditText.getText().length() > 12) {
                Toast.makeText(context, getString(R.string.internet_banking_password_must_be_between_5_and_12_characters), Toast.LENGTH_SHORT).show();
            } else if (cvv2EditText.getText().length() == 0) {
                Toast.makeText(context, getString(R.string.cvv2_not_entered), Toast.LENGTH_SHORT).show();
            } else if (cvv2EditText.getText().length() < 3) {
                Toast.makeText(context, getString(R.string.cvv2_not_correct), Toast.LENGTH_SHORT).show();
            } else if (expirationYearEditText.getText().length() < 2 || expirationMonthEditText.getText().length() < 2) {
                Toast.makeText(context, getString(R.string.expiration_date_not_entered_correctly), Toast.LENGTH_SHORT).show();
            } else {
                // Each successful press replaces any earlier request model in Invariants with a
                // fresh one.
                Invariants.billPaymentRequestModel = new BillPaymentRequestModel();
                Invariants.billPaymentRequestModel.setPan(cardNumberEditText.getText().toString().replaceAll("-", ""));
                Invariants.billPaymentRequestModel.setCvv2(cvv2EditText.getText().toString());
                Invariants.billPaymentRequestModel.setPin(cardSecondPasswordEditText.getText().toString());
                // The expiry is sent year first. A year of "27" and a month of "03" become "2703".
                Invariants.billPaymentRequestModel.setExpDate(expirationYearEditText.getText().toString() + expirationMonthEditText.getText().toString());
                // Uses the BillUtil amount rather than the amount extra from the intent.
                Invariants.billPaymentRequestModel.setAmount(String.valueOf(billUtil.getAmount()));
                Invariants.billPaymentRequestModel.setInvoiceId(invoiceId);
                try {
                    // getDeviceId needs READ_PHONE_STATE. If it is not granted, the
                    // SecurityException is caught and the IMEI stays unset.
                    final TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    Invariants.billPaymentRequestModel.setImei(telephonyManager.getDeviceId());
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
                Invariants.billPaymentRequestModel.setDeviceType(Build.BRAND + " " + Build.MODEL);
                // Normalises the number to a leading 98 with no plus or zeros. "+989121234567" and
                // "00989121234567" become "989121234567", "09121234567" becomes "989121234567",
                // and "9121234567" gets 98 prepended. Any other shape leaves the mobile unset.
                if (Invariants.mobileNumber != null && Invariants.mobileNumber.matches("\\+989[0-9]{9}"))
                    Invariants.billPaymentRequestModel.setMobile(Invariants.mobileNumber.substring(1));
                else if (Invariants.mobileNumber != null && Invariants.mobileNumber.matches("00989[0-9]{9}"))
                    Invariants.billPaymentRequestModel.setMobile(Invariants.mobileNumber.substring(2));
                else if (Invariants.mobileNumber != null && Invariants.mobileNumber.matches("09[0-9]{9}"))
                    Invariants.billPaymentRequestModel.setMobile("98" + Invariants.mobileNumber.substring(1));
                else if (Invariants.mobileNumber != null && Invariants.mobileNumber.matches("9[0-9]{9}"))
                    Invariants.billPaymentRequestModel.setMobile("98" + Invariants.mobileNumber);
                Invariants.billPaymentRequestModel.setTerminalId(terminalId);
                Invariants.billPaymentRequestModel.setAcceptorId(acceptorId);
                Invariants.billPaymentRequestModel.setIpAddress(Util.getDeviceIPAddress(context));
                Invariants.billPaymentRequestModel.setBillId(billId);
                Invariants.billPaymentRequestModel.setPaymentId(billPaymentId);
                Invariants.billPaymentRequestModel.setRrn("");
                // The language comes from the current configuration, so it reflects any locale
                // override applied in onCreate, for example "en".
                Invariants.billPaymentRequestModel.setLang(getResources().getConfiguration().locale.toString());
                // The terminalName extra goes into AdInfo01. The other four extra-info fields are
                // sent empty.
                Invariants.billPaymentRequestModel.setAdInfo01(getIntent().getStringExtra("terminalName"));
                Invariants.billPaymentRequestModel.setAdInfo02("");
                Invariants.billPaymentRequestModel.setAdInfo03("");
                Invariants.billPaymentRequestModel.setAdInfo04("");
                Invariants.billPaymentRequestModel.setAdInfo05("");

                new AsyncPayBill().execute();
            }
            // Runs on every continue press, whether validation passed or failed.
            hideKeyboard();
        } else if (viewId == R.id.no_trust_Button) {
            try {
                // Builds a plain text made of a fixed phrase, the acceptor id and the terminal id.
                // It encrypts this with today's date as yyyyMMdd and appends the result to the
                // payment page URL. If an encryption exception is caught, key keeps its previous
                // value, which is null on the first press, and the page is still opened.
                String plainText = "Hello, World!" + "|" + acceptorId + "|" + terminalId;
                // Locale.US keeps the date string independent of the default locale, which
                // onCreate may have set to fa.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
                Date resultdate = new Date();
                String resultAdaptedDate = sdf.format(resultdate);
                key = new EncryptionSite().encryptInByte2(plainText.getBytes(), resultAdaptedDate);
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

            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.payment-provider.example/mobilepayment/" + key)));
        } else if (viewId == R.id.title_text_view) {
            // Tapping the title shows the about dialog.
            AboutDialog aboutDialog = new AboutDialog(context);
            aboutDialog.show();
        }
    }

    /**
     * Result of other Activities is handled here.
     *
     * @param requestCode Number of the called activity
     * @param resultCode  OK or Cancel
     * @param data        Data from that Activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Invariants.context = context;

        // Copies the returned extras whatever the requestCode or resultCode, and always reports
        // RESULT_OK, including after the error screen. InvoiceId comes from this activity's own
        // generated value, not from data.
        Intent intent = new Intent();
        intent.putExtra("Code", data.getStringExtra("Code"));
        intent.putExtra("Description", data.getStringExtra("Description"));
        intent.putExtra("PaymentType", data.getStringExtra("PaymentType"));
        intent.putExtra("Pan", data.getStringExtra("Pan"));
        intent.putExtra("EncryptedPan", data.getStringExtra("EncryptedPan"));
        intent.putExtra("Amount", data.getStringExtra("Amount"));
        intent.putExtra("InvoiceId", invoiceId);
        intent.putExtra("Imei", data.getStringExtra("Imei"));
        intent.putExtra("DeviceType", data.getStringExtra("DeviceType"));
        intent.putExtra("Mobile", data.getStringExtra("Mobile"));
        intent.putExtra("TerminalId", data.getStringExtra("TerminalId"));
        intent.putExtra("AcceptorId", data.getStringExtra("AcceptorId"));
        intent.putExtra("IpAddress", data.getStringExtra("IpAddress"));
        intent.putExtra("Stan", data.getStringExtra("Stan"));
        intent.putExtra("Rrn", data.getStringExtra("Rrn"));
        intent.putExtra("AdInfo01", data.getStringExtra("AdInfo01"));
        intent.putExtra("AdInfo02", data.getStringExtra("AdInfo02"));
        intent.putExtra("AdInfo03", data.getStringExtra("AdInfo03"));
        intent.putExtra("AdInfo04", data.getStringExtra("AdInfo04"));
        intent.putExtra("AdInfo05", data.getStringExtra("AdInfo05"));
        setResult(RESULT_OK, intent);
        // Clears the shared request and response so the next payment cannot reuse them.
        Invariants.paymentWith4ParameterMethodRequest = null;
        Invariants.paymentWith4ParameterMethodResponse = null;
        Invariants.billPaymentRequestModel = null;
        finish();
    }

    /**
     * Intercepts the back button of the device.
     */
    @Override
    public void onBackPressed() {
        // Back always reports code "-1" with a user-cancelled message to the caller.
        Intent intent = new Intent();
        intent.putExtra("Code", "-1");
        intent.putExtra("Description", getString(R.string.operation_canceled_by_user));
        setResult(RESULT_CANCELED, intent);

        // Clears a wider set of shared models than the other exit paths, including top-up,
        // inquiry, card-to-card and balance state.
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

    /**
     * Structure and types of data are initialized here.
     */
    @Override
    public void initializeData() {
        // The amount read here is replaced later by fillDataAndUI.
        terminalId = getIntent().getStringExtra("terminalId");
        acceptorId = getIntent().getStringExtra("acceptorId");
        amount = getIntent().getStringExtra("amount");
        // Appends twelve random decimal digits, for example "048213759902". Leading zeros survive
        // because it is a string. Because it appends, a second call would give 24 digits; onCreate
        // calls it once.
        SecureRandom secureRandom = new SecureRandom();
        for (int i = 0; i < 12; i++) {
            invoiceId += String.valueOf(secureRandom.nextInt(10));
        }
        billId = getIntent().getStringExtra("billId");
        billPaymentId = getIntent().getStringExtra("billPaymentId");
        mobileNumber = getIntent().getStringExtra("mobileNumber");
    }

    /**
     * Fields names and different types of UI are initialized here.
     */
    @Override
    public void initializeUI() {
        // Uses billType and amount from fillDataAndUI, attaches the dash-formatting watcher to the
        // card field, and binds the saved cards.
        billTypeTextView.setText(getString(R.string.bill) + " : " + billType);
        billAmountTextView.setText(getString(R.string.bill_amount_in_rials) + " : " + Util.amountWithSeperator(amount));
        cardNumberEditText.addTextChangedListener(cardTextWatcher);
        loadCardList();
    }

    /**
     * Requests the saved card list from the server.
     */
    @Override
    public void initializeDataAndUI() {
        new AsyncGetCardList(context).execute();
    }

    @Override
    public void loadCardList() {
        // Binds the list and its click handler only when the shared card-list response and its
        // card list are both non-null. Otherwise the list stays empty.
        CardListAdapter cardListAdapter = new CardListAdapter(context);
        if (Invariants.getCardListResponse != null) {
            if (Invariants.getCardListResponse.getJsonResult().getCards() != null) {
                recyclerView.setAdapter(cardListAdapter);
                recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // Tapping a saved card fills the number, which cardTextWatcher regroups if
                        // attached. The stored expiry is read as YYMM, so "2705" gives year "27"
                        // and month "05". Each field has its own try, so a short or missing date
                        // clears both expiry fields without blocking the others. Focus then moves
                        // to the password.
                        cardNumberEditText.clearFocus();
                        try {
                            cardNumberEditText.setText(((Card) Invariants.getCardListResponse.getJsonResult().getCards().get(position)).getCardNumber());
                        } catch (Exception e) {
                            cardNumberEditText.setText("");
                            expirationMonthEditText.setText("");
                            expirationYearEditText.setText("");
                        }
                        try {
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
                        cardSecondPasswordEditText.requestFocus();
                        cardNumberEditText.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                });
            }
        }
    }

    /**
     * Sends Invariants.billPaymentRequestModel off the main thread and picks the next screen from
     * the response kept in Invariants.
     */
    class AsyncPayBill extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            showWaiter(getString(R.string.please_wait));
        }

        @Override
        protected String doInBackground(Void... voids) {
            // If the service cannot be built, the pay call below throws and is caught. The
            // response then stays null and onPostExecute reports no connection.
            BillPaymentWith4ParameterService billPaymentWith4ParameterService = null;
            try {
                billPaymentWith4ParameterService = new BillPaymentWith4ParameterService(context);
            } catch (Exception d) {
                d.printStackTrace();
            }

            // Reset before the call so a response left from an earlier attempt is never read as
            // this one.
            Invariants.billPaymentWith4ParameterResponseModel = null;
            try {
                Invariants.billPaymentWith4ParameterResponseModel = billPaymentWith4ParameterService.pay();
            } catch (Exception d) {
                d.printStackTrace();
            }

            // The outcome travels through Invariants, so the task returns null.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            hideWaiter();
            // A null response keeps the user on the form with a no-connection toast.
            if (Invariants.billPaymentWith4ParameterResponseModel == null) {
                Toast.makeText(context, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                return;
            }
            // There are three outcomes. No error model and code 0 opens PaymentResultActivity. No
            // error model with a non-zero code opens ErrorResultActivity. An error model is first
            // stored in Invariants.errorModel and then ErrorResultActivity opens. The code must
            // parse as an integer.
            if (Invariants.billPaymentWith4ParameterResponseModel.getErrorModel() == null) {
                if (Integer.valueOf(Invariants.billPaymentWith4ParameterResponseModel.getCode()) == 0) {
                    /**
                     * If user has paid the bill completely successful, then we will show the related page,
                     * unless we will show back a page which says 'the code which declares your payment was unsuccessful'
                     */
                    setInstanceForTracker();
                    // Sends an analytics event whose three values are all
                    // IKPAY_PayBill_Successful.
                    getTracker().a(new HitBuilders.EventBuilder().a("IKPAY_PayBill_Successful").b("IKPAY_PayBill_Successful").c("IKPAY_PayBill_Successful").a());
                    Intent intent = new Intent(context, PaymentResultActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The result of this activity comes back through onActivityResult, which
                    // forwards it to the caller.
                    startActivityForResult(intent, calledResult);
                } else {
                    /**
                     * If we reach to this part, then we have encountered an error from the side of the bill parameter returned
                     */
                    setInstanceForTracker();
                    // The last event value joins code and description with an underscore. Code 12
                    // with description Failed gives "12_Failed".
                    getTracker().a(new HitBuilders.EventBuilder().a("IKPAY_PayBill_Error").b("IKPAY_PayBill_Error").c(Invariants.billPaymentWith4ParameterResponseModel.getCode() + "_" + Invariants.billPaymentWith4ParameterResponseModel.getDescription()).a());
                    Intent intent = new Intent(context, ErrorResultActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, calledResult);
                }
            } else {
                /**
                 * If we reach to this part, then we have encountered an error in the process of paying the bill
                 */
                setInstanceForTracker();
                // Stored before the error screen is started, so the value is already set when that
                // activity opens.
                Invariants.errorModel = Invariants.billPaymentWith4ParameterResponseModel.getErrorModel();
                getTracker().a(new HitBuilders.EventBuilder().a("IKPAY_PayBill_Error").b("IKPAY_PayBill_Error").c(Invariants.billPaymentWith4ParameterResponseModel.getCode() + "_" + Invariants.billPaymentWith4ParameterResponseModel.getDescription()).a());
                Intent intent = new Intent(context, ErrorResultActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, calledResult);
            }
        }
    }
}
