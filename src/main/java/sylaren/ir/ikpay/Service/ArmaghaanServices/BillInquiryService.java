/*
 * Asks the payment service about a bill over SOAP: getInfo encrypts each field of
 * Invariants.billInquiryRequestModel with Util.getPadding and TripleDes.encryptECBHEX and sends a
 * BillInquiry request to the url from BaseService. It passes the reply to ScanSoapObject, which
 * fills a BillInquiryResponseModel from the BillInquiryResult node. ScanSoapObject attaches an
 * ErrorModel only when the numeric code is not zero. Transport and parse failures return a model
 * with code -10 and the no-connection message instead of throwing.
 */
package sylaren.ir.ikpay.Service.ArmaghaanServices;

import android.content.Context;
import android.util.Log;

import sylaren.ir.ikpay.Model.ErrorModel;
import sylaren.ir.ikpay.Model.ResponseModels.BillInquiryResponseModel;
import sylaren.ir.ikpay.R;
import sylaren.ir.ikpay.Security.TripleDes;
import sylaren.ir.ikpay.Utility.Invariants;
import sylaren.ir.ikpay.Utility.Util;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class BillInquiryService extends BaseService {
    private String METHOD_NAME = "BillInquiry";
    private Context context;

    public BillInquiryService(Context context) {
        this.context = context;
    }

    /**
     * Request building runs outside the try, so a null billInquiryRequestModel throws out of this
     * method instead of producing an error model.
     */
    public BillInquiryResponseModel getInfo() {

        // The SOAP action is the BaseService prefix followed by BillInquiry.
        String SOAP_ACTION = SOAP_ACTION_PART_ONE + METHOD_NAME;
        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

        PropertyInfo pan = new PropertyInfo();
        pan.a(String.class);
        pan.a("pan");

        pan.b((Object) TripleDes.encryptECBHEX(Util.getPadding(Invariants.billInquiryRequestModel.getPan()).getBytes()));

        Request.a(pan);

        PropertyInfo terminalId = new PropertyInfo();
        terminalId.a(String.class);
        terminalId.a("terminalId");

        // Unlike BalanceService, terminalId and acceptorId are sent encrypted, taken from the
        // request model like pan, billId, paymentId and lang.
        terminalId.b((Object) TripleDes.encryptECBHEX(Util.getPadding(Invariants.billInquiryRequestModel.getTerminalId()).getBytes()));

        Request.a(terminalId);

        PropertyInfo acceptorId1 = new PropertyInfo();
        acceptorId1.a(String.class);
        acceptorId1.a("acceptorId");

        acceptorId1.b((Object) TripleDes.encryptECBHEX(Util.getPadding(Invariants.billInquiryRequestModel.getAcceptorId()).getBytes()));

        Request.a(acceptorId1);

        PropertyInfo billId = new PropertyInfo();
        billId.a(String.class);
        billId.a("billId");

        billId.b((Object) TripleDes.encryptECBHEX(Util.getPadding(Invariants.billInquiryRequestModel.getBillId()).getBytes()));

        Request.a(billId);

        PropertyInfo paymentId = new PropertyInfo();
        paymentId.a(String.class);
        paymentId.a("paymentId");

        paymentId.b((Object) TripleDes.encryptECBHEX(Util.getPadding(Invariants.billInquiryRequestModel.getPaymentId()).getBytes()));

        Request.a(paymentId);

        PropertyInfo lang = new PropertyInfo();
        lang.a(String.class);
        lang.a("lang");

        lang.b((Object) TripleDes.encryptECBHEX(Util.getPadding(Invariants.billInquiryRequestModel.getLang()).getBytes()));

        Request.a(lang);

        SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(
                110);
        Envelope.o = true;
        Log.d("Request", Request.toString());
        Envelope.a(Request);

        // The call uses url from BaseService with the payment timeout from Invariants.
        HttpTransportSE TransportSE = new HttpTransportSE(url, Invariants.TIMEOUT_PAYMENT);
        TransportSE.d = true;


        try {
            TransportSE.a(SOAP_ACTION, Envelope);
            Log.d("TAG", "HTTP REQUEST:\n" + TransportSE.e);

            Log.d("TAG", "HTTP RESPONSE:\n" + TransportSE.f);
            // A reply whose Envelope.a is not a SoapObject fails this cast, and the catch reports
            // it as a lost connection.
            return ScanSoapObject((SoapObject) Envelope.a);
        } catch (Exception e) {
            e.printStackTrace();
            BillInquiryResponseModel response = new BillInquiryResponseModel();
            ErrorModel errorModel = new ErrorModel();
            errorModel.setCode("-10");
            errorModel.setMessage(context.getString(R.string.no_connection_to_server));
            response.setErrorModel(errorModel);
            return response;
        }
    }

    /**
     * Maps the reply onto a BillInquiryResponseModel; unlike BalanceService, a missing Code sets
     * -1 on both the error model and the response, and a missing Amount becomes an empty string.
     */
    private BillInquiryResponseModel ScanSoapObject(SoapObject soapObject) {

        try {

            BillInquiryResponseModel response = new BillInquiryResponseModel();

            if (soapObject.b() > 0) {
                SoapObject child = (SoapObject) soapObject.c("BillInquiryResult");
                // A BillInquiryResult or Result node that is not a SoapObject throws
                // ClassCastException and ends in the catch.
                SoapObject grandChild = (SoapObject) child.c("Result");
                ErrorModel errorModel = new ErrorModel();

                SoapPrimitive code = (SoapPrimitive) child.c("Code");
                if (code != null) {
                    errorModel.setCode((String) code.d());
                    response.setCode(String.valueOf(code.d()));
                } else {
                    errorModel.setCode("-1");
                    response.setCode("-1");
                }

                SoapPrimitive description = (SoapPrimitive) child.c("Description");
                if (description != null) {
                    errorModel.setMessage((String) description.d());
                    response.setDescription(String.valueOf(description.d()));
                } else {
                    errorModel.setMessage("");
                    response.setDescription("");
                }


                SoapPrimitive persianDateTime = (SoapPrimitive) child.c("PersianDateTime");
                if (persianDateTime != null) {
                    response.setDate((String) persianDateTime.d());
                } else {
                    response.setDate("");
                }

                SoapPrimitive status = (SoapPrimitive) child.c("Status");
                if (status != null) {
                    response.setStatus((String) status.d());
                } else {
                    response.setStatus("");
                }

                // Amount, Rrn and Stan are read only when a Result node exists; otherwise those
                // response fields stay unset.
                if (grandChild instanceof SoapObject) {

                    SoapPrimitive amount = (SoapPrimitive) grandChild.c("Amount");
                    if (amount != null) {
                        response.setAmount((String) amount.d());
                    } else {
                        response.setAmount("");
                    }

                    SoapPrimitive rrn = (SoapPrimitive) grandChild.c("Rrn");
                    if (rrn != null) {
                        response.setRrn((String) rrn.d());
                        // The Rrn is also stored as the error model's track, so a failed inquiry
                        // still carries it.
                        errorModel.setTrack((String) rrn.d());
                    } else {
                        response.setRrn("");
                        errorModel.setTrack("");
                    }


                    SoapPrimitive stan = (SoapPrimitive) grandChild.c("Stan");
                    if (stan != null) {
                        response.setStan((String) stan.d());
                    } else {
                        response.setStan("");
                    }
                }

                // The code must parse as an int: 000 gives 0 and clears the error model, 12
                // attaches it with that code and the description, a missing Code gives -1 and
                // attaches it, and a non-numeric code throws NumberFormatException into the catch.
                int i = Integer.valueOf(response.getCode()).intValue();

                // Code 0 means success, so no error is attached
                if (i == 0) {
                    response.setErrorModel(null);
                } else {
                    response.setErrorModel(errorModel);
                }

                return response;

            } else {
                // When b() on the body is not above zero, the reply is rejected with code -10 and
                // the incorrect-response message.
                ErrorModel errorModel = new ErrorModel();
                errorModel.setCode("-10");
                errorModel.setMessage(context.getString(R.string.incorrect_response_from_server));//Server Did Not Send Appropriate Response
                response.setErrorModel(errorModel);
                return response;
            }

        } catch (Exception e) {
            // Unlike BalanceService, parse failures here, including a non-numeric code, are
            // reported with the no-connection message rather than the incorrect-response one.
            e.printStackTrace();
            BillInquiryResponseModel response = new BillInquiryResponseModel();
            ErrorModel errorModel = new ErrorModel();
            errorModel.setCode("-10");
            errorModel.setMessage(context.getString(R.string.no_connection_to_server));
            response.setErrorModel(errorModel);
            return response;
        }
    }
}
