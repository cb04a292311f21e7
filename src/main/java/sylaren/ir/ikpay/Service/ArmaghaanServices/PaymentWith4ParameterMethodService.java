/*
 * Sends a card payment SOAP request built from a caller-supplied
 * PaymentWith4ParameterMethodRequest and maps the reply into a
 * PaymentWith4ParameterMethodResponse. pay() pads and TripleDes-encrypts every field, including
 * the five adInfo fields, adds them in a fixed order to a "Payment" request, and posts it with the
 * Invariants.TIMEOUT_PAYMENT timeout. ScanSoapObject treats a failure reading PaymentResult,
 * Result, Code or Description as an error, preferring the server's PersianDescription as its
 * message. It then reads invoice id, RRN and STAN in separate guarded steps. Failures are sent to
 * an analytics tracker as "IKPAY_Payment_Error" events, and an error response with code "-10" is
 * returned.
 */
package sylaren.ir.ikpay.Service.ArmaghaanServices;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;

import sylaren.ir.ikpay.Activity.ParentActivity;
import sylaren.ir.ikpay.Model.ErrorModel;
import sylaren.ir.ikpay.Model.RequestModels.PaymentWith4ParameterMethodRequest;
import sylaren.ir.ikpay.Model.ResponseModels.PaymentWith4ParameterMethodResponse;
import sylaren.ir.ikpay.R;
import sylaren.ir.ikpay.Security.TripleDes;
import sylaren.ir.ikpay.Utility.Invariants;
import sylaren.ir.ikpay.Utility.MyApplication;
import sylaren.ir.ikpay.Utility.Util;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Unlike the BillPayment service, reads no shared request model: all request data comes from
 * pay()'s argument, and the only state kept is the Context.
 */
public class PaymentWith4ParameterMethodService extends BaseService {


    private String METHOD_NAME = "Payment";

    /**
     * Used for string resources and, on the parse-error path, cast to ParentActivity to reach its
     * tracker, so it must be a ParentActivity for that path to return normally.
     */
    private Context context;

    public PaymentWith4ParameterMethodService(Context c) {
        this.context = c;
    }

    /**
     * Runs the exchange synchronously on the calling thread. Required fields are built without a
     * try, so an exception there reaches the caller. Once the call starts, a failure becomes a
     * tracked error response with code "-10"; a completed call returns ScanSoapObject's result,
     * which may be null.
     */
    public PaymentWith4ParameterMethodResponse pay(PaymentWith4ParameterMethodRequest request) {
        String SOAP_ACTION = SOAP_ACTION_PART_ONE + METHOD_NAME;

        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);


        PropertyInfo panPropertyInfo = new PropertyInfo();
        panPropertyInfo.a(String.class);
        panPropertyInfo.a("pan");
        // Each required field follows one recipe: the getter's text is padded by Util.getPadding,
        // converted with getBytes() in the platform default charset, then encrypted to hex by
        // TripleDes.encryptECBHEX. request must not be null, since its getters are called with no
        // guard.
        panPropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(request.getPan()).getBytes()));
        Request.a(panPropertyInfo);

        PropertyInfo cvv2PropertyInfo = new PropertyInfo();
        cvv2PropertyInfo.a(String.class);
        cvv2PropertyInfo.a("cvv2");
        cvv2PropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(request.getCvv2()).getBytes()));
        Request.a(cvv2PropertyInfo);

        PropertyInfo pinPropertyInfo = new PropertyInfo();
        pinPropertyInfo.a(String.class);
        pinPropertyInfo.a("pin");
        pinPropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(request.getPin()).getBytes()));
        Request.a(pinPropertyInfo);

        PropertyInfo expDatePropertyInfo = new PropertyInfo();
        expDatePropertyInfo.a(String.class);
        expDatePropertyInfo.a("expDate");
        expDatePropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(request.getExpDate()).getBytes()));
        Request.a(expDatePropertyInfo);

        PropertyInfo amountPropertyInfo = new PropertyInfo();
        amountPropertyInfo.a(String.class);
        amountPropertyInfo.a("amount");
        amountPropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(request.getAmount()).getBytes()));
        Request.a(amountPropertyInfo);

        PropertyInfo invoiceIdPropertyInfo = new PropertyInfo();
        invoiceIdPropertyInfo.a(String.class);
        invoiceIdPropertyInfo.a("invoiceId");
        invoiceIdPropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(request.getInvoiceId()).getBytes()));
        Request.a(invoiceIdPropertyInfo);

        PropertyInfo imeiPropertyInfo = new PropertyInfo();
        imeiPropertyInfo.a(String.class);
        imeiPropertyInfo.a("imei");
        imeiPropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(request.getImei()).getBytes()));
        Request.a(imeiPropertyInfo);

        PropertyInfo deviceTypePropertyInfo = new PropertyInfo();
        deviceTypePropertyInfo.a(String.class);
        deviceTypePropertyInfo.a("deviceType");
        deviceTypePropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(request.getDeviceType()).getBytes()));
        Request.a(deviceTypePropertyInfo);

        PropertyInfo mobilePropertyInfo = new PropertyInfo();
        mobilePropertyInfo.a(String.class);
        mobilePropertyInfo.a("mobile");
        mobilePropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(request.getMobile()).getBytes()));
        Request.a(mobilePropertyInfo);

        PropertyInfo terminalIdPropertyInfo = new PropertyInfo();
        terminalIdPropertyInfo.a(String.class);
        terminalIdPropertyInfo.a("terminalId");
        terminalIdPropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(request.getTerminalId()).getBytes()));
        Request.a(terminalIdPropertyInfo);

        PropertyInfo acceptorIdPropertyInfo = new PropertyInfo();
        acceptorIdPropertyInfo.a(String.class);
        acceptorIdPropertyInfo.a("acceptorId");
        acceptorIdPropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(request.getAcceptorId()).getBytes()));
        Request.a(acceptorIdPropertyInfo);

        PropertyInfo ipAddressPropertyInfo = new PropertyInfo();
        ipAddressPropertyInfo.a(String.class);
        ipAddressPropertyInfo.a("ipAddress");
        ipAddressPropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(request.getIpAddress()).getBytes()));
        Request.a(ipAddressPropertyInfo);

        // No rrn, billId or paymentId element is sent here, so lang is followed only by the five
        // adInfo elements.
        PropertyInfo langPropertyInfo = new PropertyInfo();
        langPropertyInfo.a(String.class);
        langPropertyInfo.a("lang");
        langPropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(request.getLang()).getBytes()));
        Request.a(langPropertyInfo);


        // The adInfo fields are padded and encrypted like the required ones, unlike in the
        // BillPayment service. If any step throws, the catch adds the element with a null value,
        // so a value that cannot be encrypted is sent as null and the payment still goes ahead.
        try {
            PropertyInfo adInfo01PropertyInfo = new PropertyInfo();
            adInfo01PropertyInfo.a(String.class);
            adInfo01PropertyInfo.a("adInfo01");
            adInfo01PropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(request.getAdInfo01()).getBytes()));
            Request.a(adInfo01PropertyInfo);
        } catch (Exception ex) {
            PropertyInfo adInfo01PropertyInfo = new PropertyInfo();
            adInfo01PropertyInfo.a(String.class);
            adInfo01PropertyInfo.a("adInfo01");
            adInfo01PropertyInfo.b((Object) null);
            Request.a(adInfo01PropertyInfo);
        }

        try {
            PropertyInfo adInfo02PropertyInfo = new PropertyInfo();
            adInfo02PropertyInfo.a(String.class);
            adInfo02PropertyInfo.a("adInfo02");
            adInfo02PropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(request.getAdInfo02()).getBytes()));
            Request.a(adInfo02PropertyInfo);
        } catch (Exception ex) {
            PropertyInfo adInfo02PropertyInfo = new PropertyInfo();
            adInfo02PropertyInfo.a(String.class);
            adInfo02PropertyInfo.a("adInfo02");
            adInfo02PropertyInfo.b((Object) null);
            Request.a(adInfo02PropertyInfo);
        }
        try {
            PropertyInfo adInfo03PropertyInfo = new PropertyInfo();
            adInfo03PropertyInfo.a(String.class);
            adInfo03PropertyInfo.a("adInfo03");
            adInfo03PropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(request.getAdInfo03()).getBytes()));
            Request.a(adInfo03PropertyInfo);
        } catch (Exception ex) {
            PropertyInfo adInfo03PropertyInfo = new PropertyInfo();
            adInfo03PropertyInfo.a(String.class);
            adInfo03PropertyInfo.a("adInfo03");
            adInfo03PropertyInfo.b((Object) null);
            Request.a(adInfo03PropertyInfo);
        }
        try {
            PropertyInfo adInfo04PropertyInfo = new PropertyInfo();
            adInfo04PropertyInfo.a(String.class);
            adInfo04PropertyInfo.a("adInfo04");
            adInfo04PropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(request.getAdInfo04()).getBytes()));
            Request.a(adInfo04PropertyInfo);
        } catch (Exception ex) {
            PropertyInfo adInfo04PropertyInfo = new PropertyInfo();
            adInfo04PropertyInfo.a(String.class);
            adInfo04PropertyInfo.a("adInfo04");
            adInfo04PropertyInfo.b((Object) null);
            Request.a(adInfo04PropertyInfo);
        }
        try {
            PropertyInfo adInfo05PropertyInfo = new PropertyInfo();
            adInfo05PropertyInfo.a(String.class);
            adInfo05PropertyInfo.a("adInfo05");
            adInfo05PropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(request.getAdInfo05()).getBytes()));
            Request.a(adInfo05PropertyInfo);
        } catch (Exception ex) {
            PropertyInfo adInfo05PropertyInfo = new PropertyInfo();
            adInfo05PropertyInfo.a(String.class);
            adInfo05PropertyInfo.a("adInfo05");
            adInfo05PropertyInfo.b((Object) null);
            Request.a(adInfo05PropertyInfo);
        }

        // Envelope and transport are local to this call, so nothing from a previous reply is
        // reused.
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(110);

        soapEnvelope.o = true;
        soapEnvelope.a(Request);

        // Invariants.TIMEOUT_PAYMENT is passed as the transport timeout; a call that runs longer
        // throws and is handled by the catch below.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(url, Invariants.TIMEOUT_PAYMENT);
        androidHttpTransport.d = true;
        try {
            androidHttpTransport.a(SOAP_ACTION, soapEnvelope);
            Log.d("TAG", "HTTP RESPONSE:\n" + androidHttpTransport.f);
            // If the call or the cast of the reply to SoapObject throws, the catch below records
            // the exception message with the tracker and returns the no-connection error. Network
            // errors and unexpected reply shapes therefore look alike to the caller.
            return ScanSoapObject((SoapObject) soapEnvelope.a);

        } catch (Exception e) {
            // Uses the application-wide tracker from MyApplication.getInstance(), so unlike the
            // parse-error path this one does not depend on what kind of context was given.
            MyApplication.getInstance().getDefaultTracker().a(new HitBuilders.EventBuilder()
                    .a("IKPAY_Payment_Error")
                    .b("IKPAY_Payment_Error")
                    .c(e.getMessage()).a());
            e.printStackTrace();
            PaymentWith4ParameterMethodResponse response = new PaymentWith4ParameterMethodResponse();
            // initializeErrorModel() is called before setErrorModel() both here and in
            // ScanSoapObject's error branch; the BillPayment service calls only setErrorModel().
            response.initializeErrorModel();
            ErrorModel errorModel = new ErrorModel();
            errorModel.setCode("-10");
            errorModel.setMessage(context.getString(R.string.no_connection_to_server));
            response.setErrorModel(errorModel);
            return response;
        }

    }

    /**
     * Works in two phases. First comes a guarded read of PaymentResult, Result, Code and
     * Description, whose failure builds an error response and returns at once. Three independent
     * optional reads follow. If context is not a ParentActivity, the cast in the error branch
     * throws out of this method; pay() catches it and reports a connection failure instead of the
     * parsed error.
     */
    private PaymentWith4ParameterMethodResponse ScanSoapObject(SoapObject response) {
        PaymentWith4ParameterMethodResponse success = new PaymentWith4ParameterMethodResponse();
        try {
            // When response.b() is zero or less, the method returns null at once, with no tracking
            // and no error model.
            if (response.b() > 0) {
                SoapObject paymentResult = (SoapObject) response.c("PaymentResult");
                // Result is required here, unlike in the BillPayment parser: if this lookup or
                // cast throws, the whole reply is treated as an error and Code and Description are
                // never copied.
                SoapObject result = (SoapObject) paymentResult.c("Result");

                if (paymentResult.c("Code") != null)
                    success.setCode(String.valueOf(paymentResult.c("Code")));
                if (paymentResult.c("Description") != null)
                    success.setDescription(String.valueOf(paymentResult.c("Description")));
            } else {
                return null;
            }
        } catch (Exception ex) {
            ((ParentActivity)context).setInstanceForTracker();
            ((ParentActivity)context).getTracker().a(new HitBuilders.EventBuilder()
                    .a("IKPAY_Payment_Error")
                    .b("IKPAY_Payment_Error")
                    .c(ex.getMessage()).a());
            ex.printStackTrace();
            // The error code is fixed at "-10"; only the message depends on the reply.
            ErrorModel errorModel = new ErrorModel();
            errorModel.setCode("-10");
            // The message is the server's PersianDescription when PaymentResult can be read and
            // holds one. If that lookup, either cast or reading the value throws, or the
            // description is absent, the generic incorrect-response string is used instead.
            try {
                SoapObject paymentResult = (SoapObject) response.c("PaymentResult");
                if (paymentResult.c("PersianDescription") != null) {
                    SoapPrimitive persianDescription = (SoapPrimitive) paymentResult.c("PersianDescription");
                    errorModel.setMessage(String.valueOf(persianDescription.d()));
                } else {
                    errorModel.setMessage(context.getString(R.string.incorrect_response_from_server));
                }
            } catch (Exception ex3) {
                errorModel.setMessage(context.getString(R.string.incorrect_response_from_server));
            }
            // Attaching the error is guarded, so a failure here still returns the response, which
            // may then lack an ErrorModel.
            try {
                success.initializeErrorModel();
                success.setErrorModel(errorModel);
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
            // The error path returns before invoice id, RRN and STAN are read.
            return success;
        }

        // Each optional field below re-reads PaymentResult in its own try with an empty catch. A
        // missing InvoiceId, Result, Rrn or Stan therefore leaves just that setter uncalled,
        // without undoing the code and description already set.
        try {

            SoapObject paymentResult = (SoapObject) response.c("PaymentResult");
            if (paymentResult.c("InvoiceId") != null) {
                success.setInvoiceId(String.valueOf(paymentResult.c("InvoiceId")));
            }
        } catch (Exception ex) {
        }
        try {
            SoapObject paymentResult = (SoapObject) response.c("PaymentResult");
            SoapObject result = (SoapObject) paymentResult.c("Result");
            if (result.c("Rrn") != null) {
                success.setRrn(String.valueOf(result.c("Rrn")));
            }
        } catch (
                Exception ex
                )

        {

        }
        try {
            SoapObject paymentResult = (SoapObject) response.c("PaymentResult");
            SoapObject result = (SoapObject) paymentResult.c("Result");

            if (result.c("Stan") != null) {
                success.setStan(String.valueOf(result.c("Stan")));
            }
        } catch (
                Exception ex
                )

        {

        }
        // No ErrorModel is attached on this path; Code is copied but not checked, so deciding from
        // it whether the payment succeeded is left to the caller.
        return success;
    }

}
