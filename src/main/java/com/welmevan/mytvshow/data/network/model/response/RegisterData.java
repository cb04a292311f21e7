/*
 * Wraps the register host block read from the key registerInfo. toString prints it as
 * {registerInfo=...}, using RegisterHostData's own text, or the word null when the block is
 * absent.
 */
package com.welmevan.mytvshow.data.network.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterData {

    @SerializedName("registerInfo")
    @Expose
    public RegisterHostData registerInfo;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("{");
        sb.append("registerInfo=").append(registerInfo);
        sb.append('}');
        return sb.toString();
    }
}
