/*
 * Gson reads a messages list into MessageBody items holding an id, comment and reply text, an
 * email and a creation time. Every MessageBody getter turns a missing or null value into an empty
 * string, so callers can show or compare the text without null checks. getMessages does not do
 * this and returns null when the list is absent.
 */
package com.welmevan.mytvshow.data.network.model.response;

import com.welmevan.mytvshow.data.network.model.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageResponse extends BaseResponse{

    @SerializedName("messages")
    @Expose
    private List<MessageBody> messages;

    public List<MessageBody> getMessages() {
        return messages;
    }

    public class MessageBody {

        @SerializedName("id")
        @Expose
        private String messageId;
        @SerializedName("commentText")
        @Expose
        private String commentText;
        @SerializedName("replyText")
        @Expose
        private String replyText;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("createdAt")
        @Expose
        private String createdAt;

        /**
         * For example, a message whose JSON has no "id" gives "" here, not null; the same holds
         * for the four getters below.
         */
        public String getMessageId() {
            return messageId == null?"":messageId;
        }

        public String getCommentText() {
            return commentText == null?"":commentText;
        }

        public String getReplyText() {
            return replyText == null?"":replyText;
        }

        public String getEmail() {
            return email == null?"":email;
        }

        public String getCreatedAt() {
            return createdAt == null?"":createdAt;
        }
    }
}
