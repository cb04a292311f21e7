/*
 * Gson maps a host data block onto these fields using short JSON keys such as "hi" and "htran".
 * toString writes all twelve fields back out under the same keys in a JSON-like form. PaymentData
 * embeds this text for its paymentInfo field.
 */
package com.welmevan.mytvshow.data.network.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentHostData {

    @SerializedName("hi")
    @Expose
    public int hostIndex;
    /**
     * A long, unlike the int hostIndex and amount, so values beyond the int range still parse.
     */
    @SerializedName("htran")
    @Expose
    public long hostTransactionId;
    @SerializedName("htime")
    @Expose
    public String hostTime;
    @SerializedName("hop")
    @Expose
    public int hostOperation;
    @SerializedName("mo")
    @Expose
    public String merchantOrder;
    @SerializedName("hkey")
    @Expose
    public String hostKey;

    @SerializedName("ao")
    @Expose
    public int amount;
    @SerializedName("merch")
    @Expose
    public String merchant;
    @SerializedName("iban")
    @Expose
    public String iban;
    @SerializedName("pid")
    @Expose
    public String processId;
    @SerializedName("dmo")
    @Expose
    public String dynamicMerchantOrder;
    @SerializedName("tkn")
    @Expose
    public String token;

    /**
     * Keys appear in declaration order. Numbers are written as quoted strings, so
     * hostTransactionId 123456 prints as "htran":"123456", and a null string field prints as a
     * bare null without quotes.
     */
    @Override
    public String toString() {
        return "{" +
                "\"hi\":" + "\"" + hostIndex + "\"" +
                ", \"htran\":" + "\"" + hostTransactionId + "\"" +
                ", \"htime\":" + (hostTime == null ? "null" : ("\"" + hostTime + '\"')) +
                ", \"hop\":" + "\"" + hostOperation + "\"" +
                ", \"mo\":" + (merchantOrder == null ? "null" : ("\"" + merchantOrder + '\"')) +
                ", \"hkey\":" + (hostKey == null ? "null" : ("\"" + hostKey + '\"')) +

                ", \"ao\":" + "\"" + amount + "\"" +
                ", \"merch\":" + (merchant == null ? "null" : ("\"" + merchant + '\"')) +
                ", \"iban\":" + (iban == null ? "null" : ("\"" + iban + '\"')) +
                ", \"pid\":" + (processId == null ? "null" : ("\"" + processId + '\"')) +
                ", \"dmo\":" + (dynamicMerchantOrder == null ? "null" : ("\"" + dynamicMerchantOrder + '\"')) +
                ", \"tkn\":" + (token == null ? "null" : ("\"" + token + '\"')) +
                '}';
    }
}
