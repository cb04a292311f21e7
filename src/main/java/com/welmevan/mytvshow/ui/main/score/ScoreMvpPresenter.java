/*
 * Score screen contract: loadScore fetches the cards, loadTickets the ticket codes.
 */
package com.welmevan.mytvshow.ui.main.score;

import com.welmevan.mytvshow.ui.base.MvpPresenter;
import com.welmevan.mytvshow.ui.base.MvpView;

public interface ScoreMvpPresenter<V extends MvpView> extends MvpPresenter<V> {

    void loadScore();

    void loadTickets();
}
