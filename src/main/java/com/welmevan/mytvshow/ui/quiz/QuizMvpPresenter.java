/*
 * Lists the actions the quiz screen sends to its presenter: answering, skipping, exiting, loading,
 * buying questions and saving state.
 */
package com.welmevan.mytvshow.ui.quiz;

import android.os.Bundle;

import com.welmevan.mytvshow.ui.base.MvpPresenter;

public interface QuizMvpPresenter<V extends QuizMvpView> extends MvpPresenter<V> {
	void answerQuestion(QuizBarandeActivity.AnswerType answerType);
	
	/**
	 * The activity passes 1 to 4 for an answer and 0 for skip and exit.
	 */
	void performAction(QuizBarandeActivity.QuizAction action, int answerIndex);
	
	void loadQuestion(String questionId);
	
	void onBuyQuestion();
	
	void onDialogConfirmed();
	
	void saveState(Bundle savedInstanceState);
}
