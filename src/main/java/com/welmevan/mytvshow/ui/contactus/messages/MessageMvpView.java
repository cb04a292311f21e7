/*
 * View side of the ticket thread, which takes a whole loaded list of server message bodies or
 * appends one chat message.
 */
package com.welmevan.mytvshow.ui.contactus.messages;

import com.welmevan.mytvshow.data.network.model.response.MessageResponse;
import com.welmevan.mytvshow.ui.base.MvpView;

import java.util.List;

public interface MessageMvpView extends MvpView {

    void showMessages(List<MessageResponse.MessageBody> body);

    void addMessage(Message message);
}
