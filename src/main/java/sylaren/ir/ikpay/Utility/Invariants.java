/*
 * Holds process-wide state as public static fields and has no methods, so any class can read or
 * overwrite any value at any time. The fields cover a shared Context and a language flag, fixed
 * identification strings and a version, and request and response model objects for balance, bill,
 * card-to-card, top-up and profile calls. They also hold card lists, profile card details, two
 * timeout values and a shared WaiterDialog. Fields not given a value here start as null or false,
 * so readers depend on earlier code having assigned them.
 */
package sylaren.ir.ikpay.Utility;

import android.content.Context;

import sylaren.ir.ikpay.Dialog.WaiterDialog;
import sylaren.ir.ikpay.Model.Card;
import sylaren.ir.ikpay.Model.ErrorModel;
import sylaren.ir.ikpay.Model.RequestModels.BalanceRequestModel;
import sylaren.ir.ikpay.Model.RequestModels.BillInquiryRequestModel;
import sylaren.ir.ikpay.Model.RequestModels.BillPaymentRequestModel;
import sylaren.ir.ikpay.Model.RequestModels.C2CInquiryRequest;
import sylaren.ir.ikpay.Model.RequestModels.PaymentWith4ParameterMethodRequest;
import sylaren.ir.ikpay.Model.RequestModels.TopUpRequestModel;
import sylaren.ir.ikpay.Model.ResponseModels.AvailableBanksResponse;
import sylaren.ir.ikpay.Model.ResponseModels.BalanceResponseModel;
import sylaren.ir.ikpay.Model.ResponseModels.BillPaymentWith4ParameterResponseModel;
import sylaren.ir.ikpay.Model.ResponseModels.C2CAuthenticationResponse;
import sylaren.ir.ikpay.Model.ResponseModels.C2CFollowUpResponse;
import sylaren.ir.ikpay.Model.ResponseModels.C2CInquiryResponse;
import sylaren.ir.ikpay.Model.ResponseModels.C2CTransferResponse;
import sylaren.ir.ikpay.Model.ResponseModels.GetProfileRequest;
import sylaren.ir.ikpay.Model.ResponseModels.PaymentWith4ParameterMethodResponse;
import sylaren.ir.ikpay.Model.ResponseModels.TopUpResponseModel;
import sylaren.ir.ikpay.Model.ResponseModels.Verify4ParameterMethodResponseModel;

import java.util.ArrayList;

import org.json.JSONArray;

public class Invariants{

    public static Context context;

    /**
     * This flag is separate from Farsi.isFarsiConversionNeeded; nothing in this class links the
     * two.
     */
    public static boolean isFarsiNeeded;

    public static String identity ="IDENTITY_PLACEHOLDER";
    public static String version="2.1";
    public static String publicKey = "PUBLIC_KEY_PLACEHOLDER";
    public static String surveyPassword="SURVEY_PASSWORD_PLACEHOLDER";

    public static AvailableBanksResponse availableBanksResponse;
    public static Verify4ParameterMethodResponseModel verify4ParameterMethodResponseModel;
    public static ErrorModel errorModel;
    public static String cardToSave;
    /**
     * Starts as an empty string, unlike the model fields, which start as null.
     */
    public static String reqTimeStamp="";
    public static BalanceResponseModel balanceResponseModel;
    public static BalanceRequestModel balanceRequestModel;
    public static BillInquiryRequestModel billInquiryRequestModel;
    public static BillPaymentRequestModel billPaymentRequestModel;
    public static PaymentWith4ParameterMethodResponse paymentWith4ParameterMethodResponse;
    public static PaymentWith4ParameterMethodRequest paymentWith4ParameterMethodRequest;
    public static BillPaymentWith4ParameterResponseModel billPaymentWith4ParameterResponseModel;
    public static C2CInquiryResponse c2CInquiryResponse;
    public static C2CInquiryRequest c2CInquiryRequest;
    public static C2CAuthenticationResponse c2CAuthenticationResponse;
    public static C2CFollowUpResponse c2CFollowUpResponse;
    public static C2CTransferResponse c2CTransferResponse;
    public static TopUpRequestModel topUpRequestModel;
    public static TopUpResponseModel topUpResponseModel;
    /**
     * Its declared type is GetProfileRequest from the response models package.
     */
    public static GetProfileRequest getCardListResponse;


    /**
     * cardsPayment and cards both start as null and are independent: one holds Card objects, the
     * other a raw JSON array.
     */
    public static ArrayList<Card> cardsPayment;
    public static JSONArray cards;

    public static String cvv2Profile, expireDateProfile, ownerProfile, titleProfile, directionProfile;

    /**
     * TIMEOUT_PAYMENT is 20000 higher than TIMEOUT. Both are plain mutable ints, so a change
     * affects every later reader.
     */
    public static int TIMEOUT=50000;
    public static int TIMEOUT_PAYMENT=70000;

    public static String mobileNumber;

    public static WaiterDialog waiterDialog;

}
