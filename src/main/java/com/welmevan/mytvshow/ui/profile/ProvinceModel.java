package com.welmevan.mytvshow.ui.profile;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProvinceModel {

    /**
     * Gson fills this from the JSON key "name".
     */
    @SerializedName("name")
    public String provinceName;

    /**
     * The province's cities, from the JSON key "cities"; null when the key is absent.
     */
    @SerializedName("cities")
    public List<CityModel> cities;
}
