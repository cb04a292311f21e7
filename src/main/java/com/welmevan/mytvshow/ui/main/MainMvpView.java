/*
 * Callbacks that the main presenter calls: show the user and the unread count, show a stored
 * Base64 avatar, show a push notification, or go to the intro after logout.
 */
package com.welmevan.mytvshow.ui.main;

import com.welmevan.mytvshow.data.db.model.PushNotification;
import com.welmevan.mytvshow.data.network.model.response.UserResponse;
import com.welmevan.mytvshow.ui.base.MvpView;

public interface MainMvpView extends MvpView{

    void openIntro();

    void showUser(UserResponse.User user);

    void showAvatar(String base64Avatar);

    void showUnreadCount(UserResponse userResponse);

    void showPushNotification(PushNotification pushNotification);
}
