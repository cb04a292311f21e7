/*
 * Sends the Followup SOAP call for the card-to-card transfer held in Invariants.c2CInquiryRequest
 * and wraps the outcome in a C2CFollowUpResponse. getList builds key bytes from that request's
 * stored key hex plus the hex of a fresh random 8-byte value. It uses them to encrypt the client
 * IP, mobile, amount and both card numbers, while the token, the random key and
 * Invariants.reqTimeStamp go unencrypted. ScanSoapObject reads no reply field: a non-empty reply
 * leaves the response as constructed, and an empty or unreadable one gives code "-10".
 */
package sylaren.ir.ikpay.Service.ArmaghaanServices.C2CServices;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import sylaren.ir.ikpay.Model.ErrorModel;
import sylaren.ir.ikpay.Model.ResponseModels.C2CFollowUpResponse;
import sylaren.ir.ikpay.R;
import sylaren.ir.ikpay.Security.TripleDes;
import sylaren.ir.ikpay.Utility.Invariants;
import sylaren.ir.ikpay.Utility.Util;

import java.security.SecureRandom;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class C2CFollowUpService extends C2CBaseService {

    private String METHOD_NAME = "Followup";

    /**
     * Used to read the Wi-Fi service and shared preferences and to look up the localized failure
     * messages.
     */
    private Context context;

    public C2CFollowUpService(Context context) {
        this.context = context;
    }

    public C2CFollowUpResponse getList() {

        String SOAP_ACTION = SOAP_ACTION_PART_ONE + METHOD_NAME;
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

        SecureRandom random = new SecureRandom();
        byte bytes[] = new byte[8];
        random.nextBytes(bytes);
        String key = Util.bytesToHex(bytes);
        // c2CInquiryRequest must already hold a key and token, since both are read here. The
        // stored key forms the head of the key bytes and the random hex the tail, and that same
        // random hex is sent as the key property below.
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

        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // getIpAddress returns an int that Formatter renders in dotted form. "%-16s" then pads it
        // on the right with spaces to 16 characters, so an 11-character address gets 5 trailing
        // spaces; longer text is never cut.
        String ip = String.format("%-16s", Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress()));
        PropertyInfo clientIp = new PropertyInfo();
        clientIp.a(String.class);
        clientIp.a("clientIp");
        clientIp.b((Object) TripleDes.encryptECBHEX2(ip.getBytes(), keyArray));
        request.a(clientIp);

        //mobile
        SharedPreferences prefs = context.getSharedPreferences("PutSharedPrePreference", Context.MODE_PRIVATE);
        String mobile = prefs.getString("PhoneNumber", null);
        // The first character of the stored number is dropped and "98" put in front, so
        // "0123456789" becomes "98123456789" (11 characters) and is then padded to 16. This runs
        // outside the try, so if no number is stored under PhoneNumber, substring on null throws
        // out of getList instead of producing an error response.
        String formattedMobile98 = String.format("%-16s", "98" + mobile.substring(1));
        PropertyInfo clientMobile = new PropertyInfo();
        clientMobile.a(String.class);
        clientMobile.a("mobile");
        clientMobile.b((Object) TripleDes.encryptECBHEX2(formattedMobile98.getBytes(), keyArray));
        request.a(clientMobile);

        //amount
        String amount = String.format("%-16s", Invariants.c2CInquiryRequest.getAmount());
        // The amount was padded just above to 16 characters with trailing spaces, so "50000" is
        // followed by 11 spaces before encryption.
        PropertyInfo clientAmount = new PropertyInfo();
        clientAmount.a(String.class);
        clientAmount.a("amount");
        clientAmount.b((Object) TripleDes.encryptECBHEX2(amount.getBytes(), keyArray));
        request.a(clientAmount);

        //sourcePan
        PropertyInfo sourcePan = new PropertyInfo();
        sourcePan.a(String.class);
        sourcePan.a("sourcePan");
        // Card numbers are encrypted exactly as stored, with no padding added here, unlike the IP,
        // mobile and amount.
        sourcePan.b((Object) TripleDes.encryptECBHEX2(Invariants.c2CInquiryRequest.getSourcePan().getBytes(), keyArray));
        request.a(sourcePan);

        //targetPan
        PropertyInfo targetPan = new PropertyInfo();
        targetPan.a(String.class);
        targetPan.a("targetPan");
        targetPan.b((Object) TripleDes.encryptECBHEX2(Invariants.c2CInquiryRequest.getTargetPan().getBytes(), keyArray));
        request.a(targetPan);

        //reqTimeStamp
        PropertyInfo reqTimeStamp = new PropertyInfo();
        reqTimeStamp.a(String.class);
        reqTimeStamp.a("reqTimeStamp");
        // Sent unencrypted, using whatever timestamp was stored earlier in Invariants.
        reqTimeStamp.b((Object) Invariants.reqTimeStamp);
        request.a(reqTimeStamp);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                110);

        envelope.o = true;
        envelope.a(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(
                url, Invariants.TIMEOUT);

        androidHttpTransport.d = true;

        try {
            // Transport failures and a non-SoapObject body both end in the catch below, which
            // reports no connection with code "-10".
            androidHttpTransport.a(SOAP_ACTION, envelope);

            SoapObject soapObject = (SoapObject) envelope.a;

            return ScanSoapObject(soapObject);

        } catch (Exception e) {
            e.printStackTrace();
            C2CFollowUpResponse RevokeBillListResponse = new C2CFollowUpResponse();

            ErrorModel errorModel = new ErrorModel();
            errorModel.setCode("-10");
            errorModel.setMessage(context.getString(R.string.no_connection_to_server));

            RevokeBillListResponse.setErrorModel(errorModel);

            return RevokeBillListResponse;

        }
    }

    /**
     * Only tells an empty reply from a non-empty one. An empty reply gets code "-10" with the
     * incorrect-response message, and the catch reports any exception the same way.
     */
    private C2CFollowUpResponse ScanSoapObject(SoapObject soapObject) {
        try {
            C2CFollowUpResponse C2CFollowUpResponse = new C2CFollowUpResponse();

            if (soapObject.b() > 0) {
                // nothing is read from a non-empty result

            } else {

                ErrorModel errorModel = new ErrorModel();
                errorModel.setCode("-10");
                errorModel.setMessage(context.getString(R.string.incorrect_response_from_server));
                C2CFollowUpResponse.setErrorModel(errorModel);

            }

            return C2CFollowUpResponse;

        } catch (Exception e) {
            e.printStackTrace();

            C2CFollowUpResponse C2CFollowUpResponse = new C2CFollowUpResponse();

            ErrorModel errorModel = new ErrorModel();
            errorModel.setCode("-10");
            errorModel.setMessage(context.getString(R.string.incorrect_response_from_server));
            C2CFollowUpResponse.setErrorModel(errorModel);

            return C2CFollowUpResponse;
        }
    }

}
