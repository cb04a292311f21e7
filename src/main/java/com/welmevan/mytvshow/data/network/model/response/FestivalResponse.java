/*
 * Gson maps a festivals list onto Festival objects, each with a numeric id and a title,
 * description, badge and expiry time kept as text.
 */
package com.welmevan.mytvshow.data.network.model.response;

import com.welmevan.mytvshow.data.network.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FestivalResponse extends BaseResponse{

    @SerializedName("festivals")
    @Expose
    public List<Festival> festivals;

    public class Festival {

        /**
         * Parsed as an int, so a missing id reads as 0 rather than null.
         */
        @SerializedName("id")
        @Expose
        public int festivalId;

        @SerializedName("title")
        @Expose
        public String title;

        @SerializedName("description")
        @Expose
        public String description;

        @SerializedName("badge")
        @Expose
        public String badge;

        @SerializedName("expireTime")
        @Expose
        public String expireTime;

    }
}
