/*
 * Holds one entry of the chatkit dialogs list: id, name, photo, users, last message and unread
 * count, all set once in the constructor and exposed through the IDialog overrides and typed
 * getters.
 */
package com.welmevan.mytvshow.ui.contactus;

import com.welmevan.mytvshow.ui.contactus.messages.Message;
import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.ArrayList;
import java.util.List;

public class Dialog implements IDialog {

    private String id;
    private String name;
    private String photo;
    private ArrayList<ChatUser> users;
    private Message lastMessage;
    private int unreadCount;

    public Dialog(String id, String name, String photo, ArrayList<ChatUser> users,
                  Message lastMessage, int unreadCount) {
        this.id = id;
        this.name = name;
        this.photo = photo;
        this.users = users;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
    }

    public String getId() {
        return id;
    }

    /**
     * IDialog override that returns the name given to the constructor.
     */
    @Override
    public String b() {
        return name;
    }


    public ArrayList<ChatUser> getUsers() {
        return users;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    /**
     * IDialog override that returns the unread count exactly as stored, with no range check.
     */
    @Override
    public int e() {
        return unreadCount;
    }

    // IDialog accessors backed by the typed getters above
    @Override
    public IMessage f() {
        return getLastMessage();
    }

    @Override
    public List g() {
        return getUsers();
    }

}
