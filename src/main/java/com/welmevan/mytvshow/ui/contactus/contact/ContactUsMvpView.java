package com.welmevan.mytvshow.ui.contactus.contact;

import com.welmevan.mytvshow.data.db.model.User;
import com.welmevan.mytvshow.ui.base.MvpView;

/**
 * Contact form view: receives the user to send as, closes once a send succeeds, and takes sends
 * again after one fails.
 */
public interface ContactUsMvpView extends MvpView {

    void closeWithResult();

    void setupSendButton(User user);

    void enableSendButton();
}
