/*
 * Gson maps the news array onto News items, each a title, description and media path kept as
 * public strings, null where the reply omits a key.
 */
package com.welmevan.mytvshow.data.network.model.response;

import com.welmevan.mytvshow.data.network.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsResponse extends BaseResponse{

    @SerializedName("news")
    @Expose
    public List<News> news;

    public class News {

        @SerializedName("title")
        @Expose
        public String title;

        @SerializedName("description")
        @Expose
        public String description;

        @SerializedName("mediaPath")
        @Expose
        public String mediaPath;
    }
}
