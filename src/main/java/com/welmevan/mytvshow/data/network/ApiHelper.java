/*
 * Declares the app's remote calls, grouped around login, the user profile, content lists,
 * registration and payment, questions, messages and update checks. Every method except getApiInfo
 * returns an RxJava Single, so each call yields one typed response or one error.
 */
package com.welmevan.mytvshow.data.network;

import com.welmevan.mytvshow.data.AppDataConfig;
import com.welmevan.mytvshow.data.db.model.Enum.QuestionAnswerType;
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

import io.reactivex.Single;

public interface ApiHelper {

    /**
     * Returns the configuration type nested in AppDataConfig; this is the only member that is not
     * a Single.
     */
    AppDataConfig.ApiInfo getApiInfo();

    /**
     * Login by mobile number alone, while the next two take a user, password and device string or
     * a single token; all three answer with LoginResponse.
     */
    Single<LoginResponse> loginByOtp(String mobileNumber);

    Single<LoginResponse> loginWithCredentials(String user,String Password, String deviceInfo);
    Single<LoginResponse> loginWithToken(String token);
    Single<UserTicketResponse> getUserTickets();

    /**
     * Both profile calls answer with UserResponse, whose nested User type is what UserRepository
     * stores in the preferences.
     */
    Single<UserResponse> fetchUser(boolean fresh);
    Single<UserResponse> updateUserProfile(UserResponse.User user);

    /**
     * Calls that only acknowledge a request, such as this one, the payment callback, sendMessage
     * and changePassword, return the shared BaseResponse.
     */
    Single<BaseResponse> sendFcmToken(FCMTokenRequest request);
    Single<NewsResponse> getNews();
    Single<GalleryResponse> getGallery();

    /**
     * Registration and payment both answer with PaymentResponse.
     */
    Single<PaymentResponse> submitRegistration(RegisterData registerData);

    Single<PaymentResponse> submitPayment(PaymentData paymentData);

    Single<ParentProvinceModel> getParentProvinces();

    Single<BaseResponse> sendPaymentCallback(PaymentCallbackRequest request);

    /**
     * Three question calls share QuestionResponse: this one names the question by int id, mobile
     * and QuestionAnswerType plus an answer and next value, while fetchQuestionAnswer keys on a
     * token instead.
     */
    Single<QuestionResponse> fetchQuestionWithDetails(int id, String mobile, QuestionAnswerType type, String answer, String next);
    Single<QuestionResponse> fetchQuestionAnswer(String token,String options, String answer, String skip);

    Single<QuestionResponse> fetchQuestionByType(int id, String mobile, QuestionAnswerType item);

    Single<PackageResponse> getPackages();

    Single<MessageResponse> getMessages(String mobileNumber);

    /**
     * Unlike the int ids above, this lookup takes the id as a String.
     */
    Single<QuestionResponse> getQuestionById(String id);

    Single<ReferralResponse> getReferral(String token);

    Single<TopRatedResponse> getTopRated();

    Single<CampaignResponse> getCampaigns(String id, String token);

    Single<DialogResponse> getDialogs();

    Single<BaseResponse> sendMessage(MessageRequest request);

    /**
     * Takes only the mobile number and the new password; no current password is passed.
     */
    Single<BaseResponse> changePassword(String mobileNumber,String newPassword);

    Single<FestivalResponse> getFestivals();

    /**
     * The update type is a free String rather than an enum like QuestionAnswerType.
     */
    Single<UpdateResponse> checkUpdate(String updateType);

    Single<PreferenceResponse> getPreferences();
}
