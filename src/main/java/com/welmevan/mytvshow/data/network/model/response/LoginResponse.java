/*
 * Gson fills the login reply's token, new-user flag and two key strings into private fields that
 * only have getters.
 */
package com.welmevan.mytvshow.data.network.model.response;

import com.welmevan.mytvshow.data.network.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse extends BaseResponse{

    @SerializedName("encryptedKey")
    @Expose
    private String encryptedKey;
    @SerializedName("publicKey")
    @Expose
    private String publicKey;

    @SerializedName("token")
    @Expose
    private String token;
    /**
     * A primitive, so a reply without isNewUser reads as false; its getter is named isNewUser to
     * match.
     */
    @SerializedName("isNewUser")
    @Expose
    private boolean isNewUser;

    public String getToken() {
        return token;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getEncryptedKey() {
        return encryptedKey;
    }
}
