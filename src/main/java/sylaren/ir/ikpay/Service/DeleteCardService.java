/*
 * Deletes a saved card: delete takes the card at a position in Invariants.getCardListResponse and
 * encrypts deletecard~ plus its card id with TripleDes.encryptCBCHEX. It sends the result as an
 * HTTP GET whose path carries the ciphertext, then copies ErrorCode, Message, PersianDateTime and
 * ReferenceNumber from the JSON reply into a DeleteCardResponseModel. Request and parse failures
 * return errorCode -1 with the fetch_data_problem message.
 */
package sylaren.ir.ikpay.Service;

import android.content.Context;
import android.util.Log;

import sylaren.ir.ikpay.Model.ResponseModels.DeleteCardResponseModel;
import sylaren.ir.ikpay.R;
import sylaren.ir.ikpay.Security.TripleDes;
import sylaren.ir.ikpay.Utility.Invariants;
import sylaren.ir.ikpay.Utility.Util;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class DeleteCardService {
    private String url = "";
    private String response = "-1~\u0639\u062f\u0645 \u067e\u0627\u0633\u062e\u06af\u0648\u06cc\u06cc \u0627\u0632 \u0633\u0645\u062a \u0633\u0631\u0648\u0631";
    private Context context;

    public DeleteCardService(Context context) {
        this.context = context;
    }

    public DeleteCardResponseModel delete(int position) {
        // This runs before the try, so a null Invariants.getCardListResponse or a position outside
        // the card list throws out of this method rather than returning an error model.
        String Data = "deletecard" + "~" + Invariants.getCardListResponse.getJsonResult().getCards().get(position).getCardId();
        String encryptedData = TripleDes.encryptCBCHEX(Data.getBytes());
        // The encrypted payload is split into two path segments
        String n = encryptedData.substring(0, encryptedData.length() / 2) + "/" + encryptedData.substring(encryptedData.length() / 2);
        // For a 32-character hex string, n is two 16-character halves joined by a slash; an odd
        // length leaves the extra character in the second half.
        url = Util.serviceUrl("http://203.0.113.10:7000/BuiltInPayment.svc/data3/") + n;
        DeleteCardResponseModel responseModel = new DeleteCardResponseModel();
        JSONObject jObject;
        String json = "";
        // The client is created before the try so the finally block can shut its connection
        // manager down on every path, the normal return included.
        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpGet httpPost = new HttpGet(url);
            jObject = new JSONObject();
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            json = EntityUtils.toString(httpEntity);
            // An empty body returns a model with every field unset and no error code.
            if (!json.equals("")) {
                jObject = new JSONObject(json);
                // Each key present in the reply is copied; an absent key sets the field to null.
                if (jObject.optString("ErrorCode", null) != null) {
                    responseModel.setErrorCode(jObject.getString("ErrorCode"));
                } else {
                    responseModel.setErrorCode(null);
                }

                if (jObject.optString("Message", null) != null) {
                    responseModel.setMessage((jObject.getString("Message")));
                } else {
                    responseModel.setMessage(null);
                }
                if (jObject.optString("PersianDateTime", null) != null) {
                    responseModel.setPersianDateTime(jObject.getString("PersianDateTime"));
                } else {
                    responseModel.setPersianDateTime(null);
                }

                if (jObject.optString("ReferenceNumber", null) != null) {
                    responseModel.setReferenceNumber(jObject.getString("ReferenceNumber"));
                } else {
                    responseModel.setReferenceNumber(null);
                }

            }


            return responseModel;
        } catch (Exception e) {
            Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
            DeleteCardResponseModel errorResponse = new DeleteCardResponseModel();
            errorResponse.setErrorCode("-1");
            errorResponse.setMessage(context.getString(R.string.fetch_data_problem));
            return errorResponse;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }
}
