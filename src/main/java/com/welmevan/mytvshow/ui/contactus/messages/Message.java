/*
 * Chat message model for the chat list adapter: it carries an id, author, text and creation time,
 * and exposes the author as the library's user type. The image holder is not set by the
 * constructor and has no setter, so getImageUrl returns null for every message built here.
 */
package com.welmevan.mytvshow.ui.contactus.messages;

import com.welmevan.mytvshow.ui.contactus.ChatUser;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;
import com.stfalcon.chatkit.commons.models.MessageContentType;

import java.util.Date;

public class Message implements IMessage, MessageContentType, MessageContentType.Image {

    private String id;
    private String text;
    private Date createdAt;
    private ChatUser author;
    private Message.Image image;

    public Message(String id, ChatUser author, String text, Date createdAt) {
        this.id = id;
        this.text = text;
        this.author = author;
        this.createdAt = createdAt;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    public ChatUser getAuthor() {
        return author;
    }

    @Override
    public IUser getUser() {
        return getAuthor();
    }

    @Override
    public String getImageUrl() {
        // Guards the null holder so a text-only message reports no image URL instead of throwing.
        return image == null ? null : image.url;
    }

    public static class Image {

        private String url;
    }
}
