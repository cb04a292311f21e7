/*
 * Gson maps the payment reply's info strings, ids, signature text and token onto public fields.
 * Each field starts as an empty string or 0, and because Gson builds this class through its no-arg
 * constructor, a key missing from the reply leaves that starting value in place instead of null.
 */
package com.welmevan.mytvshow.data.network.model.response;

import com.welmevan.mytvshow.data.network.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentResponse extends BaseResponse {

    @SerializedName("paymentInfo")
    @Expose
    public String paymentInfo = "";

    @SerializedName("registerInfo")
    @Expose
    public String registerInfo = "";

    @SerializedName("htran")
    @Expose
    public long hostTransactionId = 0;

    @SerializedName("refId")
    @Expose
    public long refId = 0;

    @SerializedName("signString")
    @Expose
    public String signString = "";

    @SerializedName("orderId")
    @Expose
    public String orderId = "";
    @SerializedName("paymentToken")
    @Expose
    public String paymentToken = "";
}
