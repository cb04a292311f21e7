/*
 * Request for a support message. The constructor wraps the six text values in a nested Message.
 * setTicketId returns the same object, so the ticket being answered can be chained on after
 * construction; otherwise ticketId stays null.
 */
package com.welmevan.mytvshow.data.network.model.request;

/**
 * A support message, new ticket or reply to ticketId. The request body is built from message and
 * ticketId.
 */
public class MessageRequest {

    /**
     * Set only by the constructor. Message has getters only, so its values are fixed once built.
     */
    public Message message;

    private String ticketId;

    public MessageRequest(String commentText, String name, String title, String email, String token, String tel) {
        this.message = new Message(commentText, name, title, email, token, tel);
    }

    /**
     * A later call replaces the earlier id.
     */
    public MessageRequest setTicketId(String ticketId) {
        this.ticketId = ticketId;
        return this;
    }

    public String getTicketId() {
        return ticketId;
    }

    public static class Message {

        private String commentText;
        private String name;
        private String title;
        private String email;
        private String token;
        private String tel;

        public Message(String commentText, String name, String title, String email, String token, String tel) {
            this.commentText = commentText;
            this.name = name;
            this.title = title;
            this.email = email;
            this.token = token;
            this.tel = tel;
        }

        public String getCommentText() {
            return commentText;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getEmail() {
            return email;
        }

        public String getToken() {
            return token;
        }

        public String getTel() {
            return tel;
        }
    }
}
