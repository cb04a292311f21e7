/*
 * Sends a card-to-card transfer as a SOAP "Transfer" call and turns the reply into a
 * C2CTransferResponse. getList reads the pending transfer from Invariants.c2CInquiryRequest and
 * Invariants.mobileNumber, so those must be filled in before it runs, and it also writes
 * Invariants.reqTimeStamp. Card, device and amount fields are padded and encrypted with a 3DES key
 * made fresh for each call. The timestamp, token, random key half and platform go as plain text.
 * The reply goes to ScanSoapObject, and failures in the call or in parsing come back as a response
 * whose ErrorModel has code "-10" rather than as an exception.
 */
package sylaren.ir.ikpay.Service.ArmaghaanServices.C2CServices;

import android.content.Context;
import android.os.Build;

import sylaren.ir.ikpay.Model.ErrorModel;
import sylaren.ir.ikpay.Model.ResponseModels.C2CTransferResponse;
import sylaren.ir.ikpay.R;
import sylaren.ir.ikpay.Security.TripleDes;
import sylaren.ir.ikpay.Utility.Invariants;
import sylaren.ir.ikpay.Utility.Util;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.TimeZone;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class C2CTransferService extends C2CBaseService {

    private String METHOD_NAME = "Transfer";
    /**
     * Three minutes in milliseconds, passed to HttpTransportSE as the timeout for this call; the
     * banks lookup uses Invariants.TIMEOUT instead.
     */
    private int TimeOut = 180000;
    private Context context;

    /**
     * Only stores the Context, which is used later for the device IP address, the locale and the
     * error message strings.
     */
    public C2CTransferService(Context context) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException {
        this.context = context;
    }

    /**
     * Builds, sends and parses one transfer; each call makes a new random key half and timestamp,
     * so two calls with the same input send different requests. Work before the try block is not
     * guarded, so an exception while building the request reaches the caller instead of becoming a
     * "-10" response.
     */
    public C2CTransferResponse getList() {
        String SOAP_ACTION = SOAP_ACTION_PART_ONE + METHOD_NAME;

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

        // 3DES key: the request's key followed by a fresh random half
        SecureRandom random = new SecureRandom();
        byte bytes[] = new byte[8];
        random.nextBytes(bytes);
        String key = Util.bytesToHex(bytes);
        // Only the random half travels, in the "key" field below; the getKey() half is not added
        // to this request.
        String keyWithPass = Invariants.c2CInquiryRequest.getKey() + key;
        // deskey is reused for every encrypted field in this call, so all of them decrypt with the
        // same combined key.
        byte[] deskey = Util.hexStringToByteArray(keyWithPass);

        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Calendar.set with year, month and day changes only those fields, so the time of day
        // stays and the stamp is the current second.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        // Whole seconds since the Unix epoch in UTC as a decimal string, e.g. 1700000000456 ms
        // becomes "1700000000"; it is kept in Invariants.reqTimeStamp as well as sent.
        Invariants.reqTimeStamp = (String.valueOf(cal.getTimeInMillis() / 1000));

        PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.a(String.class);
        propertyInfo.a("timestamp");
        propertyInfo.b(Invariants.reqTimeStamp);
        request.a(propertyInfo);

        PropertyInfo propertyInfo1 = new PropertyInfo();
        propertyInfo1.a(String.class);
        propertyInfo1.a("token");
        // The token is sent in plain text, unlike the card and device fields below.
        propertyInfo1.b(Invariants.c2CInquiryRequest.getToken());
        request.a(propertyInfo1);

        PropertyInfo propertyInfo2 = new PropertyInfo();
        propertyInfo2.a(String.class);
        propertyInfo2.a("key");
        propertyInfo2.b(key);
        request.a(propertyInfo2);

        PropertyInfo propertyInfo3 = new PropertyInfo();
        propertyInfo3.a(String.class);
        propertyInfo3.a("clientIp");
        // The device IP goes through Util.getPadding before encryption, as the mobile number, both
        // card numbers and pin2 do below.
        String clientId = Util.getPadding(Util.getDeviceIPAddress(context));
        String clientIdEncrypted = TripleDes.encryptECBHEX2(clientId.getBytes(), deskey);
        propertyInfo3.b(clientIdEncrypted);
        request.a(propertyInfo3);

        PropertyInfo propertyInfo4 = new PropertyInfo();
        propertyInfo4.a(String.class);
        propertyInfo4.a("mobile");
        String mobile = Util.getPadding(Invariants.mobileNumber);
        String mobileEncrypted = TripleDes.encryptECBHEX2(mobile.getBytes(), deskey);
        propertyInfo4.b(mobileEncrypted);
        request.a(propertyInfo4);

        PropertyInfo propertyInfo5 = new PropertyInfo();
        propertyInfo5.a(Integer.class);
        propertyInfo5.a("platform");
        // Platform is sent unencrypted as the fixed value "0", declared with the Integer type.
        propertyInfo5.b("0");
        request.a(propertyInfo5);


        // pad the device description to a multiple of 8 characters
        int a = Invariants.c2CInquiryRequest.getClientDeviceId().length() / 8;
        String clientDeviceId;
        // The width comes from the raw device id's length alone, not from the longer text built
        // from it: a 20-character id gives a = 2 and width 24, while a 16-character id gives width
        // 16.
        if (Invariants.c2CInquiryRequest.getClientDeviceId().length() % 8 == 0) {
            int num = a * 8;
            String maxLimit = String.valueOf(num);
            // The text joins the device id, brand and model, OS release and locale with ';', ';'
            // and '#'; "%-Ns" left-aligns and pads with spaces up to the width but never cuts a
            // longer string.
            clientDeviceId = String.format("%-" + maxLimit + "s", Invariants.c2CInquiryRequest.getClientDeviceId() + ";" + android.os.Build.BRAND + " " + android.os.Build.MODEL + ";" + android.os.Build.VERSION.RELEASE + "#" + context.getResources().getConfiguration().locale.toString());
        } else {
            int num = ((a + 1) * 8);
            String maxLimit = String.valueOf(num);
            clientDeviceId = String.format("%-" + maxLimit + "s", Invariants.c2CInquiryRequest.getClientDeviceId() + ";" + android.os.Build.BRAND + " " + android.os.Build.MODEL + ";" + android.os.Build.VERSION.RELEASE + "#" + context.getResources().getConfiguration().locale.toString());
        }
        PropertyInfo propertyInfo6 = new PropertyInfo();
        propertyInfo6.a(String.class);
        propertyInfo6.a("clientDeviceId");
        // Util.getPadding is applied on top of the space padding before encryption.
        String clientDeviceIdEncrypted = TripleDes.encryptECBHEX2(Util.getPadding(clientDeviceId).getBytes(), deskey);
        propertyInfo6.b(clientDeviceIdEncrypted);
        request.a(propertyInfo6);

        // Amount is right-padded with spaces to 16 characters, e.g. "50000" gains eleven trailing
        // spaces, and a longer amount stays whole; it does not go through Util.getPadding.
        String amount =String.format("%-16s", Invariants.c2CInquiryRequest.getAmount());
        PropertyInfo propertyInfo7 = new PropertyInfo();
        propertyInfo7.a(String.class);
        propertyInfo7.a("amount");
        String amountEncrypted = TripleDes.encryptECBHEX2(amount.getBytes(), deskey);
        propertyInfo7.b(amountEncrypted);
        request.a(propertyInfo7);

        PropertyInfo propertyInfo8 = new PropertyInfo();
        propertyInfo8.a(String.class);
        propertyInfo8.a("sourcePan");
        String sourcePan = Invariants.c2CInquiryRequest.getSourcePan();
        sourcePan = Util.getPadding(sourcePan);
        String sourcePanEncrypted = TripleDes.encryptECBHEX2(sourcePan.getBytes(), deskey);
        propertyInfo8.b(sourcePanEncrypted);
        request.a(propertyInfo8);

        // pin2 is widened to 16 characters with spaces and then also passed through
        // Util.getPadding.
        String pin2 =String.format("%-16s", Invariants.c2CInquiryRequest.getPin2());
        PropertyInfo propertyInfo9 = new PropertyInfo();
        propertyInfo9.a(String.class);
        propertyInfo9.a("pin2");
        String pin2Encrypted = TripleDes.encryptECBHEX2(Util.getPadding(pin2).getBytes(), deskey);
        propertyInfo9.b(pin2Encrypted);
        request.a(propertyInfo9);

        // Expiry date and cvv2 are widened to 8 characters, one DES block, and encrypted without
        // Util.getPadding; e.g. cvv2 "123" gains five trailing spaces.
        String expDate =String.format("%-8s", Invariants.c2CInquiryRequest.getExpDate());
        PropertyInfo propertyInfo10 = new PropertyInfo();
        propertyInfo10.a(String.class);
        propertyInfo10.a("expDate");
        String expDateEncrypted = TripleDes.encryptECBHEX2(expDate.getBytes(), deskey);
        propertyInfo10.b(expDateEncrypted);
        request.a(propertyInfo10);

        String cvv2 =String.format("%-8s", Invariants.c2CInquiryRequest.getCvv2());
        PropertyInfo propertyInfo11 = new PropertyInfo();
        propertyInfo11.a(String.class);
        propertyInfo11.a("cvv2");
        String cvv2Encrypted = TripleDes.encryptECBHEX2(cvv2.getBytes(), deskey);
        propertyInfo11.b(cvv2Encrypted);
        request.a(propertyInfo11);

        PropertyInfo propertyInfo12 = new PropertyInfo();
        propertyInfo12.a(String.class);
        propertyInfo12.a("targetPan");
        // The target card number gets the same padding and encryption as the source card.
        String targetPan = Invariants.c2CInquiryRequest.getTargetPan();
        targetPan = Util.getPadding(targetPan);
        String targetPanEncrypted = TripleDes.encryptECBHEX2(targetPan.getBytes(), deskey);
        propertyInfo12.b(targetPanEncrypted);
        request.a(propertyInfo12);

        // 110 is ksoap2's SOAP 1.1 envelope version.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.o=true;
        envelope.a(request);

        // url comes from the parent service; the three-minute TimeOut bounds the call.
        HttpTransportSE aht = new HttpTransportSE(url, TimeOut);
        aht.d = true;
        try {
            // Sending and the cast below share one try, so a network failure or a reply body that
            // is not a SoapObject lands in the catch as "no connection"; problems inside the reply
            // are handled by ScanSoapObject.
            aht.a(SOAP_ACTION, envelope);

            SoapObject result = (SoapObject) envelope.a;

            return ScanSoapObject(result);

        } catch (Exception e) {
            e.printStackTrace();
            // The returned response holds only the ErrorModel: code "-10" with the
            // no_connection_to_server string.
            C2CTransferResponse cardTransactionResponse = new C2CTransferResponse();
            ErrorModel errorModel = new ErrorModel();
            errorModel.setCode("-10");
            errorModel.setMessage(context.getString(R.string.no_connection_to_server));
            cardTransactionResponse.setErrorModel(errorModel);
            return cardTransactionResponse;
        }
    }


    /**
     * Maps the TransferResult element onto a C2CTransferResponse. Missing optional text fields
     * become "", and ErrorCode picks the success or failure branch. Any exception while walking
     * the tree, such as an absent Result element, becomes a fresh "-10" incorrect-response error,
     * and fields already read are dropped.
     */
    private C2CTransferResponse ScanSoapObject(SoapObject result) {
        try {
            C2CTransferResponse response = new C2CTransferResponse();
            if (result.b() > 0) {
                SoapObject transferResult = (SoapObject) result
                        .c("TransferResult");
                ErrorModel errorModel = new ErrorModel();

                // The three AdditionalData fields are read before the code is checked, so both
                // branches keep them.
                SoapPrimitive AdditionalData01 = (SoapPrimitive)transferResult
                        .c("AdditionalData01");
                if (AdditionalData01 != null)
                    response.setAdditionalData01((String) AdditionalData01.d());
                else
                    response.setAdditionalData01("");

                SoapPrimitive AdditionalData02 = (SoapPrimitive)transferResult
                        .c("AdditionalData02");
                if (AdditionalData02 != null)
                    response.setAdditionalData02((String) AdditionalData02.d());
                else
                    response.setAdditionalData02("");

                SoapPrimitive AdditionalData03 = (SoapPrimitive)transferResult
                        .c("AdditionalData03");
                if (AdditionalData03 != null)
                    response.setAdditionalData03((String) AdditionalData03.d());
                else
                    response.setAdditionalData03("");

                SoapPrimitive ErrorCode = (SoapPrimitive)transferResult
                        .c("ErrorCode");
                // The raw ErrorCode is kept as the response code; the success branch later
                // replaces it with "00".
                if (ErrorCode != null) {
                    response.setCode((String) ErrorCode.d());
                    response.setCode((String) ErrorCode.d());
                } else {
                    response.setCode("");
                    response.setCode("");
                }

                if(ErrorCode!=null) {
                    // Success is "E000" or a run of zeros only: "0", "00" and "0000" match "[0]+",
                    // while "" and "E001" do not and take the failure branch.
                    if (ErrorCode.d().equals("E000") || ErrorCode.d().toString().matches("[0]+")) {
                        // The success branch needs a Result child; if it is absent, the lookups
                        // below throw and the catch returns the generic error.
                        SoapObject resultSoap = (SoapObject) transferResult
                                .c("Result");
                        SoapPrimitive AdditionalInfo01 = (SoapPrimitive) resultSoap
                                .c("AdditionalInfo01");
                        if (AdditionalInfo01 != null) {
                            response.setAdditionalInfo01((String) AdditionalInfo01.d());
                        } else {
                            response.setAdditionalInfo01("");
                        }

                        SoapPrimitive AdditionalInfo02 = (SoapPrimitive) resultSoap
                                .c("AdditionalInfo02");
                        if (AdditionalInfo02 != null) {
                            response.setAdditionalInfo02((String) AdditionalInfo02.d());
                        } else {
                            response.setAdditionalInfo02("");
                        }

                        SoapPrimitive AdditionalInfo03 = (SoapPrimitive) resultSoap
                                .c("AdditionalInfo03");
                        if (AdditionalInfo03 != null) {
                            response.setAdditionalInfo03((String) AdditionalInfo03.d());
                        } else {
                            response.setAdditionalInfo03("");
                        }

                        // The success code is normalised to "00" whatever form of zero code the
                        // server sent.
                        response.setCode("00");
                        errorModel.setCode("00");

                        // Description is read from TransferResult, not from Result, on both
                        // branches.
                        SoapPrimitive Description = (SoapPrimitive) transferResult
                                .c("Description");
                        if (Description != null) {
                            response.setDescription((String) Description.d());
                        } else {
                            response.setDescription("");
                        }

                        // A null ErrorModel is what marks this response as a success.
                        response.setErrorModel(null);

                        SoapPrimitive ResponseDateTime = (SoapPrimitive) resultSoap
                                .c("ResponseDateTime");
                        if (ResponseDateTime != null) {
                            response.setResponseDateTime((String) ResponseDateTime.d());
                        } else {
                            response.setResponseDateTime("");
                        }

                        SoapPrimitive Rrn = (SoapPrimitive) resultSoap
                                .c("Rrn");
                        if (Rrn != null) {
                            response.setRrn((String) Rrn.d());
                        } else {
                            response.setRrn("");
                        }

                        SoapPrimitive Status = (SoapPrimitive) resultSoap
                                .c("Status");
                        if (Status != null) {
                            response.setStatus((String) Status.d());
                        } else {
                            response.setStatus("");
                        }
                        return response;
                    } else {
                        // Failure branch: Result is still read for date, status and Rrn, and
                        // Description becomes the error message.
                        SoapObject resultSoap = (SoapObject) transferResult
                                .c("Result");

                        SoapPrimitive ResponseDateTime = (SoapPrimitive) resultSoap
                                .c("ResponseDateTime");
                        if (ResponseDateTime != null) {
                            response.setResponseDateTime((String) ResponseDateTime.d());
                        } else {
                            response.setResponseDateTime("");
                        }

                        SoapPrimitive Description = (SoapPrimitive) transferResult
                                .c("Description");
                        if (Description != null) {
                            errorModel.setMessage((String) Description.d());
                            response.setDescription((String) Description.d());
                        } else {
                            errorModel.setMessage("");
                            response.setDescription("");
                        }
                        // The ErrorModel carries only the message; the server's code stays on the
                        // response itself.
                        response.setErrorModel(errorModel);

                        SoapPrimitive Status = (SoapPrimitive) resultSoap
                                .c("Status");
                        if (Status != null) {
                            response.setStatus((String) Status.d());
                        } else {
                            response.setStatus("");
                        }

                        SoapPrimitive Rrn = (SoapPrimitive) resultSoap
                                .c("Rrn");
                        // Unlike the success branch, a missing Rrn is left unset instead of
                        // becoming "".
                        if (Rrn != null) {
                            response.setRrn((String) Rrn.d());
                        }
                        return response;
                    }
                }else{
                    // A reply with no ErrorCode is treated as malformed: code "-10" with the
                    // incorrect_response_from_server string, keeping the AdditionalData fields
                    // already read.
                    errorModel.setCode("-10");
                    errorModel.setMessage(context.getString(R.string.incorrect_response_from_server));
                    response.setErrorModel(errorModel);
                    return response;
                }
            } else {
                // When b() is not positive, nothing is parsed and only the "-10" error is
                // returned.
                ErrorModel errorModel = new ErrorModel();
                errorModel.setCode("-10");
                errorModel.setMessage(context.getString(R.string.incorrect_response_from_server));
                response.setErrorModel(errorModel);
                return response;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A new response replaces the partly filled one, so callers see only the error.
            C2CTransferResponse response = new C2CTransferResponse();
            ErrorModel errorModel = new ErrorModel();
            errorModel.setCode("-10");
            errorModel.setMessage(context.getString(R.string.incorrect_response_from_server));
            response.setErrorModel(errorModel);
            return response;
        }
    }
}
