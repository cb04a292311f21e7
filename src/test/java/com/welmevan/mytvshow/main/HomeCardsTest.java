/*
 * Drives the home screen's cards through the shared helpers. Each test logs in, pages the home
 * pager to a card by its title and taps that card's action, then waits for the fragment or
 * activity the card should open. The score test first answers one question right by calling the
 * app's own API client directly and blocking on each call, so the backend has recorded the result
 * before the scores screen loads. It then checks the ticket count on the first score card and in
 * the list dialog opened by that card's button.
 */
package com.welmevan.mytvshow.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.welmevan.mytvshow.MytvshowApp;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.data.db.model.Enum;
import com.welmevan.mytvshow.data.network.ApiHelper;
import com.welmevan.mytvshow.data.network.model.response.QuestionResponse;
import com.welmevan.mytvshow.ui.quiz.QuizBarandeActivity;

import org.junit.Test;


/** The home cards: quiz, scores with the lottery tickets, extras. */
public class HomeCardsTest extends MainScreens {

    /**
     * True when a fragment with this tag is attached to the top activity's support fragment
     * manager; it casts the top activity, so a FragmentActivity has to be on top when it is
     * polled.
     */
    private boolean shown(String fragmentTag) {
        return ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentByTag(fragmentTag) != null;
    }

    @Test
    public void extrasCardOpensTheExtras() {
        logIn();
        openHomeCard("کسب امتیاز");
        host.waitUntil(() -> shown("EXTRA_FRAGMENT"), WAIT);
        // Once the extras fragment is found, Home's fragment must no longer be found.
        assertTrue(!shown("HOME_FRAGMENT"));
    }

    @Test
    public void quizCardStartsTheQuiz() {
        logIn();
        openHomeCard("شروع هیجان");
        host.waitFor(QuizBarandeActivity.class, WAIT);
    }

    /** Answers the user's next question right through the app's own API client, as the quiz does. */
    private void answerOneQuestionRight() {
        ApiHelper api = MytvshowApp.getInstance().getComponent().getDataManager().getApiHelper();
        // blockingGet makes each call finish before the next step, so the answer is on the backend
        // before the scores screen is opened.
        QuestionResponse question = api.getQuestionById("").blockingGet();
        // correctAnswerFor maps the question's first answer text to its 1-based right answer in
        // the seed file, and that number is sent back as the answer.
        int right = correctAnswerFor(question.getQuestion().getAnswer1());
        api.fetchQuestionByType(right, question.getQuestion().getId(),
                Enum.QuestionAnswerType.QUESTION_ANSWER_TYPE_NEW).blockingGet();
    }

    @Test
    public void scoreCardsShowTheProfileAndTheTicketsDialogListsTheUsersCodes() {
        logIn();
        answerOneQuestionRight();
        openHomeCard("امتیازهای من");
        host.waitUntil(() -> shown("SCORE_FRAGMENT"), WAIT);
        ViewPager cards = host.top().findViewById(R.id.viewpager);
        // The adapter and the ticket card's text appear only once the data arrives, so the test
        // polls for all eight cards and that label together.
        host.waitUntil(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 8
                && host.find("تعداد کد  قرعه کشی") != null, WAIT);
        // the ticket count leads the eight cards
        assertEquals("1", ((android.widget.TextView) cards.findViewWithTag("Score_View_0")
                .findViewById(R.id.texvalue)).getText().toString());

        clickButtonOf("تعداد کد  قرعه کشی", R.id.action_button);
        host.waitUntil(() -> host.topDialog() instanceof AlertDialog, WAIT);
        Dialog dialog = host.topDialog();
        ListView codes = ((AlertDialog) dialog).getListView();
        assertEquals(1, codes.getAdapter().getCount());
        assertTrue(String.valueOf(codes.getAdapter().getItem(0)).length() > 0);
        // At least one request to the ticket endpoint must have reached the backend for the
        // dialog's list.
        assertTrue(requests("content/ticket/index/") > 0);
    }
}
