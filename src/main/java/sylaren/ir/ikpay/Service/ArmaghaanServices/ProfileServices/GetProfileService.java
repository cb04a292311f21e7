/*
 * Fetches the saved profile for the current mobile number from the profile SOAP service and turns
 * the JSON string it returns into a GetProfileRequest. getProfile builds the request using the
 * URL, namespace and action prefix inherited from ProfileBaseService, sends it, and passes the
 * response object to ScanSoapObject. ScanSoapObject reads the GetProfileResult JSON, decrypts
 * card, phone and email fields with TripleDes, and fills a JsonResult. Transport failures and
 * malformed responses are not thrown: they come back as a GetProfileRequest whose ErrorModel holds
 * code -10 and a localized message looked up through the context.
 */
package sylaren.ir.ikpay.Service.ArmaghaanServices.ProfileServices;

import android.content.Context;
import android.util.Log;

import sylaren.ir.ikpay.Model.Card;
import sylaren.ir.ikpay.Model.ErrorModel;
import sylaren.ir.ikpay.Model.JsonResult;
import sylaren.ir.ikpay.Model.ResponseModels.GetProfileRequest;
import sylaren.ir.ikpay.R;
import sylaren.ir.ikpay.Security.TripleDes;
import sylaren.ir.ikpay.Utility.Invariants;
import sylaren.ir.ikpay.Utility.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetProfileService extends ProfileBaseService{

    /**
     * Appended to the inherited action prefix to form the SOAP action, and also used as the
     * request element name.
     */
    private String METHOD_NAME = "GetProfile";
    private Context context;

    public GetProfileService(Context context){
        this.context = context;
    }

    /**
     * Makes the network call synchronously on the calling thread, with Invariants.TIMEOUT_PAYMENT
     * as the transport timeout. It never returns null, because both the success path and the catch
     * assign responseBalance.
     */
    public GetProfileRequest getProfile(){

        String SOAP_ACTION = this.SOAP_ACTION_PART_ONE + METHOD_NAME;

        SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
        // The stored mobile number loses its first character and gains the prefix 98, so
        // 09121234567 becomes 989121234567. It then passes through Util.getPadding and is
        // encrypted by TripleDes into a hex string, which is sent as the mobile parameter.
        String user = "98"+Invariants.mobileNumber.substring(1);
        user = Util.getPadding(user);
        user = TripleDes.encryptECBHEX(user.getBytes());

        PropertyInfo fPropInfo = new PropertyInfo();
        fPropInfo.a(String.class);
        fPropInfo.a("mobile");
        fPropInfo.b((Object) user);

        request.a(fPropInfo);
        String personID = "98"+Invariants.mobileNumber.substring(1);
        personID = Util.getPadding(personID);
        Log.d("GetProfile",personID);

        SoapSerializationEnvelope envelope =new SoapSerializationEnvelope(110);
        envelope.o  = true;

        Log.d("Request",user);

        envelope.a(request);

        HttpTransportSE httpTransportSE = new HttpTransportSE(url, Invariants.TIMEOUT_PAYMENT);

        httpTransportSE.d = true;
        GetProfileRequest responseBalance = null;
        try {
            // Any exception thrown in this block, including from the cast below, is handled by the
            // catch.
            httpTransportSE.a(SOAP_ACTION, envelope);
            Log.d("TAG", "HTTP REQUEST:\n" + httpTransportSE.e);
            SoapObject response = (SoapObject) envelope.a;
            responseBalance = this.ScanSoapObject(response);
        } catch (Exception e) {

            // A failure to reach or read the server becomes code -10 with the no-connection
            // message. Status is left unset here, whereas ScanSoapObject's error paths set it to
            // false.
            responseBalance = new GetProfileRequest();
            ErrorModel error = new ErrorModel();
            error.setCode("-10");

            error.setMessage(context.getString(R.string.no_connection_to_server));
            responseBalance.setErrorModel(error);

        }
        return responseBalance;
    }



    /**
     * Expects a property named GetProfileResult holding a JSON string with Code, Status and
     * Result. An empty object, a non-primitive result or a null primitive each give code -10 with
     * status false. Any exception while parsing gives the same through the outer catch.
     */
    private GetProfileRequest ScanSoapObject(SoapObject soapObject){
        try {

            GetProfileRequest response = new GetProfileRequest();
            int numProps = soapObject.b();
            if (numProps > 0){

                Object jsonResult =  soapObject.c("GetProfileResult");
                // instanceof is false for null, so a null GetProfileResult also falls to the error
                // branch below.
                if (jsonResult instanceof SoapPrimitive){
                    SoapPrimitive toki = (SoapPrimitive) soapObject.c("GetProfileResult");
                    ErrorModel error = new ErrorModel();
                    JsonResult profile = new JsonResult();

                    if(toki != null){
                        String obj = (String) toki.d();
                        JSONObject jsonObj = new JSONObject(obj);
                        // org.json's getString throws when Code is absent, which lands in the
                        // outer catch and yields the -10 error.
                        String code = jsonObj.getString("Code");
                        // "101": no profile stored for this number
                        if (code.equals("101")){
                            // For code 101 every field of the response is left null, including the
                            // error model. The caller therefore gets a response with no error and
                            // no profile.
                            response.setJsonResult(null);
                            response.setErrorModel(null);
                            response.setDate(null);
                            response.setStatus(null);
                        }
                        else{
                            // Any code other than 101 is stored in an ErrorModel that is attached
                            // even on success, alongside the parsed profile.
                            if(code != null)
                                error.setCode(code);
                            else
                                error.setCode("-1");

                            // getJSONObject throws when Result is missing or is not an object,
                            // which aborts the whole parse into the -10 error.
                            JSONObject resultsObj = jsonObj.getJSONObject("Result");
                            if(resultsObj != null){

                                resultsObj.getString("ActivationIdentity");

                                String BirthDate = resultsObj.getString("BirthDate");
                                if(BirthDate!=null)
                                    profile.setBirthDate(BirthDate);
                                // Each entry of Cards becomes a Card. Cvv2, ExpireDate and Pan are
                                // hex-decrypted with TripleDes and trimmed of surrounding
                                // whitespace. An empty string is kept as empty without decrypting.
                                JSONArray cardsArray = resultsObj.getJSONArray("Cards");
                                if(cardsArray != null){
                                    ArrayList<Card> cards = new ArrayList<Card>();
                                    for (int i = 0; i < cardsArray.length();i++){

                                        JSONObject jObj = cardsArray.getJSONObject(i);
                                        Card card = new Card();

                                        String cvv2 = jObj.getString("Cvv2");

                                        if(!cvv2.equals("")){
                                            cvv2 = TripleDes.decryptECBHEX(cvv2);
                                            cvv2 = cvv2.trim();
                                            card.setCvv2(cvv2);
                                        }
                                        else{
                                            card.setCvv2("");
                                        }

                                        String direction = jObj.getString("Direction");

                                        card.setDirection(direction);

                                        String expireDate = jObj.getString("ExpireDate");

                                        if(!expireDate.equals("")){
                                            expireDate = TripleDes.decryptECBHEX(expireDate);
                                            card.setExpireDate(expireDate.trim());
                                        }
                                        else{
                                            card.setExpireDate("");
                                        }

                                        // Owner is copied as sent, not decrypted;
                                        // SetProfileService writes it as the plain 98-prefixed
                                        // number.
                                        String pan = jObj.getString("Owner");

                                        if(!pan.equals("")){
                                            card.setOwner(pan);
                                        }
                                        else{
                                            card.setOwner("");
                                        }


                                        // Unlike the other card fields, an empty Pan leaves the
                                        // card number unset rather than setting an empty string.
                                        String cardNumber = jObj.getString("Pan");

                                        if(!cardNumber.equals("")){
                                            cardNumber = TripleDes.decryptECBHEX(cardNumber);
                                            card.setCardNumber(cardNumber.trim());
                                        }

                                        String title = jObj.getString("Title");

                                        if(!title.equals("")){
                                            card.setTitle(title);
                                        }
                                        else{
                                            card.setTitle("");
                                        }

                                        cards.add(card);
                                    }


                                    profile.setCards(cards);
                                }
                                // CellPhoneNumber is decrypted without an empty check.
                                // SetProfileService sends it as the padded, encrypted number.
                                String cellPhone = resultsObj.getString("CellPhoneNumber");

                                if(cellPhone != null){
                                    cellPhone = TripleDes.decryptECBHEX(cellPhone);
                                    profile.setCellPhoneNumber(cellPhone.trim());
                                }

                                String email = resultsObj.getString("Email");

                                // Email has its own try, so an undecryptable value, the literal
                                // text null or an empty string each become an empty email instead
                                // of failing the whole profile.
                                try {
                                    if(email != null && !email.equals("null")){
                                        if(!email.equals("")){
                                            email = TripleDes.decryptECBHEX(email);
                                            email = email.trim();
                                            profile.setEmail(email);
                                        }
                                        else{
                                            profile.setEmail("");
                                        }
                                    }
                                    else{
                                        profile.setEmail("");
                                    }
                                }
                                catch (Exception ex){
                                    profile.setEmail("");
                                }

                                String firstName = resultsObj.getString("FirstName");

                                if(firstName != null){
                                    if(!firstName.equals("")){
                                        profile.setFirstName(firstName);
                                    }
                                    else
                                        profile.setFirstName("");
                                }
                                else
                                    profile.setFirstName("");

                                String lastName = resultsObj.getString("LastName");

                                if(lastName != null){
                                    if(!lastName.equals("")){
                                        profile.setLastName(lastName);
                                    }
                                    else
                                        profile.setLastName("");
                                }
                                else
                                    profile.setLastName("");

                                // getInt throws if Gender is missing or not numeric, which fails
                                // the whole parse. SetProfileService sends it as the string 2,
                                // which getInt accepts.
                                int gender = resultsObj.getInt("Gender");
                                profile.setGender(gender);
                            }

                            // getBoolean accepts a JSON boolean or the strings true and false, and
                            // the response stores its text form.
                            response.setStatus(String.valueOf(jsonObj.getBoolean("Status")));
                            response.setErrorModel(error);
                            response.setJsonResult(profile);
                        }

                    }
                    else{
                        error.setCode("-10");
                        error.setMessage(context.getString(R.string.incorrect_response_from_server));
                        response.setStatus("false");
                        response.setErrorModel(error);
                    }
                }
                else {

                    ErrorModel error = new ErrorModel();
                    error.setCode("-10");
                    error.setMessage(context.getString(R.string.incorrect_response_from_server));
                    response.setStatus("false");
                    response.setErrorModel(error);
                }
            }
            else{
                ErrorModel error = new ErrorModel();
                error.setCode("-10");
                error.setMessage(context.getString(R.string.incorrect_response_from_server));
                response.setStatus("false");
                response.setErrorModel(error);
            }

            return response;
        }
        catch (Exception ex){
            ex.printStackTrace();
            GetProfileRequest response = new GetProfileRequest();
            ErrorModel error = new ErrorModel();
            error.setCode("-10");
            error.setMessage(context.getString(R.string.incorrect_response_from_server));
            response.setStatus("false");
            response.setErrorModel(error);
            return response;
        }
    }
}
