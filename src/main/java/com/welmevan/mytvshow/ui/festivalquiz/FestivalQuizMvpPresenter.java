/*
 * The presenter contract called by FestivalQuizActivity, adding quiz actions, state saving,
 * question loading and retry to FestivalMvpPresenter; the activity passes its campaign and
 * membership ids into submitAnswer, sendAction and startQuiz.
 */
package com.welmevan.mytvshow.ui.festivalquiz;

import android.os.Bundle;

import com.welmevan.mytvshow.ui.main.extrapackage.festival.FestivalMvpPresenter;
import com.welmevan.mytvshow.ui.quiz.QuizBarandeActivity;

public interface FestivalQuizMvpPresenter<V extends FestivalQuizMvpView> extends FestivalMvpPresenter<V> {
    void saveState(Bundle outState);

    void submitAnswer(QuizBarandeActivity.AnswerType answerState, String campaignId, String membershipId);

    /**
     * The activity passes 0 as param for Skip and Exit, and the answer number 1 to 4 for Answer.
     */
    void sendAction(QuizBarandeActivity.QuizAction action, int param, String membership);

    void loadQuestion(String currentQuestionId);

    void startQuiz(String campaignId, String membershipId);

    void retry();
}
