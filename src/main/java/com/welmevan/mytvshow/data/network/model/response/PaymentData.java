/*
 * Holds one payment's details: nested host data, type, reference and payment ids, price, terminal,
 * package type, extra text, time and method code, all mapped to JSON by Gson. toString writes a
 * JSON-like text from part of these fields and nests paymentInfo through PaymentHostData.toString.
 */
package com.welmevan.mytvshow.data.network.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentData {

    @SerializedName("paymentInfo")
    @Expose
    public PaymentHostData paymentInfo;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("referenceNumber")
    @Expose
    public String referenceNumber;
    @SerializedName("paymentId")
    @Expose
    public String paymentId;
    @SerializedName("price")
    @Expose
    public int price;
    @SerializedName("terminalId")
    @Expose
    public String terminalId;
    @SerializedName("packageType")
    @Expose
    public String packageType;
    @SerializedName("extra")
    @Expose
    public String extra;
    @SerializedName("time")
    @Expose
    public String time;
    @SerializedName("paymentMethodCode")
    @Expose
    public int paymentMethodCode;

    public PaymentData() {
    }

    /**
     * Sets only the method code, package type and extra text; every other field stays null or 0
     * until filled in.
     */
    public PaymentData(String extra, int paymentMethodCode, String packageType) {
        this.paymentMethodCode = paymentMethodCode;
        this.packageType = packageType;
        this.extra = extra;
    }

    /**
     * Writes six fields only and leaves out packageType, extra, time and paymentMethodCode. A null
     * string prints as a bare null, and price is always quoted, so 5000 prints as "price":"5000".
     * paymentInfo is inserted without quotes so that its own object text nests inside.
     */
    @Override
    public String toString() {
        return "{" +
                "\"paymentInfo\":" + (paymentInfo == null ? "null" : paymentInfo) +
                ", \"referenceNumber\":" + (referenceNumber == null ? "null" : ("\"" + referenceNumber + '\"')) +
                ", \"paymentId\":" + (paymentId == null ? "null" : ("\"" + paymentId + '\"')) +
                ", \"terminalId\":" + (terminalId == null ? "null" : ("\"" + terminalId + '\"')) +
                ", \"price\":" + "\"" + price + "\"" +
                ", \"type\":" + (type == null ? "null" : '\"' + type + '\"') +
                '}';
    }
}
