/*
 * Drives the quiz screen: it loads the stored user, sends each action or answer to the API, copies
 * the returned stats into that user, saves it through the user repository and then tells the view
 * what to show. performAction reports a skip, exit or answer for the current question and, after a
 * three-second pause, calls answerQuestion to fetch the next one while the stats still show an
 * active question. answerQuestion stores the returned question id in questionId, which the next
 * performAction sends back and saveState writes to the Bundle. Both flows read and write the
 * shared user field, so loadQuestion must have delivered a user first. API calls run on the I/O
 * scheduler with results on the UI scheduler, and each subscription is added to the
 * CompositeDisposable.
 */
package com.welmevan.mytvshow.ui.quiz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import com.welmevan.mytvshow.MytvshowApp;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.db.model.Enum.QuestionAnswerType;
import com.welmevan.mytvshow.data.db.model.NotifRepository;
import com.welmevan.mytvshow.data.db.model.User;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.ui.base.BasePresenter;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;

public class QuizPresenter<V extends QuizMvpView> extends BasePresenter<V>
        implements QuizMvpPresenter<V> {

    /**
     * Set by QuizPresenter_MembersInjector after construction rather than through the constructor;
     * onDialogConfirmed uses it to delete notification 1.
     */
    NotifRepository notifRepository;
    Context context;
    /**
     * Null until loadQuestion delivers a user; both request flows overwrite its stats from each
     * response and save it back.
     */
    private User user;
    /**
     * Server id of the question last delivered by answerQuestion, empty before that; performAction
     * sends it with every action.
     */
    private String questionId="";

    public QuizPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, AppEncryptionHelper encryptionHelper) {
        super(dataManager, schedulerProvider, compositeDisposable, encryptionHelper);
    }

    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void loadQuestion(String questionId) {
        // No scheduler is set here; a non-null user replaces the field and its stats are shown, a
        // null result is ignored, and errors are only printed.
        getCompositeDisposable().add(getDataManager().getUserRepository().getUser()
        .subscribe(user -> {
            if(user!=null) {
                this.user = user;
                getView().showUserStats(this.user);
            }
        }, Throwable::printStackTrace));
    }

    @Override
    public void performAction(QuizBarandeActivity.QuizAction action, int questionId) {
        getView().showProgress();
        getView().hideKeyboard();
            // Skip and Exit are both reported as skipped, and any other action as a new answer;
            // the int questionId comes from the screen, while this.questionId is the id from the
            // last answerQuestion.
            getCompositeDisposable().add(getDataManager().getApiHelper().fetchQuestionByType(questionId,this.questionId,(action == QuizBarandeActivity.QuizAction.Skip || action == QuizBarandeActivity.QuizAction.Exit) ? QuestionAnswerType.QUESTION_ANSWER_TYPE_SKIP : QuestionAnswerType.QUESTION_ANSWER_TYPE_NEW)
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(response -> {
                    // The response can arrive after the view detached; returning here drops it
                    // without touching the user.
                    if(!isViewAttached())
                        return;
                    // Any exception while reading the response or updating the user, for example a
                    // null user or null stats, is handled like a network failure and offers a
                    // retry.
                    try {
                        long score = response.getUserStats().getScore();
                        long rate = response.getUserStats().getRate();
                        long activeQuestionId = response.getUserStats().getActiveQuestion();
                        long ticketCount = response.getUserStats().getTicketCount();
                        boolean answer = response.isAnswerCorrect();
                        // The server stats replace the local ones before saving, so the stored
                        // user mirrors the latest response.
                        this.user.setScore(score);
                        this.user.setRate(rate);
                        this.user.setTicketCount(ticketCount);
                        this.user.setActiveQuestion(activeQuestionId);
                        getCompositeDisposable().add(getDataManager().getUserRepository().updateUser(this.user)
                                .subscribe(()->{
                                    if(!isViewAttached())
                                        return;
                                        getView().showUserStats(this.user);
                                        getView().showToast(response.getMessage());

                                    // Exit closes the screen with a home result of true and skips
                                    // both the delayed next question and the result display.
                                    if (action == QuizBarandeActivity.QuizAction.Exit) {
                                        getView().finishWithHomeResult(true);
                                        return;
                                    } else {
                                        // Waits 3000 ms so the result stays visible before moving
                                        // on; the view may detach during that time, hence the
                                        // check inside.
                                        new Handler().postDelayed(() -> {
                                            if (!isViewAttached()){
                                                return;
                                            }
                                                // A positive active question id means another
                                                // question is available, so the answers are hidden
                                                // and answerQuestion fetches it; with 0 or less the
                                                // quiz ends.
                                                if (activeQuestionId > 0) {
                                                    getView().hideAnswers();
                                                    // Skip maps to AnswerType.Skip. Otherwise
                                                    // isAnswerCorrect picks Correct or Wrong.
                                                    answerQuestion(action == QuizBarandeActivity.QuizAction.Skip ? QuizBarandeActivity.AnswerType.Skip : (answer ? QuizBarandeActivity.AnswerType.Correct : QuizBarandeActivity.AnswerType.Wrong));
                                                } else {
                                                    getView().showQuizFinished();
                                                }
                                        }, 3000);
                                    }

                                    // postDelayed returns at once, so for every action except Skip
                                    // the result is shown now, before the delayed step runs.
                                    if (action == QuizBarandeActivity.QuizAction.Skip) {
                                        return;
                                    }
                                    getView().showResult(questionId, answer, response.getCorrectAnswer());
                                })
                        );

                    } catch (Exception e) {
                        getView().hideProgress();
                        // The retry repeats performAction with the same action and screen question
                        // id.
                        getView().showMessageAction(R.string.error_network_timeout, v -> {
                            performAction(action,questionId);
                        });
                    }
                }, new Consumer() {
                    // The error consumer is a raw Consumer, so its argument is cast to Throwable
                    // before handling.
                    @Override
                    public void accept(Object o) {
                        showError((Throwable) o);
                    }

                    public void showError(Throwable e) {
                        // Once the view is gone the error is dropped; otherwise progress is hidden
                        // and a retry of the same action is offered.
                        if(!isViewAttached())
                            return;
                        getView().hideProgress();
                        getView().showMessageAction(R.string.error_network_timeout, v -> {
                            performAction(action,questionId);
                        });
                    }
                }));
    }

    @Override
    public void onBuyQuestion() {
        // With no loaded user or no active question left (0 or less), the screen closes with a
        // home result of false.
        if(user==null||user.getActiveQuestion()<=0){
            getView().finishWithHomeResult(false);
            return;
        }

        // getDeviceId returns 0-0 when no serial can be read; that result or any emulator match
        // shows a fixed message instead of starting the game.
        if(getDeviceId().equals("0-0")||isEmulator())
            getView().showMessageText("با ایمولاتور امکان استفاده از این برنامه وجود ندارد");
        else
            getView().startGame();
    }

    /**
     * A single match is enough, e.g. a FINGERPRINT starting with generic or unknown, or BRAND and
     * DEVICE both starting with generic.
     */
    public boolean isEmulator(){
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.MANUFACTURER.contains("Nox")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * The answer argument is not sent to the server; the request is keyed by the device id, and
     * answer only reaches showQuestion so the view can present how the previous question went.
     */
    @Override
    public void answerQuestion(QuizBarandeActivity.AnswerType answer) {
        if (!isViewAttached()) {
            return;
        }
        getView().hideKeyboard();
        getView().showProgress();
        getCompositeDisposable().add(getDataManager()
                .getApiHelper().getQuestionById(getDeviceId())
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // A failed response is routed by error code: 1 shows a snackbar, 5 a success
                    // dialog, 6 an info dialog, and any other code shows the message and ends the
                    // quiz; none of these paths touch the user.
                    if (!response.isSuccess()) {
                        if (response.getErrorCode() == 1) {
                            getView().showSnackbar(response.getMessage());
                        } else if (response.getErrorCode() == 5) {
                            getView().showSuccessDialog(response.getMessage());
                        } else if (response.getErrorCode() == 6) {
                            getView().showInfoDialog(response.getMessage());
                        } else {
                            getView().showToast(response.getMessage());
                            getView().showQuizFinished();
                        }
                        return;
                    }
                    // Kept so the next performAction reports on this question.
                    this.questionId = response.getQuestion().getId();
                    long score = response.getUserStats().getScore();
                    long rate = response.getUserStats().getRate();
                    long activeQuestionId = response.getUserStats().getActiveQuestion();
                    long ticketCount = response.getUserStats().getTicketCount();

                    this.user.setScore(score);
                    this.user.setRate(rate);
                    this.user.setTicketCount(ticketCount);
                    this.user.setActiveQuestion(activeQuestionId);
                    // The question appears only after the user save completes, so the new stats
                    // and the question are shown together.
                    getCompositeDisposable().add(getDataManager().getUserRepository().updateUser(this.user)
                            .subscribe(()->{
                                getView().showUserStats(this.user);
                                getView().showQuestion(answer, response.getQuestion());
                            })
                    );

                }, e -> {
                    // Errors offer a retry that repeats answerQuestion with the same answer type.
                    if(!isViewAttached()){
                        return;
                    }
                    getView().hideProgress();
                    getView().showMessageAction(R.string.error_network_timeout, v -> {
                        answerQuestion(answer);
                    });
                }));
    }

    @Override
    public void saveState(Bundle outState) {
        // Only questionId is written, under the key questionId; the user is not part of the saved
        // state.
        outState.putString("questionId",this.questionId);
    }

    @Override
    public void onDialogConfirmed() {
        // Deletes the stored user, then notification 1, then clears the access token and current
        // user id and opens the intro; each step starts only after the previous one completes, and
        // the last runs on the UI scheduler.
        getCompositeDisposable().add(getDataManager().getUserRepository().deleteUserById()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(()->{
                    getCompositeDisposable().add(notifRepository.deleteNotifById(1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(getSchedulerProvider().uiScheduler())
                            .subscribe(()->{
                                // Reached only after both deletes complete, so a failed delete
                                // leaves the token and user id as they were.
                                MytvshowApp.getInstance().getComponent().getDataManager().getPreferencesHelper().setAccessToken("");
                                MytvshowApp.getInstance().getComponent().getDataManager().getPreferencesHelper().setCurrentUserId("");
                                getView().openIntro();
                            })
                    );
                }));
    }

    @SuppressLint("HardwareIds")
    public String getDeviceId(){
        String deviceID="";
        try {
            // Reads the property directly first; the two reflective lookups below run only when
            // this gives null or empty.
            String serial = android.os.SystemProperties.get("ro.serialno", "unknown");
            if (serial == null || serial.isEmpty()) {
                try {
                    Class<?> c = Class.forName("android.os.SystemProperties");
                    // Looks up get(String, String) by its signature and calls it as a static
                    // method; any failure is swallowed.
                    Method get = c.getMethod("get", String.class, String.class);
                    serial = (String) (get.invoke(c, "ro.serialno", "unknown"));
                } catch (Exception ignored) {
                }
                if (serial == null || serial.isEmpty()) {
                    try {
                        Class<?> c = Class.forName("android.os.SystemProperties");
                        // The second attempt calls whichever method sits at index 2 of
                        // getMethods() with the same two arguments; any exception is swallowed and
                        // serial stays as it was.
                        Method get = c.getMethods()[2];
                        serial = (String) (get.invoke(c, "ro.serialno", "Unknown"));
                    } catch (Exception ignored) {

                    }
                }
            }
            if(serial==null||serial.isEmpty()){
                // 0-0 is the value onBuyQuestion checks to block play.
                return "0-0";
            }
            // Falls back to the bare serial if building the full id fails
            deviceID = serial;
            deviceID = serial+getEncryptionHelper().getDeviceKey()+"_"+ Build.SERIAL;
            // Prefixing with an empty string turns a null ANDROID_ID into the text null, so the
            // check below only skips an empty value.
            String androidId = "" + Settings.Secure.getString(MytvshowApp.getInstance().getContentResolver(), "android_id");
            if(!androidId.isEmpty()) {
                deviceID = deviceID+"_"+androidId;
            }
        }catch (Exception e){
            e.getMessage();
        }
        return deviceID==null||deviceID.isEmpty() ? "0-0" : deviceID;
    }
}
