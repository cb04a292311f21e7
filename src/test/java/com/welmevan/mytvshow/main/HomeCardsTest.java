package com.welmevan.mytvshow.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.ui.main.MainBarandeActivity;
import com.welmevan.mytvshow.ui.quiz.QuizBarandeActivity;

import org.junit.Test;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** The home cards: quiz, scores with the lottery tickets, extras. */
public class HomeCardsTest extends MainScreens {

    private static final int[] ROWS = {R.id.rl_answer_1, R.id.rl_answer_2, R.id.rl_answer_3, R.id.rl_answer_4};

    private boolean shown(String fragmentTag) {
        return ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentByTag(fragmentTag) != null;
    }

    /** The 1-based right answer to the question whose first answer reads this, from the seed. */
    private int correctAnswerFor(String firstAnswer) {
        JsonObject seed = new JsonParser().parse(new InputStreamReader(
                getClass().getClassLoader().getResourceAsStream("standin/backend/seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (q.getAsJsonArray("answers").get(0).getAsString().equals(firstAnswer)) {
                return q.get("correct").getAsInt();
            }
        }
        throw new AssertionError("not a seed question: " + firstAnswer);
    }

    @Test
    public void extrasCardOpensTheExtras() {
        logIn();
        openHomeCard("کسب امتیاز");
        host.waitUntil(() -> shown("EXTRA_FRAGMENT"), WAIT);
        assertTrue(!shown("HOME_FRAGMENT"));
    }

    @Test
    public void aRightAnswerInTheQuizShowsOnTheScoreCardsAndItsCodeInTheTicketsDialog() {
        logIn();
        openHomeCard("شروع هیجان");
        host.waitFor(QuizBarandeActivity.class, WAIT);
        host.waitUntil(() -> "0".equals(text(R.id.tv_score_counter)), WAIT);
        host.click("funnyButton");
        host.waitUntil(() -> text(R.id.tv_answer_1).length() > 0 && host.find("tv_answer_1") != null
                && host.top().findViewById(R.id.progressBar).getVisibility() != View.VISIBLE, WAIT);
        int right = correctAnswerFor(text(R.id.tv_answer_1));
        host.click(host.top().getResources().getResourceEntryName(ROWS[right - 1]));
        host.waitUntil(() -> backend.remainingQuestions(PHONE) == 4, WAIT);
        host.back();
        host.click("خروج");
        host.waitFor(MainBarandeActivity.class, WAIT);

        openHomeCard("امتیازهای من");
        host.waitUntil(() -> shown("SCORE_FRAGMENT"), WAIT);
        ViewPager cards = host.top().findViewById(R.id.viewpager);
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
        assertTrue(requests("content/ticket/index/") > 0);
    }
}
