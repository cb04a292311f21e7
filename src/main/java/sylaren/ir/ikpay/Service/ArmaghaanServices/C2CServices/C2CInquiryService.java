/*
 * Sends the Inquiry SOAP call for the card-to-card transfer described by
 * Invariants.c2CInquiryRequest and turns the reply into a C2CInquiryResponse. getList builds key
 * bytes from that request's stored key hex plus the hex of a fresh random 8-byte value. It uses
 * them to encrypt the client IP, mobile, device description, amount, source card, pin2, expiry
 * date, CVV2 and target card. The token, random key and platform are sent in the clear. Most
 * values are padded with trailing spaces to fixed widths before encryption. ScanSoapObject reads
 * InquiryResult's AdditionalData01, AdditionalData02, Description and Status, and call or parse
 * failures come back as code "-10" responses.
 */
package sylaren.ir.ikpay.Service.ArmaghaanServices.C2CServices;

import android.content.Context;
import android.os.Build;

import sylaren.ir.ikpay.Model.ErrorModel;
import sylaren.ir.ikpay.Model.ResponseModels.C2CInquiryResponse;
import sylaren.ir.ikpay.R;
import sylaren.ir.ikpay.Security.TripleDes;
import sylaren.ir.ikpay.Utility.Invariants;
import sylaren.ir.ikpay.Utility.Util;

import java.security.SecureRandom;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class C2CInquiryService extends C2CBaseService {

    private String METHOD_NAME = "Inquiry";

    /**
     * Used for the device IP lookup, the locale in the device description and the localized
     * failure messages.
     */
    private Context context;

    public C2CInquiryService(Context context) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException {
        this.context = context;
    }

    public C2CInquiryResponse getList() {

        String SOAP_ACTION = SOAP_ACTION_PART_ONE + METHOD_NAME;
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

        SecureRandom random = new SecureRandom();
        byte bytes[] = new byte[8];
        random.nextBytes(bytes);
        String key = Util.bytesToHex(bytes);
        // The stored key must already be set in c2CInquiryRequest. Its hex is the head and the
        // random hex the tail, and the random hex is also sent as the key property so both sides
        // see the same tail.
        byte keyArray[] = Util.hexStringToByteArray(Invariants.c2CInquiryRequest.getKey() + key);

        PropertyInfo tokenPI = new PropertyInfo();
        tokenPI.a(String.class);
        tokenPI.a("token");
        tokenPI.b((Object) Invariants.c2CInquiryRequest.getToken());
        request.a(tokenPI);

        PropertyInfo keyPI = new PropertyInfo();
        keyPI.a(String.class);
        keyPI.a("key");
        keyPI.b((Object) key);
        request.a(keyPI);

        PropertyInfo clientIp = new PropertyInfo();
        clientIp.a(String.class);
        clientIp.a("clientIp");
        // Util.getPadding is applied to the device address before encryption, instead of the
        // "%-16s" format used for the amount.
        String ip = Util.getPadding(Util.getDeviceIPAddress(context));
        clientIp.b((Object) TripleDes.encryptECBHEX2(ip.getBytes(), keyArray));
        request.a(clientIp);


        PropertyInfo clientMobile = new PropertyInfo();
        clientMobile.a(String.class);
        clientMobile.a("mobile");
        // The mobile is taken from Invariants.mobileNumber and only padded. No "98" rewrite is
        // done here.
        String formattedMobile98 = Util.getPadding(Invariants.mobileNumber);
        clientMobile.b((Object) TripleDes.encryptECBHEX2(formattedMobile98.getBytes(), keyArray));
        request.a(clientMobile);


        PropertyInfo clientPlatform = new PropertyInfo();
        clientPlatform.a(Integer.class);
        clientPlatform.a("platform");
        // Platform goes out unencrypted as the string "0".
        clientPlatform.b((Object) "0");
        request.a(clientPlatform);


        PropertyInfo clientDeviceId = new PropertyInfo();
        clientDeviceId.a(String.class);
        clientDeviceId.a("clientDeviceId");


        // The pad width is the device id length rounded up to a multiple of 8. A 13-character id
        // gives number 1 with remainder 5, so the width is (1+1)*8 = 16, while a 16-character id
        // gives exactly 16.
        int number = Invariants.c2CInquiryRequest.getClientDeviceId().length() / 8;
        String clientDeviceIdData;
        // The padded text is the id, ";", brand and model, ";", OS release, "#" and locale. The
        // width comes from the id alone and "%-Ns" only pads, never truncates, so this longer text
        // is never cut to that width.
        if ((Invariants.c2CInquiryRequest.getClientDeviceId().length() % 8) == 0)
            clientDeviceIdData = String.format("%-" + String.valueOf(number * 8) + "s", Invariants.c2CInquiryRequest.getClientDeviceId() + ";" + Build.BRAND + " " + Build.MODEL + ";" + Build.VERSION.RELEASE + "#" + context.getResources().getConfiguration().locale.toString());
        else
            clientDeviceIdData = String.format("%-" + String.valueOf((number + 1) * 8) + "s", Invariants.c2CInquiryRequest.getClientDeviceId() + ";" + Build.BRAND + " " + Build.MODEL + ";" + Build.VERSION.RELEASE + "#" + context.getResources().getConfiguration().locale.toString());

        // The formatted description goes through Util.getPadding again before its default-charset
        // bytes are encrypted.
        clientDeviceId.b((Object) TripleDes.encryptECBHEX2(Util.getPadding(clientDeviceIdData).getBytes(), keyArray));


        request.a(clientDeviceId);

        //amount
        String amount = String.format("%-16s", Invariants.c2CInquiryRequest.getAmount());
        // The amount was padded just above to 16 characters, so "50000" carries 11 trailing
        // spaces.
        PropertyInfo clientAmount = new PropertyInfo();
        clientAmount.a(String.class);
        clientAmount.a("amount");
        clientAmount.b((Object) TripleDes.encryptECBHEX2(amount.getBytes(), keyArray));
        request.a(clientAmount);

        //sourcePan
        PropertyInfo sourcePan = new PropertyInfo();
        sourcePan.a(String.class);
        sourcePan.a("sourcePan");
        // The source card number is encrypted as stored, with no padding here.
        sourcePan.b((Object) TripleDes.encryptECBHEX2(Invariants.c2CInquiryRequest.getSourcePan().getBytes(),keyArray));
        request.a(sourcePan);

        //pin2

        String pin2 = String.format("%-16s", Invariants.c2CInquiryRequest.getPin2());
        // pin2 was padded just above to 16 characters, so a 6-digit value gets 10 trailing spaces.
        PropertyInfo clientPin2 = new PropertyInfo();
        clientPin2.a(String.class);
        clientPin2.a("pin2");
        clientPin2.b((Object) TripleDes.encryptECBHEX2(pin2.getBytes(), keyArray));
        request.a(clientPin2);

        //expDate
        String expDate = String.format("%-8s", Invariants.c2CInquiryRequest.getExpDate());
        // The expiry date was padded just above to 8 characters, so a 4-digit value gets 4
        // trailing spaces.
        PropertyInfo clientExpDate = new PropertyInfo();
        clientExpDate.a(String.class);
        clientExpDate.a("expDate");
        clientExpDate.b((Object) TripleDes.encryptECBHEX2(expDate.getBytes(), keyArray));
        request.a(clientExpDate);

        //cvv2
        String cvv2 = String.format("%-8s", Invariants.c2CInquiryRequest.getCvv2());
        // CVV2 was padded just above to 8 characters, so a 3-digit value gets 5 trailing spaces.
        PropertyInfo clientCvv2 = new PropertyInfo();
        clientCvv2.a(String.class);
        clientCvv2.a("cvv2");
        clientCvv2.b((Object) TripleDes.encryptECBHEX2(cvv2.getBytes(), keyArray));
        request.a(clientCvv2);



        //targetPan
        PropertyInfo targetPan = new PropertyInfo();
        targetPan.a(String.class);
        targetPan.a("targetPan");
        // The target card number, like the source one, is encrypted without padding.
        targetPan.b((Object) TripleDes.encryptECBHEX2(Invariants.c2CInquiryRequest.getTargetPan().getBytes(), keyArray));
        request.a(targetPan);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                110);

        envelope.o = true;
        envelope.a(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(
                url, Invariants.TIMEOUT);

        androidHttpTransport.d = true;

        try {
            // Transport errors, timeouts after Invariants.TIMEOUT and a non-SoapObject body all
            // fall into the catch, which reports no connection.
            androidHttpTransport.a(SOAP_ACTION, envelope);

            SoapObject soapObject = (SoapObject) envelope.a;

            return ScanSoapObject(soapObject);

        } catch (Exception e) {
            e.printStackTrace();
            C2CInquiryResponse RevokeBillListResponse = new C2CInquiryResponse();

            ErrorModel errorModel = new ErrorModel();
            errorModel.setCode("-10");
            errorModel.setMessage(context.getString(R.string.no_connection_to_server));

            RevokeBillListResponse.setErrorModel(errorModel);

            return RevokeBillListResponse;

        }
    }

    /**
     * Reads fields straight from InquiryResult. An empty body, a missing InquiryResult or a field
     * of an unexpected type all give code "-10" with the incorrect-response message.
     */
    private C2CInquiryResponse ScanSoapObject(SoapObject soapObject) {
        try {
            C2CInquiryResponse C2CInquiryResponse = new C2CInquiryResponse();

            if (soapObject.b() > 0) {

                SoapObject recordSoapObject = (SoapObject) soapObject.c("InquiryResult");

                // Unlike the failure paths, this error model carries only the Description message
                // and no code.
                ErrorModel errorModel = new ErrorModel();

                SoapPrimitive additionalData01 = (SoapPrimitive) recordSoapObject.c("AdditionalData01");
                // Each missing field becomes an empty string rather than null, so callers see ""
                // for an absent AdditionalData01, AdditionalData02, Description or Status.
                if (additionalData01 != null)
                    C2CInquiryResponse.setAdditionalData01((String) additionalData01.d());
                else
                    C2CInquiryResponse.setAdditionalData01("");

                SoapPrimitive additionalData02 = (SoapPrimitive) recordSoapObject.c("AdditionalData02");
                if (additionalData02 != null)
                    C2CInquiryResponse.setAdditionalData02((String) additionalData02.d());
                else
                    C2CInquiryResponse.setAdditionalData02("");

                SoapPrimitive message = (SoapPrimitive) recordSoapObject.c("Description");
                if (message != null)
                    errorModel.setMessage((String) message.d());
                else
                    errorModel.setMessage("");

                C2CInquiryResponse.setErrorModel(errorModel);

                SoapPrimitive status = (SoapPrimitive) recordSoapObject.c("Status");
                if (status != null)
                    C2CInquiryResponse.setStatus((String) status.d());
                else
                    C2CInquiryResponse.setStatus("");


            } else {

                ErrorModel errorModel = new ErrorModel();
                errorModel.setCode("-10");
                errorModel.setMessage(context.getString(R.string.incorrect_response_from_server));
                C2CInquiryResponse.setErrorModel(errorModel);

            }

            return C2CInquiryResponse;

        } catch (Exception e) {
            e.printStackTrace();

            C2CInquiryResponse C2CInquiryResponse = new C2CInquiryResponse();

            ErrorModel errorModel = new ErrorModel();
            errorModel.setCode("-10");
            errorModel.setMessage(context.getString(R.string.incorrect_response_from_server));
            C2CInquiryResponse.setErrorModel(errorModel);

            return C2CInquiryResponse;
        }
    }

}
