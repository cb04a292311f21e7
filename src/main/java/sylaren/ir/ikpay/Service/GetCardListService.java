/*
 * Fetches the cards listed for Invariants.mobileNumber: getInfo encrypts pcardlist~ plus the
 * number with TripleDes.encryptCBCHEX, sends it as an HTTP GET whose path carries the ciphertext,
 * and parses the JSON reply. An all-zero ErrorCode means the Message field holds the card list,
 * which is split into Card objects. Every other outcome sets an ErrorModel with code -1 and the
 * fetch_data_problem message. The same model is returned on all paths.
 */
package sylaren.ir.ikpay.Service;

import android.content.Context;
import android.util.Log;

import sylaren.ir.ikpay.Model.Card;
import sylaren.ir.ikpay.Model.ErrorModel;
import sylaren.ir.ikpay.Model.ResponseModels.GetCardListResponse;
import sylaren.ir.ikpay.R;
import sylaren.ir.ikpay.Security.TripleDes;
import sylaren.ir.ikpay.Utility.Invariants;
import sylaren.ir.ikpay.Utility.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class GetCardListService {
    private String url = "";
    private Context context;

    public GetCardListService(Context context) {
        this.context = context;
    }

    public GetCardListResponse getInfo() {
        String Data = "pcardlist" + "~" + Invariants.mobileNumber;

        String encryptedData = TripleDes.encryptCBCHEX(Data.getBytes());

        // The encrypted payload is split into two path segments
        String n = encryptedData.substring(0, encryptedData.length() / 2) + "/" + encryptedData.substring(encryptedData.length() / 2);

        url = Util.serviceUrl("http://203.0.113.10:7000/BuiltInPayment.svc/data3/") + n;
        GetCardListResponse responseModel = new GetCardListResponse();
        JSONObject jObject;
        String json = "";
        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpGet httpPost = new HttpGet(url);
            jObject = new JSONObject();
            // Network errors, a non-JSON body, or a missing ErrorCode or Message key all throw
            // into the catch below.
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            json = EntityUtils.toString(httpEntity);
            if (!json.equals("")) {
                jObject = new JSONObject(json);
                if (jObject.getString("ErrorCode") != null) {
                    // matches needs the whole code to be zeros: 0 and 000 pass, while 01 and an
                    // empty string do not.
                    if (jObject.getString("ErrorCode").matches("0+")) {
                        // Cards are separated by ':' and their fields by '^'
                        String[] jsonResultArray = jObject.getString("Message").split(":");
                        int cardIndex = 0;
                        List<Card> cards = new ArrayList<>();
                        // The list is attached before the loop, so if a later card fails to parse,
                        // the cards already added stay in the model next to the error.
                        responseModel.setCards(cards);
                        for (int i = 0; i < jsonResultArray.length; i++) {
                            String[] jsonResultArray2 = jsonResultArray[i].split("\\^");
                            Card card = new Card();
                            // Each segment must hold at least seven ^-separated fields in this
                            // order; a segment a^b^c^d^e^f^g maps a to the card index, and g is a
                            // hex string that is decoded and decrypted into the card number. Fewer
                            // fields throw ArrayIndexOutOfBoundsException into the catch.
                            card.setCardIndex(jsonResultArray2[cardIndex++]);
                            card.setCardType(jsonResultArray2[cardIndex++]);
                            card.setCardNumber6first(jsonResultArray2[cardIndex++]);
                            card.setCardNumber4last(jsonResultArray2[cardIndex++]);
                            card.setRelatedBank(jsonResultArray2[cardIndex++]);
                            card.setCardId(jsonResultArray2[cardIndex++]);
                            card.setCardNumber(TripleDes.decryptCBCStringCardNumber(Util.hexStringToByteArray(jsonResultArray2[cardIndex++])));
                            // The reset makes the next segment read from its first field instead
                            // of from position seven.
                            cardIndex = 0;
                            responseModel.getCards().add(card);
                        }
                    } else {
                        ErrorModel errorModel = new ErrorModel();
                        errorModel.setCode("-1");
                        errorModel.setMessage(context.getResources().getString(R.string.fetch_data_problem));
                        responseModel.setErrorModel(errorModel);
                    }
                } else {
                    ErrorModel errorModel = new ErrorModel();
                    errorModel.setCode("-1");
                    errorModel.setMessage(context.getResources().getString(R.string.fetch_data_problem));
                    responseModel.setErrorModel(errorModel);
                }

            } else {
                ErrorModel errorModel = new ErrorModel();
                errorModel.setCode("-1");
                errorModel.setMessage(context.getResources().getString(R.string.fetch_data_problem));
                responseModel.setErrorModel(errorModel);

            }

        } catch (Exception e) {
            Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
            ErrorModel errorModel = new ErrorModel();
            errorModel.setCode("-1");
            errorModel.setMessage(context.getResources().getString(R.string.fetch_data_problem));
            responseModel.setErrorModel(errorModel);
        } finally {
            // This runs on every path, so the client's connection manager is shut down before the
            // model is returned.
            httpClient.getConnectionManager().shutdown();
        }
        return responseModel;
    }
}
