/*
 * Fetches the user through the API helper, turns the response into eight ExtraModel cards and
 * hands them to the attached view. It also fetches the user's tickets and passes on only their
 * codes. Both requests run on the io scheduler and deliver on the ui scheduler. Their
 * subscriptions are added to the shared CompositeDisposable. A failure of either request shows the
 * same error_failed_loading_package message.
 */
package com.welmevan.mytvshow.ui.main.score;

import android.os.Handler;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.DataManager;
import com.welmevan.mytvshow.data.network.model.response.UserTicketResponse;
import com.welmevan.mytvshow.data.prefs.AppEncryptionHelper;
import com.welmevan.mytvshow.ui.base.BasePresenter;
import com.welmevan.mytvshow.ui.main.extrapackage.ExtraModel;
import com.welmevan.mytvshow.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ScorePresenter<V extends ScoreMvpView> extends BasePresenter<V> implements ScoreMvpPresenter<V> {

    @Inject
    public ScorePresenter(DataManager dataManager,
                          SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable,
                          AppEncryptionHelper encryptionHelper) {
        super(dataManager, schedulerProvider, compositeDisposable, encryptionHelper);
    }

    @Override
    public void loadScore() {
        getCompositeDisposable().add(
                getDataManager().getApiHelper()
                        .fetchUser(false)
                        .map(userResponse -> {

                            // Cards are built in a fixed order with ids 1 to 8. The first one
                            // holds the ticket count and lands at adapter position 0, the only
                            // card whose button leads to loadTickets.
                            ArrayList<ExtraModel> models = new ArrayList<>();
                            // String.valueOf turns each numeric field into the card's text, for
                            // example 12 into "12".
                            models.add(new ExtraModel(1, "\u062a\u0639\u062f\u0627\u062f \u06a9\u062f  \u0642\u0631\u0639\u0647 \u06a9\u0634\u06cc", String.valueOf(userResponse.getUser().getTicketCount()), "animated_color_options.json", ""));
                            models.add(new ExtraModel(2, "\u0631\u062a\u0628\u0647\u200c\u06cc \u06a9\u0644", String.valueOf(userResponse.getUser().getTotalRank()), "rewards.json", ""));
                            models.add(new ExtraModel(3, "\u0631\u062a\u0628\u0647\u200c\u06cc \u062f\u0648\u0631\u0647", String.valueOf(userResponse.getUser().getPeriodRank()), "rewards.json", ""));
                            models.add(new ExtraModel(4, "\u0627\u0645\u062a\u06cc\u0627\u0632 \u06a9\u0644", String.valueOf(userResponse.getUser().getTotalScore()), "favourite_app_icon.json", ""));
                            models.add(new ExtraModel(5, "\u0645\u062c\u0645\u0648\u0639 \u0627\u0645\u062a\u06cc\u0627\u0632\u0647\u0627\u06cc \u0641\u0635\u0644\u06cc", String.valueOf(userResponse.getUser().getSeasonScore()), "favourite_app_icon.json", ""));
                            models.add(new ExtraModel(6, "\u0633\u0648\u0627\u0644\u200c\u0647\u0627 \u0628\u0627 \u067e\u0627\u0633\u062e \u0646\u0627\u062f\u0631\u0633\u062a", String.valueOf(userResponse.getUser().getWrongAnswerCount()), "failq.json", ""));
                            models.add(new ExtraModel(7, "\u0633\u0648\u0627\u0644\u200c\u0647\u0627 \u0628\u0627 \u067e\u0627\u0633\u062e \u062f\u0631\u0633\u062a", String.valueOf(userResponse.getUser().getCorrectAnswerCount()), "check.json", ""));
                            models.add(new ExtraModel(8, "\u0633\u0648\u0627\u0644\u200c\u0647\u0627\u06cc \u0641\u0639\u0627\u0644", String.valueOf(userResponse.getUser().getActiveQuestionCount()), "activeq.json", ""));

                            return models;
                        })
                        .subscribeOn(getSchedulerProvider().ioScheduler())
                        .observeOn(getSchedulerProvider().uiScheduler())
                        .subscribe(list -> {
                            // show the scores half a second later
                            new Handler().postDelayed(() -> {
                                // This runs 500 ms after delivery, on the looper of the thread
                                // that created the Handler. The view may detach in that gap, so
                                // the list is dropped if it has.
                                if (!isViewAttached()) {
                                    return;
                                }
                                ((ScoreMvpView) getView()).showScores(list);
                            }, 500);
                        }, e -> {
                            if (!isViewAttached()) {
                                return;
                            }
                            ((ScoreMvpView) getView()).showMessage(R.string.error_failed_loading_package);
                        }));

    }


    @Override
    public void loadTickets() {
        // The fragment calls this on each press of the first card's button, and every press starts
        // a separate request.
        getCompositeDisposable().add(
                getDataManager().getApiHelper()
                        .getUserTickets()
                        .subscribeOn(getSchedulerProvider().ioScheduler())
                        .observeOn(getSchedulerProvider().uiScheduler())
                        .subscribe(this::handleTickets,
                                this::handleError)
        );
    }


    /**
     * Error path for loadTickets. It shows the same message as a failed score load and does
     * nothing while no view is attached.
     */
    protected void handleError(Throwable error) {
        if (!isViewAttached()) {
            return;
        }
        ((ScoreMvpView) getView()).showMessage(R.string.error_failed_loading_package);
    }

    protected void handleTickets(UserTicketResponse response) {
        if (!isViewAttached()) {
            return;
        }
        List<String> ticketCodes = new ArrayList<>();
        // Keeps only each ticket's code, in response order. An empty ticket list gives an empty
        // list dialog.
        for (UserTicketResponse.Ticket ticket : response.getTickets()) {
            ticketCodes.add(ticket.getCode());
        }
        ((ScoreMvpView) getView()).showTicketList(ticketCodes);
    }

}
