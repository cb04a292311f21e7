/*
 * Collects card details for a mobile airtime top-up requested by a calling app, checks the
 * caller's extras, sends the request and returns the outcome to the caller. onCreate reads the
 * intent extras, generates an invoice id and clears the shared static models in Invariants. It
 * then either rejects the call with a cancelled result or starts loading saved cards. When the
 * user continues, onClick fills Invariants.topUpRequestModel and runs TopUpAsyncTask, which stores
 * the service reply in Invariants.topUpResponseModel and opens a success or error screen for
 * result. onActivityResult copies that screen's extras and the invoice id back to the caller,
 * clears the shared models and closes, while the back button closes with a cancelled result.
 */
package sylaren.ir.ikpay.Activity;

import android.Manifest;
import android.annotation.TargetApi;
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;

import sylaren.ir.ikpay.Adapter.CardListAdapter;
import sylaren.ir.ikpay.Async.AsyncGetCardList;
import sylaren.ir.ikpay.Dialog.InformationDialog;
import sylaren.ir.ikpay.Model.RequestModels.TopUpRequestModel;
import sylaren.ir.ikpay.R;
import sylaren.ir.ikpay.Security.EncryptionSite;
import sylaren.ir.ikpay.Service.ArmaghaanServices.TopUpService;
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

public class TopUpRequestActivity extends ParentActivity implements View.OnClickListener {

    private Context context;

    private TextView mobileNumberToBeChargedTextView;
    private TextView amountTextView;
    private EditText cardNumberEditText;
    private EditText cardSecondPasswordEditText;
    private EditText expirationMonthEditText;
    private EditText expirationYearEditText;
    private EditText cvv2hEditText;

    /**
     * Raw caller extras; the two mobile numbers are normalized only when the request is built in
     * onClick.
     */
    private String mobileNumber;
    private String mobileNumberToBeCharged;
    private String topUpAmount;
    private String topUpType;

    /**
     * Passed through to the request and to the browser payload; a null terminalId ends the
     * activity in onCreate.
     */
    private String terminalId;
    private String acceptorId;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    public final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * Permissions still to request, filled by checkAndRequestPermissions and cleared at the start
     * of each permission result so a re-request does not repeat entries.
     */
    ArrayList<String> listPermissionsNeeded = new ArrayList<>();

    /**
     * Request code for the result screens; nothing in this class assigns it, so it stays 0.
     */
    private int calledResult;

    private ListView recyclerView;

    /**
     * Must start empty because onCreate appends twelve digits to it; it goes into the request and
     * is also returned to the caller in onActivityResult.
     */
    private String invoiceId = "";

    private EncryptionSite encryptionSite = new EncryptionSite();

    /**
     * Kept as a field so initializeUI can attach the same watcher again.
     */
    private TextWatcher cardTextWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only "en" is applied as both the default and the resource locale; any other value makes
        // the default "fa" while the resource configuration takes the passed locale. This runs
        // before setContentView so the layout inflates with the updated resources.
        if (getIntent().getStringExtra("locale") != null) {
            Locale locale = new Locale(getIntent().getStringExtra("locale"));
            if (locale.toString().equals("en")) {
                Locale.setDefault(locale);
                Configuration config = getBaseContext().getResources().getConfiguration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            } else {
                Locale.setDefault(new Locale("fa"));
                Configuration config = getBaseContext().getResources().getConfiguration();
                config.locale = locale;
                getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
            }
        }

        // Any of these six extras may be null; terminalId null later closes the activity, and the
        // amount and numbers are checked further down.
        if (getIntent() != null) {
            terminalId = getIntent().getStringExtra("terminalId");
            acceptorId = getIntent().getStringExtra("acceptorId");
            mobileNumber = getIntent().getStringExtra("mobileNumber");
            mobileNumberToBeCharged = getIntent().getStringExtra("mobileNumberToBeCharged");
            topUpAmount = getIntent().getStringExtra("topUpAmount");
            topUpType = getIntent().getStringExtra("topUpType");
            // The invoice id is twelve independent digits 0–9 from SecureRandom, so it may begin
            // with zero; draws 0, 4, 7, … give "047…", kept as a string so leading zeros survive.
            SecureRandom r = new SecureRandom();
            for (int i = 0; i < 12; i++) {
                int a = r.nextInt(10);
                invoiceId += String.valueOf(a);
            }
        } else {
            finish();
        }
        setContentView(R.layout.top_up_request_activity_layout);

        context = this;

        mobileNumberToBeChargedTextView = findViewById(R.id.mobile_number_to_be_charged_text_view);
        amountTextView = findViewById(R.id.amount_text_view);
        cardNumberEditText = findViewById(R.id.card_number_edit_text);
        cardSecondPasswordEditText = findViewById(R.id.card_second_password_edit_text);
        expirationMonthEditText = findViewById(R.id.expiration_month_edit_text);
        expirationYearEditText = findViewById(R.id.expiration_year_edit_text);
        cvv2hEditText = findViewById(R.id.cvv2_edit_text);

        recyclerView = findViewById(R.id.saved_card_list);

        // Clears the shared static request and response models left by earlier flows, so nothing
        // from a previous top-up, bill payment, card transfer or balance inquiry is read by this
        // one.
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


        cardTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is removed while the text is rewritten, because replace() would
                // otherwise call afterTextChanged again recursively; it is re-added afterwards.
                cardNumberEditText.removeTextChangedListener(this);
                // Non-digits, including earlier dashes, are stripped first, so the grouping is
                // always recomputed from the bare digits.
                String str = s.toString().replaceAll("\\D", "");
                s.replace(0, s.length(), dashSeparate(str));
                cardNumberEditText.addTextChangedListener(this);
            }

            // Inserts a dash before every fourth digit after the first group. Each insert shifts
            // later positions by one, hence i + dashIndex: for "1234567890123456" dashes go in at
            // 4, 9 and 14, giving "1234-5678-9012-3456". Empty or blank input returns "".
            private String dashSeparate(String src) {
                if (src == null || src.trim().length() == 0) return "";
                StringBuilder buf = new StringBuilder(src);
                int dashIndex = 0;
                for (int i = 0, srcLen = src.length(); i < srcLen; i++) {
                    if (i % 4 == 0 && i != 0) {
                        buf.insert(i + dashIndex, "-");
                        dashIndex++;
                    }
                }
                return buf.toString();
            }
        };

        cardNumberEditText.addTextChangedListener(cardTextWatcher);

        // Check order: a missing terminalId closes silently; then a missing amount, an amount
        // outside the fixed list, a bad requester number, a bad number to charge, or no network
        // each return RESULT_CANCELED with Code "-1" and a Description. Saved cards are fetched
        // only when all pass.
        if (terminalId != null) {
            if (getIntent().getStringExtra("topUpAmount") != null) {
                // The amount is compared as an exact string with five allowed values, so "10000"
                // passes while "10,000" or "010000" do not.
                if (!String.valueOf(getIntent().getStringExtra("topUpAmount")).equals("10000") && !String.valueOf(getIntent().getStringExtra("topUpAmount")).equals("20000") && !String.valueOf(getIntent().getStringExtra("topUpAmount")).equals("50000") && !String.valueOf(getIntent().getStringExtra("topUpAmount")).equals("100000") && !String.valueOf(getIntent().getStringExtra("topUpAmount")).equals("200000")) {
                    Intent i = new Intent();
                    i.putExtra("Code", "-1");
                    i.putExtra("Description", getString(R.string.amount_not_correct));
                    setResult(RESULT_CANCELED, i);
                    Invariants.paymentWith4ParameterMethodRequest = null;
                    Invariants.paymentWith4ParameterMethodResponse = null;
                    Invariants.billPaymentWith4ParameterResponseModel = null;
                    finish();
                } else if (Util.isInMobileNumberFormat(getIntent().getStringExtra("mobileNumber"))) {
                    if (Util.isInMobileNumberFormat(getIntent().getStringExtra("mobileNumberToBeCharged"))) {
                        // The requester number is stored in shared state before the card list is
                        // requested.
                        if (Util.isOnline(context)) {
                            Invariants.mobileNumber = mobileNumber;
                            new AsyncGetCardList(context).execute();
                        } else {
                            Intent i = new Intent();
                            i.putExtra("Code", "-1");
                            i.putExtra("Description", getString(R.string.no_internet_connection));
                            setResult(RESULT_CANCELED, i);
                            Invariants.paymentWith4ParameterMethodRequest = null;
                            Invariants.paymentWith4ParameterMethodResponse = null;
                            Invariants.billPaymentWith4ParameterResponseModel = null;
                            finish();
                        }
                    } else {
                        Intent i = new Intent();
                        i.putExtra("Code", "-1");
                        i.putExtra("Description", getString(R.string.phone_number_not_correct));
                        setResult(RESULT_CANCELED, i);
                        Invariants.paymentWith4ParameterMethodRequest = null;
                        Invariants.paymentWith4ParameterMethodResponse = null;
                        Invariants.billPaymentWith4ParameterResponseModel = null;
                        finish();
                    }
                } else {
                    Intent i = new Intent();
                    i.putExtra("Code", "-1");
                    i.putExtra("Description", getString(R.string.phone_number_not_correct));
                    setResult(RESULT_CANCELED, i);
                    Invariants.paymentWith4ParameterMethodRequest = null;
                    Invariants.paymentWith4ParameterMethodResponse = null;
                    Invariants.billPaymentWith4ParameterResponseModel = null;
                    finish();
                }
            } else {
                Intent i = new Intent();
                i.putExtra("Code", "-1");
                i.putExtra("Description", getString(R.string.no_amount));
                setResult(RESULT_CANCELED, i);
                Invariants.paymentWith4ParameterMethodRequest = null;
                Invariants.paymentWith4ParameterMethodResponse = null;
                Invariants.billPaymentWith4ParameterResponseModel = null;
                finish();
            }
        } else if (terminalId == null) {
            finish();
        }

        // These lines run on every path above, since finish() only schedules the activity to
        // close.
        amountTextView.setText(getString(R.string.topup_amount) + " : " + Util.amountWithSeperator(topUpAmount));
        mobileNumberToBeChargedTextView.setText(getString(R.string.buy_charge_for) + " : " + mobileNumberToBeCharged);

        // READ_PHONE_STATE is requested at runtime on API 23 and later; the device id read in
        // onClick needs it.
        if (Build.VERSION.SDK_INT >= 23) {
            checkAndRequestPermissions();
        }
    }

    /**
     * Shows the amount again, attaches the card-number watcher and rebinds the saved-card list
     * from shared state.
     */
    @Override
    public void initializeUI() {
        amountTextView.setText(getString(R.string.topup_amount) + " : " + Util.amountWithSeperator(topUpAmount));
        cardNumberEditText.addTextChangedListener(cardTextWatcher);
        loadCardList();
    }

    @Override
    public void initializeData() {

    }

    /**
     * Reloads the saved cards through AsyncGetCardList.
     */
    @Override
    public void initializeDataAndUI() {
        new AsyncGetCardList(context).execute();
    }

    @Override
    public void onClick(View v) {
        // Fields are checked in order and only the first failure is shown as a toast; the request
        // is built only when every check passes.
        int id = v.getId();
        if (id == R.id.continue_button) {
            if (cardNumberEditText.getText().length() == 0) {
                Toast.makeText(context, getString(R.string.card_number_not_entered), Toast.LENGTH_SHORT).show();
            } else if (!cardNumberEditText.getText().toString().matches("^[0-9]{4}-[0-9]{4}-[0-9]{4}-[0-9]{4}$")) {
                Toast.makeText(context, R.string.card_number_does_not_match_the_pattern, Toast.LENGTH_SHORT).show();
                cardNumberEditText.setBackgroundColor(getResources().getColor(R.color.red_10));
            } else if (cardSecondPasswordEditText.getText().length() == 0) {
                Toast.makeText(context, getString(R.string.internet_banking_password_not_entered), Toast.LENGTH_SHORT).show();
            } else if (cvv2hEditText.getText().length() == 0) {
                Toast.makeText(context, " CVV2 " + getString(R.string.not_entered), Toast.LENGTH_SHORT).show();
            } else if (cardSecondPasswordEditText.getText().length() < 5) {
                Toast.makeText(context, getString(R.string.internet_banking_password_must_be_between_5_and_12_characters), Toast.LENGTH_SHORT).show();
            } else if (expirationYearEditText.getText().length() == 0 || expirationMonthEditText.getText().length() == 0) {
                Toast.makeText(context, getString(R.string.expiration_date_not_entered_correctly), Toast.LENGTH_SHORT).show();
            } else if (Integer.valueOf(expirationMonthEditText.getText().toString()) > 12 || Integer.valueOf(expirationMonthEditText.getText().toString()) < 1) {
                Toast.makeText(context, getString(R.string.expiration_date_not_entered_correctly), Toast.LENGTH_SHORT).show();
            } else if (cvv2hEditText.getText().length() == 0) {
                Toast.makeText(context, " CVV2 " + getString(R.string.not_entered), Toast.LENGTH_SHORT).show();
            } else {
                Invariants.topUpRequestModel = new TopUpRequestModel();

                // Numbers are normalized to twelve digits starting with 989: "+989121234567" drops
                // the plus, "00989121234567" drops the two zeros, "09121234567" becomes "98" +
                // "9121234567", and "9121234567" gets "98" in front. A number matching none of the
                // four forms leaves the field unset.
                if (mobileNumberToBeCharged.matches("\\+989[0-9]{9}")) {
                    Invariants.topUpRequestModel.setMobile(mobileNumberToBeCharged.substring(1));
                } else if (mobileNumberToBeCharged.matches("00989[0-9]{9}")) {
                    Invariants.topUpRequestModel.setMobile(mobileNumberToBeCharged.substring(2));
                } else if (mobileNumberToBeCharged.matches("09[0-9]{9}")) {
                    Invariants.topUpRequestModel.setMobile("98" + mobileNumberToBeCharged.substring(1));
                } else if (mobileNumberToBeCharged.matches("9[0-9]{9}")) {
                    Invariants.topUpRequestModel.setMobile("98" + mobileNumberToBeCharged);
                }

                // Same four forms for the requester number, which may be null.
                if (mobileNumber != null && mobileNumber.matches("\\+989[0-9]{9}")) {
                    Invariants.topUpRequestModel.setReqMobile(mobileNumber.substring(1));
                } else if (mobileNumber != null && mobileNumber.matches("00989[0-9]{9}")) {
                    Invariants.topUpRequestModel.setReqMobile(mobileNumber.substring(2));
                } else if (mobileNumber != null && mobileNumber.matches("09[0-9]{9}")) {
                    Invariants.topUpRequestModel.setReqMobile("98" + mobileNumber.substring(1));
                } else if (mobileNumber != null && mobileNumber.matches("9[0-9]{9}")) {
                    Invariants.topUpRequestModel.setReqMobile("98" + mobileNumber);
                }


                Invariants.topUpRequestModel.setPan(cardNumberEditText.getText().toString().replace("-", ""));
                Invariants.topUpRequestModel.setCvv2(cvv2hEditText.getText().toString());
                Invariants.topUpRequestModel.setPin(cardSecondPasswordEditText.getText().toString());
                // Expiry is sent year first, then month: year "27" and month "05" give "2705", the
                // same YYMM order the saved cards use.
                Invariants.topUpRequestModel.setExpDate(expirationYearEditText.getText().toString() + "" + expirationMonthEditText.getText().toString());
                Invariants.topUpRequestModel.setAmount(topUpAmount);
                Invariants.topUpRequestModel.setInvoiceId(invoiceId);

                // getDeviceId throws SecurityException without READ_PHONE_STATE; catching it lets
                // the request go out without an IMEI.
                try {
                    TelephonyManager tmanager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    Invariants.topUpRequestModel.setImei(tmanager.getDeviceId());
                } catch (SecurityException e) {
                    e.printStackTrace();
                }

                Invariants.topUpRequestModel.setDeviceType(Build.BRAND + " " + Build.MODEL);
                Invariants.topUpRequestModel.setTerminalId(terminalId);
                Invariants.topUpRequestModel.setAcceptorId(acceptorId);
                Invariants.topUpRequestModel.setIpAddress(Util.getDeviceIPAddress(context));

                Invariants.topUpRequestModel.setIpAddress(Util.getDeviceIPAddress(context));


                // The charge type depends on the third and fourth digits of the normalized
                // requester number. For "989201234567" they are "92", so an "incredible" type in
                // any letter case gives "2"; other numbers give "1" for "incredible"; any other
                // type gives "0".
                if (Invariants.topUpRequestModel.getReqMobile().substring(2, 4).equals("92")) {
                    if (topUpType.toLowerCase().equals("incredible")) {
                        Invariants.topUpRequestModel.setChargeType("2");
                    } else {
                        Invariants.topUpRequestModel.setChargeType("0");
                    }
                } else {
                    if (topUpType.toLowerCase().equals("incredible")) {
                        Invariants.topUpRequestModel.setChargeType("1");
                    } else {
                        Invariants.topUpRequestModel.setChargeType("0");
                    }
                }

                // Lang comes from the resource locale set in onCreate, for example "en".
                Invariants.topUpRequestModel.setLang(getResources().getConfiguration().locale.toString());

                // AdInfo01 carries the caller's terminalName extra and AdInfo05 the operator name
                // looked up from the requester number; the rest are sent empty.
                Invariants.topUpRequestModel.setAdInfo01(getIntent().getStringExtra("terminalName"));
                Invariants.topUpRequestModel.setAdInfo02("");
                Invariants.topUpRequestModel.setAdInfo03("");
                Invariants.topUpRequestModel.setAdInfo04("");
                String operator = Util.getOperatorName(Invariants.topUpRequestModel.getReqMobile());
                Invariants.topUpRequestModel.setAdInfo05(operator);

                new TopUpAsyncTask().execute();
            }
        } else if (id == R.id.no_trust_Button) {
            // The payload stays "" if encryption throws, and the browser is opened either way.
            String payload = "";
            try {
                // The clear text is "Hello, World!", acceptorId and terminalId joined by "|"; the
                // key is today's date as eight yyyyMMdd digits, formatted with Locale.US so the
                // digits are Latin whatever the device locale.
                String clearText = "Hello, World!" + "|" + acceptorId + "|" + terminalId;
                String key = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
                payload = encryptionSite.encryptInByte2(clearText.getBytes(), key);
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

            // The encrypted payload is appended as the last path segment of the URL opened in the
            // browser.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.topup-portal.example/mobilepayment/" + payload)));
        }
    }

    /**
     * Handles any returning screen, whatever its request or result code. The caller always gets
     * RESULT_OK; when data came back, its Code, Description, TopUpAmount, Rrn, Stan, Date and
     * CardNumber are relayed, with InvoiceId taken from this activity instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Intent i = new Intent();

        if (data != null) {
            i.putExtra("Code", data.getStringExtra("Code"));
            i.putExtra("Description", data.getStringExtra("Description"));
            i.putExtra("TopUpAmount", data.getStringExtra("TopUpAmount"));
            i.putExtra("Rrn", data.getStringExtra("Rrn"));
            i.putExtra("Stan", data.getStringExtra("Stan"));
            i.putExtra("InvoiceId", invoiceId);
            i.putExtra("Date", data.getStringExtra("Date"));
            i.putExtra("CardNumber", data.getStringExtra("CardNumber"));
        }

        setResult(RESULT_OK, i);

        // Shared models are cleared before finishing so the next flow starts empty.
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
    }

    /**
     * Cancels with Code "-1" and a user-cancelled description, clearing the same shared models as
     * onActivityResult.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        i.putExtra("Code", "-1");
        i.putExtra("Description", getString(R.string.operation_canceled_by_user));
        setResult(RESULT_CANCELED, i);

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

    /**
     * Adds READ_PHONE_STATE to the pending list when it is not granted and requests it; returns
     * true only when nothing had to be requested.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkAndRequestPermissions() {
        int READ_PHONE_STATE = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        if (READ_PHONE_STATE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    /**
     * For each denied permission, if the system says a rationale should be shown, the request is
     * repeated at once and the method returns; otherwise a dialog is shown whose dismissal closes
     * the activity. Granted results change nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        InformationDialog informationDialog = null;
        // Cleared first so checkAndRequestPermissions starts from an empty list when it
        // re-requests.
        listPermissionsNeeded.clear();

        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {
                for (int i = 0; i < grantResults.length; i++) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            if (shouldShowRequestPermissionRationale(permissions[i])) {
                                checkAndRequestPermissions();
                                return;
                            }

                            // The null check keeps a single dialog even when several permissions
                            // are denied.
                            if (informationDialog == null) {
                                informationDialog = new InformationDialog(context, getString(R.string.permission_alarm));
                                informationDialog.setInformationDialogListener(new InformationDialog.InformationDialogListener() {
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
            }
        }
    }

    /**
     * Sends Invariants.topUpRequestModel off the main thread and routes to a result screen;
     * results pass through shared state, since the task always returns null.
     */
    class TopUpAsyncTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showWaiter(getString(R.string.please_wait));
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Exceptions are caught and printed, so a failed call leaves topUpResponseModel at its
            // earlier value, null after onCreate's reset.
            TopUpService topUpService = null;
            try {
                topUpService = new TopUpService(context);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            }
            try {
                Invariants.topUpResponseModel = topUpService.getInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Three outcomes: a response with no error model opens PaymentResultActivity; a response
         * with an error model copies it to Invariants.errorModel and opens ErrorResultActivity; no
         * response clears errorModel and opens ErrorResultActivity. Each screen is opened for
         * result so onActivityResult can relay its outcome.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            hideWaiter();
            // setInstanceForTracker runs before getTracker is used in every branch below.
            setInstanceForTracker();

            if (Invariants.topUpResponseModel != null) {
                if (Invariants.topUpResponseModel.getErrorModel() == null) {
                    getTracker().a(new HitBuilders.EventBuilder()
                            .a("IKPAY_TopUp_Successful")
                            .b("IKPAY_TopUp_Successful")
                            .c("IKPAY_TopUp_Successful")
                            .a());

                    Intent intent = new Intent(context, PaymentResultActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, calledResult);
                } else {
                    // The error label joins the response code and description with "_".
                    getTracker().a(new HitBuilders.EventBuilder()
                            .a("IKPAY_TopUp_Error")
                            .b("IKPAY_TopUp_Error")
                            .c(Invariants.topUpResponseModel.getCode() + "_" + Invariants.topUpResponseModel.getDescription())
                            .a());
                    Invariants.errorModel = Invariants.topUpResponseModel.getErrorModel();
                    Intent intent = new Intent(context, ErrorResultActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, calledResult);
                }
            } else {
                getTracker().a(new HitBuilders.EventBuilder()
                        .a("IKPAY_TopUp_Error")
                        .b("IKPAY_TopUp_Error")
                        .c("IKPAY_TopUp_Error")
                        .a());
                Invariants.errorModel = null;
                Intent intent = new Intent(context, ErrorResultActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, calledResult);
            }
        }
    }

    /**
     * Binds the saved cards from Invariants.getCardListResponse; when the response or its card
     * list is null, nothing is bound. Tapping a card copies its number and expiry into the form.
     */
    public void loadCardList() {
        CardListAdapter adapter = new CardListAdapter(context);
        if (Invariants.getCardListResponse != null) {
            if (Invariants.getCardListResponse.getJsonResult().getCards() != null) {
                recyclerView.setAdapter(adapter);

                recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        cardNumberEditText.clearFocus();
                        try {
                            // Setting the text runs the card watcher, so a stored sixteen-digit
                            // number is shown dashed.
                            cardNumberEditText.setText(Invariants.getCardListResponse.getJsonResult().getCards().get(i).getCardNumber());
                        } catch (Exception ex) {
                            cardNumberEditText.setText("");
                            expirationMonthEditText.setText("");
                            expirationYearEditText.setText("");
                        }
                        // saved expiry is stored as YYMM
                        try {
                            // For "2705" the month gets "05" and the year "27". Each field is set
                            // in its own try, so a missing or short expiry clears both expiry
                            // fields while keeping the card number.
                            expirationMonthEditText.setText(Invariants.getCardListResponse.getJsonResult().getCards().get(i).getExpireDate().substring(2, 4));
                        } catch (Exception ex) {
                            expirationMonthEditText.setText("");
                            expirationYearEditText.setText("");
                        }
                        try {
                            expirationYearEditText.setText(Invariants.getCardListResponse.getJsonResult().getCards().get(i).getExpireDate().substring(0, 2));
                        } catch (Exception ex) {
                            expirationMonthEditText.setText("");
                            expirationYearEditText.setText("");
                        }
                        cardSecondPasswordEditText.requestFocus();
                        // Removes the red tint left by a failed pattern check.
                        cardNumberEditText.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                });
            }
        }
    }
}
