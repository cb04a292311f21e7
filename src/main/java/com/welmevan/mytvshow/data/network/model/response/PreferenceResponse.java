/*
 * Gson maps a preferences list onto static Preference items, each with a type, status,
 * description, key and score as strings reachable only through getters. getPreferences returns
 * null, not an empty list, when the reply lacks the key, so callers must check for null before
 * iterating.
 */
package com.welmevan.mytvshow.data.network.model.response;

import com.welmevan.mytvshow.data.network.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PreferenceResponse extends BaseResponse {

    @SerializedName("preferences")
    @Expose
    private List<Preference> preferences;

    public List<Preference> getPreferences() {
        return preferences;
    }

    public static class Preference {

        @SerializedName("type")
        @Expose
        private String type;

        @SerializedName("status")
        @Expose
        private String status;

        @SerializedName("description")
        @Expose
        private String description;

        @SerializedName("key")
        @Expose
        private String key;

        /**
         * Kept as a string, so callers parse it if they need a number.
         */
        @SerializedName("score")
        @Expose
        private String score;

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        public String getDescription() {
            return description;
        }

        public String getKey() {
            return key;
        }

        public String getScore() {
            return score;
        }
    }
}
