/*
 * View contract the ranking presenter drives: showUser receives the loaded user, and showRanking
 * receives the top-rated list.
 */
package com.welmevan.mytvshow.ui.main.ranking;

import com.welmevan.mytvshow.data.db.model.User;
import com.welmevan.mytvshow.data.network.model.response.TopRatedResponse;
import com.welmevan.mytvshow.ui.base.MvpView;

import java.util.List;

public interface RankingMvpView extends MvpView {


    void showUser(User user);

    void showRanking(List<TopRatedResponse.TopRated> response);
}
