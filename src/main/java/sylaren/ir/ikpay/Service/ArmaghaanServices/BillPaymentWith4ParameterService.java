/*
 * Sends a bill-payment SOAP request built from the static Invariants.billPaymentRequestModel and
 * maps the reply into a BillPaymentWith4ParameterResponseModel. pay() takes no arguments, so that
 * shared model must be filled before it runs. It pads and TripleDes-encrypts most fields, adds the
 * five adInfo values as the getters return them, and posts the request to the inherited url. It
 * then hands the reply to ScanSoapObject, which copies code, description, invoice id, date, RRN
 * and STAN when present. Transport and parse failures both yield a model holding an ErrorModel
 * with code "-10" and the no-connection message; a reply failing the response.b() check yields
 * null.
 */
package sylaren.ir.ikpay.Service.ArmaghaanServices;

import android.content.Context;
import android.util.Log;


import sylaren.ir.ikpay.Model.ErrorModel;
import sylaren.ir.ikpay.Model.ResponseModels.BillPaymentWith4ParameterResponseModel;
import sylaren.ir.ikpay.R;
import sylaren.ir.ikpay.Security.TripleDes;
import sylaren.ir.ikpay.Utility.Invariants;
import sylaren.ir.ikpay.Utility.Util;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Keeps no request data of its own: each pay() call reads whatever
 * Invariants.billPaymentRequestModel holds at that moment, so calls made without changing that
 * model send the same values.
 */
public class BillPaymentWith4ParameterService extends BaseService {
    /**
     * Serves twice: as the name of the outgoing SOAP element and, after SOAP_ACTION_PART_ONE, as
     * the SOAP action, so changing it changes both.
     */
    private String METHOD_NAME = "BillPayment";

    public BillPaymentWith4ParameterService(Context context) {
        this.context = context;
    }

    /**
     * Used only to read R.string.no_connection_to_server on failure paths, so a null context would
     * make those paths throw instead of returning an error model.
     */
    private Context context;

    /**
     * Runs the whole exchange synchronously on the calling thread, with a new SoapObject, envelope
     * and transport each time. Exceptions while building the required fields are not caught and
     * reach the caller. Once the call starts, failures become an error model; a completed call
     * returns ScanSoapObject's result, which may be null.
     */
    public BillPaymentWith4ParameterResponseModel pay() {
        // With METHOD_NAME "BillPayment", the action is SOAP_ACTION_PART_ONE followed directly by
        // "BillPayment"; no separator is added here.
        String SOAP_ACTION = SOAP_ACTION_PART_ONE + METHOD_NAME;

        // Elements are appended below in a fixed order, pan through lang and then adInfo01 to
        // adInfo05, and the serialized request keeps that order.
        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

        PropertyInfo panPropertyInfo = new PropertyInfo();
        panPropertyInfo.a(String.class);
        panPropertyInfo.a("pan");
        // Each required field follows one recipe: the getter's text is padded by Util.getPadding,
        // turned into bytes with the platform default charset by getBytes(), and encrypted to hex
        // by TripleDes.encryptECBHEX. No try surrounds these steps, so an exception from any of
        // them ends pay() before a request is sent.
        panPropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(Invariants.billPaymentRequestModel.getPan()).getBytes()));
        Request.a(panPropertyInfo);
        PropertyInfo cvv2PropertyInfo = new PropertyInfo();
        cvv2PropertyInfo.a(String.class);
        cvv2PropertyInfo.a("cvv2");
        cvv2PropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(Invariants.billPaymentRequestModel.getCvv2()).getBytes()));
        Request.a(cvv2PropertyInfo);
        PropertyInfo pinPropertyInfo = new PropertyInfo();
        pinPropertyInfo.a(String.class);
        pinPropertyInfo.a("pin");
        pinPropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(Invariants.billPaymentRequestModel.getPin()).getBytes()));
        Request.a(pinPropertyInfo);
        PropertyInfo expDatePropertyInfo = new PropertyInfo();
        expDatePropertyInfo.a(String.class);
        expDatePropertyInfo.a("expDate");
        expDatePropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(Invariants.billPaymentRequestModel.getExpDate()).getBytes()));
        Request.a(expDatePropertyInfo);
        PropertyInfo amountPropertyInfo = new PropertyInfo();
        amountPropertyInfo.a(String.class);
        amountPropertyInfo.a("amount");
        amountPropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(Invariants.billPaymentRequestModel.getAmount()).getBytes()));
        Request.a(amountPropertyInfo);
        PropertyInfo invoiceIdPropertyInfo = new PropertyInfo();
        invoiceIdPropertyInfo.a(String.class);
        invoiceIdPropertyInfo.a("invoiceId");
        invoiceIdPropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(Invariants.billPaymentRequestModel.getInvoiceId()).getBytes()));
        Request.a(invoiceIdPropertyInfo);
        PropertyInfo imeiPropertyInfo = new PropertyInfo();
        imeiPropertyInfo.a(String.class);
        imeiPropertyInfo.a("imei");
        imeiPropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(Invariants.billPaymentRequestModel.getImei()).getBytes()));
        Request.a(imeiPropertyInfo);
        PropertyInfo deviceTypePropertyInfo = new PropertyInfo();
        deviceTypePropertyInfo.a(String.class);
        deviceTypePropertyInfo.a("deviceType");
        deviceTypePropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(Invariants.billPaymentRequestModel.getDeviceType()).getBytes()));
        Request.a(deviceTypePropertyInfo);
        PropertyInfo mobilePropertyInfo = new PropertyInfo();
        mobilePropertyInfo.a(String.class);
        mobilePropertyInfo.a("mobile");
        mobilePropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(Invariants.billPaymentRequestModel.getMobile()).getBytes()));
        Request.a(mobilePropertyInfo);
        PropertyInfo terminalIdPropertyInfo = new PropertyInfo();
        terminalIdPropertyInfo.a(String.class);
        terminalIdPropertyInfo.a("terminalId");
        terminalIdPropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(Invariants.billPaymentRequestModel.getTerminalId()).getBytes()));
        Request.a(terminalIdPropertyInfo);
        PropertyInfo acceptorIdPropertyInfo = new PropertyInfo();
        acceptorIdPropertyInfo.a(String.class);
        acceptorIdPropertyInfo.a("acceptorId");
        acceptorIdPropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(Invariants.billPaymentRequestModel.getAcceptorId()).getBytes()));
        Request.a(acceptorIdPropertyInfo);
        PropertyInfo ipAddressPropertyInfo = new PropertyInfo();
        ipAddressPropertyInfo.a(String.class);
        ipAddressPropertyInfo.a("ipAddress");
        ipAddressPropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(Invariants.billPaymentRequestModel.getIpAddress()).getBytes()));
        Request.a(ipAddressPropertyInfo);
        PropertyInfo billIdPropertyInfo = new PropertyInfo();
        billIdPropertyInfo.a(String.class);
        billIdPropertyInfo.a("billId");
        billIdPropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(Invariants.billPaymentRequestModel.getBillId()).getBytes()));
        Request.a(billIdPropertyInfo);
        PropertyInfo paymentIdPropertyInfo = new PropertyInfo();
        paymentIdPropertyInfo.a(String.class);
        paymentIdPropertyInfo.a("paymentId");
        paymentIdPropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(Invariants.billPaymentRequestModel.getPaymentId()).getBytes()));
        Request.a(paymentIdPropertyInfo);
        // rrn alone among the encrypted fields has a fallback: if reading, padding or encrypting
        // it throws, an rrn element whose value is the empty string is added instead, keeping rrn
        // in the same position in the request.
        try {
            PropertyInfo rrnPropertyInfo = new PropertyInfo();
            rrnPropertyInfo.a(String.class);
            rrnPropertyInfo.a("rrn");
            rrnPropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(Invariants.billPaymentRequestModel.getRrn()).getBytes()));
            Request.a(rrnPropertyInfo);
        } catch (Exception ex) {
            PropertyInfo rrnPropertyInfo = new PropertyInfo();
            rrnPropertyInfo.a(String.class);
            rrnPropertyInfo.a("rrn");
            rrnPropertyInfo.b((Object) "");
            Request.a(rrnPropertyInfo);
        }
        // lang is required like the fields before rrn and has no fallback, even though it comes
        // after the guarded rrn.
        PropertyInfo langPropertyInfo = new PropertyInfo();
        langPropertyInfo.a(String.class);
        langPropertyInfo.a("lang");
        langPropertyInfo.b((Object) TripleDes.encryptECBHEX(Util.getPadding(Invariants.billPaymentRequestModel.getLang()).getBytes()));
        Request.a(langPropertyInfo);

        // The adInfo values are passed as the getters return them, without padding or encryption,
        // unlike every other field here and unlike the adInfo fields of the Payment service. If
        // anything in the try throws, the catch adds the same element with a null value, so each
        // of the five elements is still added.
        try {
            PropertyInfo adInfo01PropertyInfo = new PropertyInfo();
            adInfo01PropertyInfo.a(String.class);
            adInfo01PropertyInfo.a("adInfo01");
            adInfo01PropertyInfo.b((Object) Invariants.billPaymentRequestModel.getAdInfo01());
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
            adInfo02PropertyInfo.b((Object) Invariants.billPaymentRequestModel.getAdInfo02());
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
            adInfo03PropertyInfo.b((Object) Invariants.billPaymentRequestModel.getAdInfo03());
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
            adInfo04PropertyInfo.b((Object) Invariants.billPaymentRequestModel.getAdInfo04());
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
            adInfo05PropertyInfo.b((Object) Invariants.billPaymentRequestModel.getAdInfo05());
            Request.a(adInfo05PropertyInfo);
        } catch (Exception ex) {
            PropertyInfo adInfo05PropertyInfo = new PropertyInfo();
            adInfo05PropertyInfo.a(String.class);
            adInfo05PropertyInfo.a("adInfo05");
            adInfo05PropertyInfo.b((Object) null);
            Request.a(adInfo05PropertyInfo);
        }

        // Envelope and transport are created per call and never stored, so nothing from one call's
        // reply can carry into the next.
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(110);
        soapEnvelope.o = true;
        soapEnvelope.a(Request);

        // No timeout is passed, so the transport's default applies; the Payment service instead
        // passes Invariants.TIMEOUT_PAYMENT.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(url);

        androidHttpTransport.d = true;
        try {
            androidHttpTransport.a(SOAP_ACTION, soapEnvelope);
            Log.d("TAG", "HTTP RESPONSE:\n" + androidHttpTransport.f);
            // The reply is cast to SoapObject before parsing. If the call or this cast throws,
            // control goes to the catch below, so a server fault, an unexpected reply shape and a
            // network error all look the same to the caller. A null from ScanSoapObject is
            // returned unchanged.
            return ScanSoapObject((SoapObject) soapEnvelope.a);

        } catch (Exception e) {
            e.printStackTrace();
            BillPaymentWith4ParameterResponseModel billPaymentResponseModel = new BillPaymentWith4ParameterResponseModel();
            ErrorModel errorModel = new ErrorModel();
            errorModel.setCode("-10");
            errorModel.setMessage(context.getString(R.string.no_connection_to_server));
            billPaymentResponseModel.setErrorModel(errorModel);
            return billPaymentResponseModel;
        }
    }

    /**
     * Copies the children of BillPaymentResult into a fresh model, calling each setter only when
     * its value is present, so absent fields keep the model's defaults. Returns an error model
     * when a required lookup or cast throws, for instance when BillPaymentResult is absent or is
     * not a SoapObject.
     */
    private BillPaymentWith4ParameterResponseModel ScanSoapObject(SoapObject response) {
        BillPaymentWith4ParameterResponseModel billPaymentResponseModel = new BillPaymentWith4ParameterResponseModel();
        try {
            // If response.b() is zero or less, the block is skipped and execution reaches the
            // final return null, not the error branch.
            if (response.b() > 0) {
                SoapObject billPaymentResult = (SoapObject) response.c("BillPaymentResult");
                // Result is optional here: a failure looking it up is swallowed, leaving result
                // null. The Rrn and Stan checks below test for that null, so a reply without
                // Result still yields code and description.
                SoapObject result = null;
                try {
                    result = (SoapObject) billPaymentResult.c("Result");
                } catch (Exception ignored) {
                }
                // Each field is looked up twice, once for the null test and once for the value,
                // and is converted with String.valueOf so the model always holds text.
                if (billPaymentResult.c("Code") != null) {
                    billPaymentResponseModel.setCode(String.valueOf(billPaymentResult.c("Code")));
                }
                if (billPaymentResult.c("Description") != null) {
                    billPaymentResponseModel.setDescription(String.valueOf(billPaymentResult.c("Description")));
                }
                if (billPaymentResult.c("InvoiceId") != null) {
                    billPaymentResponseModel.setInvoiceId(String.valueOf(billPaymentResult.c("InvoiceId")));
                }
                if (billPaymentResult.c("PersianDateTime") != null) {
                    billPaymentResponseModel.setDate(String.valueOf(billPaymentResult.c("PersianDateTime")));
                }
                if (result != null && result.c("Rrn") != null) {
                    billPaymentResponseModel.setRrn(String.valueOf(result.c("Rrn")));
                }
                if (result != null && result.c("Stan") != null) {
                    billPaymentResponseModel.setStan(String.valueOf(result.c("Stan")));
                }
                // Code is copied but never checked, so deciding from it whether the payment
                // succeeded is left to the caller; no ErrorModel is attached on this path.
                return billPaymentResponseModel;
            }
        } catch (Exception ex) {
            // Parse failures reuse code "-10" and the no-connection message, the same as transport
            // failures in pay(), so callers cannot tell the two apart from the ErrorModel.
            ex.printStackTrace();
            BillPaymentWith4ParameterResponseModel billPaymentResponseModel1 = new BillPaymentWith4ParameterResponseModel();
            ErrorModel errorModel = new ErrorModel();
            errorModel.setCode("-10");
            errorModel.setMessage(context.getString(R.string.no_connection_to_server));
            billPaymentResponseModel1.setErrorModel(errorModel);
            return billPaymentResponseModel1;
        }
        // Reached only when response.b() is not above zero; pay() returns this null to its caller,
        // which must check for it.
        return null;
    }
}
