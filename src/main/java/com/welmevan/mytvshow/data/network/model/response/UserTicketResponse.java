/*
 * Gson model of the ticket-list reply: a list of Ticket objects, each carrying only its code.
 */
package com.welmevan.mytvshow.data.network.model.response;

import com.welmevan.mytvshow.data.network.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's lottery tickets. An absent list reads as empty.
 */
public class UserTicketResponse extends BaseResponse {

    @SerializedName("tickets")
    @Expose
    private List<Ticket> tickets = new ArrayList<>();

    public List<Ticket> getTickets() {
        return tickets;
    }

    public static class Ticket {

        /**
         * Null when a ticket's JSON has no "code" key. Ticket has no setter, so Gson alone fills
         * it.
         */
        @SerializedName("code")
        @Expose
        private String code;

        public String getCode() {
            return code;
        }
    }
}
