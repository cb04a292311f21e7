/*
 * Builds and sends every backend call of the app as an RxJava Single, reading endpoint URLs, the
 * client id, the secret (sent as a user id) and signature headers from one shared ApiInfo. Most
 * JSON calls follow one order: put the payload fields, derive a header from the payload's JSON
 * text with createHeader, then add signature, authorization and data, so only fields present
 * before the header is made are covered. Calls without a body use createDefaultHeader instead, and
 * several of them stop early when it returns null. Most methods attach a doOnError hook that
 * reports the failure to Crashlytics with an endpoint path as tag and lets the error reach the
 * subscriber. Several read calls have neither a header nor a hook.
 */
package com.welmevan.mytvshow.data.network;

import android.content.Context;

import com.welmevan.mytvshow.data.AppDataConfig;
import com.welmevan.mytvshow.data.network.model.BaseResponse;
import com.welmevan.mytvshow.data.network.model.ParentProvinceModel;
import com.welmevan.mytvshow.data.network.model.request.FCMTokenRequest;
import com.welmevan.mytvshow.data.network.model.request.MessageRequest;
import com.welmevan.mytvshow.data.network.model.request.PaymentCallbackRequest;
import com.welmevan.mytvshow.data.network.model.response.CampaignResponse;
import com.welmevan.mytvshow.data.network.model.response.DialogResponse;
import com.welmevan.mytvshow.data.network.model.response.FestivalResponse;
import com.welmevan.mytvshow.data.network.model.response.GalleryResponse;
import com.welmevan.mytvshow.data.network.model.response.LoginResponse;
import com.welmevan.mytvshow.data.network.model.response.MessageResponse;
import com.welmevan.mytvshow.data.network.model.response.NewsResponse;
import com.welmevan.mytvshow.data.network.model.response.PackageResponse;
import com.welmevan.mytvshow.data.network.model.response.PaymentData;
import com.welmevan.mytvshow.data.network.model.response.PaymentResponse;
import com.welmevan.mytvshow.data.network.model.response.PreferenceResponse;
import com.welmevan.mytvshow.data.network.model.response.QuestionResponse;
import com.welmevan.mytvshow.data.network.model.response.ReferralResponse;
import com.welmevan.mytvshow.data.network.model.response.RegisterData;
import com.welmevan.mytvshow.data.network.model.response.TopRatedResponse;
import com.welmevan.mytvshow.data.network.model.response.UpdateResponse;
import com.welmevan.mytvshow.data.network.model.response.UserResponse;
import com.welmevan.mytvshow.data.network.model.response.UserTicketResponse;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The only state is the two fields set in the constructor, and no method reassigns them.
 */
public class AppApiHelper implements ApiHelper {

    private AppDataConfig.ApiInfo apiInfo;
    private OkHttpClient httpClient;

    /**
     * apiInfo is kept as given and read by every request method. The HTTP client is created once
     * per instance, from the context, by SSLHttpClient.createClient.
     */
    public AppApiHelper(AppDataConfig.ApiInfo apiInfo,Context context) {
        this.apiInfo = apiInfo;
        httpClient = SSLHttpClient.createClient(context);
    }

    @Override
    public AppDataConfig.ApiInfo getApiInfo() {
        return apiInfo;
    }

    @Override
    public Single<LoginResponse> loginWithToken(String p) {

        // A null phone is replaced by an empty string, so the "tel" pair is always present. Unlike
        // the other account calls, no client id or signature is attached.
        return Rx2AndroidNetworking.b(apiInfo.buildUrl("account/auth/user/login"))
                .d("tel", (p == null) ? "" : p)
                .a()
                .b(LoginResponse.class)
                .doOnError(throwable -> {
                    // getCause() can be null, which causeText allows for. The catch keeps a
                    // failed log call from adding a second error to the stream, so subscribers
                    // still receive the original throwable.
                    try {

                        // Priority 6 is the value of android.util.Log.ERROR. String concatenation
                        // renders a missing message or cause as "null", so an error with neither
                        // logs "null------Cause-----> null".
                        com.crashlytics.android.Crashlytics.log(6, "account/auth/user/login", throwable.getMessage() + "------Cause-----> " + causeText(throwable));
                        com.crashlytics.android.Crashlytics.logException(throwable);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                });

    }

    @Override
    public Single<LoginResponse> loginWithCredentials(String phone_number, String otp_code, String token) {

        // The arguments are passed through unchecked. deviceId is always empty and origin is fixed
        // to "android", while the client id from apiInfo is sent as authorization.
        return Rx2AndroidNetworking.b(apiInfo.buildUrl("account/auth/user/activation"))
                .d("tel", phone_number)
                .d("key", token)
                .d("deviceId", "")
                .d("authorization", apiInfo.getClientId())
                .d("confirmCode", otp_code)
                .d("origin", "android")
                .a()
                .b(LoginResponse.class)
                .doOnError(throwable -> {
                    try {
                        com.crashlytics.android.Crashlytics.log(6, "account/auth/user/activation", throwable.getMessage() + "------Cause-----> " + causeText(throwable));
                        com.crashlytics.android.Crashlytics.logException(throwable);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                });

    }

    @Override
    public Single<LoginResponse> loginByOtp(String referralCode) {
        // The default header takes no payload, unlike createHeader(...), which the JSON calls
        // below use to sign their body text.
        AppDataConfig.ApiInfo.ApiHeader header = apiInfo.createDefaultHeader();
        // Returning Single.error here means no request is built. The error also skips Crashlytics,
        // because the hook is attached only to the request chain below.
        if (header == null) {
            return Single.error(new IllegalStateException("default header unavailable"));
        }
        // Both authorization and data carry the client id rather than header data, and the
        // referral code goes through unchecked.
        return Rx2AndroidNetworking.c(apiInfo.buildUrl("account/user/referral/apply"))

                .d("signature", header.getSignature())
                .d("authorization", apiInfo.getClientId())
                .d("data", apiInfo.getClientId())
                .d("referralCode", referralCode)
                .a()
                .b(LoginResponse.class)
                .doOnError(throwable -> {
                    try {
                        com.crashlytics.android.Crashlytics.log(6, "account/user/referral/apply", throwable.getMessage() + "------Cause-----> " + causeText(throwable));
                        com.crashlytics.android.Crashlytics.logException(throwable);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                });


    }

    @Override
    public Single<UserResponse> fetchUser(boolean contentImage) {
        AppDataConfig.ApiInfo.ApiHeader header = apiInfo.createDefaultHeader();
        if (header == null) {// no header available: answer with a failed response instead of calling the server
            UserResponse userResponse = new UserResponse();
            userResponse.setSuccess(false);
            // The user-facing text is a fixed Unicode-escaped message. It arrives through a
            // successful Single, so callers see it only by checking the success flag set above,
            // not through onError.
            userResponse.setMessage("\u062e\u0637\u0627 \u062f\u0631 \u0628\u0627\u0632\u06cc\u0627\u0628\u06cc \u06a9\u0644\u06cc\u062f \u0645\u062c\u0627\u0632\u06cc. \u067e\u0633 \u0627\u0632 \u062d\u0630\u0641 \u0628\u0631\u0646\u0627\u0645\u0647 \u0645\u062c\u062f\u062f\u0627 \u0627\u0642\u062f\u0627\u0645 \u0628\u0647 \u0646\u0635\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f.");

            return Single.just(userResponse);
        }


        // imageRequired carries the boolean as text, so true becomes "true". The secret is sent as
        // userId, and the client id doubles as authorization and data.
        return Rx2AndroidNetworking.b(apiInfo.buildUrl("account/auth/user/profile"))
                .d("signature", header.getSignature())
                .d("authorization", apiInfo.getClientId())
                .d("data", apiInfo.getClientId())
                .d("userId", apiInfo.getSecret())
                .a("imageRequired", String.valueOf(contentImage))
                .a()
                .b(UserResponse.class)
                .doOnError(throwable -> {
                    try {
                        com.crashlytics.android.Crashlytics.log(6, "account/auth/user/profile", throwable.getMessage() + "------Cause-----> " + causeText(throwable));
                        com.crashlytics.android.Crashlytics.logException(throwable);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                });
    }

    /**
     * The id argument is sent as "deviceId", not as a question id. The signature and the data come
     * from one default header; without one, the Single fails.
     */
    @Override
    public Single<QuestionResponse> getQuestionById(String id) {
        AppDataConfig.ApiInfo.ApiHeader header = apiInfo.createDefaultHeader();
        if (header == null) {
            return Single.error(new IllegalStateException("default header unavailable"));
        }
        // Here "data" is the header's data rather than the client id, while token and
        // authorization both repeat the client id, and deviceType is fixed to "android".
        return Rx2AndroidNetworking.b(apiInfo.buildUrl("content/quiz/get"))
                .d("token", apiInfo.getClientId())
                .d("signature", header.getSignature())
                .d("authorization", apiInfo.getClientId())
                .d("data", header.getData())
                .d("deviceId", id)
                .d("userId", apiInfo.getSecret())
                .d("deviceType", "android")
                .a()
                .b(QuestionResponse.class)
                .doOnError(throwable -> {
                    try {
                        com.crashlytics.android.Crashlytics.log(6, "content/quiz/get", throwable.getMessage() + "------Cause-----> " + causeText(throwable));
                        com.crashlytics.android.Crashlytics.logException(throwable);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                });

    }

    @Override
    public Single<QuestionResponse> fetchQuestionAnswer(String questionId
            ,String campaignId
            ,String membershipId
            ,String msisdn) {

        // The default header object is handed to the chain whole instead of being split into
        // signature, authorization and data pairs as in getQuestionById. campaignId, membershipId
        // and msisdn are added by name.
        AppDataConfig.ApiInfo.ApiHeader header = apiInfo.createDefaultHeader();
        return Rx2AndroidNetworking.a(apiInfo.buildUrl("marketing/festival/campaign/challenge/start"))
                .a("campaignId", campaignId)
                .a("membershipId", membershipId)
                .a("msisdn", msisdn)
                .b(header).b().b(QuestionResponse.class)
                .doOnError(throwable -> {
                    try {
                        com.crashlytics.android.Crashlytics.log(6, "content/quiz/get", throwable.getMessage() + "------Cause-----> " + causeText(throwable));
                        com.crashlytics.android.Crashlytics.logException(throwable);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                });

    }

    @Override
    public Single<QuestionResponse> fetchQuestionByType(int answerId, String questionId,
                                                        com.welmevan.mytvshow.data.db.model.Enum.QuestionAnswerType question_type) {


        // The signature depends on what this object holds when createHeader runs. The five fields
        // put below are serialized by data.toString() and signed.
        JSONObject data = new JSONObject();
        try {
            data.put("token", apiInfo.getClientId());
            // A null question_type throws here. The catch below only prints it, and the request
            // still goes out with whatever fields were put so far.
            data.put("type", question_type.getType());
            data.put("questionId", questionId);
            data.put("userId", apiInfo.getSecret());
            // The answer is sent as text: answerId 3 becomes "3".
            data.put("answer", String.valueOf(answerId));

            // Fields added after this line are outside the signed text, and changing any field
            // above changes the signature.
            AppDataConfig.ApiInfo.ApiHeader header = apiInfo.createHeader(data.toString());

            data.put("signature", header.getSignature());
            data.put("authorization", apiInfo.getClientId());
            data.put("data", header.getData());
        } catch (Exception e) {
            // Any exception while building, including one from createHeader or a getter, is only
            // printed. The method never returns an error Single; it sends the partly built object.
            ThrowableExtension.printStackTrace(e);
        }
        return Rx2AndroidNetworking.b(apiInfo.buildUrl("content/quiz/answer"))
                .a(data)
                .a()
                .b(QuestionResponse.class)
                .doOnError(error -> {
                    try {
                        com.crashlytics.android.Crashlytics.log(6, "content/quiz/answer", error.getMessage() + "------Cause-----> " + causeText(error));
                        com.crashlytics.android.Crashlytics.logException(error);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                });
    }

    @Override
    public Single<QuestionResponse> fetchQuestionWithDetails(int answerId
            , String questionId
            , com.welmevan.mytvshow.data.db.model.Enum.QuestionAnswerType question_type
            , String membershipId
            , String msisdn){

        // Unlike fetchQuestionByType, no signature fields are merged into the body, so the JSON
        // sent is exactly the text signed on the header line below.
        JSONObject data = new JSONObject();
        try {
            data.put("type", question_type.getType());
            data.put("questionId", questionId);
            data.put("userId", apiInfo.getSecret());
            data.put("answer", String.valueOf(answerId));
            // A null membershipId or msisdn removes that key, because org.json drops null values,
            // so the key is neither sent nor signed.
            data.put("membershipId", membershipId);
            data.put("msisdn", msisdn);

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // The header is made after the try block from whatever fields were put successfully, and
        // it is passed beside the body instead of inside it.
        AppDataConfig.ApiInfo.ApiHeader header = apiInfo.createHeader(data.toString());
         return Rx2AndroidNetworking
                 .c(apiInfo.buildUrl("marketing/festival/campaign/challenge/answer"))
                .a(data).a(header)
                         .a().b(QuestionResponse.class)
                         .doOnError(error -> {
                             try {
                                 com.crashlytics.android.Crashlytics.log(6, "content/quiz/answer", error.getMessage() + "------Cause-----> " + causeText(error));
                                 com.crashlytics.android.Crashlytics.logException(error);
                             } catch (Exception e) {
                                 ThrowableExtension.printStackTrace(e);
                             }
                         });
    }

    @Override
    public Single<PaymentResponse> submitRegistration(RegisterData registerData) {
        JSONObject json = new JSONObject();
        try {
            JSONObject obj2 = new JSONObject();
            // registerInfo uses short keys. hi, htran and hop are converted with String.valueOf (a
            // hostIndex of 2 is sent as "2"), while htime, mo and hkey are put as they are.
            obj2.put("hi", String.valueOf(registerData.registerInfo.hostIndex));
            obj2.put("htran", String.valueOf(registerData.registerInfo.hostTransactionId));
            obj2.put("htime", registerData.registerInfo.hostTime);
            obj2.put("hop", String.valueOf(registerData.registerInfo.hostOperation));

            obj2.put("mo", registerData.registerInfo.merchantOrder);
            obj2.put("hkey", registerData.registerInfo.hostKey);
            json.put("registerInfo", obj2);
            // The signature covers only {"registerInfo":{...}}. The signature, authorization and
            // data keys are added at top level afterwards.
            AppDataConfig.ApiInfo.ApiHeader header = apiInfo.createHeader(json.toString());
            json.put("signature", header.getSignature());
            json.put("authorization", apiInfo.getClientId());
            json.put("data", header.getData());
        } catch (Exception e) {
            // A null registerData or registerInfo throws inside the try and lands here, so the
            // request is sent with an empty or partial body.
            ThrowableExtension.printStackTrace(e);
        }

        // This call has no doOnError hook, so its failures reach the subscriber without being
        // reported to Crashlytics.
        return Rx2AndroidNetworking
                .b(apiInfo.buildUrl("billing/transaction/payment/register"))
                .a("application/json")
                .a(json)
                .a()
                .b(PaymentResponse.class);
    }

    @Override
    public Single<BaseResponse> sendPaymentCallback(PaymentCallbackRequest paymentModel) {

        // The signature is computed over Gson's JSON text of the model, while the model object
        // itself is given to the request. A new Gson with default settings is created on each
        // call.
        Gson gson = new Gson();
        String encryptMe = gson.toJson(paymentModel);


        AppDataConfig.ApiInfo.ApiHeader header = apiInfo.createHeader(encryptMe);


        return Rx2AndroidNetworking.b(apiInfo.buildUrl("billing/payment/transaction/callback"))
                .b(paymentModel)
                .a(header)
                .a().b(BaseResponse.class).doOnError(throwable -> {
                    try {
                        com.crashlytics.android.Crashlytics.log(6, "billing/transaction/payment/token", throwable.getMessage() + "------Cause-----> " + causeText(throwable));
                        com.crashlytics.android.Crashlytics.logException(throwable);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                });

    }

    @Override
    public Single<PaymentResponse> submitPayment(PaymentData paymentModel) {


        Gson gson = new Gson();
        String encryptMe = gson.toJson(paymentModel);


        // As in sendPaymentCallback, the header depends on Gson's form of the model, so adding or
        // renaming model fields changes the signed text.
        AppDataConfig.ApiInfo.ApiHeader header = apiInfo.createHeader(encryptMe);


        return Rx2AndroidNetworking.b(apiInfo.buildUrl("billing/payment/transaction/token"))
                .b(paymentModel)
                .a(header)
                .a().b(PaymentResponse.class).doOnError(throwable -> {
                    try {
                        com.crashlytics.android.Crashlytics.log(6, "billing/transaction/payment/token", throwable.getMessage() + "------Cause-----> " + causeText(throwable));
                        com.crashlytics.android.Crashlytics.logException(throwable);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                });

    }

    @Override
    public Single<FestivalResponse> getFestivals() {

        // Only the default header is sent with this request; there are no parameters.
        AppDataConfig.ApiInfo.ApiHeader header = apiInfo.createDefaultHeader();
        return Rx2AndroidNetworking.a(apiInfo.buildUrl("marketing/festival/index"))
                .b(header)
                .b().b(FestivalResponse.class)
                .doOnError(throwable -> {
                    try {
                        com.crashlytics.android.Crashlytics.log(6, "billing/transaction/payment/token", throwable.getMessage() + "------Cause-----> " + causeText(throwable));
                        com.crashlytics.android.Crashlytics.logException(throwable);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                });
    }


    @Override
    public Single<BaseResponse> changePassword(String festivalId, String msisdn) {
        JSONObject data = new JSONObject();
        try {
            // The festivalId argument is sent under the key "campaignId", next to msisdn.
            data.put("msisdn", msisdn);
            data.put("campaignId", festivalId);
        } catch (JSONException ignored) {
        }


        // If a put failed, its JSONException was dropped and the header covers whatever was added.
        // Data and header are passed side by side, as in fetchQuestionWithDetails.
        AppDataConfig.ApiInfo.ApiHeader header = apiInfo.createHeader(data.toString());

        return Rx2AndroidNetworking.b(apiInfo.buildUrl("marketing/festival/campaign/exchange"))
                .a(data)
                .a(header)
                .a()
                .b(BaseResponse.class)
                .doOnError(error -> {
                    try {
                        com.crashlytics.android.Crashlytics.log(6, "marketing/festival/campaign/exchange", error.getMessage() + "------Cause-----> " + causeText(error));
                        com.crashlytics.android.Crashlytics.logException(error);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                });
    }

    @Override
    public Single<CampaignResponse> getCampaigns(String festivalId
            , String msisdn) {

        // The msisdn argument is sent under the key "userId", beside festivalId, and the request
        // is signed by the default header rather than a payload header.
        AppDataConfig.ApiInfo.ApiHeader header = apiInfo.createDefaultHeader();
        return Rx2AndroidNetworking.a(apiInfo.buildUrl("marketing/festival/campaign/index"))
                .a("festivalId", festivalId)
                .a("userId" , msisdn )
                .b(header).b()
                .b(CampaignResponse.class)
                .doOnError(throwable -> {
                    try {
                        com.crashlytics.android.Crashlytics.log(6, "billing/transaction/payment/token", throwable.getMessage() + "------Cause-----> " + causeText(throwable));
                        com.crashlytics.android.Crashlytics.logException(throwable);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                });

    }

    @Override
    public Single<UserResponse> updateUserProfile(UserResponse.User params) {
        // Profile fields are copied one by one. A null getter result removes that key, because
        // org.json drops null values, so that field is neither sent nor signed.
        JSONObject data = new JSONObject();
        try {
            data.put("firstname", params.getFirstname());
            data.put("lastname", params.getLastname());
            data.put("profileImage", params.getProfileImage());
            data.put("gender", params.getGender());
            data.put("city", params.getCity());
            data.put("nickname", params.getNickname());
            // userId comes from the profile object here, not from apiInfo.getSecret() as in the
            // quiz calls.
            data.put("userId", params.getUserId());
            // age is sent as text: 25 becomes "25".
            data.put("age", String.valueOf(params.getAge()));
            data.put("email", params.getEmail());
            data.put("nationalCode", params.getNationalCode());

            AppDataConfig.ApiInfo.ApiHeader header = apiInfo.createHeader(data.toString());

            data.put("signature", header.getSignature());
            data.put("authorization", apiInfo.getClientId());
            data.put("data", header.getData());
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }


        return Rx2AndroidNetworking.b(apiInfo.buildUrl("account/auth/profile/edit"))
                .a(data)
                .a()
                .b(UserResponse.class)
                .doOnError(error -> {
                    try {
                        com.crashlytics.android.Crashlytics.log(6, "account/auth/profile/edit", error.getMessage() + "------Cause-----> " + causeText(error));
                        com.crashlytics.android.Crashlytics.logException(error);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                });
    }

    @Override
    public Single<ReferralResponse> getReferral(String id) {

        JSONObject data = new JSONObject();
        try {
            // The id argument is sent as "referrer" and is the only field covered by the
            // signature.
            data.put("referrer", id);

            AppDataConfig.ApiInfo.ApiHeader header = apiInfo.createHeader(data.toString());

            data.put("signature", header.getSignature());
            data.put("authorization", apiInfo.getClientId());
            data.put("data", header.getData());
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        return Rx2AndroidNetworking
                .c(apiInfo.buildUrl("account/user/referral"))
                .a(data)
                .a()
                .b(ReferralResponse.class)
                .doOnError(error -> {
                    try {
                        com.crashlytics.android.Crashlytics.log(6, "account/auth/profile/edit", error.getMessage() + "------Cause-----> " + causeText(error));
                        com.crashlytics.android.Crashlytics.logException(error);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                });
    }

    @Override
    public Single<UserTicketResponse> getUserTickets() {

        // The name in braces in the path matches the "id" key given with the secret. No header or
        // error hook is attached.
        return Rx2AndroidNetworking
                .a(apiInfo.buildUrl("content/ticket/index/{id}"))
                .b("id", apiInfo.getSecret())
                .b().b(UserTicketResponse.class);
    }

    @Override
    public Single<TopRatedResponse> getTopRated() {

        // Like getNews, getGallery and getPreferences, this read sends no header or parameters and
        // has no Crashlytics hook.
        return Rx2AndroidNetworking
                .a(apiInfo.buildUrl("content/rating/tops"))
                .b().b(TopRatedResponse.class);
    }

    @Override
    public Single<NewsResponse> getNews() {
        return Rx2AndroidNetworking
                .a(apiInfo.buildUrl("content/blog/index"))
                .b().b(NewsResponse.class);
    }

    @Override
    public Single<GalleryResponse> getGallery() {
        return Rx2AndroidNetworking
                .a(apiInfo.buildUrl("content/gallery/index"))
                .b().b(GalleryResponse.class);
    }

    @Override
    public Single<PreferenceResponse> getPreferences() {
        // account/preferences is requested without the client id or signature that the other
        // account calls send.
        return Rx2AndroidNetworking
                .a(apiInfo.buildUrl("account/preferences"))
                .b()
                .b(PreferenceResponse.class);
    }

    /**
     * trim() requires getClientId() and the default header's signature to be non-null. A missing
     * default header gives an error Single; other null values throw while the request is built.
     */
    @Override
    public Single<PackageResponse> getPackages() {
        // Header values are collected in a map and trimmed. data repeats the client id rather than
        // header.getData().
        Map<String, String> headerParams = new HashMap<>();
        AppDataConfig.ApiInfo.ApiHeader header = apiInfo.createDefaultHeader();
        if (header == null) {
            return Single.error(new IllegalStateException("default header unavailable"));
        }
        headerParams.put("authorization", apiInfo.getClientId().trim());
        headerParams.put("signature", header.getSignature().trim());
        headerParams.put("data", apiInfo.getClientId().trim());


        return Rx2AndroidNetworking
                .a(apiInfo.buildUrl("content/packages/index"))
                .a(headerParams)
                .b()
                .b(PackageResponse.class);
    }

    @Override
    public Single<UpdateResponse> checkUpdate(String baseUrl) {
        // The caller's baseUrl replaces apiInfo.buildUrl and is joined by plain concatenation, so
        // it must end with "/": "x/" gives "x/content/application/update", while "x" gives
        // "xcontent/application/update".
        return Rx2AndroidNetworking
                .a(baseUrl + "content/application/update")
                .b().b(UpdateResponse.class);
    }

    @Override
    public Single<BaseResponse> sendFcmToken(FCMTokenRequest model) {
        JSONObject data = new JSONObject();
        try {
            data.put("clientType", model.getClientType());
            data.put("pushToken", model.getPushToken());
            // Only clientType and pushToken are signed. The client id is used both as the {token}
            // path key's value and as authorization. No error hook is attached.
            AppDataConfig.ApiInfo.ApiHeader header = apiInfo.createHeader(data.toString());
            data.put("signature", header.getSignature());
            data.put("authorization", apiInfo.getClientId());
            data.put("data", header.getData());
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        return Rx2AndroidNetworking
                .c(apiInfo.buildUrl("account/user/pushtoken/{token}"))
                .b("token", apiInfo.getClientId())
                .a(data)
                .a()
                .b(BaseResponse.class);
    }


    @Override
    public Single<BaseResponse> sendMessage(MessageRequest model) {
        JSONObject data = new JSONObject();
        try {
            // The message fields are nested under "message", with ticketId beside them, and the
            // whole object is signed. A null model or model.message throws before anything is put,
            // so the body is then sent empty.
            JSONObject obj2 = new JSONObject();
            obj2.put("commentText", model.message.getCommentText());
            obj2.put("name", model.message.getName());
            obj2.put("title", model.message.getTitle());
            obj2.put("email", model.message.getEmail());
            obj2.put("token", model.message.getToken());
            obj2.put("tel", model.message.getTel());
            data.put("message", obj2);
            data.put("ticketId", model.getTicketId());

            AppDataConfig.ApiInfo.ApiHeader header = apiInfo.createHeader(data.toString());
            data.put("signature", header.getSignature());
            data.put("authorization", apiInfo.getClientId());
            data.put("data", header.getData());
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }


        return Rx2AndroidNetworking
                .b(apiInfo.buildUrl("account/message/add/{token}"))
                .b("token", apiInfo.getClientId())
                .a(data)

                .a().b(BaseResponse.class);
    }

    @Override
    public Single<MessageResponse> getMessages(String id) {
        // The caller's id goes with the "id" key that matches {id} in the path. No header or hook
        // is attached.
        return Rx2AndroidNetworking
                .a(apiInfo.buildUrl("account/messages/{id}/index"))

                .b("id", id)
                .b()
                .b(MessageResponse.class);
    }

    @Override
    public Single<DialogResponse> getDialogs() {
        Map<String, String> map = new HashMap<>();
        // Uses the same trimmed header map as getPackages, plus the client id for the {token} path
        // key.
        AppDataConfig.ApiInfo.ApiHeader header = apiInfo.createDefaultHeader();
        if (header == null) {
            return Single.error(new IllegalStateException("default header unavailable"));
        }
        map.put("authorization", apiInfo.getClientId().trim());
        map.put("signature", header.getSignature().trim());
        map.put("data", apiInfo.getClientId().trim());

        return Rx2AndroidNetworking
                .a(apiInfo.buildUrl("account/user/ticket/index/{token}"))
                .b("token", apiInfo.getClientId())
                .a(map)
                .b()
                .b(DialogResponse.class)
                ;
    }

    @Override
    public Single<ParentProvinceModel> getParentProvinces() {
        // An unsigned read that, unlike the other unsigned reads, reports its failures to
        // Crashlytics.
        return Rx2AndroidNetworking
                .a(apiInfo.buildUrl("account/user/getProvinces"))
                .b().b(ParentProvinceModel.class).doOnError(throwable -> {
                    try {
                        com.crashlytics.android.Crashlytics.log(6, "account/user/getProvinces", throwable.getMessage() + "------Cause-----> " + causeText(throwable));
                        com.crashlytics.android.Crashlytics.logException(throwable);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }

                });
    }

    /** The cause's message for the error log; null when the error has no cause. */
    private static String causeText(Throwable throwable) {
        return throwable.getCause() == null ? null : throwable.getCause().getLocalizedMessage();
    }
}
