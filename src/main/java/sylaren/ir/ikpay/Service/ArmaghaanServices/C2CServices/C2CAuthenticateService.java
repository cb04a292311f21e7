/*
 * Builds and sends the Authenticate SOAP call for card-to-card transfers and turns the reply into
 * a C2CAuthenticationResponse. getList draws a fresh random 8-byte value on each call and sends
 * its hex form as the key property. The same hex is appended to Invariants.publicKey to form the
 * key bytes that encrypt the identity, while the mobile number is sent unencrypted. ScanSoapObject
 * then reads Description, Status and the nested Result's Key and Token. Neither method throws:
 * each failure it catches comes back as a response whose error model has code "-10".
 */
package sylaren.ir.ikpay.Service.ArmaghaanServices.C2CServices;

import android.content.Context;

import sylaren.ir.ikpay.Model.ErrorModel;
import sylaren.ir.ikpay.Model.ResponseModels.C2CAuthenticationResponse;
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

public class C2CAuthenticateService extends C2CBaseService {

    private String METHOD_NAME = "Authenticate";

    /**
     * Read only to look up the localized failure messages in both catch blocks and the empty-reply
     * branch.
     */
    private Context context;

    public C2CAuthenticateService(Context context) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException {
        this.context = context;
    }

    public C2CAuthenticationResponse getList() {

        String SOAP_ACTION = SOAP_ACTION_PART_ONE + METHOD_NAME;
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

        // A new random part is made per call, so two calls never share key bytes unless the
        // generator repeats. Its hex goes out as the key property and also forms the tail of
        // keyArray, after the publicKey hex.
        SecureRandom random = new SecureRandom();
        byte bytes[] = new byte[8];
        random.nextBytes(bytes);
        String key = Util.bytesToHex(bytes);
        // The two hex strings are joined before conversion, so the random part's bytes end up
        // after the publicKey bytes in keyArray; swapping the order would give different key
        // bytes.
        byte keyArray[] = Util.hexStringToByteArray(Invariants.publicKey + key);

        PropertyInfo identityPI = new PropertyInfo();
        identityPI.a(String.class);
        identityPI.a("identity");
        // getBytes() uses the platform default charset, so the identity is encrypted as those
        // bytes with no padding added here.
        identityPI.b((Object) TripleDes.encryptECBHEX2(Invariants.identity.getBytes(),keyArray));
        request.a(identityPI);

        PropertyInfo keyPI = new PropertyInfo();
        keyPI.a(String.class);
        keyPI.a("key");
        keyPI.b((Object) key);
        request.a(keyPI);

        PropertyInfo mobile = new PropertyInfo();
        mobile.a(String.class);
        mobile.a("mobile");
        mobile.b((Object) Invariants.mobileNumber);
        request.a(mobile);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                110);

        envelope.o = true;
        envelope.a(request);

        HttpTransportSE androidHttpTransport = new HttpTransportSE(
                url, Invariants.TIMEOUT);

        androidHttpTransport.d = true;

        try {
            // Any exception from the call, including a timeout after Invariants.TIMEOUT, lands in
            // the catch below. The cast on the next line sits inside the same try, so a reply body
            // that is not a SoapObject is also reported as no connection.
            androidHttpTransport.a(SOAP_ACTION, envelope);

            SoapObject soapObject = (SoapObject) envelope.a;

            return ScanSoapObject(soapObject);

        } catch (Exception e) {
            e.printStackTrace();
            C2CAuthenticationResponse RevokeBillListResponse = new C2CAuthenticationResponse();

            ErrorModel errorModel = new ErrorModel();
            errorModel.setCode("-10");
            errorModel.setMessage(context.getString(R.string.no_connection_to_server));

            RevokeBillListResponse.setErrorModel(errorModel);

            return RevokeBillListResponse;

        }
    }

    /**
     * Walks a non-empty body down to AuthenticateResult. An empty body gets code "-10" with the
     * incorrect-response message. Any exception while walking is caught and reported the same way,
     * for example a missing AuthenticateResult or a field whose type does not match its cast.
     */
    private C2CAuthenticationResponse ScanSoapObject(SoapObject soapObject) {
        try {
            C2CAuthenticationResponse C2CAuthenticationResponse = new C2CAuthenticationResponse();

            if (soapObject.b() > 0) {

                SoapObject recordSoapObject = (SoapObject) soapObject.c("AuthenticateResult");

                SoapObject ResultSoapObject = (SoapObject) recordSoapObject.c("Result");

                // Unlike the failure paths, this error model gets only the server's Description as
                // its message and no code.
                ErrorModel errorModel = new ErrorModel();

                SoapPrimitive message = (SoapPrimitive) recordSoapObject.c("Description");
                // Absent fields become empty strings rather than null. Status, Key and Token below
                // follow the same rule.
                if (message != null)
                   errorModel.setMessage((String) message.d());
                else
                   errorModel.setMessage("");

                C2CAuthenticationResponse.setErrorModel(errorModel);

                SoapPrimitive status = (SoapPrimitive) recordSoapObject.c("Status");
                if (status != null)
                    C2CAuthenticationResponse.setStatus((String) status.d());
                else
                    C2CAuthenticationResponse.setStatus("");


                // Key and Token are set only when Result has children, so an empty Result leaves
                // them unset. A missing Result makes this call throw, and the catch then turns it
                // into the incorrect-response error.
                if (ResultSoapObject.b() > 0) {

                    SoapPrimitive key = (SoapPrimitive) ResultSoapObject.c("Key");
                    if (key != null)
                        C2CAuthenticationResponse.setKey((String) key.d());
                    else
                        C2CAuthenticationResponse.setKey("");

                    SoapPrimitive token = (SoapPrimitive) ResultSoapObject.c("Token");
                    if (token != null)
                        C2CAuthenticationResponse.setToken((String) token.d());
                    else
                        C2CAuthenticationResponse.setToken("");
                }


            } else {

                ErrorModel errorModel = new ErrorModel();
                errorModel.setCode("-10");
                errorModel.setMessage(context.getString(R.string.incorrect_response_from_server));
                C2CAuthenticationResponse.setErrorModel(errorModel);

            }

            return C2CAuthenticationResponse;

        } catch (Exception e) {
            e.printStackTrace();

            C2CAuthenticationResponse C2CAuthenticationResponse = new C2CAuthenticationResponse();

            ErrorModel errorModel = new ErrorModel();
            errorModel.setCode("-10");
            errorModel.setMessage(context.getString(R.string.incorrect_response_from_server));
            C2CAuthenticationResponse.setErrorModel(errorModel);

            return C2CAuthenticationResponse;
        }
    }

}
