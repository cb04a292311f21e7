/*
 * Gson maps the topRates array onto TopRated entries. Each entry holds a telephone string from the
 * key "tel" plus rate and score read as longs, which read 0 when absent.
 */
package com.welmevan.mytvshow.data.network.model.response;

import com.welmevan.mytvshow.data.network.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopRatedResponse extends BaseResponse {

    @Expose
    @SerializedName("topRates")
    public List<TopRated> topRates;

    public class TopRated {

        @Expose
        @SerializedName("tel")
        public String telephone;

        @Expose
        @SerializedName("rate")
        public long rate;

        @Expose
        @SerializedName("score")
        public long score;

    }
}
