package com.welmevan.mytvshow.ui.profile;

import com.google.gson.annotations.SerializedName;

public class ProvinceModel {

    /**
     * Gson fills this from the JSON key "name".
     */
    @SerializedName("name")
    public String provinceName;
}
