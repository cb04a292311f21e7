/*
 * Runs a timed multiple-choice quiz screen that the injected presenter drives through the
 * QuizMvpView callbacks. onCreate binds views, injects, attaches the view, restores a saved
 * question id and then asks the presenter to load a question. Clicks and the 30-step countdown
 * become QuizAction calls to the presenter, which replies with showQuestion, showResult,
 * showUserStats or a dialog. A visible progress bar doubles as a busy flag: while it shows, back
 * presses and clicks are ignored. The collapsible control reports whether a game is running, which
 * decides between an exit dialog and a plain finish.
 */
package com.welmevan.mytvshow.ui.quiz;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.db.model.User;
import com.welmevan.mytvshow.data.network.model.response.QuestionResponse;
import com.welmevan.mytvshow.ui.base.BaseActivity;
import com.welmevan.mytvshow.ui.custom.CardStack.CardStackView;
import com.welmevan.mytvshow.ui.custom.CardStack.SwipeDirection;
import com.welmevan.mytvshow.ui.custom.CardStack.internal.CardContainerView;
import com.welmevan.mytvshow.ui.custom.CountDownAnimation;
import com.welmevan.mytvshow.ui.custom.FunnyBtn.FunControl;
import com.welmevan.mytvshow.ui.custom.FunnyBtn.Funny;
import com.welmevan.mytvshow.ui.custom.FunnyBtn.FunnyButton;
import com.welmevan.mytvshow.ui.intro.IntroActivity;
import com.welmevan.mytvshow.utils.AnimationUtils;

import java.util.LinkedList;

import javax.inject.Inject;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;

public class QuizBarandeActivity extends BaseActivity
		implements View.OnClickListener, QuizMvpView {
	@Inject
	QuizMvpPresenter<QuizMvpView> presenter;
	
	KonfettiView konfettiView;
	FunnyButton funnyButton;
	ConstraintLayout constraintLayout;
	LinearLayout linearLayout;
	TextView messageText;
	ProgressBar progressBar;
	TextView scoreText;
	TextView rateText;
	TextView timerText;
	Funny funnyView;
	View exitButton;
	View skipButton;
	View footerView;
	ImageView imageView;
	
	/**
	 * Each array holds four entries in answer order: index 0 is answer 1 and index 3 is answer 4.
	 */
	TextView[] answerTexts;
	ImageView[] answerImages;
	View[] answerViews;
	/**
	 * Empty unless restored in onCreate; initViews passes it to the presenter's loadQuestion.
	 */
	private String questionId = "";
	/**
	 * Holds the player from the most recent playSound call, so onPause can release it.
	 */
	private MediaPlayer mediaPlayer;
	private SoundPool soundPool;
	
	private QuestionCardAdapter cardAdapter;
	CardStackView cardStack;
	private CountDownAnimation countDown;
	private FunControl funControl;
	
	public enum AnswerType {Wrong, Correct, Skip}
	
	public enum QuizAction {Answer, Skip, New, Exit}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz_baranda);
		bindViews();
		
		// Injection must come before attachView, because presenter is null until then.
		getActivityComponent().inject(this);
		
		presenter.attachView(this);
		
		// The id is read back before initViews so that the restored value reaches loadQuestion.
		if (savedInstanceState != null) {
			this.questionId = savedInstanceState.getString("questionId", "");
		}
		
		initViews();
	}
	
	@Override
	public void hideProgress() {
		if (progressBar != null)
			progressBar.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void showProgress() {
		if (progressBar != null)
			progressBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void showUserStats(User user) {
		try {
			AnimationUtils.animateNumberTextFromCurrent(scoreText, user.getScore(), "");
			AnimationUtils.animateNumberTextFromCurrent(rateText, user.getRate(), "");
			
			// With fewer than one active question, the message and button text switch to the
			// prompt for getting more questions.
			if (user.getActiveQuestion() < 1) {
				messageText.setText("سوالی وجود ندارد\nاز بخش افزایش امتیاز سوال بخرید");
				funnyButton.setText("اضافه کردن سوال");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onBackPressed() {
		// While the progress bar shows, a presenter call is pending, so back is ignored.
		if (progressBar.getVisibility() == View.VISIBLE) {
			return;
		}
		
		if (funControl.isExpanded()) {
			showExitDialog();
		} else {
			super.onBackPressed();
		}
	}
	
	
	/**
	 * Gathers the adapter items from the stack's top index to the end; when the top index is at or
	 * past the count, the list is empty and the swipe methods do nothing.
	 */
	private LinkedList<String> getRemainingQuestions() {
		LinkedList<String> questions = new LinkedList<>();
		for (int i = cardStack.getTopIndex(); i < cardAdapter.getCount(); i++) {
			questions.add(cardAdapter.getItem(i));
		}
		return questions;
	}
	
	/**
	 * Throws the top card off to the upper left (x 0 to -2000, y 0 to -500) over 800 ms after a
	 * 100 ms delay, while its overlay fades in over 200 ms.
	 */
	public void swipeLeft() {
		if (getRemainingQuestions().isEmpty()) {
			return;
		}
		
		final CardContainerView targetView = cardStack.getTopView();
		final ViewGroup overlayContainer = cardStack.getTopView().getOverlayContainer();
		
		ValueAnimator cardX = ObjectAnimator.ofPropertyValuesHolder(
				targetView, PropertyValuesHolder.ofFloat(
						"translationX", 0f, -2000f));
		ValueAnimator cardY = ObjectAnimator.ofPropertyValuesHolder(
				targetView, PropertyValuesHolder.ofFloat(
						"translationY", 0f, -500f));
		cardX.setStartDelay(100);
		cardY.setStartDelay(100);
		cardX.setDuration(800);
		cardY.setDuration(800);
		AnimatorSet cardAnimationSet = new AnimatorSet();
		cardAnimationSet.playTogether(cardX, cardY);
		
		ObjectAnimator overlayAnimator = ObjectAnimator.ofFloat(overlayContainer, "alpha", 0f, 1f);
		overlayAnimator.setDuration(200);
		AnimatorSet overlayAnimatorSet = new AnimatorSet();
		overlayAnimatorSet.playTogether(overlayAnimator);
		
		cardStack.swipe(SwipeDirection.Left, cardAnimationSet, overlayAnimatorSet);
	}
	
	/**
	 * Same timing as swipeLeft, but the card only rises (y 0 to -2000) and stays centred on x.
	 */
	public void swipeUp() {
		if (getRemainingQuestions().isEmpty()) {
			return;
		}
		
		final CardContainerView targetView = cardStack.getTopView();
		final ViewGroup overlayContainer = cardStack.getTopView().getOverlayContainer();
		
		ValueAnimator cardX = ObjectAnimator.ofPropertyValuesHolder(
				targetView, PropertyValuesHolder.ofFloat(
						"translationX", 0f, 0f));
		ValueAnimator cardY = ObjectAnimator.ofPropertyValuesHolder(
				targetView, PropertyValuesHolder.ofFloat(
						"translationY", 0f, -2000f));
		cardX.setStartDelay(100);
		cardY.setStartDelay(100);
		cardX.setDuration(800);
		cardY.setDuration(800);
		AnimatorSet cardAnimationSet = new AnimatorSet();
		cardAnimationSet.playTogether(cardX, cardY);
		
		ObjectAnimator overlayAnimator = ObjectAnimator.ofFloat(overlayContainer, "alpha", 0f, 1f);
		overlayAnimator.setDuration(200);
		AnimatorSet overlayAnimatorSet = new AnimatorSet();
		overlayAnimatorSet.playTogether(overlayAnimator);
		
		cardStack.swipe(SwipeDirection.Top, cardAnimationSet, overlayAnimatorSet);
	}
	
	/**
	 * Mirror of swipeLeft: x 0 to 2000 and y 0 to -500, so the card leaves to the upper right.
	 */
	public void swipeRight() {
		if (getRemainingQuestions().isEmpty()) {
			return;
		}
		
		final CardContainerView targetView = cardStack.getTopView();
		final ViewGroup overlayContainer = cardStack.getTopView().getOverlayContainer();
		
		ValueAnimator cardX = ObjectAnimator.ofPropertyValuesHolder(
				targetView, PropertyValuesHolder.ofFloat(
						"translationX", 0f, 2000f));
		ValueAnimator cardY = ObjectAnimator.ofPropertyValuesHolder(
				targetView, PropertyValuesHolder.ofFloat(
						"translationY", 0f, -500f));
		cardX.setStartDelay(100);
		cardY.setStartDelay(100);
		cardX.setDuration(800);
		cardY.setDuration(800);
		AnimatorSet cardAnimationSet = new AnimatorSet();
		cardAnimationSet.playTogether(cardX, cardY);
		
		ObjectAnimator overlayAnimator = ObjectAnimator.ofFloat(overlayContainer, "alpha", 0f, 1f);
		overlayAnimator.setDuration(200);
		AnimatorSet overlayAnimatorSet = new AnimatorSet();
		overlayAnimatorSet.playTogether(overlayAnimator);
		
		cardStack.swipe(SwipeDirection.Right, cardAnimationSet, overlayAnimatorSet);
	}
	
	private void showExitDialog() {
		SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
				.setTitleText("توجه")
				.setContentText("انصراف شما به\u200cمعنی عدم پاسخ\u200c\u200cگویی به سوال است. آیا برای خروج از مسابقه مطمئنید؟")
				.setConfirmText("خروج")
				.setCancelText("ادامه")
				.setConfirmClickListener(this::onExitConfirm);
		
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(false);
		dialog.show();
	}
	
	/**
	 * Stops the timer and marks the screen busy before sending Exit, so the countdown cannot fire
	 * a Skip and further clicks are ignored while the presenter handles the exit.
	 */
	private void onExitConfirm(SweetAlertDialog dialog) {
		dialog.cancel();
		countDown.stop();
		progressBar.setVisibility(View.VISIBLE);
		presenter.performAction(QuizAction.Exit, 0);
	}
	
	@Override
	public void hideAnswers() {
		try {
			for (View answer : answerViews) {
				AnimationUtils.fadeOutWithSpring(answer, 300);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void showQuestion(AnswerType type, QuestionResponse.Question question) {
		try {
			answerTexts[0].setText(question.getAnswer1());
			answerTexts[1].setText(question.getAnswer2());
			answerTexts[2].setText(question.getAnswer3());
			answerTexts[3].setText(question.getAnswer4());
			
			// A fresh adapter is built for each question; the question text is second after a
			// blank card, and the swipe below moves the top card off.
			cardAdapter = new QuestionCardAdapter(getApplicationContext());
			cardAdapter.addAll("", question.getQuestionText(), "", "");
			cardStack.setAdapter(cardAdapter);
			
			// The swipe direction reflects the given answer type: Wrong goes left, Correct right,
			// and Skip or anything else up.
			switch (type) {
				case Wrong:
					swipeLeft();
					break;
				case Correct:
					swipeRight();
					break;
				default:
					swipeUp();
					break;
			}
			for (final ImageView answerImage : answerImages) {
				answerImage.setImageResource(R.drawable.ic_toggle_circle_line);
			}
			
			// Staggered delays of 300, 500, 700 and 900 ms bring the answers in one after another.
			AnimationUtils.fadeSlideIn(answerViews[0], 300);
			AnimationUtils.fadeSlideIn(answerViews[1], 500);
			AnimationUtils.fadeSlideIn(answerViews[2], 700);
			AnimationUtils.fadeSlideIn(answerViews[3], 900);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Kept in its own try so the busy state clears and the timer starts even if building the
		// question above threw.
		try {
			progressBar.setVisibility(View.INVISIBLE);
			countDown.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void showResult(final int chosenIndex, final boolean animate, final int correctIndex) {
		try {
			final ParticleSystem particleSystem = konfettiView.build()
					.addColors(new int[]{
							Color.parseColor("#67D0FF"),
							Color.parseColor("#4E72FF"),
							Color.parseColor("#6550F1"),
							Color.parseColor("#FFCA0E"),
							Color.parseColor("#FC3850")
					})
					.setDirection(0.0, 359.0)
					.setSpeed(1f, 5f)
					.setFadeOutEnabled(true)
					.setTimeToLive(800L)
					.addShapes(Shape.RECT, Shape.CIRCLE);
			
			if (animate) {
				particleSystem.setPosition(-50f, konfettiView.getWidth() + 50f, -50f, -50f)
						.streamFor(300, 2000L);
			}
			if (chosenIndex == correctIndex) {
				// Without the wide stream, a right answer still gets a 1000 ms burst from the
				// view's horizontal centre, one timer height below its top.
				if (!animate) {
					particleSystem.setPosition(konfettiView.getX() + konfettiView.getWidth() / 2, konfettiView.getY() + timerText.getHeight())
							.streamFor(300, 1000L);
				}
				answerImages[correctIndex - 1].setImageResource(R.drawable.ic_toggle_circle_checked);
				playSound(R.raw.right);
			} else {
				answerImages[correctIndex - 1].setImageResource(R.drawable.ic_toggle_circle_checked);
				answerImages[chosenIndex - 1].setImageResource(R.drawable.ic_toggle_close);
				playSound(R.raw.wrong);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void showQuizFinished() {
		try {
			funControl.collapse();
			messageText.setText("سوال\u200cهای شما تمام شده است");
			funnyButton.setText("کسب سوال");
			progressBar.setVisibility(View.INVISIBLE);
			AnimationUtils.fadeInWithSpring(messageText, 200);
			AnimationUtils.fadeInWithSpring(imageView, 200);
			AnimationUtils.fadeOutWithSpring(linearLayout, 100);
		} catch (Exception e) {
			e.printStackTrace();
			// If updating the finished state fails, the screen is closed.
			finish();
		}
	}
	
	@Override
	public void startGame() {
		logEvent("game_start", null);
		// Up to 10 streams on the music stream; the loaded background sound plays only once
		// loading completes, looping indefinitely (loop -1) at 0.99 volume and rate.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		final int sound = soundPool.load(this, R.raw.back, 1);
		
		soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) ->
				soundPool.play(sound, 0.99f, 0.99f, 1, -1, 0.99f));
		
		AnimationUtils.fadeOutWithSpring(imageView, 100);
		AnimationUtils.fadeOutWithSpring(messageText, 100);
		AnimationUtils.fadeInWithSpring(linearLayout, 100);
		
		// Expanding the control marks a game as running, which changes what back and the top back
		// button do.
		funControl.expand();
		
		// The screen is marked busy until the presenter answers with a question.
		progressBar.setVisibility(View.VISIBLE);
		presenter.answerQuestion(AnswerType.Skip);
	}
	
	@Override
	public void showSnackbar(String message) {
		SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
				.setTitleText("توجه")
				.setContentText(message)
				.setCancelText("خروج").setConfirmText("باشه")
				.setConfirmClickListener(dialog1 -> {
					dialog1.cancel();
					setResult(1);
					finish();
				})
				.setCancelClickListener(dialog1 -> {
					dialog1.cancel();
					finish();
				});
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}
	
	@Override
	public void showSuccessDialog(String message) {
		SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
				.setTitleText("توجه")
				.setContentText(message)
				.showCancelButton(false)
				.setConfirmText("باشه")
				.setConfirmClickListener(dialog1 -> {
					dialog1.dismiss();
					setResult(RESULT_OK);
					finish();
				});
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}
	
	@Override
	public void showInfoDialog(String message) {
		SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
				.setTitleText("توجه")
				.setContentText(message)
				.showCancelButton(false)
				.setConfirmText("باشه")
				.setConfirmClickListener(dialog1 -> presenter.onDialogConfirmed());
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}
	
	@Override
	public void openIntro() {
		Intent intent = new Intent(this, IntroActivity.class);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Each sound gets its own MediaPlayer, which releases itself on completion; exceptions are
	 * only logged, so a failed sound never interrupts the quiz.
	 */
	private void playSound(int soundId) {
		try {
			mediaPlayer = MediaPlayer.create(this, soundId);
			mediaPlayer.setOnCompletionListener(MediaPlayer::release);
			mediaPlayer.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The presenter writes its state into the same bundle that onCreate later reads the
		// "questionId" key from.
		presenter.saveState(outState);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if (soundPool != null) {
			soundPool.release();
		}
		if (countDown != null) {
			countDown.cancel();
		}
	}
	
	@Override
	protected void initViews() {
		// The control animates over 400 ms toward the top of the container; its expanded state is
		// checked throughout the activity as the game-in-progress flag.
		funControl = new FunControl.Builder()
				.setFunnyView(funnyView)
				.setButton(funnyButton)
				.setContainer(constraintLayout)
				.setDuration(400L)
				.setGravity(Gravity.TOP)
				.build();
		
		funnyButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum).ttf"));
		funnyButton.setOnClickListener(v -> presenter.onBuyQuestion());
		
		// Four blank placeholder cards fill the stack until the first question arrives.
		cardAdapter = new QuestionCardAdapter(getApplicationContext());
		cardAdapter.addAll("", "", "", "");
		cardStack.setAdapter(cardAdapter);
		
		for (View view : answerViews)
			view.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		skipButton.setOnClickListener(this);
		
		// When the countdown ends, it is treated as a skip: the wrong sound plays, the screen
		// turns busy and Skip is sent with index 0.
		countDown = new CountDownAnimation(timerText, 30, this);
		countDown.setCountDownListener(new CountDownAnimation.CountDownListener() {
			@Override
			public void onCountDownFinished(CountDownAnimation animation) {
				try {
					playSound(R.raw.wrong);
					progressBar.setVisibility(View.VISIBLE);
					presenter.performAction(QuizAction.Skip, 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		presenter.loadQuestion(questionId);
	}
	
	@Override
	public void finishWithHomeResult(boolean openHome) {
		Intent intent = new Intent();
		intent.putExtra("open_main_home", openHome);
		
		setResult(RESULT_OK, intent);
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (soundPool != null) {
			soundPool.autoResume();
		}
		// Returning to the screen while a game is expanded sends Exit to the presenter.
		if (funControl.isExpanded()) {
			presenter.performAction(QuizAction.Exit, 0);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The countdown is cancelled and both audio players are released whenever the activity
		// leaves the foreground.
		countDown.cancel();
		if (soundPool != null) {
			soundPool.release();
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}
	
	@Override
	public void onClick(View v) {
		// A visible progress bar means a request is pending, so every click is dropped until it
		// hides.
		if (progressBar.getVisibility() == View.VISIBLE) {
			return;
		}
		
		hideKeyboard();
		
		// The top back button asks for confirmation only while a game is expanded; otherwise it
		// just finishes.
		if (v.getId() == R.id.iv_top_back) {
			if (funControl.isExpanded()) {
				showExitDialog();
			} else {
				finish();
			}
		} else {
			// Before any answer or skip, the timer is stopped and the screen marked busy, so a
			// late countdown or a double tap cannot send a second action.
			countDown.stop();
			progressBar.setVisibility(View.VISIBLE);
			// Answer views map to 1-based indices 1 to 4; Skip passes 0 because no answer is
			// chosen.
			switch (v.getId()) {
				case R.id.ll_score_skip:
					presenter.performAction(QuizAction.Skip, 0);
					break;
				case R.id.rl_answer_1:
					presenter.performAction(QuizAction.Answer, 1);
					break;
				case R.id.rl_answer_2:
					presenter.performAction(QuizAction.Answer, 2);
					break;
				case R.id.rl_answer_3:
					presenter.performAction(QuizAction.Answer, 3);
					break;
				case R.id.rl_answer_4:
					presenter.performAction(QuizAction.Answer, 4);
					break;
			}
		}
	}
	
	private void bindViews() {
		funnyView = findViewById(R.id.funnyView);
		konfettiView = findViewById(R.id.konfettiView);
		funnyButton = findViewById(R.id.funnyButton);
		constraintLayout = findViewById(R.id.constraintLayout);
		linearLayout = findViewById(R.id.linearLayout);
		messageText = findViewById(R.id.messageText);
		progressBar = findViewById(R.id.progressBar);
		scoreText = findViewById(R.id.tv_score_counter);
		rateText = findViewById(R.id.tv_rate_counter);
		timerText = findViewById(R.id.circularTextView);
		exitButton = findViewById(R.id.iv_top_back);
		cardStack = findViewById(R.id.quiz_cardStack);
		imageView = findViewById(R.id.image);
		footerView = findViewById(R.id.footerView);
		skipButton = findViewById(R.id.ll_score_skip);
		
		answerTexts = new TextView[4];
		answerTexts[0] = findViewById(R.id.tv_answer_1);
		answerTexts[1] = findViewById(R.id.tv_answer_2);
		answerTexts[2] = findViewById(R.id.tv_answer_3);
		answerTexts[3] = findViewById(R.id.tv_answer_4);
		
		answerViews = new View[4];
		answerViews[0] = findViewById(R.id.rl_answer_1);
		answerViews[1] = findViewById(R.id.rl_answer_2);
		answerViews[2] = findViewById(R.id.rl_answer_3);
		answerViews[3] = findViewById(R.id.rl_answer_4);
		
		answerImages = new ImageView[4];
		answerImages[0] = findViewById(R.id.iv_answer_1);
		answerImages[1] = findViewById(R.id.iv_answer_2);
		answerImages[2] = findViewById(R.id.iv_answer_3);
		answerImages[3] = findViewById(R.id.iv_answer_4);
	}
}
