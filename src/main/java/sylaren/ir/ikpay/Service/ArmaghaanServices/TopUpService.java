/*
 * Sends a mobile top-up request to a SOAP web service and turns its reply into a
 * TopUpResponseModel. getInfo reads every field from the shared static
 * Invariants.topUpRequestModel, so that model must be filled before the call. Each field is padded
 * with Util.getPadding, encrypted with TripleDes.encryptECBHEX and added to the request under a
 * fixed wire name. The envelope is sent to the url inherited from BaseService with the payment
 * timeout, and the reply object is handed to ScanSoapObject. Transport failures and unreadable
 * replies both come back as a model carrying an ErrorModel with code -10 and a localized message.
 */
package sylaren.ir.ikpay.Service.ArmaghaanServices;

import android.content.Context;
import android.util.Log;

import sylaren.ir.ikpay.Model.ErrorModel;
import sylaren.ir.ikpay.Model.ResponseModels.TopUpResponseModel;
import sylaren.ir.ikpay.R;
import sylaren.ir.ikpay.Security.TripleDes;
import sylaren.ir.ikpay.Utility.Invariants;
import sylaren.ir.ikpay.Utility.Util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * This class get information from armaghan webservice TopUp
 */
public class TopUpService extends BaseService {
    /**
     * Serves as the request element name and is appended to SOAP_ACTION_PART_ONE to build the SOAP
     * action string.
     */
    private String METHOD_NAME = "TopUpRequest";
    /**
     * Used only to load localized error messages from string resources.
     */
    private Context context;

    /**
     * constructor
     */
    public TopUpService(Context context) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException {
        this.context = context;
    }

    /**
     * This method get information from armaghan webservice TopUp
     */
    public TopUpResponseModel getInfo() {
        //creating soap action
        String SOAP_ACTION = SOAP_ACTION_PART_ONE + METHOD_NAME;

        //creating request entity
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

        // Each of the 15 mandatory fields below follows the same pattern: read the value from
        // Invariants.topUpRequestModel, pad it with Util.getPadding, encrypt it with
        // TripleDes.encryptECBHEX, and pass the result to b under the wire name given to a. Unlike
        // the adInfo fields, none of these values is checked for null or empty, and these steps
        // sit outside any try, so an exception here propagates out of getInfo instead of becoming
        // an error model.
        PropertyInfo reqmobileProp = new PropertyInfo();
        reqmobileProp.a(String.class);
        reqmobileProp.a("reqmobile");
        // getBytes uses the platform default charset, so the bytes that get encrypted depend on
        // that charset for any non-ASCII input.
        reqmobileProp.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.topUpRequestModel.getReqMobile()).getBytes()));
        request.a(reqmobileProp);

        PropertyInfo mobileProp = new PropertyInfo();
        mobileProp.a(String.class);
        mobileProp.a("mobile");
        mobileProp.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.topUpRequestModel.getMobile()).getBytes()));
        request.a(mobileProp);

        //pan
        PropertyInfo panProp = new PropertyInfo();
        panProp.a(String.class);
        panProp.a("pan");
        // Card number, CVV2, PIN and expiry go through the same padding and encryption as every
        // other field. The only values sent unencrypted are the adInfo fallbacks further down.
        panProp.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.topUpRequestModel.getPan()).getBytes()));
        request.a(panProp);

        PropertyInfo cvv2Prop = new PropertyInfo();
        cvv2Prop.a(String.class);
        cvv2Prop.a("cvv2");
        cvv2Prop.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.topUpRequestModel.getCvv2()).getBytes()));
        request.a(cvv2Prop);

        //pin
        PropertyInfo pinProp = new PropertyInfo();
        pinProp.a(String.class);
        pinProp.a("pin");
        pinProp.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.topUpRequestModel.getPin()).getBytes()));
        request.a(pinProp);

        //expdate
        PropertyInfo expdateProp = new PropertyInfo();
        expdateProp.a(String.class);
        expdateProp.a("expDate");
        expdateProp.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.topUpRequestModel.getExpDate()).getBytes()));
        request.a(expdateProp);

        //amount
        PropertyInfo amountProp = new PropertyInfo();
        amountProp.a(String.class);
        amountProp.a("amount");
        amountProp.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.topUpRequestModel.getAmount()).getBytes()));
        request.a(amountProp);

        //invoiceid
        PropertyInfo invoiceIdProp = new PropertyInfo();
        invoiceIdProp.a(String.class);
        invoiceIdProp.a("invoiceId");
        invoiceIdProp.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.topUpRequestModel.getInvoiceId()).getBytes()));
        request.a(invoiceIdProp);

        //imei
        PropertyInfo imeiProp = new PropertyInfo();
        imeiProp.a(String.class);
        imeiProp.a("imei");
        imeiProp.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.topUpRequestModel.getImei()).getBytes()));
        request.a(imeiProp);

        //deviceType
        PropertyInfo deviceTypeProp = new PropertyInfo();
        deviceTypeProp.a(String.class);
        deviceTypeProp.a("deviceType");
        deviceTypeProp.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.topUpRequestModel.getDeviceType()).getBytes()));
        request.a(deviceTypeProp);

        //terminalId
        PropertyInfo terminalIdProp = new PropertyInfo();
        terminalIdProp.a(String.class);
        terminalIdProp.a("terminalId");
        terminalIdProp.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.topUpRequestModel.getTerminalId()).getBytes()));
        request.a(terminalIdProp);

        //acceptorId
        PropertyInfo acceptorIdProp = new PropertyInfo();
        acceptorIdProp.a(String.class);
        acceptorIdProp.a("acceptorId");
        acceptorIdProp.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.topUpRequestModel.getAcceptorId()).getBytes()));
        request.a(acceptorIdProp);

        //ipAddress
        PropertyInfo ipAddressProp = new PropertyInfo();
        ipAddressProp.a(String.class);
        ipAddressProp.a("ipAddress");
        ipAddressProp.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.topUpRequestModel.getIpAddress()).getBytes()));
        request.a(ipAddressProp);

        //chargeType
        PropertyInfo chargeTypeProp = new PropertyInfo();
        chargeTypeProp.a(String.class);
        chargeTypeProp.a("chargeType");
        chargeTypeProp.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.topUpRequestModel.getChargeType()).getBytes()));
        request.a(chargeTypeProp);

        //lang
        PropertyInfo langProp = new PropertyInfo();
        langProp.a(String.class);
        langProp.a("lang");
        langProp.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.topUpRequestModel.getLang()).getBytes()));
        request.a(langProp);

        //adInfo01
        PropertyInfo adInfo01Prop = new PropertyInfo();
        adInfo01Prop.a(String.class);
        adInfo01Prop.a("adInfo01");
        // adInfo01 has its own fallback. When the value is null or equals the empty string, the
        // literal "m" is sent unencrypted; otherwise it is padded and encrypted like the rest. For
        // example, null gives "m", while "abc" gives the encrypted hex of the padded "abc".
        if (Invariants.topUpRequestModel.getAdInfo01() != null) {//check null object
            if (!Invariants.topUpRequestModel.getAdInfo01().equals(""))
                adInfo01Prop.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.topUpRequestModel.getAdInfo01()).getBytes()));
            else//if adInfo01 is empty set it to m
                adInfo01Prop.b("m");
        } else {
            adInfo01Prop.b("m");
        }
        request.a(adInfo01Prop);

        //adInfo02
        PropertyInfo adInfo02Prop = new PropertyInfo();
        adInfo02Prop.a(String.class);
        adInfo02Prop.a("adInfo02");
        // adInfo02 through adInfo05 use a different fallback from adInfo01: a null or empty value
        // is sent as an empty string, not encrypted. Each block has its own copy of this logic, so
        // changing one fallback does not change the others.
        if (Invariants.topUpRequestModel.getAdInfo02() != null) {//check null object
            if (!Invariants.topUpRequestModel.getAdInfo02().equals(""))
                adInfo02Prop.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.topUpRequestModel.getAdInfo02()).getBytes()));
            else
                adInfo02Prop.b("");
        } else {
            adInfo02Prop.b("");
        }
        request.a(adInfo02Prop);

        //adInfo03
        PropertyInfo adInfo03Prop = new PropertyInfo();
        adInfo03Prop.a(String.class);
        adInfo03Prop.a("adInfo03");
        if (Invariants.topUpRequestModel.getAdInfo03() != null) {//check null object
            if (!Invariants.topUpRequestModel.getAdInfo03().equals(""))
                adInfo03Prop.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.topUpRequestModel.getAdInfo03()).getBytes()));
            else
                adInfo03Prop.b("");
        } else {
            adInfo03Prop.b("");
        }
        request.a(adInfo03Prop);

        //adInfo04
        PropertyInfo adInfo04Prop = new PropertyInfo();
        adInfo04Prop.a(String.class);
        adInfo04Prop.a("adInfo04");
        if (Invariants.topUpRequestModel.getAdInfo04() != null) {//check null object
            if (!Invariants.topUpRequestModel.getAdInfo04().equals(""))
                adInfo04Prop.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.topUpRequestModel.getAdInfo04()).getBytes()));
            else
                adInfo04Prop.b("");
        } else {
            adInfo04Prop.b("");
        }
        request.a(adInfo04Prop);

        //adInfo05
        PropertyInfo adInfo05Prop = new PropertyInfo();
        adInfo05Prop.a(String.class);
        adInfo05Prop.a("adInfo05");
        if (Invariants.topUpRequestModel.getAdInfo05() != null) {//check null object
            if (!Invariants.topUpRequestModel.getAdInfo05().equals(""))
                adInfo05Prop.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.topUpRequestModel.getAdInfo05()).getBytes()));
            else
                adInfo05Prop.b("");
        } else {
            adInfo05Prop.b("");
        }
        request.a(adInfo05Prop);

        //SOAP Envolpe
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(110);
        soapEnvelope.o = true;
        // The request is passed to the envelope only after all 20 fields have been added to it.
        soapEnvelope.a(request);

        //transport to the web service
        HttpTransportSE transportSE = new HttpTransportSE(url, Invariants.TIMEOUT_PAYMENT);
        // The timeout comes from Invariants.TIMEOUT_PAYMENT; the verify service builds its
        // transport without passing any timeout.
        transportSE.d = true;
        try {
            // Any exception raised in this try ends up in the catch below and is reported as "no
            // connection", even when the cause is not network-related. One example is a
            // ClassCastException when soapEnvelope.a is not a SoapObject.
            transportSE.a(SOAP_ACTION, soapEnvelope);
            // Writes whatever transportSE.f holds after the call to Logcat at debug level, under
            // the tag "TAG".
            Log.d("TAG", "HTTP RESPONSE:\n" + transportSE.f);
            SoapObject soapObject = (SoapObject) soapEnvelope.a;
            return ScanSoapObject(soapObject);
        } catch (Exception e) {
            e.printStackTrace();
            // Code -10 with the no-connection message marks a failure before any reply could be
            // parsed. ScanSoapObject uses the same code with the incorrect-response message, so
            // callers can tell the two cases apart only by the message.
            TopUpResponseModel responseModel = new TopUpResponseModel();
            ErrorModel errorModel = new ErrorModel();
            errorModel.setCode("-10");
            errorModel.setMessage(context.getString(R.string.no_connection_to_server));
            responseModel.setErrorModel(errorModel);
            return responseModel;

        }
    }

    /**
     * This function scans the xml result of TopUp in armaghan server
     *
     * @param soapObject TopUp in armaghan server
     * @return TopUpResponseModel
     */
    private TopUpResponseModel ScanSoapObject(SoapObject soapObject) {
        // Each branch returns a model. A reply whose b() is not positive yields an ErrorModel. Any
        // exception while reading nodes is caught and mapped to code -10 with the
        // incorrect-response message; for example, a missing TopUpRequestResult leaves
        // topUpResultSoap null, and the next lookup throws.
        try {
            SoapPrimitive primitive;
            TopUpResponseModel responseModel = new TopUpResponseModel();
            if (soapObject.b() > 0) {
                // Code, Description, PersianDateTime and Status are read from TopUpRequestResult
                // itself. Rrn and Stan are read from its nested Result node.
                SoapObject topUpResultSoap = (SoapObject) soapObject.c("TopUpRequestResult");
                SoapObject resultSoap = (SoapObject) topUpResultSoap.c("Result");
                ErrorModel errorModel = new ErrorModel();
                //fill error model and response
                primitive = (SoapPrimitive) topUpResultSoap.c("Code");
                // A missing Code becomes "-1" in both models. Because "-1" is not 0, it is later
                // treated as a failure.
                if (primitive != null) {
                    errorModel.setCode((String) primitive.d());
                    responseModel.setCode(String.valueOf(primitive.d()));
                } else {
                    errorModel.setCode("-1");
                    responseModel.setCode("-1");
                }
                primitive = (SoapPrimitive) topUpResultSoap.c("Description");
                if (primitive != null) {
                    errorModel.setMessage((String) primitive.d());
                    responseModel.setDescription(String.valueOf(primitive.d()));
                } else {
                    // Missing text fields become empty strings rather than null, so consumers can
                    // read them without null checks.
                    errorModel.setMessage("");
                    responseModel.setDescription("");
                }

                primitive = (SoapPrimitive) topUpResultSoap.c("PersianDateTime");
                if (primitive != null) {
                    responseModel.setDate((String) primitive.d());
                } else
                    responseModel.setDate("");

                primitive = (SoapPrimitive) topUpResultSoap.c("Status");
                if (primitive != null) {
                    responseModel.setStatus((String) primitive.d());
                } else
                    responseModel.setStatus("");

                // instanceof is false when Result is absent (null). In that case Rrn and Stan are
                // not set on responseModel, and the error track is not set either.
                if (resultSoap instanceof SoapObject) {
                    primitive = (SoapPrimitive) resultSoap.c("Rrn");
                    if (primitive != null) {
                        responseModel.setRrn((String) primitive.d());
                        // The same Rrn is stored as the error track, so when the top-up fails the
                        // attached ErrorModel still carries it.
                        errorModel.setTrack((String) primitive.d());
                    } else {
                        responseModel.setRrn("");
                        errorModel.setTrack("");
                    }

                    primitive = (SoapPrimitive) resultSoap.c("Stan");
                    if (primitive != null) {
                        responseModel.setStan((String) primitive.d());
                    } else
                        responseModel.setStan("");
                }

                // Success is decided only by the numeric code. "0" or "00" both parse to 0 and
                // clear the error model; any other number attaches it. A non-numeric code such as
                // "E1" throws NumberFormatException, which the outer catch turns into the generic
                // -10 error.
                if (Integer.valueOf(responseModel.getCode()) == 0) {
                    responseModel.setErrorModel(null);
                } else {
                    responseModel.setErrorModel(errorModel);
                }

            } else {
                // A reply whose b() is not above zero is treated as malformed, not as a network
                // failure, so it gets the incorrect-response message.
                ErrorModel errorModel = new ErrorModel();
                errorModel.setCode("-10");
                errorModel.setMessage(context.getString(R.string.incorrect_response_from_server));
                responseModel.setErrorModel(errorModel);
            }
            return responseModel;

        } catch (Exception e) {
            e.printStackTrace();
            TopUpResponseModel responseModel = new TopUpResponseModel();
            ErrorModel errorModel = new ErrorModel();
            errorModel.setCode("-10");
            errorModel.setMessage(context.getString(R.string.incorrect_response_from_server));
            responseModel.setErrorModel(errorModel);
            return responseModel;
        }
    }
}
