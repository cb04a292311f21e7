/*
 * Sends a payment verification request to a SOAP web service and converts the reply into a
 * Verify4ParameterMethodResponseModel. verify reads most fields from the shared
 * Invariants.paymentWith4ParameterMethodRequest but takes stan and rrn from
 * Invariants.paymentWith4ParameterMethodResponse, so both the earlier request and its response
 * must be stored there before this call. Every value is padded and encrypted with
 * TripleDes.encryptECBHEX; the optional adInfo fields fall back to null when that fails. Transport
 * errors are sent as an analytics event through the ParentActivity tracker and returned as code
 * -10. ScanSoapObject maps the VerifyResult node and reports its own errors through the
 * application tracker.
 */
package sylaren.ir.ikpay.Service.ArmaghaanServices;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;

import sylaren.ir.ikpay.Activity.ParentActivity;
import sylaren.ir.ikpay.Model.ErrorModel;
import sylaren.ir.ikpay.Model.ResponseModels.Verify4ParameterMethodResponseModel;
import sylaren.ir.ikpay.R;
import sylaren.ir.ikpay.Security.TripleDes;
import sylaren.ir.ikpay.Utility.Invariants;
import sylaren.ir.ikpay.Utility.MyApplication;
import sylaren.ir.ikpay.Utility.Util;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * This class call verify.
 */
public class VerifyImmediatelyService extends BaseService {
    /**
     * Serves as the request element name and is appended to SOAP_ACTION_PART_ONE to build the SOAP
     * action string.
     */
    private String METHOD_NAME = "Verify";
    /**
     * Used for string resources and, in the error path of verify, cast to ParentActivity to reach
     * its tracker.
     */
    private Context context;

    /**
     * Constructor
     */
    public VerifyImmediatelyService(Context context) {
        this.context = context;
    }

    /**
     * This method call verify.
     */
    public Verify4ParameterMethodResponseModel verify() {
        //creating soap action
        String SOAP_ACTION = SOAP_ACTION_PART_ONE + METHOD_NAME;

        //creating request entity
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

        //panEncrypt
        PropertyInfo panProp = new PropertyInfo();
        panProp.a(String.class);
        panProp.a("pan");
        // None of the first nine fields (pan through lang) is guarded. An exception while reading,
        // padding or encrypting any of them propagates out of verify instead of producing an error
        // model.
        panProp.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.paymentWith4ParameterMethodRequest.getPan()).getBytes()));
        request.a(panProp);

        //amount
        PropertyInfo amountProp = new PropertyInfo();
        amountProp.a(String.class);
        amountProp.a("amount");
        amountProp.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.paymentWith4ParameterMethodRequest.getAmount()).getBytes()));
        request.a(amountProp);

        //invoiceid
        PropertyInfo invoiceIdProp = new PropertyInfo();
        invoiceIdProp.a(String.class);
        invoiceIdProp.a("invoiceId");
        invoiceIdProp.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.paymentWith4ParameterMethodRequest.getInvoiceId()).getBytes()));
        request.a(invoiceIdProp);

        //mobile
        PropertyInfo mobileProp = new PropertyInfo();
        mobileProp.a(String.class);
        mobileProp.a("mobile");
        mobileProp.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.paymentWith4ParameterMethodRequest.getMobile()).getBytes()));
        request.a(mobileProp);

        //terminalId
        PropertyInfo terminalIdProp = new PropertyInfo();
        terminalIdProp.a(String.class);
        terminalIdProp.a("terminalId");
        terminalIdProp.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.paymentWith4ParameterMethodRequest.getTerminalId()).getBytes()));
        request.a(terminalIdProp);

        //acceptorId
        PropertyInfo acceptorIdProp = new PropertyInfo();
        acceptorIdProp.a(String.class);
        acceptorIdProp.a("acceptorId");
        acceptorIdProp.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.paymentWith4ParameterMethodRequest.getAcceptorId()).getBytes()));
        request.a(acceptorIdProp);

        //stan
        PropertyInfo stanProp = new PropertyInfo();
        stanProp.a(String.class);
        stanProp.a("stan");
        // stan and rrn come from the stored payment response, not the request, so the values
        // returned by the earlier payment reply are sent back, encrypted like the rest.
        stanProp.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.paymentWith4ParameterMethodResponse.getStan()).getBytes()));
        request.a(stanProp);

        //rrn
        PropertyInfo rrnProp = new PropertyInfo();
        rrnProp.a(String.class);
        rrnProp.a("rrn");
        rrnProp.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.paymentWith4ParameterMethodResponse.getRrn()).getBytes()));
        request.a(rrnProp);

        //lang
        PropertyInfo langProp = new PropertyInfo();
        langProp.a(String.class);
        langProp.a("lang");
        langProp.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.paymentWith4ParameterMethodRequest.getLang()).getBytes()));
        request.a(langProp);

        // Each optional adInfo field has its own try. If reading, padding or encrypting the value
        // throws, the field is still added, with null passed to b, and the request continues. One
        // failing field leaves the others unaffected.
        try {
            //adInfo01
            PropertyInfo adInfo01Prop = new PropertyInfo();
            adInfo01Prop.a(String.class);
            adInfo01Prop.a("adInfo01");
            adInfo01Prop.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.paymentWith4ParameterMethodRequest.getAdInfo01()).getBytes()));
            request.a(adInfo01Prop);
        } catch (Exception e) {
            //adInfo01
            PropertyInfo adInfo01Prop = new PropertyInfo();
            adInfo01Prop.a(String.class);
            adInfo01Prop.a("adInfo01");
            adInfo01Prop.b(null);
            request.a(adInfo01Prop);
        }

        try {
            //adInfo02
            PropertyInfo adInfo02Prop = new PropertyInfo();
            adInfo02Prop.a(String.class);
            adInfo02Prop.a("adInfo02");
            adInfo02Prop.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.paymentWith4ParameterMethodRequest.getAdInfo02()).getBytes()));
            request.a(adInfo02Prop);
        } catch (Exception e) {
            //adInfo02
            PropertyInfo adInfo02Prop = new PropertyInfo();
            adInfo02Prop.a(String.class);
            adInfo02Prop.a("adInfo02");
            adInfo02Prop.b(null);
            request.a(adInfo02Prop);
        }

        try {
            //adInfo03
            PropertyInfo adInfo03Prop = new PropertyInfo();
            adInfo03Prop.a(String.class);
            adInfo03Prop.a("adInfo03");
            adInfo03Prop.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.paymentWith4ParameterMethodRequest.getAdInfo03()).getBytes()));
            request.a(adInfo03Prop);
        } catch (Exception e) {
            //adInfo03
            PropertyInfo adInfo03Prop = new PropertyInfo();
            adInfo03Prop.a(String.class);
            adInfo03Prop.a("adInfo03");
            adInfo03Prop.b(null);
            request.a(adInfo03Prop);
        }

        try {
            //adInfo04
            PropertyInfo adInfo04Prop = new PropertyInfo();
            adInfo04Prop.a(String.class);
            adInfo04Prop.a("adInfo04");
            adInfo04Prop.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.paymentWith4ParameterMethodRequest.getAdInfo04()).getBytes()));
            request.a(adInfo04Prop);
        } catch (Exception e) {
            //adInfo04
            PropertyInfo adInfo04Prop = new PropertyInfo();
            adInfo04Prop.a(String.class);
            adInfo04Prop.a("adInfo04");
            adInfo04Prop.b(null);
            request.a(adInfo04Prop);
        }

        try {
            //adInfo05
            PropertyInfo adInfo05Prop = new PropertyInfo();
            adInfo05Prop.a(String.class);
            adInfo05Prop.a("adInfo05");
            adInfo05Prop.b(TripleDes.encryptECBHEX(Util.getPadding(Invariants.paymentWith4ParameterMethodRequest.getAdInfo05()).getBytes()));
            request.a(adInfo05Prop);
        } catch (Exception e) {
            //adInfo05
            PropertyInfo adInfo05Prop = new PropertyInfo();
            adInfo05Prop.a(String.class);
            adInfo05Prop.a("adInfo05");
            adInfo05Prop.b(null);
            request.a(adInfo05Prop);
        }

        //SOAP Envolpe
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(110);
        soapEnvelope.o = true;
        soapEnvelope.a(request);

        //transport to the web service
        HttpTransportSE transportSE = new HttpTransportSE(url);
        // The single-argument constructor is used, so no timeout is passed here, unlike the top-up
        // service, which passes Invariants.TIMEOUT_PAYMENT.
        transportSE.d = true;
        try {
            // If the send or the cast below throws, the catch first reports an analytics event
            // through context, which must then be a ParentActivity. Otherwise the cast inside the
            // catch throws and escapes verify.
            transportSE.a(SOAP_ACTION, soapEnvelope);
            // After the call, both transportSE.e and transportSE.f are written to Logcat at debug
            // level under the tag "TAG".
            Log.d("TAG",
                    "HTTP REQUEST:\n" + transportSE.e);
            Log.d("TAG",
                    "HTTP RESPONSE:\n" + transportSE.f);
            SoapObject soapObject = (SoapObject) soapEnvelope.a;
            return ScanSoapObject(soapObject);
        } catch (Exception e) {
            ((ParentActivity) context).setInstanceForTracker();
            ((ParentActivity) context).getTracker().a(new HitBuilders.EventBuilder()
                    .a("IKPAY_Verify_Payment_Error")
                    .b("IKPAY_Verify_Payment_Error")
                    .c(e.getMessage())
                    .a());
            e.printStackTrace();
            // A failure before a reply could be read is returned as code -10 with the
            // no-connection message.
            Verify4ParameterMethodResponseModel responseModel = new Verify4ParameterMethodResponseModel();
            ErrorModel errorModel = new ErrorModel();
            errorModel.setCode("-10");
            errorModel.setMessage(context.getString(R.string.no_connection_to_server));
            responseModel.setErrorModel(errorModel);
            return responseModel;
        }
    }

    /**
     * This method return Verify4ParameterMethodResponseModel with return soap object with parameters.
     *
     * @param soapObject soap object
     * @return Verify4ParameterMethodResponseModel
     */
    private Verify4ParameterMethodResponseModel ScanSoapObject(SoapObject soapObject) {
        // The model is created before the try so the catch can still return it. It then holds any
        // fields set before the failure, plus the error model.
        Verify4ParameterMethodResponseModel responseModel = new Verify4ParameterMethodResponseModel();
        try {
            // When soapObject.b() is not positive, this returns null rather than an error model,
            // so callers of verify must handle a null result.
            if (soapObject.b() > 0) {
                SoapObject topUpResult = (SoapObject) soapObject.c("VerifyResult");

                // Code, Description and InvoiceId are each copied as their String.valueOf text
                // only when present; absent ones stay at the model's defaults. No error model is
                // attached on this path whatever the code is, so the caller has to judge success
                // from getCode.
                if (topUpResult.c("Code") != null)
                    responseModel.setCode(String.valueOf(topUpResult.c("Code")));

                if (topUpResult.c("Description") != null)
                    responseModel.setDescription(String.valueOf(topUpResult.c("Description")));

                if (topUpResult.c("InvoiceId") != null)
                    responseModel.setInvoiceId(String.valueOf(topUpResult.c("InvoiceId")));

                return responseModel;

            } else {
                return null;
            }

        } catch (Exception e) {
            // This path uses the application-wide tracker from MyApplication instead of casting
            // context as verify does, so the analytics call does not depend on the context type.
            MyApplication.getInstance().getDefaultTracker().a(new HitBuilders.EventBuilder()
                    .a("IKPAY_Verify_Payment_Error")
                    .b("IKPAY_Verify_Payment_Error")
                    .c(e.getMessage())
                    .a());
            e.printStackTrace();
            ErrorModel errorModel = new ErrorModel();
            errorModel.setCode("-10");

            // A second lookup reads Description from VerifyResult so that the server's own message
            // is preferred. If that lookup throws or finds nothing, the localized
            // incorrect-response text is used instead.
            Object description = null;
            try {
                description = ((SoapObject) soapObject.c("VerifyResult")).c("Description");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            if (description != null)
                errorModel.setMessage(String.valueOf(description));
            else
                errorModel.setMessage(context.getString(R.string.incorrect_response_from_server));

            try {
                responseModel.setErrorModel(errorModel);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return responseModel;
        }
    }
}
