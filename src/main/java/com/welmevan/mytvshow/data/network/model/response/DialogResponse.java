/*
 * Gson reads a tickets list into TicketsBody objects, each exposing an id, category, subject,
 * status and creation time through getters only. Unlike most sibling replies, it does not extend
 * BaseResponse.
 */
package com.welmevan.mytvshow.data.network.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DialogResponse {

    @SerializedName("tickets")
    @Expose
    private List<TicketsBody> tickets;

    /**
     * Returns the list as parsed, or null if the reply has no tickets key; there is no setter, so
     * in this code only Gson fills it.
     */
    public List<TicketsBody> getTickets() {
        return tickets;
    }

    public class TicketsBody {
        @SerializedName("id")
        @Expose
        private String ticketId;
        @SerializedName("category")
        @Expose
        private String category;
        @SerializedName("subject")
        @Expose
        private String subject;
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("createdAt")
        @Expose
        private String createdAt;

        /**
         * Bound to the JSON key "id"; each getter here returns null for any key the reply omits.
         */
        public String getTicketId() {
            return ticketId;
        }

        public String getCategory() {
            return category;
        }

        public String getSubject() {
            return subject;
        }

        public String getStatus() {
            return status;
        }

        public String getCreatedAt() {
            return createdAt;
        }

    }

}
