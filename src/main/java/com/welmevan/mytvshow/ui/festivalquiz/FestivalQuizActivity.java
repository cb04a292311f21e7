/*
 * Runs a timed four-answer quiz screen. onCreate binds the views, reads the campaign and
 * membership ids from the launching intent, lets the injected presenter attach, then calls
 * initViews, which builds the expandable panel, a countdown, a placeholder card stack and the
 * click handlers before asking the presenter for the saved question. Answer taps, skips, closes
 * and countdown expiry become presenter.sendAction calls, with the progress bar shown until the
 * presenter replies. The presenter drives the screen back through the view methods: showQuestion
 * fills the card and answers and restarts the timer, celebrateAnswer marks the result, and the
 * dialog and finish methods end the session with a result code. Whether funControl is expanded is
 * the shared flag for a running quiz: startGame expands it, showSnackbar collapses it, and back,
 * close and onResume branch on it.
 */
package com.welmevan.mytvshow.ui.festivalquiz;

import static android.Manifest.permission.READ_PHONE_STATE;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.welmevan.mytvshow.ui.quiz.QuestionCardAdapter;
import com.welmevan.mytvshow.ui.quiz.QuizBarandeActivity.AnswerType;
import com.welmevan.mytvshow.ui.quiz.QuizBarandeActivity.QuizAction;
import com.welmevan.mytvshow.utils.AnimationUtils;

import java.util.LinkedList;

import javax.inject.Inject;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;

public class FestivalQuizActivity extends BaseActivity implements View.OnClickListener, FestivalQuizMvpView {

    /**
     * Starts at -1 and is passed to soundPool.pause and stop wherever the pool is released.
     */
    private int streamId = -1;
    Funny funnyView;
    KonfettiView konfettiView;
    FunnyButton actionButton;
    ConstraintLayout rootLayout;
    LinearLayout infoLayout;
    TextView statusText;
    ProgressBar progressBar;
    TextView pointsText;
    TextView progressText;
    TextView timerText;
    View closeButton;
    View skipButton;
    View spareView;
    ImageView coverImage;
    CardStackView cardStack;
    /**
     * The three arrays each hold four slots filled by bindViews, where slot i belongs to answer
     * number i + 1, so the 1-based answer numbers from the presenter are used with index minus
     * one.
     */
    TextView[] answerTexts;
    View[] answerButtons;
    ImageView[] answerIcons;
    @Inject
    FestivalQuizMvpPresenter<FestivalQuizMvpView> presenter;
    private CountDownAnimation countDown;
    private FunControl funControl;
    private QuestionCardAdapter cardAdapter;
    private MediaPlayer mediaPlayer;
    private SoundPool soundPool;
    /**
     * Empty on a fresh start and replaced from the saved-state bundle on recreation; initViews
     * passes it to presenter.loadQuestion.
     */
    private String currentQuestionId = "";
    /**
     * Overwritten in onCreate by getStringExtra, which yields null when an extra is absent, so
     * these "" values do not survive as defaults.
     */
    private String campaignId = "", membershipId = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_festival);
        // Must run before initViews and every later callback, since they dereference the bound
        // view fields without checks.
        bindViews();
        campaignId = getIntent().getStringExtra("BUNDLE_CAMPAIGNID");
        membershipId = getIntent().getStringExtra("BUNDLE_MEMBERSHIPID");
        // Injection has to come before attachView because the presenter field is null until the
        // injector sets it.
        getActivityComponent().inject(this);
        presenter.attachView(this);
        // savedInstanceState is null on a first launch; on recreation the key "questionId" is read
        // from the bundle that onSaveInstanceState passed to presenter.saveState.
        if (savedInstanceState != null) {
            currentQuestionId = savedInstanceState.getString("questionId", "");
        }
        initViews();
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showProgress() {
        // The null check lets the presenter call this before bindViews has filled the field.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The extra keys here must match the ones read back in onCreate.
     */
    public static Intent createIntent(Context context, String campaign, String membership) {
        Intent intent = new Intent(context, FestivalQuizActivity.class);
        intent.putExtra("BUNDLE_CAMPAIGNID", campaign);
        intent.putExtra("BUNDLE_MEMBERSHIPID", membership);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // A visible progress bar means an action is waiting for the presenter, so back is
        // swallowed until it is hidden again.
        if (progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        // An expanded panel means a question is running, so leaving goes through the exit
        // confirmation rather than finishing at once.
        if (funControl.isExpanded()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Copies the adapter items from the stack's top index to the end; for example, a top index of
     * 3 with four items gives a one-item list, and a top index equal to the count gives an empty
     * list, which makes the swipe methods do nothing.
     */
    private LinkedList<String> getRemainingQuestions() {
        LinkedList<String> questionList = new LinkedList<>();
        for (int i = cardStack.getTopIndex(); i < cardAdapter.getCount(); i++) {
            questionList.add(cardAdapter.getItem(i));
        }
        return questionList;
    }

    /**
     * Both translations wait 100 ms and run 800 ms together, moving the top card 2000 px left and
     * 500 px up, while its overlay fades from alpha 0 to 1 over 200 ms; both sets are handed to
     * cardStack.swipe with the Left direction.
     */
    public void swipeCardLeft() {
        if (getRemainingQuestions().isEmpty()) {
            return;
        }
        final CardContainerView topView = cardStack.getTopView();
        final ViewGroup topOverlayView = cardStack.getTopView().getOverlayContainer();

        ValueAnimator xTranslateAnimator = ObjectAnimator.ofPropertyValuesHolder(topView, PropertyValuesHolder.ofFloat("translationX", 0f, -2000f));
        ValueAnimator yTranslateAnimator = ObjectAnimator.ofPropertyValuesHolder(topView, PropertyValuesHolder.ofFloat("translationY", 0f, -500f));
        xTranslateAnimator.setStartDelay(100);
        yTranslateAnimator.setStartDelay(100);
        xTranslateAnimator.setDuration(800);
        yTranslateAnimator.setDuration(800);
        AnimatorSet cardAnimationSet = new AnimatorSet();
        cardAnimationSet.playTogether(new Animator[]{xTranslateAnimator, yTranslateAnimator});
        ObjectAnimator overlayAnimator = ObjectAnimator.ofFloat(topOverlayView, "alpha", new float[]{0f, 1f});
        overlayAnimator.setDuration(200);
        AnimatorSet overlayAnimatorSet = new AnimatorSet();
        overlayAnimatorSet.playTogether(new Animator[]{overlayAnimator});
        cardStack.swipe(SwipeDirection.Left, cardAnimationSet, overlayAnimatorSet);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2213 is the same request code used when the dialog below asks again, so a second answer
        // comes back through this branch too.
        if (requestCode == 2213) {
            // An empty grantResults array, as when the request is interrupted, falls into the
            // denial branch just like a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                presenter.startQuiz(campaignId, membershipId);
            } else {
                SweetAlertDialog dialog = new SweetAlertDialog(FestivalQuizActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .a("توجه")
                        .b("اپلیکیشن برنده شو برای شرکت در بخش مسابقه نیاز به این دسترسی دارد.")
                        .c("انصراف")
                        .d("باشه")
                        .b(sweetAlertDialog -> {
                            // Asking again with code 2213 loops the result back into this method,
                            // so the user can be prompted until they grant or leave.
                            sweetAlertDialog.cancel();
                            checkAndRequestPermissions(new String[]{READ_PHONE_STATE}, 2213);
                        }).a(sweetAlertDialog -> {
                            sweetAlertDialog.cancel();
                            // Showing the bar before finish makes onClick and onBackPressed ignore
                            // input while the activity closes.
                            progressBar.setVisibility(View.VISIBLE);
                            finish();
                        });
                // setCancelable(false) comes after setCanceledOnTouchOutside(true), which on an
                // Android Dialog turns cancelable back on; with this order neither back nor an
                // outside touch closes the dialog, so a button must be chosen.
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(false);
                dialog.show();
            }
        }
    }

    /**
     * Same timing as swipeCardLeft, but the x target is 0, so the card only rises 2000 px.
     */
    public void swipeCardUp() {
        if (getRemainingQuestions().isEmpty()) {
            return;
        }
        final CardContainerView topView = cardStack.getTopView();
        final ViewGroup topOverlayView = cardStack.getTopView().getOverlayContainer();

        ValueAnimator xTranslateAnimator = ObjectAnimator.ofPropertyValuesHolder(topView, PropertyValuesHolder.ofFloat("translationX", 0f, 0f));
        ValueAnimator yTranslateAnimator = ObjectAnimator.ofPropertyValuesHolder(topView, PropertyValuesHolder.ofFloat("translationY", 0f, -2000f));

        xTranslateAnimator.setStartDelay(100);
        yTranslateAnimator.setStartDelay(100);

        xTranslateAnimator.setDuration(800);
        yTranslateAnimator.setDuration(800);

        AnimatorSet cardAnimationSet = new AnimatorSet();
        cardAnimationSet.playTogether(new Animator[]{xTranslateAnimator, yTranslateAnimator});

        ObjectAnimator overlayAnimator = ObjectAnimator.ofFloat(topOverlayView, "alpha", new float[]{0.f, 1.f});
        overlayAnimator.setDuration(200);
        AnimatorSet overlayAnimatorSet = new AnimatorSet();
        overlayAnimatorSet.playTogether(new Animator[]{overlayAnimator});
        cardStack.swipe(SwipeDirection.Top, cardAnimationSet, overlayAnimatorSet);
    }


    /**
     * Mirrors swipeCardLeft with an x target of +2000 px, sending the card right and 500 px up.
     */
    public void swipeCardRight() {
        if (getRemainingQuestions().isEmpty()) {
            return;
        }
        final CardContainerView topView = cardStack.getTopView();
        final ViewGroup topOverlayView = cardStack.getTopView().getOverlayContainer();
        ValueAnimator xTranslateAnimator = ObjectAnimator.ofPropertyValuesHolder(topView, PropertyValuesHolder.ofFloat("translationX", 0f, 2000f));
        ValueAnimator yTranslateAnimator = ObjectAnimator.ofPropertyValuesHolder(topView, PropertyValuesHolder.ofFloat("translationY", 0f, -500f));
        xTranslateAnimator.setStartDelay(100);
        yTranslateAnimator.setStartDelay(100);
        xTranslateAnimator.setDuration(800);
        yTranslateAnimator.setDuration(800);
        AnimatorSet cardAnimationSet = new AnimatorSet();
        cardAnimationSet.playTogether(new Animator[]{xTranslateAnimator, yTranslateAnimator});
        ObjectAnimator overlayAnimator = ObjectAnimator.ofFloat(topOverlayView, "alpha", new float[]{0.f, 1.f});
        overlayAnimator.setDuration(200);
        AnimatorSet overlayAnimatorSet = new AnimatorSet();
        overlayAnimatorSet.playTogether(new Animator[]{overlayAnimator});
        cardStack.swipe(SwipeDirection.Right, cardAnimationSet, overlayAnimatorSet);
    }

    /**
     * Only the exit button gets a callback here: it pauses the countdown, shows the progress bar
     * so further taps are ignored, and sends an Exit action with parameter 0; the other button has
     * no listener set.
     */
    private void showExitDialog() {
        SweetAlertDialog alertDialog = new SweetAlertDialog(FestivalQuizActivity.this, SweetAlertDialog.WARNING_TYPE)
                .a("توجه")
                .b("انصراف شما به\u200cمعنی عدم پاسخ\u200c\u200cگویی به سوال است. آیا برای خروج از مسابقه مطمئنید؟")
                .d("خروج")
                .c("ادامه")
                .b(sweetAlertDialog -> {
                    sweetAlertDialog.cancel();
                    countDown.pause();
                    progressBar.setVisibility(View.VISIBLE);
                    presenter.sendAction(QuizAction.Exit, 0, membershipId);
                });
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Fades each answer button out with a spring over 300 ms; any exception, such as the arrays
     * not yet being bound, is only printed.
     */
    @Override
    public void animateButtonsIn() {
        try {
            for (View btn : answerButtons) {
                AnimationUtils.fadeOutWithSpring(btn, 300);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showQuestion(AnswerType lastState, QuestionResponse.Question question) {
        answerTexts[0].setText(question.getAnswer1());
        answerTexts[1].setText(question.getAnswer2());
        answerTexts[2].setText(question.getAnswer3());
        answerTexts[3].setText(question.getAnswer4());

        // A new adapter of four items is built for each question, with the title in the second
        // slot and blanks around it, then the top card is swiped away in a direction chosen from
        // the previous result.
        this.cardAdapter = new QuestionCardAdapter(getApplicationContext());
        this.cardAdapter.addAll("", question.getTitle(), "", "");
        cardStack.setAdapter(cardAdapter);
        // Wrong swipes left, Correct swipes right, and any other state, such as a skip or the
        // first question, swipes up.
        switch (lastState) {
            case Wrong:
                swipeCardLeft();
                break;
            case Correct:
                swipeCardRight();
                break;
            default:
                swipeCardUp();
                break;
        }

        // Icons are reset before the buttons come back so marks from the previous celebrateAnswer
        // do not carry over.
        for (ImageView icon : answerIcons) {
            icon.setImageResource(R.drawable.ic_not_selected);
        }

        // The delays of 300, 500, 700 and 900 ms make the four answers appear one after another,
        // 200 ms apart.
        AnimationUtils.fadeSlideIn(answerButtons[0], 300);
        AnimationUtils.fadeSlideIn(answerButtons[1], 500);
        AnimationUtils.fadeSlideIn(answerButtons[2], 700);
        AnimationUtils.fadeSlideIn(answerButtons[3], 900);

        // Hiding the bar reopens onClick and onBackPressed, and the countdown starts only once the
        // answers are in place.
        progressBar.setVisibility(View.INVISIBLE);
        countDown.start();

    }

    /**
     * selectedAnswer and correctAnswer are 1-based answer numbers; correctAnswer must be 1 to 4,
     * and so must selectedAnswer whenever it differs from correctAnswer, or the icon lookup
     * throws.
     */
    @Override
    public void celebrateAnswer(int selectedAnswer, boolean timeout, int correctAnswer) {
        ParticleSystem buildConfig = konfettiView.build()
                .addColors(new int[]{Color.parseColor("#67D0FF"), Color.parseColor("#4E72FF"), Color.parseColor("#6550F1"), Color.parseColor("#FFCA0E"), Color.parseColor("#FC3850")})
                .setDirection(0.0d, 359.0d)
                .setSpeed(1.0f, 5.0f)
                .setFadeOutEnabled(true)
                .setTimeToLive(800L)
                .addShapes(new Shape[]{Shape.RECT, Shape.CIRCLE});

        // On timeout the confetti streams for 2000 ms from a line just above the view, running
        // from 50 px left of it to 50 px past its right edge.
        if (timeout) {
            ParticleSystem particleSystem = buildConfig.setPosition(-50f,
                    konfettiView.getWidth() + 50f, -50f, -50f);
            particleSystem.streamFor(300, 2000L);
        }
        if (selectedAnswer == correctAnswer) {
            // A correct answer given in time instead bursts for 1000 ms from the view's horizontal
            // centre, one timer-height below its top.
            if (!timeout) {
                ParticleSystem particleSystem =
                        buildConfig.setPosition(konfettiView.getX() + konfettiView.getWidth() / 2,
                                konfettiView.getY() + timerText.getHeight());
                particleSystem.streamFor(300, 1000L);
            }
            answerIcons[correctAnswer - 1].setImageResource(R.drawable.ic_ok);
            playSound(R.raw.festival_correct);
        } else {
            // On a wrong answer the correct slot is still marked OK, then the chosen slot is
            // marked wrong.
            answerIcons[correctAnswer - 1].setImageResource(R.drawable.ic_ok);
            answerIcons[selectedAnswer - 1].setImageResource(R.drawable.ic_wrong);
            playSound(R.raw.festival_wrong);
        }

    }

    @Override
    public void showSnackbar(String text) {
        // Any exception thrown while switching to the end screen finishes the activity instead.
        try {
            if (text != null) {
                new SweetAlertDialog(FestivalQuizActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                        .b(text).c(false).d(false).d("باشه").show();
            }
            // Collapsing the panel clears the running-quiz flag, so back and close no longer ask
            // for confirmation and onResume no longer sends Exit.
            funControl.collapse();
            statusText.setText("سوال\u200cهای شما به اتمام رسیده است");
            actionButton.setText("خروج");
            // The tag is what the action button's listener in initViews compares against; with
            // this value a tap finishes the activity instead of starting a quiz.
            actionButton.setTag("خروج");
            if (soundPool != null) {
                soundPool.pause(streamId);
                soundPool.stop(streamId);
                soundPool.release();
            }

            if (countDown != null) {
                countDown.stop();
            }

            progressBar.setVisibility(View.INVISIBLE);
            AnimationUtils.fadeInWithSpring(statusText, 200);
            AnimationUtils.fadeInWithSpring(coverImage, 200);
            AnimationUtils.fadeOutWithSpring(infoLayout, 100);
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void startGame() {
        // The panel is expanded here and the progress bar stays visible until showQuestion hides
        // it.
        logEvent("game_start", null);
        AnimationUtils.fadeOutWithSpring(coverImage, 100);
        AnimationUtils.fadeOutWithSpring(statusText, 100);
        AnimationUtils.fadeInWithSpring(infoLayout, 100);
        funControl.expand();
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void submitAnswer(AnswerType answerState) {
        // The stored ids are added here so the presenter gets the same campaign and membership
        // used to start the quiz.
        presenter.submitAnswer(answerState, campaignId, membershipId);
    }


    @Override
    public void showErrorAndExit(String text) {
        SweetAlertDialog dialog = new SweetAlertDialog(FestivalQuizActivity.this, SweetAlertDialog.WARNING_TYPE)
                .a("توجه")
                .b(text)
                .c("خروج")
                .d("باشه")
                .b(sweetAlertDialog -> {
                    sweetAlertDialog.cancel();
                    setResult(1);
                    finish();
                })
                .a(sweetAlertDialog -> {
                    sweetAlertDialog.cancel();
                    finish();
                });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void showMessageAndFinish(String text) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(FestivalQuizActivity.this, SweetAlertDialog.WARNING_TYPE)
                .a("توجه")
                .b(text)
                .a(false)
                .d("باشه")
                .b(sweetAlertDialog1 -> {
                    sweetAlertDialog1.dismiss();
                    setResult(RESULT_OK);
                    finish();
                });
        sweetAlertDialog.setCanceledOnTouchOutside(false);
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();

    }

    @Override
    public void showRetryDialog(String text) {
        SweetAlertDialog dialog = new SweetAlertDialog(FestivalQuizActivity.this, SweetAlertDialog.ERROR_TYPE)
                .a("توجه")
                .b(text)
                .a(false)
                .d("باشه")
                .b(sweetAlertDialog -> presenter.retry());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void openIntroActivity() {
        startActivity(new Intent(FestivalQuizActivity.this, IntroActivity.class));
        // finish removes this screen so that back from the intro does not return to the quiz.
        finish();
    }

    private void playSound(int soundId) {
        try {
            // A new player is created for every sound and frees itself on completion; the field
            // keeps the latest one so onPause can release it. MediaPlayer.create returns null when
            // creation fails, and the resulting exception is swallowed by the last catch.
            mediaPlayer = MediaPlayer.create(FestivalQuizActivity.this, soundId);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The presenter writes its state into the bundle before super saves the view hierarchy.
        presenter.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so it cannot fire onCountDownFinished and reach the presenter after
        // the activity is gone.
        super.onDestroy();
        if (soundPool != null) {
            soundPool.pause(streamId);
            soundPool.stop(streamId);
            soundPool.release();
        }
        if (countDown != null) {
            countDown.stop();
        }
    }

    @Override
    protected void initViews() {
        // The panel opens from the top over the root layout in 400 ms; its expanded state is the
        // running-quiz flag used across this class.
        funControl = new FunControl.Builder()
                .setFunnyView(funnyView)
                .setButton(actionButton)
                .setContainer(rootLayout)
                .setDuration(400L)
                .setGravity(Gravity.TOP)
                .build();
        actionButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile(FaNum).ttf"));
        // With the exit tag set by showSnackbar the button finishes; otherwise, including when no
        // tag is set yet, it asks the presenter to start the quiz.
        actionButton.setOnClickListener(view -> {
            Object obj = actionButton.getTag();
            if (obj != null && obj.equals("خروج")) {
                finish();
            } else {
                presenter.startQuiz(campaignId, membershipId);
            }
        });

        // Four blank items give the card stack content to show before the first question arrives.
        this.cardAdapter = new QuestionCardAdapter(getApplicationContext());
        this.cardAdapter.addAll("", "", "", "");
        cardStack.setAdapter(cardAdapter);

        for (View btn : answerButtons) {
            btn.setOnClickListener(this);
        }
        closeButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        // The countdown draws into timerText from a start value of 30.
        countDown = new CountDownAnimation(timerText, 30, this);
        countDown.setCountDownListener(new CountDownAnimation.CountDownListener() {
            @Override
            public void onCountDownFinished(CountDownAnimation countDownAnimation) {
                try {
                    playSound(R.raw.festival_wrong);
                    progressBar.setVisibility(View.VISIBLE);
                    presenter.sendAction(QuizAction.Skip, 0, membershipId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Called last so that the adapter, listeners and countdown all exist before the presenter
        // can call back into this view.
        presenter.loadQuestion(currentQuestionId);
    }

    @Override
    public void finishWithHome(boolean isFestival) {
        if (soundPool != null) {
            soundPool.pause(streamId);
            soundPool.stop(streamId);
            soundPool.release();
        }

        if (countDown != null) {
            countDown.stop();
        }
        Intent openHomeIntent = new Intent();
        // Finishes with RESULT_OK; the "open_main_home" extra carries the isFestival flag back to
        // the caller.
        openHomeIntent.putExtra("open_main_home", isFestival);
        setResult(RESULT_OK, openHomeIntent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (soundPool != null) {
            soundPool.autoResume();
        }
        // If the panel is still expanded on resume, which after startGame means the user came back
        // mid-question, an Exit action is sent.
        if (funControl.isExpanded()) {
            presenter.sendAction(QuizAction.Exit, 0, membershipId);
        }
    }

    @Override
    public void updateProgress(String total, String seen, String points) {
        // Shows progress as seen over total; for example, seen "3" and total "10" give "3/10".
        String s = "" + seen + "/" + total;
        progressText.setText(s);
        // points must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException.
        AnimationUtils.animateNumberTextFromCurrent(pointsText, Integer.parseInt(points), "");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the timer here keeps it from expiring and sending a Skip while the screen is in
        // the background.
        countDown.stop();
        if (soundPool != null) {
            soundPool.pause(streamId);
            soundPool.stop(streamId);
            soundPool.release();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onClick(View view) {
        // Taps are dropped while an action is waiting for the presenter, which stops double
        // submissions.
        if (progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        hideKeyboard();
        // Close leaves without a request: it asks for confirmation during a quiz and otherwise
        // finishes.
        if (view.getId() == R.id.close_image) {
            if (funControl.isExpanded()) {
                showExitDialog();
            } else {
                finish();
            }
            return;
        }

        // Every other click pauses the timer and shows the bar, then sends Skip with parameter 0
        // or Answer with the button's 1-based number.
        countDown.pause();
        progressBar.setVisibility(View.VISIBLE);
        switch (view.getId()) {
            case R.id.skip_image:
                presenter.sendAction(QuizAction.Skip, 0, membershipId);
                break;
            case R.id.btn1:
                presenter.sendAction(QuizAction.Answer, 1, membershipId);
                break;
            case R.id.btn2:
                presenter.sendAction(QuizAction.Answer, 2, membershipId);
                break;
            case R.id.btn3:
                presenter.sendAction(QuizAction.Answer, 3, membershipId);
                break;
            case R.id.btn4:
                presenter.sendAction(QuizAction.Answer, 4, membershipId);
                break;
        }
    }

    /**
     * Each array's index i holds the views with ids ending in i + 1, which the 1-based answer
     * numbers depend on.
     */
    private void bindViews() {
        funnyView = findViewById(R.id.brand_btn);
        konfettiView = findViewById(R.id.confetti_holder);
        actionButton = findViewById(R.id.btn_default_normal);
        rootLayout = findViewById(R.id.main_holder);
        infoLayout = findViewById(R.id.info_layout);
        statusText = findViewById(R.id.status_txt);
        progressBar = findViewById(R.id.progress_bar);
        pointsText = findViewById(R.id.points_txt);
        progressText = findViewById(R.id.progress_txt);
        timerText = findViewById(R.id.time_txt);
        closeButton = findViewById(R.id.close_image);
        skipButton = findViewById(R.id.skip_image);
        spareView = findViewById(R.id.spare_view);
        coverImage = findViewById(R.id.image);
        cardStack = findViewById(R.id.cardStack);

        answerTexts = new TextView[4];
        answerTexts[0] = findViewById(R.id.txt1);
        answerTexts[1] = findViewById(R.id.txt2);
        answerTexts[2] = findViewById(R.id.txt3);
        answerTexts[3] = findViewById(R.id.txt4);

        answerButtons = new View[4];
        answerButtons[0] = findViewById(R.id.btn1);
        answerButtons[1] = findViewById(R.id.btn2);
        answerButtons[2] = findViewById(R.id.btn3);
        answerButtons[3] = findViewById(R.id.btn4);

        answerIcons = new ImageView[4];
        answerIcons[0] = findViewById(R.id.img1);
        answerIcons[1] = findViewById(R.id.img2);
        answerIcons[2] = findViewById(R.id.img3);
        answerIcons[3] = findViewById(R.id.img4);

    }

}
