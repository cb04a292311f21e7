/*
 * Carries six host fields under the same short keys as the first six fields of PaymentHostData.
 * Its toString uses key=value form rather than JSON.
 */
package com.welmevan.mytvshow.data.network.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterHostData {

    @SerializedName("hi")
    @Expose
    public int hostIndex;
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

    @Override
    public String toString() {
        // Strings are put in single quotes, and a null string prints as 'null' because
        // StringBuffer appends that word for null. For example, hostIndex 2 with hostTime null
        // gives {hi=2, htran=..., htime='null', ...}.
        final StringBuffer sb = new StringBuffer("{");
        sb.append("hi=").append(hostIndex);
        sb.append(", htran=").append(hostTransactionId);
        sb.append(", htime='").append(hostTime).append('\'');
        sb.append(", hop=").append(hostOperation);
        sb.append(", mo='").append(merchantOrder).append('\'');
        sb.append(", hkey='").append(hostKey).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
