/*
 * Gson maps a campaigns reply onto these nested classes. The top list holds joined campaigns, and
 * each pairs one Campaign (its Info plus a PackageResponse.Package read from the JSON key
 * "package") with a list of Membership entries. All fields are public and bound by
 * @SerializedName, so Java names may differ from the keys, as with infoId for "id". Lists and
 * objects stay null when their key is missing, while int and boolean fields read 0 and false.
 */
package com.welmevan.mytvshow.data.network.model.response;

import com.welmevan.mytvshow.data.network.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CampaignResponse extends BaseResponse{

    /**
     * Null, not an empty list, when the reply has no joinedCampaigns key, so callers check it
     * before iterating.
     */
    @SerializedName("joinedCampaigns")
    @Expose
    public List<JoinedCampaign> joinedCampaigns;

    /**
     * An inner, non-static class, so an instance built by hand needs an enclosing
     * CampaignResponse; the classes nested inside it likewise need an enclosing JoinedCampaign.
     */
    public class JoinedCampaign {

        @SerializedName("campaign")
        @Expose
        public Campaign campaign;
        @SerializedName("memberships")
        @Expose
        public List<Membership> memberships;

        public class Campaign {

            @SerializedName("info")
            @Expose
            public Info info;
            /**
             * The key "package" is a Java keyword and cannot be a field name, so it maps to
             * packageItem; the type is the static PackageResponse.Package, shared with the package
             * list reply.
             */
            @SerializedName("package")
            @Expose
            public PackageResponse.Package packageItem;

        }

        /**
         * scorePoints and chanceFactor are kept as strings, so callers parse them if they need
         * numbers; totalLotteryCode and hasExchange are primitives and read 0 or false when
         * absent.
         */
        public class Info {

            @SerializedName("id")
            @Expose
            public String infoId;
            @SerializedName("title")
            @Expose
            public String title;
            @SerializedName("description")
            @Expose
            public String description;
            @SerializedName("status")
            @Expose
            public String status;
            @SerializedName("statusDescription")
            @Expose
            public String statusDescription;

            @SerializedName("packageType")
            @Expose
            public String packageType;
            @SerializedName("scorePoints")
            @Expose
            public String scorePoints;
            @SerializedName("totalLotteryCode")
            @Expose
            public int totalLotteryCode;

            @SerializedName("hasExchange")
            @Expose
            public boolean hasExchange;

            @SerializedName("chanceFactor")
            @Expose
            public String chanceFactor;

            @SerializedName("badge")
            @Expose
            public String badge;

        }

        /**
         * Holds the membership's own status, score, steps, price and start and expire times, all
         * as strings; lotteryCode is the only primitive and reads 0 when absent.
         */
        public class Membership {

            @SerializedName("id")
            @Expose
            public String membershipId;

            @SerializedName("campaignId")
            @Expose
            public String campaignId;

            @SerializedName("invoiceId")
            @Expose
            public String invoiceId;

            @SerializedName("status")
            @Expose
            public String status;

            @SerializedName("score")
            @Expose
            public String score;

            @SerializedName("steps")
            @Expose
            public String steps;

            @SerializedName("price")
            @Expose
            public String price;

            @SerializedName("statusDescription")
            @Expose
            public String statusDescription;

            @SerializedName("statusTitle")
            @Expose
            public String statusTitle;

            @SerializedName("startTime")
            @Expose
            public String startTime;

            @SerializedName("expireTime")
            @Expose
            public String expireTime;

            @SerializedName("type")
            @Expose
            public String type;

            @SerializedName("lotteryCode")
            @Expose
            public int lotteryCode;

            /**
             * Here info is a plain string, unlike the Info object held by Campaign.
             */
            @SerializedName("info")
            @Expose
            public String info;

            @SerializedName("badge")
            @Expose
            public String badge;

        }
    }
}
