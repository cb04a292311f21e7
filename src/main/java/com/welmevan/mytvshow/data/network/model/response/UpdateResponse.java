/*
 * Gson maps the update reply into one UpdateInfo. It holds version and update flags, two URLs, a
 * BillingMethods block, a Features block and a PaymentSetting with its list of PaymentMethod
 * entries. The nested classes are inner, so each instance belongs to an enclosing one. Boxed
 * Boolean and Integer fields read null when their key is absent, whereas primitive booleans read
 * false. Callers must check the boxed getters for null before unboxing, or a missing key throws
 * NullPointerException.
 */
package com.welmevan.mytvshow.data.network.model.response;

import com.welmevan.mytvshow.data.network.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateResponse extends BaseResponse {

    @SerializedName("updateInfo")
    @Expose
    private UpdateInfo updateInfo;

    /**
     * Null if the reply has no updateInfo key, so check it before reading any field inside.
     */
    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    /**
     * The only setter on UpdateResponse itself; it lets code replace the parsed info object as a
     * whole.
     */
    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    public class UpdateInfo {

        /**
         * Boxed, so it holds one of three states: true, false, or null when the key is missing.
         * Both getForceUpdate and getUpdateRequired read this field.
         */
        @SerializedName("update_required")
        @Expose
        private Boolean updateRequired;
        @SerializedName("under_structure")
        @Expose
        private Boolean underStructure;
        /**
         * An Integer, not an int, so an absent app_version_code yields null; comparing it with a
         * local version code needs a null check first.
         */
        @SerializedName("app_version_code")
        @Expose
        private Integer appVersionCode;
        @SerializedName("apk_uri")
        @Expose
        private String apkUri;
        @SerializedName("api_url")
        @Expose
        private String apiUrl;
        @SerializedName("billing_methods")
        @Expose
        private BillingMethods billingMethods;
        @SerializedName("irankish_isDefault")
        @Expose
        private Boolean irankishIsDefault;
        @SerializedName("payment_settings")
        @Expose
        private PaymentSetting paymentSettings;
        @SerializedName("features")
        @Expose
        private Features features;

        /**
         * Returns the same PaymentSetting instance on every call, or null if the reply has no
         * payment_settings key.
         */
        public PaymentSetting getPaymentSettings() {
            return paymentSettings;
        }

        /**
         * Same object as getPaymentSettings.
         */
        public PaymentSetting getPayment() {
            return paymentSettings;
        }

        /**
         * Null when the reply has no features key, so check it before calling its is...Enabled
         * methods.
         */
        public Features getFeatures() {
            return features;
        }

        /**
         * Same flag as getUpdateRequired.
         */
        public Boolean getForceUpdate() {
            return updateRequired;
        }

        public Boolean getIrankishIsDefault() {
            return irankishIsDefault;
        }

        public Boolean getUnderStructure() {
            return underStructure;
        }

        public Integer getAppVersionCode() {
            return appVersionCode;
        }

        public Boolean getUpdateRequired() {
            return updateRequired;
        }

        public String getApkUri() {
            return apkUri;
        }

        public BillingMethods getBillingMethods() {
            return billingMethods;
        }

        public String getApiUrl() {
            return apiUrl;
        }

        /**
         * Holds two kinds of flags. The first six are boxed Booleans that read null when absent;
         * getMabna is the only one of their getters that turns null into false. The later six are
         * primitive booleans.
         */
        public class BillingMethods {

            @SerializedName("asanpardakht")
            @Expose
            private Boolean asanpardakht;
            @SerializedName("irankish")
            @Expose
            private Boolean irankish;
            @SerializedName("ipg")
            @Expose
            private Boolean ipg;
            @SerializedName("isSelective")
            @Expose
            private Boolean isSelective;

            @SerializedName("mabna")
            @Expose
            private Boolean mabna;
            @SerializedName("pec")
            @Expose
            private Boolean pec;

            public Boolean getAsanpardakht() {
                return asanpardakht;
            }

            public Boolean getIrankish() {
                return irankish;
            }

            public Boolean getIpg() {
                return ipg;
            }

            public Boolean getIsSelective() {
                return isSelective;
            }

            /**
             * For example, a reply that omits mabna or sends it as null gives false here, while
             * getPec in the same case gives null.
             */
            public Boolean getMabna() {
                return mabna != null ? mabna : false;
            }

            public Boolean getPec() {
                return pec;
            }

            /**
             * The payment channels offered; a flag whose key is absent reads as false.
             */
            @SerializedName("bankGateway")
            @Expose
            private boolean bankGateway;
            @SerializedName("inApp")
            @Expose
            private boolean inApp;
            @SerializedName("sms")
            @Expose
            private boolean sms;
            @SerializedName("wallet")
            @Expose
            private boolean wallet;
            @SerializedName("card")
            @Expose
            private boolean card;
            @SerializedName("operator")
            @Expose
            private boolean operator;

            public boolean isBankGatewayEnabled() {
                return bankGateway;
            }

            public boolean isInAppEnabled() {
                return inApp;
            }

            public boolean isSmsEnabled() {
                return sms;
            }

            public boolean isWalletEnabled() {
                return wallet;
            }

            public boolean isCardEnabled() {
                return card;
            }

            public boolean isOperatorEnabled() {
                return operator;
            }
        }

        /**
         * App features switched on by the server; a flag whose key is absent reads as false.
         */
        public class Features {

            @SerializedName("ads")
            @Expose
            private boolean ads;
            @SerializedName("payment")
            @Expose
            private boolean payment;
            @SerializedName("download")
            @Expose
            private boolean download;
            @SerializedName("live")
            @Expose
            private boolean live;
            @SerializedName("comment")
            @Expose
            private boolean comment;
            @SerializedName("rating")
            @Expose
            private boolean rating;

            public boolean isAdsEnabled() {
                return ads;
            }

            public boolean isPaymentEnabled() {
                return payment;
            }

            public boolean isDownloadEnabled() {
                return download;
            }

            public boolean isLiveEnabled() {
                return live;
            }

            public boolean isCommentEnabled() {
                return comment;
            }

            public boolean isRatingEnabled() {
                return rating;
            }
        }

        /**
         * Wraps the sdk_methods list. getSdkMethods and getMethods hand back the same reference,
         * which is null when the key is absent, so a change made through either is seen through
         * both.
         */
        public class PaymentSetting {
            public List<PaymentMethod> getSdkMethods() {
                return sdkMethods;
            }

            /**
             * Same list as getSdkMethods.
             */
            public List<PaymentMethod> getMethods() {
                return sdkMethods;
            }

            @SerializedName("sdk_methods")
            @Expose
            private List<PaymentMethod> sdkMethods;
        }

        public class PaymentMethod {
            private com.welmevan.mytvshow.data.db.model.Enum.PaymentMethod dbPaymentMethod;

            public com.welmevan.mytvshow.data.db.model.Enum.PaymentMethod getDbPaymentMethod() {
                return dbPaymentMethod;
            }

            public void setDbPaymentMethod(com.welmevan.mytvshow.data.db.model.Enum.PaymentMethod dbPaymentMethod) {
                this.dbPaymentMethod = dbPaymentMethod;
            }

            @SerializedName("iconUrl")
            @Expose
            private String iconUrl;
            /**
             * A primitive int, so a missing key reads as 0, and callers cannot tell that apart
             * from a real code of 0.
             */
            @SerializedName("code")
            @Expose
            private int code;
            /**
             * Reads false when absent. Nothing in this code limits how many entries in the list
             * carry true, so there may be several or none.
             */
            @SerializedName("isDefault")
            @Expose
            private boolean isDefault;
            @SerializedName("nameFa")
            @Expose
            private String persianName;

            public int getCode() {
                return code;
            }

            public String getPersianName() {
                return persianName;
            }

            public boolean isDefault() {
                return isDefault;
            }

            public String getIconUrl() {
                return iconUrl;
            }
        }
    }
}
