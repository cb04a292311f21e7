/*
 * Queries a card balance over SOAP: getBalance builds a Ballance request from
 * Invariants.mobileNumber and the fields of Invariants.balanceRequestModel, passing each through
 * Util.getPadding and TripleDes.encryptECBHEX. It sends the request with HttpTransportSE to the
 * url inherited from BaseService and hands the reply to ScanSoapObject. ScanSoapObject copies the
 * code, description, date, status, amount, Rrn and Stan under the BallanceResult node into a
 * BalanceResponseModel. Both Invariants values must be set before the call. Send and parse
 * failures come back as a model whose ErrorModel has code -10 and a message from string resources.
 */
package sylaren.ir.ikpay.Service.ArmaghaanServices;

import android.content.Context;
import android.util.Log;

import sylaren.ir.ikpay.Model.ErrorModel;
import sylaren.ir.ikpay.Model.ResponseModels.BalanceResponseModel;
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

public class BalanceService extends BaseService {
    /**
     * This is both the request method name and the suffix of the SOAP action, so its spelling must
     * match the service operation.
     */
    private String METHOD_NAME = "Ballance";
    private Context context;

    public BalanceService(Context context) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException {
        this.context = context;
    }

    /**
     * Request building runs outside the try, so a null or empty Invariants.mobileNumber or a null
     * balanceRequestModel throws out of this method instead of producing an error model.
     */
    public BalanceResponseModel getBalance() {
        String SOAP_ACTION = SOAP_ACTION_PART_ONE + METHOD_NAME;
        SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);

        PropertyInfo mobile = new PropertyInfo();
        mobile.a(String.class);
        mobile.a("mobile");

        // The first character of the stored number is dropped and 98 is put in front, so a stored
        // 0123 hands 98123 to Util.getPadding.
        mobile.b((Object) TripleDes.encryptECBHEX(Util.getPadding("98" + Invariants.mobileNumber.substring(1)).getBytes()));


        Request.a(mobile);

        Log.d("HTTNewBalance", Util.getPadding("98" + Invariants.mobileNumber.substring(1)));

        PropertyInfo pan = new PropertyInfo();
        pan.a(String.class);
        pan.a("pan");

        // Pan, pin, cvv2 and the expiry date all follow the same path: each is padded with
        // Util.getPadding, turned into bytes with the default charset, then encrypted to hex.
        pan.b((Object) TripleDes.encryptECBHEX(Util.getPadding(Invariants.balanceRequestModel.getPan()).getBytes()));

        Request.a(pan);

        PropertyInfo terminalId = new PropertyInfo();
        terminalId.a(String.class);
        terminalId.a("terminal");

        // The terminal and acceptorId properties get null through b instead of an encrypted
        // string.
        terminalId.b((Object) null);


        Request.a(terminalId);

        PropertyInfo acceptorId = new PropertyInfo();
        acceptorId.a(String.class);
        acceptorId.a("acceptorId");

        acceptorId.b((Object) null);

        Request.a(acceptorId);

        PropertyInfo pin = new PropertyInfo();
        pin.a(String.class);
        pin.a("pin");

        pin.b((Object) TripleDes.encryptECBHEX(Util.getPadding(Invariants.balanceRequestModel.getPin()).getBytes()));

        Request.a(pin);

        PropertyInfo cvv2 = new PropertyInfo();
        cvv2.a(String.class);
        cvv2.a("cvv2");

        cvv2.b((Object) TripleDes.encryptECBHEX(Util.getPadding(Invariants.balanceRequestModel.getCvv2()).getBytes()));


        Request.a(cvv2);

        PropertyInfo expDate = new PropertyInfo();
        expDate.a(String.class);
        expDate.a("expDate");

        String paddingExpDate = Util.getPadding(Invariants.balanceRequestModel.getExpDate());
        expDate.b((Object) TripleDes.encryptECBHEX(paddingExpDate.getBytes()));

        Request.a(expDate);
        SoapSerializationEnvelope Envelope = new SoapSerializationEnvelope(
                110);
        Envelope.o = true;
        Log.d("Request", Request.toString());
        Envelope.a(Request);

        // The call uses url from BaseService, not urlTest, with the payment timeout from
        // Invariants.
        HttpTransportSE TransportSE = new HttpTransportSE(url, Invariants.TIMEOUT_PAYMENT);
        TransportSE.d = true;


        try {
            TransportSE.a(SOAP_ACTION, Envelope);
            Log.d("TAG", "HTTP REQUEST:\n" + TransportSE.e);

            Log.d("TAG", "HTTP RESPONSE:\n" + TransportSE.f);
            // If Envelope.a does not hold a SoapObject, this cast throws and the catch reports it
            // as a lost connection rather than a bad reply.
            return ScanSoapObject((SoapObject) Envelope.a);
        } catch (Exception e) {
            e.printStackTrace();
            BalanceResponseModel response = new BalanceResponseModel();
            ErrorModel errorModel = new ErrorModel();
            errorModel.setCode("-10");
            errorModel.setMessage(context.getString(R.string.no_connection_to_server));//No Connection to Server
            response.setErrorModel(errorModel);
            return response;
        }
    }

    /**
     * The ErrorModel is attached to every parsed reply, success included, so its presence alone
     * does not mark a failure and callers have to read its code.
     */
    private BalanceResponseModel ScanSoapObject(SoapObject soapObject) {

        try {

            BalanceResponseModel response = new BalanceResponseModel();
            if (soapObject.b() > 0) {
                // A BallanceResult or Result node that is not a SoapObject throws
                // ClassCastException, and the catch turns that into code -10.
                SoapObject child = (SoapObject) soapObject.c("BallanceResult");
                SoapObject grandChild = (SoapObject) child.c("Result");
                ErrorModel errorModel = new ErrorModel();

                SoapPrimitive code = (SoapPrimitive) child.c("Code");
                // Without a Code field, the error code falls back to -1 and the response's own
                // code stays unset.
                if (code != null) {
                    response.setCode((String) code.d());
                    errorModel.setCode((String) code.d());
                } else {
                    errorModel.setCode("-1");
                }

                // Missing Description, PersianDateTime and Status fields become empty strings
                // rather than null.
                SoapPrimitive description = (SoapPrimitive) child.c("Description");
                if (description != null) {
                    errorModel.setMessage((String) description.d());
                    response.setDescription((String) description.d());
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

                // This instanceof test also acts as a null check, so Amount is read only when
                // Result exists; a Result without Amount yields 0.
                if (grandChild instanceof SoapObject) {

                    SoapPrimitive amount = (SoapPrimitive) grandChild.c("Amount");
                    if (amount != null) {
                        response.setAmount((String) amount.d());
                    } else {
                        response.setAmount("0");
                    }


                }


                // Rrn and Stan use an inline null guard and default to empty strings when Result
                // or the field is absent.
                SoapPrimitive rrn = grandChild != null ? (SoapPrimitive) grandChild.c("Rrn") : null;
                if (rrn != null) {
                    response.setRrn((String) rrn.d());
                } else {
                    response.setRrn("");
                }

                SoapPrimitive stan = grandChild != null ? (SoapPrimitive) grandChild.c("Stan") : null;
                if (stan != null) {
                    response.setStan((String) stan.d());
                } else {
                    response.setStan("");
                }


                response.setErrorModel(errorModel);
                return response;

            } else {
                ErrorModel errorModel = new ErrorModel();
                errorModel.setCode("-10");
                errorModel.setMessage(context.getString(R.string.incorrect_response_from_server));//Server Did Not Send Appropriate Response
                response.setErrorModel(errorModel);
                return response;
            }

        } catch (Exception e) {

            // Any parse exception discards the fields already read and returns a fresh model with
            // code -10 and the incorrect-response message.
            e.printStackTrace();


            BalanceResponseModel response = new BalanceResponseModel();
            ErrorModel errorModel = new ErrorModel();
            errorModel.setCode("-10");
            errorModel.setMessage(context.getString(R.string.incorrect_response_from_server));
            response.setErrorModel(errorModel);
            return response;
        }
    }
}
