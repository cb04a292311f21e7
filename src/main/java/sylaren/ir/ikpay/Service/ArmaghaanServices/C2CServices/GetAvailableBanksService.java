/*
 * Fetches the list of banks from the SOAP "AvailableBanks" operation and converts it into an
 * AvailableBanksResponse holding BankInfo entries. getList sends a request with no parameters,
 * logs the request and the HTTP exchange, and hands the reply to ScanSoapObject. A network or cast
 * failure yields code "-10" with the no-connection message, and a parse failure yields "-10" with
 * the incorrect-response message, so callers check the ErrorModel rather than catching exceptions.
 */
package sylaren.ir.ikpay.Service.ArmaghaanServices.C2CServices;

import android.content.Context;
import android.util.Log;

import sylaren.ir.ikpay.Model.BankInfo;
import sylaren.ir.ikpay.Model.ErrorModel;
import sylaren.ir.ikpay.Model.ResponseModels.AvailableBanksResponse;
import sylaren.ir.ikpay.R;
import sylaren.ir.ikpay.Utility.Invariants;
import sylaren.ir.ikpay.Utility.Util;

import java.util.ArrayList;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetAvailableBanksService extends C2CBaseService {

    private String METHOD_NAME = "AvailableBanks";
    private Context context;

    /**
     * Keeps the Context only for the error message strings.
     */
    public GetAvailableBanksService(Context context) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException {
        this.context = context;
    }

    /**
     * No fields are added to the request and nothing is read from Invariants except the shared
     * TIMEOUT, so this can run before any transfer data exists.
     */
    public AvailableBanksResponse getList() {
        String SOAP_ACTION = SOAP_ACTION_PART_ONE + METHOD_NAME;

        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.o=true;
        Log.d("Request", request.toString());
        envelope.a(request);

        HttpTransportSE aht = new HttpTransportSE(url, Invariants.TIMEOUT);
        aht.d = true;
        try {
            aht.a(SOAP_ACTION, envelope);

            // These log lines run only when the call returns without throwing.
            Log.d("TAG", "HTTP REQUEST:\n" + aht.e);
            Log.d("TAG", "HTTP RESPONSE:\n" + aht.f);

            SoapObject result = (SoapObject) envelope.a;

            return ScanSoapObject(result);

        } catch (Exception e) {
            e.printStackTrace();
            AvailableBanksResponse cardTransactionResponse = new AvailableBanksResponse();
            ErrorModel errorModel = new ErrorModel();
            errorModel.setCode("-10");
            errorModel.setMessage(context.getString(R.string.no_connection_to_server));
            cardTransactionResponse.setErrorModel(errorModel);
            return cardTransactionResponse;
        }
    }


    /**
     * Reads AvailableBanksResult: Description and Status from its top level, and one BankInfo for
     * each child of its Result element, in reply order. A successful parse leaves the ErrorModel
     * unset, which is how it differs from the error cases.
     */
    private AvailableBanksResponse ScanSoapObject(SoapObject result) {
        try {
            AvailableBanksResponse response = new AvailableBanksResponse();
            if (result.b() > 0) {
                SoapObject balanceResponse = (SoapObject) result
                        .c("AvailableBanksResult");
                // Result is fetched before any null check; if it is missing, the b() call on it
                // throws and the catch returns the error.
                SoapObject resultSoap = (SoapObject) balanceResponse
                        .c("Result");
                // A missing Description leaves the field unset, whereas a missing Status becomes
                // "".
                SoapPrimitive Description = (SoapPrimitive) balanceResponse
                        .c("Description");
                if (Description != null)
                    response.setDescription((String) Description.d());

                SoapPrimitive status = (SoapPrimitive) balanceResponse
                        .c("Status");
                if (status != null) {
                    response.setStatus((String) status.d());
                } else {
                    response.setStatus("");
                }

                // When b() is zero the loop is skipped, and an empty but non-null list is still
                // set on the response.
                int count = resultSoap.b();
                ArrayList<BankInfo> bankInformation = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    BankInfo partnerInformation = new BankInfo();
                    // Each child is cast to SoapObject; a child of another type throws, and the
                    // catch then discards every bank already read.
                    SoapObject child = (SoapObject)resultSoap.b_(i);

                    SoapPrimitive bin = (SoapPrimitive) child
                            .c("Bin");
                    if (bin != null) {
                        // Bin also picks the bank through Util.getCardTypeEnum; when Bin is absent
                        // the bin becomes "" and the bank is left unset.
                        partnerInformation.setBin((String) bin.d());
                        partnerInformation.setBank(Util.getCardTypeEnum((String) bin.d()));
                    } else {
                        partnerInformation.setBin("");
                    }

                    SoapPrimitive Bmi = (SoapPrimitive) child
                            .c("Bmi");
                    if (Bmi != null) {
                        partnerInformation.setBmi((String) Bmi.d());
                    } else {
                        partnerInformation.setBmi("");
                    }

                    SoapPrimitive IsActive = (SoapPrimitive) child
                            .c("IsActive");
                    if (IsActive != null) {
                        // Flags such as IsActive and ReadyForFundTransferService are kept as the
                        // server's text, not converted to booleans.
                        partnerInformation.setIsActive((String) IsActive.d());
                    } else {
                        partnerInformation.setIsActive("");
                    }

                    SoapPrimitive ReadyForFundTransferService = (SoapPrimitive) child
                            .c("ReadyForFundTransferService");
                    if (ReadyForFundTransferService != null) {
                        partnerInformation.setReadyForFundTransferService((String) ReadyForFundTransferService.d());
                    } else {
                        partnerInformation.setReadyForFundTransferService("");
                    }

                    SoapPrimitive Title = (SoapPrimitive) child
                            .c("Title");
                    if (Title != null) {
                        partnerInformation.setTitle((String) Title.d());
                    } else {
                        partnerInformation.setTitle("");
                    }
                    bankInformation.add(partnerInformation);
                }
                response.setBankInfo(bankInformation);
                return response;
            } else {
                // When b() is not positive, no banks are read and only the "-10"
                // incorrect-response error is returned.
                ErrorModel errorModel = new ErrorModel();
                errorModel.setCode("-10");
                errorModel.setMessage(context.getString(R.string.incorrect_response_from_server));
                response.setErrorModel(errorModel);
                return response;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during parsing gives a fresh response holding only the
            // incorrect-response error.
            AvailableBanksResponse response = new AvailableBanksResponse();
            ErrorModel errorModel = new ErrorModel();
            errorModel.setCode("-10");
            errorModel.setMessage(context.getString(R.string.incorrect_response_from_server));
            response.setErrorModel(errorModel);
            return response;
        }
    }
}
