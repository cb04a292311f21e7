/*
 * Contract the contact form's view calls to submit a filled message request, on top of the base
 * presenter lifecycle.
 */
package com.welmevan.mytvshow.ui.contactus.contact;

import com.welmevan.mytvshow.data.network.model.request.MessageRequest;
import com.welmevan.mytvshow.ui.base.MvpPresenter;

public interface ContactUsMvpPresenter<V extends ContactUsMvpView> extends MvpPresenter<V> {

    void sendMessage(MessageRequest messageRequest);
}
