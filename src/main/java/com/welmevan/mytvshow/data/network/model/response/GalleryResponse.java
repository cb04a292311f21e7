/*
 * Gson maps the galleryFiles array onto Gallery items with a title, type, link and media path, all
 * kept as strings and null wherever a key is absent.
 */
package com.welmevan.mytvshow.data.network.model.response;

import com.welmevan.mytvshow.data.network.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GalleryResponse extends BaseResponse{

    @SerializedName("galleryFiles")
    @Expose
    public List<Gallery> galleryFiles;

    public class Gallery {

        @SerializedName("title")
        @Expose
        public String title;

        @SerializedName("type")
        @Expose
        public String type;

        @SerializedName("link")
        @Expose
        public String link;

        @SerializedName("mediaPath")
        @Expose
        public String mediaPath;

    }
}
