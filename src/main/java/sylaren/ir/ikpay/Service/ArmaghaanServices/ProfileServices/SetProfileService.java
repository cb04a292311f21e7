/*
 * Uploads the current user's saved cards to the profile SOAP service and reports the code it
 * returns. setProfile turns each Card in the given profile into a JSON object with an encrypted
 * expiry date and card number. It wraps these in a profile object, adds the encrypted phone
 * number, and sends the result as the single jProfile string. ScanSoapObject pulls Code out of the
 * SetProfileResult text. Transport or parsing failures come back as a SetProfileResponse carrying
 * code -10 and a localized message.
 */
package sylaren.ir.ikpay.Service.ArmaghaanServices.ProfileServices;

import android.content.Context;
import android.util.Log;

import sylaren.ir.ikpay.Model.ErrorModel;
import sylaren.ir.ikpay.Model.ResponseModels.GetProfileRequest;
import sylaren.ir.ikpay.Model.ResponseModels.SetProfileResponse;
import sylaren.ir.ikpay.R;
import sylaren.ir.ikpay.Security.TripleDes;
import sylaren.ir.ikpay.Utility.Invariants;
import sylaren.ir.ikpay.Utility.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class SetProfileService extends ProfileBaseService{

    private String METHOD_NAME = "SetProfile";
    private Context context;

    public SetProfileService(Context context){
        this.context = context;
    }
    /**
     * profile must have a JsonResult with a non-null card list. Those calls sit outside any try,
     * so a null there throws to the caller. An empty list sends an empty Cards array.
     */
    public SetProfileResponse setProfile(GetProfileRequest profile){

        String SOAP_ACTION = this.SOAP_ACTION_PART_ONE + METHOD_NAME;

        SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
        // The same 98-prefixed, padded, encrypted number that GetProfileService sends. Here it
        // goes into CellPhoneNumber inside the JSON rather than being sent as its own parameter.
        String user = "98"+Invariants.mobileNumber.substring(1);
        user = Util.getPadding(user);
        user = TripleDes.encryptECBHEX(user.getBytes());

        JSONObject obj = new JSONObject();
        JSONArray cardesObj = new JSONArray();

        for (int i = 0 ; i < profile.getJsonResult().getCards().size() ; i++){
            try {
                JSONObject jsonObject = new JSONObject();

                // The title sent is derived from the card number by Util.getCardName, not taken
                // from the card's own title.
                String cardName = Util.getCardName(context,profile.getJsonResult().getCards().get(i).getCardNumber());

                // A saved card keeps no security code: it is asked for on every operation.
                jsonObject.put("Cvv2", "");

                jsonObject.put("Direction","0");

                // A card whose expiry date or number cannot be padded or encrypted is still sent,
                // with that field empty, instead of being dropped.
                try {
                    jsonObject.put("ExpireDate", TripleDes.encryptECBHEX(Util.getPadding(profile.getJsonResult().getCards().get(i).getExpireDate()).getBytes()));
                }
                catch (Exception ex){
                    jsonObject.put("ExpireDate", "");
                }

                // Owner is the plain 98-prefixed number with no padding or encryption, which is
                // how GetProfileService reads it back.
                jsonObject.put("Owner", "98"+Invariants.mobileNumber.substring(1));

                try {
                    jsonObject.put("Pan", TripleDes.encryptECBHEX(Util.getPadding(profile.getJsonResult().getCards().get(i).getCardNumber()).getBytes()));
                }
                catch (Exception ex){
                    jsonObject.put("Pan", "");
                }

                jsonObject.put("Title", cardName);


                cardesObj.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            // Only Cards and CellPhoneNumber carry user data; every other profile field is sent as
            // a fixed value.
            obj.put("ActivationIdentity","");
            obj.put("BirthDate","");
            obj.put("Cards",cardesObj);
            obj.put("CellPhoneNumber",user);
            obj.put("Email","");
            obj.put("FirstName","");
            obj.put("Gender","2");
            obj.put("LastName","");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonObj = obj.toString();



        PropertyInfo fPropInfo = new PropertyInfo();
        fPropInfo.a(String.class);
        fPropInfo.a("jProfile");
        fPropInfo.b((Object) jsonObj);

        request.a(fPropInfo);

        String personID = "98"+Invariants.mobileNumber.substring(1);
        personID = Util.getPadding(personID);
        Log.d("SetProfile",personID);

        SoapSerializationEnvelope envelope =new SoapSerializationEnvelope(110);
        envelope.o  = true;


        envelope.a(request);

        HttpTransportSE httpTransportSE = new HttpTransportSE(url, Invariants.TIMEOUT_PAYMENT);

        httpTransportSE.d = true;
        // As in GetProfileService, the call blocks the calling thread and any failure maps to code
        // -10. Here the message is the incorrect-response text and the exception is printed.
        SetProfileResponse responseBalance ;
        try {
            httpTransportSE.a(SOAP_ACTION, envelope);
            Log.d("TAG", "HTTP RESPONSE:\n" + httpTransportSE.f);
            SoapObject response = (SoapObject) envelope.a;
            responseBalance = this.ScanSoapObject(response);

        } catch (Exception e) {
            e.printStackTrace();
            responseBalance = new SetProfileResponse();
            ErrorModel error = new ErrorModel();
            error.setCode("-10");
            error.setMessage(context.getResources().getString(R.string.incorrect_response_from_server));
            responseBalance.setErrorModel(error);
        }
        return responseBalance;
    }


    /**
     * Parses the result without a JSON parser. It strips braces and quotes, splits on commas and
     * then on colons, and sets the code from a pair with Code on either side. For example,
     * {"Code":"100","Status":true} becomes Code:100,Status:true, and the pair Code and 100 sets
     * the code to 100. A pair that does not split into exactly two parts is ignored.
     */
    private SetProfileResponse ScanSoapObject(SoapObject soapObject){

        try {
            SetProfileResponse response = new SetProfileResponse();
            int numProps = soapObject.b();
            if (numProps > 0){
                // The cast throws if SetProfileResult is not a primitive, and a null result throws
                // when its method is called on the next line. Both cases end in the catch with
                // code -10.
                SoapPrimitive toki = (SoapPrimitive) soapObject.c("SetProfileResult");
                String obj = (String) toki.d();
                obj = obj.replace("{","");
                obj = obj.replace("}","");
                obj = obj.replace("\"","");
                String[] profile = obj.split(",");

                for (int i = 0 ; i < profile.length ; i++){
                    String[] codeStr = profile[i].split(":");
                    if(codeStr.length == 2){
                        if(codeStr[0].equals("Code")){
                            response.setCode(codeStr[1]);
                        }
                        else if(codeStr[1].equals("Code")){
                            response.setCode(codeStr[0]);
                        }
                    }
                }
            }
            else{
                // Only an empty response object reaches here. If Code is merely absent from the
                // text, the response has neither a code nor an error model.
                ErrorModel error = new ErrorModel();
                error.setCode("-10");
                error.setMessage(context.getResources().getString(R.string.incorrect_response_from_server));
                response.setErrorModel(error);
            }
            return response;
        }
        catch (Exception ex){
            ex.printStackTrace();
            SetProfileResponse response =  new SetProfileResponse();
            ErrorModel error = new ErrorModel();
            error.setCode("-10");
            error.setMessage(context.getResources().getString(R.string.incorrect_response_from_server));
            response.setErrorModel(error);
            return response;
        }
    }
}
