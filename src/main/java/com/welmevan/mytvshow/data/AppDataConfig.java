/*
 * Holds the app's runtime settings: an ApiInfo with the server base URL and client credentials,
 * seven boolean flags, and a trimmed copy of the latest update reply. applyConfig replaces every
 * flag and the base URL in one call. The nested ApiInfo signs the client id through
 * AppEncryptionHelper to build ApiHeader objects, and each header reads the ApiInfo's secret and
 * the application fingerprint at the moment it is built, so clientId and secret must be set before
 * createHeader is called.
 */
package com.welmevan.mytvshow.data;

import com.welmevan.mytvshow.MytvshowApp;
import com.welmevan.mytvshow.data.network.model.response.UpdateResponse;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;

import org.json.JSONObject;

public class AppDataConfig {

    /**
     * The same ApiInfo passed to the constructor; applyConfig changes it in place rather than
     * replacing it, so any holder of that object sees the new base URL.
     */
    private ApiInfo apiInfo;

    /**
     * Before applyConfig runs, flags 1 and 7 start true and the rest false; applyConfig assigns
     * each by name, so the declaration order of 6 and 7 does not matter.
     */
    private boolean featureFlag1 = true;
    private boolean featureFlag2 = false;
    private boolean featureFlag3 = false;
    private boolean featureFlag4 = false;
    private boolean featureFlag5 = false;
    private boolean featureFlag7 = true;
    private boolean featureFlag6 = false;
    private UpdateResponse updateResponse;
    private JSONObject configJson;

    public AppDataConfig(ApiInfo apiInfo) {
        this.apiInfo = apiInfo;
    }

    public ApiInfo getApiInfo() {
        return apiInfo;
    }

    /**
     * Keeps a new UpdateResponse holding only the argument's update info, so other fields of the
     * reply are dropped; a null argument throws NullPointerException.
     */
    public void setUpdateResponse(UpdateResponse updateResponse) {
        this.updateResponse = new UpdateResponse();
        this.updateResponse.setUpdateInfo(updateResponse.getUpdateInfo());
    }

    public UpdateResponse getUpdateResponse() {
        return updateResponse;
    }

    /**
     * All seven flags are overwritten together, so a caller changing one must pass the current
     * values of the others.
     */
    public void applyConfig(String baseUrl, boolean featureFlag1, boolean featureFlag2, boolean featureFlag3, boolean featureFlag4
            , boolean featureFlag5, boolean featureFlag6, boolean featureFlag7) {
        this.featureFlag1 = featureFlag1;
        this.featureFlag2 = featureFlag2;
        this.featureFlag3 = featureFlag3;
        this.featureFlag4 = featureFlag4;
        this.featureFlag5 = featureFlag5;
        this.featureFlag6 = featureFlag6;
        this.featureFlag7 = featureFlag7;
        apiInfo.setBaseUrl(baseUrl);
    }

    public JSONObject getConfigJson() {
        return configJson;
    }

    /**
     * Same object as getConfigJson. Nothing stores it yet, so this is null and no cached news is
     * shown.
     */
    public JSONObject getCachedNews() {
        return configJson;
    }

    /**
     * Static nested, so it can be built without an AppDataConfig; its setters return this so calls
     * can be chained.
     */
    public final static class ApiInfo {
        private String baseUrl;
        private String clientId;
        private String secret;
        private boolean debugMode;
        private String salt;
        private AppEncryptionHelper encryptionHelper;

        public ApiInfo(String baseUrl, String clientId, String secret, String salt, AppEncryptionHelper encryptionHelper) {
            this.baseUrl = baseUrl;
            this.clientId = clientId;
            this.secret = secret;
            this.encryptionHelper = encryptionHelper;
            this.salt = salt;
        }

        public ApiHeader createDefaultHeader() {
            return createHeader("");
        }

        // Signs the client id (optionally joined with the key); returns null when signing fails.
        public ApiHeader createHeader(String key) {
            // Stays empty when sign throws, which leads to the null return below.
            String apiKey = "";
            String data = clientId;
            try {
                // With clientId "abc" and key "k1" the signed data is "abc:k1". A null key throws
                // NullPointerException here, which the last catch absorbs, so the method returns
                // null.
                if (!key.isEmpty()) {
                    data += ":" + key;
                }
                apiKey = this.encryptionHelper.sign(data);

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (SignatureException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InvalidKeySpecException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (apiKey == null || apiKey.isEmpty()) {
                return null;
            } else {
                return new ApiHeader(clientId, apiKey, data, "");
            }

        }



        /**
         * Plain concatenation with no separator: base "api/" and endpoint "shows" give
         * "api/shows", while base "api" would give "apishows".
         */
        public String buildUrl(String endpoint) {
            return baseUrl + endpoint;
        }

        public ApiInfo setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public String getClientId() {
            return clientId;
        }

        public ApiInfo setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public ApiInfo setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public String getSecret() {
            return secret;
        }

        public ApiInfo setSecret(String secret) {
            this.secret = secret;
            return this;
        }


        /**
         * Inner rather than static, so it is made through an ApiInfo and reads that ApiInfo's
         * secret.
         */
        public class ApiHeader {

            @SerializedName("userId")
            @Expose
            private String userId;

            @SerializedName("fingerprint")
            @Expose
            private String fingerprint;

            @SerializedName("authorization")
            @Expose
            private String authorization;
            @SerializedName("version")
            @Expose
            private String version;

            @SerializedName("key")
            @Expose
            private String key;

            @SerializedName("data")
            @Expose
            private String data;

            @SerializedName("signature")
            @Expose
            private String signature;

            public ApiHeader(String clientId, String signature, String data, String key) {
                this.authorization = clientId;
                this.signature = signature;
                this.key = key;
                this.data = data;
                // Read once at construction, so a later setSecret does not change a header already
                // built.
                this.userId = getSecret();
                this.version = "1.3.1_android";
                // Needs the application singleton to exist whenever a header is built.
                fingerprint = MytvshowApp.getInstance().getFingerprint();
            }


            public String getSignature() {
                return signature;
            }

            public String getData() {
                return data;
            }
        }
    }

}
