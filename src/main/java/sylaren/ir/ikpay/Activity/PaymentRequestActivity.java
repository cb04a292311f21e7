/*
 * Collects card details for one payment whose terminal, acceptor, amount and mobile number arrive
 * as launch extras, and reports the outcome to the launching screen as Code and Description
 * extras. onCreate sets the locale and checks the extras, then either finishes with
 * RESULT_CANCELED or starts loading saved cards. The continue button validates the form, fills the
 * shared request in Invariants and runs AsyncPaymentWith4ParameterMethod, and a zero response code
 * from that task chains AsyncVerify. Each outcome opens a result or error screen, and
 * onActivityResult copies that screen's answer into this activity's own result before finishing.
 * Requests, responses and error models pass between these steps through static Invariants fields,
 * which the exit paths set back to null.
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
import sylaren.ir.ikpay.Model.RequestModels.PaymentWith4ParameterMethodRequest;
import sylaren.ir.ikpay.R;
import sylaren.ir.ikpay.Security.EncryptionSite;
import sylaren.ir.ikpay.Service.ArmaghaanServices.PaymentWith4ParameterMethodService;
import sylaren.ir.ikpay.Service.ArmaghaanServices.VerifyImmediatelyService;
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
 * <ol><li>این صفحه همان صفحۀ اطلاعات کارت است.</li>
 * <li>وظیفه اعتبار سنجی اطلاعات کارتی در این کلاس انجام میشود.</li></ol>
 */
public class PaymentRequestActivity extends ParentActivity implements
		View.OnClickListener {
	// views
	private EditText cardNumberEditText;
	private TextView amountTextView;
	private EditText cardSecondPasswordEditText;
	private EditText cvv2hEditText;
	private EditText expirationMonthEditText;
	private EditText expirationYearEditText;
	private EditText paymentIdEditText;
	/**
	 * Starts empty because onCreate appends to it, building 12 random decimal digits once per
	 * creation.
	 */
	private String invoiceId = "";
	public ListView recyclerView;
	private CardListAdapter cardListAdapter;
	private String paymentId;

	private String acceptorId;
	private String terminalId;
	private String amount;
	private String mobileNumber;
	private Context context;
	private TextWatcher textWatcher;
	private TextWatcher cardTextWatcher;

	/**
	 * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
	 */
	public final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
	/**
	 * Permissions still to ask for, filled by checkAndRequestPermissions and cleared at the start
	 * of every permission result so a re-request starts from an empty list.
	 */
	ArrayList<String> listPermissionsNeeded = new ArrayList<>();
	/**
	 * Encrypted value that the no_trust_Button handler appends to the web link it opens.
	 */
	private String key;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The locale extra picks the language. With "en", English becomes the default locale. Any
		// other value becomes the configuration locale while Persian is set as the default.
		// Without the extra, Persian is used for both.
		if (getIntent().getStringExtra("locale") != null) {
			Locale locale = new Locale(getIntent().getStringExtra("locale"));
			if (locale.toString().equals("en")) {
				Locale.setDefault(locale);
				Configuration configuration = getBaseContext().getResources()
						.getConfiguration();
				configuration.locale = locale;
				configuration.setLayoutDirection(new Locale("fa"));
				getBaseContext()
						.getResources()
						.updateConfiguration(configuration,
								getBaseContext().getResources()
										.getDisplayMetrics());
			} else {
				Locale.setDefault(new Locale("fa"));
				Configuration configuration = getBaseContext().getResources()
						.getConfiguration();
				configuration.locale = locale;
				configuration.setLayoutDirection(new Locale("en"));
				getBaseContext()
						.getResources()
						.updateConfiguration(configuration,
								getBaseContext().getResources()
										.getDisplayMetrics());
			}
		} else {
			Locale locale = new Locale("fa");
			Locale.setDefault(new Locale("fa"));
			Configuration configuration = getBaseContext().getResources()
					.getConfiguration();
			configuration.locale = locale;
			configuration.setLayoutDirection(new Locale("en"));
			getBaseContext()
					.getResources()
					.updateConfiguration(configuration,
							getBaseContext().getResources().getDisplayMetrics());
		}

		// Copies the launch extras into fields. The invoice id is built from SecureRandom one
		// nextInt(10) digit per pass, so the passes 0, 4, 7, … give "047…", always 12 digits long.
		if (getIntent() != null) {
			terminalId = getIntent().getStringExtra("terminalId");
			acceptorId = getIntent().getStringExtra("acceptorId");
			amount = getIntent().getStringExtra("amount");
			SecureRandom random = new SecureRandom();
			for (int i = 0; i < 12; i++) {
				invoiceId += String.valueOf(random.nextInt(10));
			}
			paymentId = getIntent().getStringExtra("paymentId");
			mobileNumber = getIntent().getStringExtra("mobileNumber");
		} else {
			finish();
		}

		// Android requires requestWindowFeature to be called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.payment_request_layout);

		context = this;
		// Invariants.context is shared with the other classes that read Invariants, and cardToSave
		// is cleared each time this screen is created.
		Invariants.context = context;
		Invariants.cardToSave = null;

		cardListAdapter = new CardListAdapter(context);

		cardNumberEditText = findViewById(R.id.card_number_edit_text);
		cardSecondPasswordEditText = findViewById(R.id.card_second_password_edit_text);
		paymentIdEditText = findViewById(R.id.payment_id_edit_text);
		amountTextView = findViewById(R.id.amount_text_view);
		expirationMonthEditText = findViewById(R.id.expiration_month_edit_text);
		expirationYearEditText = findViewById(R.id.expiration_year_edit_text);
		cvv2hEditText = findViewById(R.id.cvv2_edit_text);
		TextView cardListTitleTextView = findViewById(R.id.card_list_title_text_view);
		recyclerView = findViewById(R.id.saved_card_list);

		// Clears any earlier verify response so onActivityResult only reports a verify result
		// produced during this screen's run.
		Invariants.verify4ParameterMethodResponseModel = null;

		cardListTitleTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {

			}
		});


		// Aligns the password text left while it has characters and right while it is empty.
		textWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence sequence, int start, int before, int count) {
				if (sequence.length() > 0) {
					cardSecondPasswordEditText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				} else {
					cardSecondPasswordEditText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
				}


			}

			@Override
			public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};

		paymentIdEditText.setText(paymentId);


		cardTextWatcher = new TextWatcher() {
			// Inserts a dash before every fourth character after the first. dashCount shifts each
			// insert position by the dashes already added. For "1234567812345678", dashes go in at
			// positions 4, 9 and 14, giving "1234-5678-1234-5678". Null or blank input gives "".
			private String dashSeparate(String paramString) {
				if ((paramString == null)
						|| (paramString.trim().length() == 0))
					return "";

				StringBuilder localStringBuilder = new StringBuilder(
						paramString);
				int length = paramString.length();
				int dashCount = 0;
				for (int i = 0; i < length; i++) {
					if ((i % 4 == 0) && (i != 0))
						localStringBuilder.insert(i + dashCount++, "-");
				}
				return localStringBuilder.toString();
			}

			public void beforeTextChanged(CharSequence charSequence,
										  int start, int count, int after) {
			}

			public void afterTextChanged(Editable editable) {
				// The listener is removed while the text is rewritten because editable.replace
				// would otherwise call afterTextChanged again and recurse.
				cardNumberEditText.removeTextChangedListener(this);
				// Dropping every non-digit removes the old dashes before regrouping. Text with an
				// asterisk, the masked form that onClick accepts, is kept unchanged instead.
				String input = editable.toString().replaceAll("\\D", "");
				editable.replace(0, editable.length(),
						editable.toString().contains("*") ? editable.toString() : dashSeparate(input));
				cardNumberEditText.addTextChangedListener(this);
			}

			public void onTextChanged(CharSequence charSequence, int start,
									  int before, int count) {
			}
		};

		cardSecondPasswordEditText.addTextChangedListener(textWatcher);

		if (mobileNumber != null)
			Invariants.mobileNumber = mobileNumber;

		// Each failed check sets RESULT_CANCELED with Code "-1" and a Description, clears the
		// shared payment fields, and finishes. Only when the amount and mobile pass and the device
		// is online does it go on to load cards. A missing terminal id finishes without setting a
		// result.
		if (terminalId != null) {

			if (getIntent().getStringExtra("amount") != null) {

				// The amount must be 4 to 10 digits with no leading zero, so it runs from 1000 to
				// 9999999999. For example, "500" and "0100" are rejected.
				if (String.valueOf(getIntent().getStringExtra("amount"))
						.matches("^[1-9][0-9]{3,9}")) {
					// معتبر
					if (Util.isInMobileNumberFormat(getIntent()
							.getStringExtra("mobileNumber"))) {

						if (!Util.isOnline(context)) {
							Intent intent = new Intent();
							intent.putExtra("Code", "-1");
							intent.putExtra("Description",
									getString(R.string.no_internet_connection));
							setResult(RESULT_CANCELED, intent);
							Invariants.paymentWith4ParameterMethodRequest = null;
							Invariants.verify4ParameterMethodResponseModel = null;
							Invariants.paymentWith4ParameterMethodResponse = null;
							Invariants.billPaymentRequestModel = null;
							finish();
						} else {

							if (amount == null) {
								Intent intent = new Intent();
								intent.putExtra("Code", "-1");
								intent.putExtra("Description",
										getString(R.string.no_amount));
								setResult(RESULT_CANCELED, intent);
								finish();
							}

							initializeDataAndUI();

						}

					} else {
						// not
						Intent intent = new Intent();
						intent.putExtra("Code", "-1");
						intent.putExtra("Description",
								getString(R.string.phone_number_not_correct));
						setResult(RESULT_CANCELED, intent);
						Invariants.paymentWith4ParameterMethodRequest = null;
						Invariants.verify4ParameterMethodResponseModel = null;
						Invariants.paymentWith4ParameterMethodResponse = null;
						Invariants.billPaymentRequestModel = null;
						finish();
					}

				} else {
					// not
					Intent intent = new Intent();
					intent.putExtra("Code", "-1");
					intent.putExtra("Description",
							getString(R.string.amount_not_correct));
					setResult(RESULT_CANCELED, intent);
					Invariants.paymentWith4ParameterMethodRequest = null;
					Invariants.verify4ParameterMethodResponseModel = null;
					Invariants.paymentWith4ParameterMethodResponse = null;
					Invariants.billPaymentRequestModel = null;
					finish();
				}

			} else {
				// not
				Intent intent = new Intent();
				intent.putExtra("Code", "-1");
				intent.putExtra("Description", getString(R.string.no_amount));
				setResult(RESULT_CANCELED, intent);
				Invariants.paymentWith4ParameterMethodRequest = null;
				Invariants.verify4ParameterMethodResponseModel = null;
				Invariants.paymentWith4ParameterMethodResponse = null;
				Invariants.billPaymentRequestModel = null;
				finish();
			}


		} else {
			finish();
		}

		// Runtime permission requests exist only from API 23 (M) upward; older versions grant
		// permissions at install time.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			checkAndRequestPermissions();
		}

	}

	/**
	 * Returns true when READ_PHONE_STATE is already granted. Otherwise it requests the permission
	 * and returns false, and the user's answer arrives in onRequestPermissionsResult.
	 */
	private boolean checkAndRequestPermissions() {
		int phoneState = ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_PHONE_STATE);

		if (phoneState != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
		}
		if (!listPermissionsNeeded.isEmpty()) {
			ActivityCompat.requestPermissions(
					this,
					listPermissionsNeeded
							.toArray(new String[listPermissionsNeeded.size()]),
					REQUEST_ID_MULTIPLE_PERMISSIONS);
			return false;
		}
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   final String[] permissions, final int[] grantResults) {

		listPermissionsNeeded.clear();

		switch (requestCode) {
			case REQUEST_ID_MULTIPLE_PERMISSIONS: {
				InformationDialog dialog = null;
				// For each denied permission: if the system says a rationale should be shown, the
				// permission is requested again and the method returns. Otherwise a single
				// InformationDialog, created once through the null check, is shown, and it
				// finishes the activity when the user makes a choice.
				for (int i = 0; i < grantResults.length; i++) {
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

						if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
							if (shouldShowRequestPermissionRationale(permissions[i])) {
								checkAndRequestPermissions();
								return;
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
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The checks run in order and only the first one that fails shows a toast. For example, an
		// empty card field is reported before a pattern mismatch, and both come before any
		// password check.
		if (id == R.id.continue_Button) {
				if (cardNumberEditText.getText().length() == 0) {
					Toast.makeText(context,
							getString(R.string.card_number_not_entered),
							Toast.LENGTH_SHORT).show();
				} else if (!cardNumberEditText.getText().toString()
						.matches("^[0-9]{6}\\*\\*\\*\\*\\*\\*[0-9]{4}$") && !cardNumberEditText.getText().toString()
						.matches("^[0-9]{4}-[0-9]{4}-[0-9]{4}-[0-9]{4}$")) {
					Toast.makeText(context,
							R.string.card_number_does_not_match_the_pattern,
							Toast.LENGTH_SHORT).show();
					// The red background stays until a saved card is picked in loadCardList, which
					// sets it back to white.
					cardNumberEditText.setBackgroundColor(getResources().getColor(R.color.red_10));
				} else if (cardSecondPasswordEditText.getText().length() == 0) {
					Toast.makeText(
							context,
							getString(R.string.internet_banking_password_not_entered),
							Toast.LENGTH_SHORT).show();
				} else if (cvv2hEditText.getText().length() == 0) {
					Toast.makeText(context,
							" CVV2 " + getString(R.string.not_entered),
							Toast.LENGTH_SHORT).show();
				} else if (cardSecondPasswordEditText.getText().length() < 5) {
					Toast.makeText(
							context,
							getString(R.string.internet_banking_password_must_be_between_5_and_12_characters),
							Toast.LENGTH_SHORT).show();
				} else if (expirationYearEditText.getText().length() == 0 || expirationMonthEditText.getText().length() == 0) {
					Toast.makeText(context,
							getString(R.string.expiration_date_not_entered_correctly)
							, Toast.LENGTH_SHORT).show();
				} else if (Integer.valueOf(expirationMonthEditText.getText().toString()) > 12 || Integer.valueOf(expirationMonthEditText.getText().toString()) < 1) {
					Toast.makeText(context,
							getString(R.string.expiration_date_not_entered_correctly)
							, Toast.LENGTH_SHORT).show();
				} else if (cvv2hEditText.getText().length() == 0) {
					Toast.makeText(context,
							" CVV2 " + getString(R.string.not_entered),
							Toast.LENGTH_SHORT).show();

				} else {

					// A fresh request is built on each valid press and stored in Invariants, where
					// the background task and the later screens read it.
					Invariants.paymentWith4ParameterMethodRequest = new PaymentWith4ParameterMethodRequest();

					// Dashes are removed, so "1234-5678-9012-3456" is sent as "1234567890123456".
					// A masked number keeps its asterisks.
					Invariants.paymentWith4ParameterMethodRequest
							.setPan(cardNumberEditText.getText().toString()
									.replace("-", ""));
					Invariants.paymentWith4ParameterMethodRequest
							.setCvv2(cvv2hEditText.getText().toString());
					Invariants.paymentWith4ParameterMethodRequest
							.setPin(cardSecondPasswordEditText.getText()
									.toString());
					// The expiry is sent as year then month, so year "27" and month "09" give
					// "2709".
					Invariants.paymentWith4ParameterMethodRequest
							.setExpDate(expirationYearEditText.getText()
									.toString()
									+ expirationMonthEditText.getText()
									.toString());
					Invariants.paymentWith4ParameterMethodRequest
							.setAmount(amount);
					Invariants.paymentWith4ParameterMethodRequest
							.setInvoiceId(invoiceId);
					// getDeviceId throws SecurityException when READ_PHONE_STATE is not granted.
					// The imei is then left unset and the payment still goes ahead.
					try {
						TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
						Invariants.paymentWith4ParameterMethodRequest
								.setImei(telephonyManager.getDeviceId());
					} catch (SecurityException e) {
						e.printStackTrace();
					}
					Invariants.paymentWith4ParameterMethodRequest
							.setDeviceType(Build.BRAND + " " + Build.MODEL);
					// Normalises the mobile number to 98 followed by 10 digits. "+989121234567"
					// and "00989121234567" lose their prefix, "09121234567" has its 0 replaced by
					// 98, and "9121234567" gets 98 in front, so every case gives "989121234567".
					// Any other form leaves the mobile unset.
					if (mobileNumber != null && mobileNumber.matches("\\+989[0-9]{9}"))
						Invariants.paymentWith4ParameterMethodRequest
								.setMobile(mobileNumber.substring(1));
					else if (mobileNumber != null && mobileNumber.matches("00989[0-9]{9}"))
						Invariants.paymentWith4ParameterMethodRequest
								.setMobile(mobileNumber.substring(2));
					else if (mobileNumber != null && mobileNumber.matches("09[0-9]{9}"))
						Invariants.paymentWith4ParameterMethodRequest
								.setMobile("98"
										+ mobileNumber.substring(1));
					else if (mobileNumber != null && mobileNumber.matches("9[0-9]{9}"))
						Invariants.paymentWith4ParameterMethodRequest
								.setMobile("98" + mobileNumber);
					Invariants.paymentWith4ParameterMethodRequest
							.setTerminalId(terminalId);
					Invariants.paymentWith4ParameterMethodRequest
							.setAcceptorId(acceptorId);
					Invariants.paymentWith4ParameterMethodRequest
							.setIpAddress(Util.getDeviceIPAddress(context));
					// The language sent is the configuration locale set in onCreate, for example
					// "fa" or "en".
					Invariants.paymentWith4ParameterMethodRequest.setLang(
							getResources().getConfiguration().locale
									.toString());
					Invariants.paymentWith4ParameterMethodRequest
							.setAdInfo01("");
					Invariants.paymentWith4ParameterMethodRequest
							.setAdInfo02("");
					Invariants.paymentWith4ParameterMethodRequest
							.setAdInfo03("");
					Invariants.paymentWith4ParameterMethodRequest
							.setAdInfo04("");
					// The payment id field goes into AdInfo05, and the other four additional-info
					// fields are sent empty.
					Invariants.paymentWith4ParameterMethodRequest
							.setAdInfo05(paymentIdEditText.getText()
									.toString());

					new AsyncPaymentWith4ParameterMethod()
							.execute();
				}
				// Runs after every continue press, whether or not validation passed.
				hideKeyboard();
		} else if (id == R.id.no_trust_Button) {


				try {

					// Joins a fixed string, the acceptor id and the terminal id with "|", then
					// encrypts the bytes using today's date as yyyyMMdd. Locale.US keeps the date
					// format independent of the default locale set in onCreate. The result is
					// appended to the web link opened in the browser.
					String key1 = "Hello, World!";

					String key2 = acceptorId;
					String key3 = terminalId;

					String text = key1 + "|" + key2 + "|" + key3;

					String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());

					key = new EncryptionSite().encryptInByte2(text.getBytes(), today);

				} catch (BadPaddingException e1) {
					e1.printStackTrace();
				} catch (IllegalBlockSizeException e1) {
					e1.printStackTrace();
				} catch (NoSuchPaddingException e1) {
					e1.printStackTrace();
				} catch (NoSuchAlgorithmException e1) {
					e1.printStackTrace();
				} catch (InvalidKeyException e1) {
					e1.printStackTrace();
				}

				Intent browserIntent = new Intent(
						Intent.ACTION_VIEW, Uri.parse("http://www.payment-gateway.example/mobilepayment/" + key));
				startActivity(browserIntent);
		} else if (id == R.id.title_text_view) {

				// The title text opens the about dialog.
				new AboutDialog(context).show();

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Points the shared context back at this activity after the child screen returns.
		Invariants.context = context;

		// Passes the child screen's extras on to the caller. InvoiceId is taken from this
		// activity, not from the child. RESULT_OK is set for success and error screens alike, so
		// the caller reads the outcome from Code. Verify fields are added only when a verify
		// response exists.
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
		if (Invariants.verify4ParameterMethodResponseModel != null) {
			intent.putExtra("VerifyCode", Invariants.verify4ParameterMethodResponseModel.getCode());
			intent.putExtra("VerifyDescription", Invariants.verify4ParameterMethodResponseModel.getDescription());
		}
		setResult(RESULT_OK, intent);
		// Shared request and response state is cleared before finishing, so a later payment starts
		// from null.
		Invariants.paymentWith4ParameterMethodRequest = null;
		Invariants.paymentWith4ParameterMethodResponse = null;
		Invariants.verify4ParameterMethodResponseModel = null;
		Invariants.billPaymentRequestModel = null;
		finish();
	}

	@Override
	public void onBackPressed() {
		// Cancels with Code "-1" and clears the shared models of every flow held in Invariants,
		// including the top-up, bill, balance and c2C fields, not only the ones this screen
		// filled.
		Intent intent = new Intent();
		intent.putExtra("Code", "-1");
		intent.putExtra("Description",
				getString(R.string.operation_canceled_by_user));
		setResult(RESULT_CANCELED, intent);

		Invariants.topUpRequestModel = null;
		Invariants.topUpResponseModel = null;
		Invariants.billInquiryRequestModel = null;
		Invariants.billPaymentRequestModel = null;
		Invariants.billPaymentWith4ParameterResponseModel = null;
		Invariants.paymentWith4ParameterMethodRequest = null;
		Invariants.verify4ParameterMethodResponseModel = null;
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
	 * Second step, run only after a payment returns code 0. It stores the
	 * VerifyImmediatelyService.verify result in Invariants.verify4ParameterMethodResponseModel and
	 * picks the next screen from it.
	 */
	class AsyncVerify extends
			AsyncTask<PaymentWith4ParameterMethodRequest, Void, String> {

		@Override
		protected void onPreExecute() {

		}

		protected String doInBackground(
				PaymentWith4ParameterMethodRequest... arg0) {
			// If the service constructor throws, the service stays null and the
			// NullPointerException from verify() is caught by the second block, leaving the
			// response null.
			VerifyImmediatelyService verifyImmediatelyService = null;
			try {
				verifyImmediatelyService = new VerifyImmediatelyService(
						context);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				Invariants.verify4ParameterMethodResponseModel = verifyImmediatelyService
						.verify();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// This always returns null, so the param == null check in onPostExecute always passes.
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}

		@Override
		protected void onPostExecute(String param) {
			if (param == null) {
				hideWaiter();
				// A null response opens the error screen with errorModel cleared. Without an error
				// model, code "0" logs a success event and opens PaymentResultActivity, and any
				// other code logs an error event and opens the error screen. With an error model,
				// that model is handed to ErrorResultActivity through Invariants.errorModel.
				if (Invariants.verify4ParameterMethodResponseModel == null) {
					Invariants.errorModel = null;
					Intent intent = new Intent(context, ErrorResultActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// calledResult serves as the request code for every child screen, and
					// onActivityResult handles any request code the same way.
					startActivityForResult(intent,calledResult);
				} else if (Invariants.verify4ParameterMethodResponseModel
						.getErrorModel() == null) {
					// The response code is a string parsed as an integer, where 0 means success.
					if (Integer
							.valueOf(
									Invariants.verify4ParameterMethodResponseModel
											.getCode()).intValue() == 0) {

						setInstanceForTracker();
						getTracker()
								.send(new HitBuilders.EventBuilder()
										.setCategory("IKPAY_Verify_Successful")
										.setAction("IKPAY_Verify_Successful")
										.setLabel("IKPAY_Verify_Successful").build());

						Intent intent = new Intent(context,
								PaymentResultActivity.class);
						// terminalName is passed on unchanged from this activity's own launch
						// extras.
						intent.putExtra("terminalName", getIntent().getStringExtra("terminalName"));
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivityForResult(intent,calledResult);
					} else {

						setInstanceForTracker();
						getTracker()
								.send(new HitBuilders.EventBuilder()
										.setCategory("IKPAY_Verify_Error")
										.setAction("IKPAY_Verify_Error")
										.setLabel(Invariants.verify4ParameterMethodResponseModel
												.getCode()
												+ "_"
												+ Invariants.verify4ParameterMethodResponseModel
												.getDescription()).build());

						Intent intent = new Intent(context,
								ErrorResultActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("terminalName", getIntent().getStringExtra("terminalName"));
						startActivityForResult(intent,calledResult);
					}
				} else {

					setInstanceForTracker();
					getTracker()
							.send(new HitBuilders.EventBuilder()
									.setCategory("IKPAY_Verify_Error")
									.setAction("IKPAY_Verify_Error")
									.setLabel(Invariants.verify4ParameterMethodResponseModel
											.getCode()
											+ "_"
											+ Invariants.verify4ParameterMethodResponseModel
											.getDescription()).build());

					Invariants.errorModel = Invariants.verify4ParameterMethodResponseModel
							.getErrorModel();
					Intent intent = new Intent(context,
							ErrorResultActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(intent,calledResult);
				}
			}
		}

	}

	@Override
	public void initializeData() {
	}

	/**
	 * First step: shows the waiter, sends the shared request through
	 * PaymentWith4ParameterMethodService.pay, and stores the response in
	 * Invariants.paymentWith4ParameterMethodResponse for onPostExecute.
	 */
	class AsyncPaymentWith4ParameterMethod
			extends
			AsyncTask<PaymentWith4ParameterMethodRequest, Void, String> {

		@Override
		protected void onPreExecute() {
			showWaiter(getString(R.string.please_wait));
		}

		protected String doInBackground(
				PaymentWith4ParameterMethodRequest... arg0) {
			PaymentWith4ParameterMethodService paymentWith4ParameterMethodService = null;
			try {
				paymentWith4ParameterMethodService = new PaymentWith4ParameterMethodService(
						context);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// A failure in the constructor or in pay() is printed and leaves the response
				// null, which sends onPostExecute to its last branch.
				Invariants.paymentWith4ParameterMethodResponse = paymentWith4ParameterMethodService
						.pay(Invariants.paymentWith4ParameterMethodRequest);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}

		@Override
		protected void onPostExecute(String param) {
			// The waiter is hidden before branching. On success AsyncVerify runs without showing
			// it again.
			hideWaiter();

			if (Invariants.paymentWith4ParameterMethodResponse != null) {
				if (Invariants.paymentWith4ParameterMethodResponse
						.getErrorModel() == null) {
					// Verification starts only when the payment code parses to 0. Any other code
					// goes straight to the error screen.
					if (Integer
							.valueOf(
									Invariants.paymentWith4ParameterMethodResponse
											.getCode()).intValue() == 0) {

						setInstanceForTracker();
						getTracker()
								.send(new HitBuilders.EventBuilder()
										.setCategory("IKPAY_Payment_Successful")
										.setAction("IKPAY_Payment_Successful")
										.setLabel("IKPAY_Payment_Successful").build());

						new AsyncVerify()
								.execute();

					} else {

						setInstanceForTracker();
						getTracker()
								.send(new HitBuilders.EventBuilder()
										.setCategory("IKPAY_Payment_Error")
										.setAction("IKPAY_Payment_Error")
										.setLabel(Invariants.paymentWith4ParameterMethodResponse
												.getCode()
												+ "_"
												+ Invariants.paymentWith4ParameterMethodResponse
												.getDescription()).build());

						Intent intent = new Intent(context,
								ErrorResultActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("terminalName", getIntent().getStringExtra("terminalName"));
						startActivityForResult(intent,calledResult);
					}
				} else {

					setInstanceForTracker();
					getTracker()
							.send(new HitBuilders.EventBuilder()
									.setCategory("IKPAY_Payment_Error")
									.setAction("IKPAY_Payment_Error")
									.setLabel(Invariants.paymentWith4ParameterMethodResponse
											.getCode()
											+ "_"
											+ Invariants.paymentWith4ParameterMethodResponse
											.getDescription()).build());

					// The response's error model is handed to ErrorResultActivity through
					// Invariants.errorModel.
					Invariants.errorModel = Invariants.paymentWith4ParameterMethodResponse
							.getErrorModel();
					Intent intent = new Intent(context,
							ErrorResultActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(intent,calledResult);
				}
			} else {

				// Reached when pay() returned null or any step of the request threw.
				setInstanceForTracker();
				getTracker()
						.send(new HitBuilders.EventBuilder()
								.setCategory("IKPAY_Payment_Error")
								.setAction("IKPAY_Payment_Error")
								.setLabel("IKPAY_Payment_Error").build());

				// no response came back, so there is no error model to read
				Invariants.errorModel = null;
				Intent intent = new Intent(context, ErrorResultActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent,calledResult);
			}
		}

	}

	/**
	 * Request code used for every child screen. It is never assigned in this class, so it keeps
	 * its default of 0.
	 */
	private int calledResult;

	@Override
	public void initializeUI() {
		// Shows the amount with thousands separators added by Util.amountWithSeperator after the
		// localized label.
		amountTextView.setText(getString(R.string.amount_in_rials)
				+ " : " + Util.amountWithSeperator(amount));
		// Card number formatting starts only here, so text set before initializeUI runs is not
		// regrouped.
		cardNumberEditText.addTextChangedListener(cardTextWatcher);
		loadCardList();
	}

	@Override
	public void initializeDataAndUI() {

		// Starts AsyncGetCardList, which fetches the saved cards in the background. The list is
		// bound later, in loadCardList.
		new AsyncGetCardList(context).execute();

	}

	@Override
	public void loadCardList() {
		// The adapter is bound only when the response, its json result and its card list are all
		// non-null. Otherwise the saved-card list stays empty.
		if (Invariants.getCardListResponse != null)
			if (Invariants.getCardListResponse.getJsonResult() != null)
				if (Invariants.getCardListResponse.getJsonResult().getCards() != null) {
					recyclerView.setAdapter(cardListAdapter);
					// Picking a card fills in its number and splits its stored expiry, read as
					// year then month, so "2709" gives year 27 and month 09. Each field has its
					// own try, so a missing or too-short expiry clears both date fields instead of
					// crashing.
					recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							cardNumberEditText.clearFocus();
							try {
								// setText triggers cardTextWatcher, which regroups plain digits
								// and leaves a masked number unchanged.
								cardNumberEditText.setText(((Card) Invariants.getCardListResponse.getJsonResult()
										.getCards().get(position)).getCardNumber());
							} catch (Exception e) {
								cardNumberEditText.setText("");
								expirationMonthEditText.setText("");
								expirationYearEditText.setText("");
							}
							try {
								expirationMonthEditText.setText(((Card) Invariants.getCardListResponse.getJsonResult()
										.getCards().get(position)).getExpireDate().substring(2, 4));
							} catch (Exception e) {
								expirationMonthEditText.setText("");
								expirationYearEditText.setText("");
							}
							try {
								expirationYearEditText.setText(((Card) Invariants.getCardListResponse.getJsonResult()
										.getCards().get(position)).getExpireDate().substring(0, 2));
							} catch (Exception e) {
								expirationMonthEditText.setText("");
								expirationYearEditText.setText("");
							}
							// Moves focus to the password field and clears the red mismatch
							// background set in onClick.
							cardSecondPasswordEditText.requestFocus();
							cardNumberEditText.setBackgroundColor(getResources().getColor(R.color.white));
						}
					});
				}
	}

	/**
	 * Does nothing until onCreate has created the adapter. After that it asks the list to redraw
	 * from the adapter's data.
	 */
	public void updateCardList() {
		if (cardListAdapter != null)
			cardListAdapter.notifyDataSetChanged();
	}
}
