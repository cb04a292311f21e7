/*
 * Screen contract for the ticket list: it receives the raw ticket bodies from the API response and
 * renders them.
 */
package com.welmevan.mytvshow.ui.contactus;

import com.welmevan.mytvshow.data.network.model.response.DialogResponse;
import com.welmevan.mytvshow.ui.base.MvpView;

import java.util.List;

public interface DialogsMvpView extends MvpView {

    void showDialogs(List<DialogResponse.TicketsBody> lists);

}
