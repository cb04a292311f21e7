package com.welmevan.mytvshow.data.network.model.request;

/**
 * The push token to register for this device, with the client type ("android").
 */
public class FCMTokenRequest {

    private String clientType;
    private String pushToken;

    public FCMTokenRequest(String clientType, String pushToken) {
        this.clientType = clientType;
        this.pushToken = pushToken;
    }

    public String getClientType() {
        return clientType;
    }

    public String getPushToken() {
        return pushToken;
    }
}
