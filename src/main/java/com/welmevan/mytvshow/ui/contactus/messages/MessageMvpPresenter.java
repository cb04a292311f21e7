/*
 * Contract for a ticket's message thread: load the messages of a ticket id and post new text to
 * it.
 */
package com.welmevan.mytvshow.ui.contactus.messages;

import com.welmevan.mytvshow.ui.base.MvpPresenter;
import com.welmevan.mytvshow.ui.base.MvpView;

public interface MessageMvpPresenter<V extends MvpView> extends MvpPresenter<V> {
    void sendMessage(String ticketId, String text);

    void loadMessages(String ticketId);
}
