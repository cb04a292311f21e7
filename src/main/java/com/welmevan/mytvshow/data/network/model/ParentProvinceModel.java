package com.welmevan.mytvshow.data.network.model;

import com.welmevan.mytvshow.ui.profile.ProvinceModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Province list of the profile form, each province with its cities.
 */
public class ParentProvinceModel {

    @SerializedName("provinces")
    @Expose
    public List<ProvinceModel> provinces;
}
