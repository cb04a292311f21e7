// Stand-in for the Android networking library: the error every failed request reports, written from the callers in this project.
package com.androidnetworking.error;

import okhttp3.Response;

/**
 * A failed request. errorCode is the HTTP status (0 when no response came back), errorBody the
 * server's reply text, errorDetail one of "connectionError", "responseFromServerError" or
 * "parseError".
 */
public class ANError extends Exception {

    private String errorBody;
    private int errorCode = 0;
    private String errorDetail;
    private Response response;

    public ANError() {
    }

    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable throwable) {
        super(throwable);
    }

    public ANError(Response response) {
        this.response = response;
    }

    public String getErrorBody() {
        return errorBody;
    }

    public void setErrorBody(String errorBody) {
        this.errorBody = errorBody;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public Response getResponse() {
        return response;
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        if (message != null) {
            return message;
        }
        return errorDetail + (errorCode != 0 ? " (" + errorCode + ")" : "");
    }
}
