/*
 * Saves a card for the current number: save encrypts savecard~, Invariants.mobileNumber and the
 * given encrypted card number with TripleDes.encryptCBCHEX, sends the result as an HTTP GET, and
 * returns only the Message text of the reply as a string.
 */
package sylaren.ir.ikpay.Service;

import android.content.Context;
import android.util.Log;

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

public class SaveCardService {
    private String url = "";
    /**
     * This value is returned unchanged whenever no four-part reply is parsed, including on an
     * empty body or an exception.
     */
    private String response = "عدم پاسخگویی از سمت سرور";
    private Context context;

    public SaveCardService(Context context) {
        this.context = context;
    }

    public String save(String cardNumberCrypted) {
        String Data = "savecard" + "~" + Invariants.mobileNumber + "~" + cardNumberCrypted;
        String encryptedData = TripleDes.encryptCBCHEX(Data.getBytes());
        // The encrypted payload is split into two path segments
        String n = encryptedData.substring(0, encryptedData.length() / 2) + "/" + encryptedData.substring(encryptedData.length() / 2);
        url = Util.serviceUrl("http://203.0.113.10:7000/BuiltInPayment.svc/data3/") + n;
        JSONObject jObject;
        String json = "";
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpPost = new HttpGet(url);
            jObject = new JSONObject();
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            json = EntityUtils.toString(httpEntity);
            if (!json.equals("")) {
                // The reply is parsed by hand: a body
                // {"ErrorCode":"0","Message":"ok","PersianDateTime":"x","ReferenceNumber":"y"}
                // loses its braces and splits into four parts on commas, and the second part
                // becomes ok once quotes and Message: are removed.
                String replace = json.replace("{", "").replace("}", "");
                String[] array = replace.split(",");
                // A comma inside any value changes the part count, and the current response is
                // then kept.
                if (array.length == 4) {
                    String s1 = array[0].split(":")[1].replace("\"", "");
                    String s2 = array[1].replace("\"", "").replace("Message:", "");
                    String s3 = array[2].replace("\"", "").replace("PersianDateTime:", "").replace("\\", "");
                    String s4 = array[3].replace("\"", "").replace("ReferenceNumber:", "");

                    response = s2;

                }
            }

        } catch (Exception e) {
            Log.d("InputStream", e.getLocalizedMessage());
        }
        return response;
    }
}
