/*
 * Runs one quiz session against the API and drives the attached view through each step. startQuiz
 * refuses devices where no identifier can be built or emulator markers are found, then calls
 * submitAnswer to fetch the first question. submitAnswer fetches a question, keeps its id and the
 * progress counters, and hands the question to the view. sendAction posts an answer or skip for
 * that stored id, shows the result, and three seconds later asks the view to advance. All requests
 * go into the shared composite disposable, and network callbacks bail out early when the view has
 * detached.
 */
package com.welmevan.mytvshow.ui.festivalquiz;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemProperties;
import android.provider.Settings;

import com.welmevan.mytvshow.MytvshowApp;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.db.model.NotifRepository;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.ui.base.BasePresenter;
import com.welmevan.mytvshow.ui.quiz.QuizBarandeActivity;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;

public class FestivalQuizPresenter<V extends FestivalQuizMvpView> extends BasePresenter<V> implements FestivalQuizMvpPresenter<V> {

    /**
     * Set by the members injector after construction, not by the constructor; only retry reads it.
     */
    NotifRepository notifRepository;
    /**
     * Id of the question on screen, written by submitAnswer and sent by sendAction; stays empty
     * until the first successful fetch.
     */
    private String questionId = "";
    /**
     * -1 marks that no question has been fetched yet; the first successful fetch sets it from the
     * remaining count and later fetches leave it alone.
     */
    private int totalQuestions = -1;
    /**
     * One-based position of the current question, shown together with totalQuestions in the
     * progress display.
     */
    private int questionIndex = -1;

    public FestivalQuizPresenter(DataManager dataManager,
                                 SchedulerProvider schedulerProvider,
                                 CompositeDisposable compositeDisposable,
                                 AppEncryptionHelper appEncryptionHelper) {
        super(dataManager, schedulerProvider, compositeDisposable, appEncryptionHelper);
    }

    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void loadFestivals() {
    }

    @Override
    public void loadQuestion(String festivalId) {
    }

    /**
     * Reports one answer or skip for the stored questionId, then shows feedback now and schedules
     * the advance for later.
     */
    @Override
    public void sendAction(QuizBarandeActivity.QuizAction action, int answerId, String answer) {

        getMvpView().showProgress();

        getMvpView().hideKeyboard();

        // Skip and Exit are both sent as the SKIP answer type and everything else as NEW, so the
        // server cannot tell an exit from a skip.
        getCompositeDisposable().add(getDataManager().getApiHelper()
                .fetchQuestionWithDetails(answerId, questionId,
                        (action == QuizBarandeActivity.QuizAction.Skip || action == QuizBarandeActivity.QuizAction.Exit) ? com.welmevan.mytvshow.data.db.model.Enum.QuestionAnswerType.QUESTION_ANSWER_TYPE_SKIP :  com.welmevan.mytvshow.data.db.model.Enum.QuestionAnswerType.QUESTION_ANSWER_TYPE_NEW,
                        answer,
                        getDataManager().getPreferencesHelper().getAccessToken())
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    // The catch swallows anything thrown directly in this block, view calls
                    // included, but the delayed task below runs later and outside it.
                    try {

                    boolean correctAns = response.isCorrectAnswer();

                    getMvpView().showToast(response.getMessage());

                    // The counters are only displayed here; only submitAnswer moves them forward.
                    getMvpView().updateProgress(String.valueOf(totalQuestions), String.valueOf(questionIndex), response.getScore());


                    // Exit finishes the screen right after the toast and progress update, so no
                    // delayed advance or celebration follows.
                    if (action == QuizBarandeActivity.QuizAction.Exit) {
                        getMvpView().finishWithHome(true);
                        return;
                    }

                    // The handler uses the looper of the thread running this callback, and the
                    // 3000 ms delay keeps the feedback on screen before the next step.
                    new Handler().postDelayed(() -> {


                        if (!isViewAttached()) {

                            getMvpView().finishWithHome(true);

                            return;
                        }

                        // Zero remaining ends the quiz with the server message. Otherwise Skip is
                        // reported as Skip, and an answer as Correct or Wrong.
                        if (Integer.parseInt(response.getRemainingCount()) > 0) {

                            getMvpView().animateButtonsIn();

                            // Skip is reported as Skip whatever the server says; otherwise
                            // correctAns picks Correct or Wrong.
                            getMvpView().submitAnswer((action == QuizBarandeActivity.QuizAction.Skip) ? QuizBarandeActivity.AnswerType.Skip : (correctAns) ? QuizBarandeActivity.AnswerType.Correct : QuizBarandeActivity.AnswerType.Wrong);

                        } else {
                            getMvpView().showSnackbar(response.getMessage());

                        }

                    }, 3000);

                    // Returning here skips only the celebration; the delayed task posted above
                    // still runs for a skip.
                    if (action == QuizBarandeActivity.QuizAction.Skip) {
                        return;
                    }

                        getMvpView().celebrateAnswer(answerId, correctAns, response.getCorrectAnswer());

                    } catch (Exception ignored) {}
                },
                throwable -> {

                    if (!isViewAttached())
                        return;

                    getMvpView().hideProgress();

                    // The retry resends the same action, answer id and text, and reads questionId
                    // again when it fires.
                    getMvpView().showMessageAction(R.string.retrofit_error_message, (view) -> {

                        sendAction(action, answerId, answer);

                    });

                }));
    }

    @Override
    public void startQuiz(String deviceId, String imei) {

        // "0-0" is the value getDeviceId returns when it could build no identifier.
        if (getDeviceId().equals("0-0") || isEmulator()) {
            getMvpView().showMessageText("با ایمولاتور امکان استفاده از این برنامه وجود ندارد");
            return;
        }

        // The first fetch passes Skip as the answer type, which showQuestion receives along with
        // the question.
        submitAnswer(QuizBarandeActivity.AnswerType.Skip, deviceId, imei);

    }

    /**
     * One matching Build field is enough to return true.
     */
    public boolean isEmulator() {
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
     * Fetches the next question with the computed and supplied device identifiers, advances the
     * counters, and shows the question with the given answer type.
     */
    @Override
    public void submitAnswer(QuizBarandeActivity.AnswerType answerType, String deviceId, String imei) {

        if (!isViewAttached())
            return;

        getMvpView().hideKeyboard();

        getMvpView().showProgress();

        getCompositeDisposable().add(getDataManager().getApiHelper()
                .fetchQuestionAnswer(getDeviceId(), deviceId, imei, getDataManager().getPreferencesHelper().getAccessToken())
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }

                        if (response.getSuccess()) {



                            // Example: a first response with remaining count "9" gives
                            // totalQuestions 10 and questionIndex 1, and each later success adds
                            // one to the index.
                            if (totalQuestions == -1) {

                                totalQuestions = Integer.parseInt(response.getRemainingCount()) + 1;
                                questionIndex = 1;


                            } else {
                                questionIndex++;
                            }

                            if (!response.getSuccess()) {

                                if (response.getErrorCode()==1) {
                                    getMvpView().showErrorAndExit(response.getMessage());
                                } else if (response.getErrorCode()==5) {
                                    getMvpView().showMessageAndFinish(response.getMessage());
                                } else if (response.getErrorCode()==6) {
                                    getMvpView().showRetryDialog(response.getMessage());
                                } else {
                                    getMvpView().showToast(response.getMessage());

                                    getMvpView().showSnackbar(null);
                                }

                                return;
                            }

                            // A first remaining count of "0" still gives a total of 1, so one
                            // question is shown; only a negative count reaches the else branch.
                            if (totalQuestions > 0) {

                                getMvpView().startGame();
                                // Stored before the question is shown, so a following sendAction
                                // answers this question.
                                this.questionId = response.getQuestion().getId();
                                getMvpView().updateProgress(String.valueOf(totalQuestions), String.valueOf(questionIndex), response.getScore());
                                getMvpView().showQuestion(answerType, response.getQuestion());

                            } else {

                                getMvpView().showSnackbar(null);

                            }

                        } else {
                            // An unsuccessful response only shows its message; the counters and
                            // questionId are left unchanged.
                            getMvpView().showSnackbar(response.getMessage());
                        }
                },
                throwable -> {

                    if (!isViewAttached())
                        return;

                    getMvpView().hideProgress();

                    // The retry repeats the fetch with the same answer type and identifiers.
                    getMvpView().showMessageAction(R.string.retrofit_error_message, (view) -> {

                        submitAnswer(answerType, deviceId, imei);

                    });

                }));
    }

    @Override
    public void saveState(Bundle outState) {
        // Only the question id is saved; totalQuestions and questionIndex are not written to the
        // bundle.
        outState.putString("questionId", questionId);
    }

    @Override
    public void retry() {

        // The notification delete is subscribed inside the user delete's completion callback, so
        // it starts only after the user row is gone.
        getCompositeDisposable().add(getDataManager().getUserRepository().deleteUserById().subscribeOn(Schedulers.io()).observeOn(Schedulers.computation()).subscribe(() -> {
                    getCompositeDisposable().add(notifRepository.deleteNotifById(1).subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.computation())
                            .subscribe(() -> {

                                // user not logged in anymore
                                MytvshowApp.getInstance().getComponent().getDataManager().getPreferencesHelper().setAccessToken("");
                                // Empty strings overwrite the stored token and user id, and later
                                // requests read these values.
                                MytvshowApp.getInstance().getComponent().getDataManager().getPreferencesHelper().setUserId("");

                                getMvpView().openIntroActivity();
                            }));
                }
        ));
    }

    /**
     * Builds an identifier from the serial property, a key from the encryption helper,
     * Build.SERIAL and ANDROID_ID, and falls back to "0-0" when no serial is found.
     */
    @SuppressLint("HardwareIds") public String getDeviceId() {

        String deviceId = "";

        try {
            // The first lookup calls the platform's SystemProperties class directly; the
            // reflective calls below run only if it yields null or an empty string.
            deviceId = SystemProperties.get("ro.serialno",  "unknown");

            if (deviceId == null || deviceId.isEmpty()) {
                try {
                    Class<?> c = Class.forName("android.os.SystemProperties");

                    Method get = c.getMethod("get", String.class, String.class);

                    deviceId = (String) get.invoke(c, "ro.serialno", "unknown");

                }catch (Exception e) {
                }


                if (deviceId == null || deviceId.isEmpty()) {

                    try {

                        Class<?> c = Class.forName("android.os.SystemProperties");

                        Method getSerialNumber = c.getMethods()[2];

                        deviceId = (String) getSerialNumber.invoke(c, "ro.serialno", "Unknown");

                    } catch (Exception e) {

                        deviceId = "";
                    }
                }

            }

            if (deviceId == null || deviceId.isEmpty()) {
                deviceId = "";
            } else {
                // Example: serial "R58" becomes "R58" + the device key + "_" + Build.SERIAL, and
                // the ANDROID_ID part is added below.
                deviceId += getEncryptionHelper().getDeviceKey() + "_" + Build.SERIAL;

                String uuid = Settings.Secure.getString(MytvshowApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);

                // Adding "" turns a null ANDROID_ID into the text "null", so the check below never
                // sees null.
                uuid += "";

                if (!uuid.isEmpty()) {
                    deviceId += "_" + uuid;
                }
            }

        }catch (Exception eb) {

            // The exception is discarded, and deviceId keeps whatever value it had reached before
            // the failure.
            eb.getMessage();

        }

        // Null or empty ends as "0-0", which startQuiz treats as an unusable device.
        if (deviceId == null || deviceId.isEmpty())
            deviceId = "0-0";

        return deviceId;

    }
}
