/*
 * Gson fills one link string from the reply; the field is public and also returned by getLink, and
 * it is null if the key is absent.
 */
package com.welmevan.mytvshow.data.network.model.response;

import com.welmevan.mytvshow.data.network.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferralResponse extends BaseResponse{

    @SerializedName("link")
    @Expose
    public String link;

    public String getLink() {
        return link;
    }

}
