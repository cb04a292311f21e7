package com.welmevan.mytvshow.data.network.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What a payment SDK returned, sent to the server for verification. Each gateway fills its own
 * fields; Gson leaves the null ones out.
 */
public class PaymentCallbackRequest {

    @SerializedName("encryptedData")
    @Expose
    public String encryptedData;

    /**
     * Enum.PaymentMethod code of the gateway.
     */
    @SerializedName("paymentMethod")
    @Expose
    public int paymentMethod;

    @SerializedName("packageType")
    @Expose
    public String packageType;

    @SerializedName("hostRequest")
    @Expose
    public String hostRequest;

    @SerializedName("transactionId")
    @Expose
    public String transactionId;

    @SerializedName("referenceNumber")
    @Expose
    public String referenceNumber;
}
