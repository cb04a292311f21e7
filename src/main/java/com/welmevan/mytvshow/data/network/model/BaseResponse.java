package com.welmevan.mytvshow.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Common part of every reply: a success flag, a message for the user and an error code. A reply
 * without "success" reads as failed, and a missing message reads as "".
 */
public class BaseResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("message")
    @Expose
    private String message = "";

    @SerializedName("errorCode")
    @Expose
    private int errorCode;

    /**
     * The failure details of a reply, shaped as a reply of its own.
     */
    @SerializedName("error")
    @Expose
    private BaseResponse error;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Same flag as isSuccess.
     */
    public boolean isSuccessful() {
        return success;
    }

    /**
     * Same flag as isSuccess.
     */
    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * The "error" object when the reply has one, otherwise this reply itself, which then carries
     * the failure in its own flag and message.
     */
    public BaseResponse getError() {
        return error != null ? error : this;
    }
}
