/*
 * The callbacks the presenter uses to drive the quiz screen: showing a question and the result of
 * an answer, updating progress and score, starting the game, showing dialogs and ending the
 * screen. FestivalQuizActivity implements each of them.
 */
package com.welmevan.mytvshow.ui.festivalquiz;

import com.welmevan.mytvshow.data.network.model.response.QuestionResponse;
import com.welmevan.mytvshow.ui.base.MvpView;
import com.welmevan.mytvshow.ui.quiz.QuizBarandeActivity;

public interface FestivalQuizMvpView extends MvpView {
    /**
     * The activity treats both answer numbers as 1 to 4.
     */
    void celebrateAnswer(int selectedAnswer, boolean timeout, int correctAnswer);

    void submitAnswer(QuizBarandeActivity.AnswerType answerState);

    void showQuestion(QuizBarandeActivity.AnswerType answerState, QuestionResponse.Question question);

    /**
     * All three values are strings; the activity parses score as an integer.
     */
    void updateProgress(String count, String answeredCount, String score);

    void finishWithHome(boolean isFestival);

    void showSnackbar(String text);

    void showErrorAndExit(String text);


    void showMessageAndFinish(String text);

    void showRetryDialog(String text);

    void hideProgress();

    void showProgress();
    void animateButtonsIn();

    void startGame();

    void openIntroActivity();
}
