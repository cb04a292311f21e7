/*
 * Lists the callbacks a presenter uses to update the quiz screen: questions, results, stats,
 * dialogs, progress and navigation.
 */
package com.welmevan.mytvshow.ui.quiz;

import com.welmevan.mytvshow.data.db.model.User;
import com.welmevan.mytvshow.data.network.model.response.QuestionResponse;
import com.welmevan.mytvshow.ui.base.MvpView;

public interface QuizMvpView extends MvpView {
	/**
	 * The activity treats the first argument as the chosen answer and the third as the correct
	 * one, both 1-based.
	 */
	void showResult(int type, boolean animate, int index);
	
	void showSnackbar(String message);
	
	void showUserStats(User user);
	
	void hideAnswers();
	
	void showQuestion(QuizBarandeActivity.AnswerType message, QuestionResponse.Question question);
	
	void showQuizFinished();
	
	void startGame();
	
	void showProgress();
	
	void hideProgress();
	
	void finishWithHomeResult(boolean openHome);
	
	void showInfoDialog(String message);
	
	void showSuccessDialog(String message);
	
	void openIntro();
}
