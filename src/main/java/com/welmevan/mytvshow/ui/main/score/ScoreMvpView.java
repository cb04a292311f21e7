/*
 * Callbacks the score presenter uses: showScores receives the cards, showTicketList the ticket
 * codes.
 */
package com.welmevan.mytvshow.ui.main.score;

import com.welmevan.mytvshow.ui.base.MvpView;
import com.welmevan.mytvshow.ui.main.extrapackage.ExtraModel;

import java.util.List;

public interface ScoreMvpView extends MvpView {

    void showTicketList(List<String> tickets);

    void showScores(List<ExtraModel> episodes);
}
