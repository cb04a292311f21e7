/*
 * Holds a city name that Gson reads from the JSON key name.
 */
package com.welmevan.mytvshow.ui.profile;

import com.google.gson.annotations.SerializedName;

public class CityModel {
    @SerializedName("name")
    public String name;
}
