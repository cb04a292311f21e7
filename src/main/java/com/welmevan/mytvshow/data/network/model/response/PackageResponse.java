/*
 * Gson maps the packagesList array onto Package items, each carrying a type, several texts, two
 * int prices and two counts. Package is a static nested class, so other code can build or copy one
 * without an outer PackageResponse. CampaignResponse reuses it for a campaign's package.
 */
package com.welmevan.mytvshow.data.network.model.response;

import com.welmevan.mytvshow.data.network.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageResponse extends BaseResponse{

    @SerializedName("packagesList")
    @Expose
    public List<Package> packagesList;

    public static class Package {

        @SerializedName("type")
        @Expose
        public String type;

        @SerializedName("eventBadge")
        @Expose
        public String eventBadge;

        @SerializedName("title")
        @Expose
        public String title;

        @SerializedName("description")
        @Expose
        public String description;

        @SerializedName("extra")
        @Expose
        public String extra;

        @SerializedName("promotionText")
        @Expose
        public String promotionText;

        /**
         * Prices are ints and read 0 when absent, while ticketCount and questionsCount are kept as
         * strings.
         */
        @SerializedName("onetimePrice")
        @Expose
        public int onetimePrice;

        @SerializedName("onEventPrice")
        @Expose
        public int onEventPrice;

        @SerializedName("ticketCount")
        @Expose
        public String ticketCount;

        @SerializedName("questionsCount")
        @Expose
        public String questionsCount;

        /**
         * Declaring the copy constructor removes the implicit no-arg one, so this keeps a no-arg
         * constructor for Gson and other callers to create instances.
         */
        public Package() {
        }

        /**
         * Copies all ten fields one at a time. Strings are shared references, and since String is
         * immutable, changing a field on either object later does not change the other. Passing
         * null throws NullPointerException.
         */
        public Package(Package aPackage) {
            this.onetimePrice = aPackage.onetimePrice;
            this.title = aPackage.title;
            this.eventBadge = aPackage.eventBadge;
            this.type = aPackage.type;
            this.questionsCount = aPackage.questionsCount;
            this.ticketCount = aPackage.ticketCount;
            this.promotionText = aPackage.promotionText;
            this.onEventPrice = aPackage.onEventPrice;
            this.description = aPackage.description;
            this.extra = aPackage.extra;
        }
    }
}
