package com.welmevan.mytvshow.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welmevan.mytvshow.main.MainScreens;
import com.welmevan.mytvshow.ui.quiz.QuizBarandeActivity;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * What the quiz tests share: a logged-in user (from MainScreens), the quiz opened from its home
 * card, and the right answer to the question on screen (from the stand-in's seed data).
 */
public abstract class QuizScreens extends MainScreens {

    /** Logs in, then opens the quiz from its home card ("شروع هیجان"). */
    QuizBarandeActivity openQuiz() {
        logIn();
        openHomeCard("شروع هیجان");
        return host.waitFor(QuizBarandeActivity.class, WAIT);
    }

    /** Turns the pager until the card with this title shows, then clicks the card's button. */
    void clickCard(int pagerId, String title, int buttonId) {
        host.waitUntil(() -> host.top().findViewById(pagerId) != null, WAIT);
        ViewPager pager = host.top().findViewById(pagerId);
        int[] page = {0};
        host.waitUntil(() -> {
            if (host.find(title) == null && pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
                pager.setCurrentItem(page[0]++ % pager.getAdapter().getCount(), false);
            }
            return host.find(title) != null;
        }, WAIT);
        clickButtonOf(title, buttonId);
    }

    /** Runs until a question is on screen and input is open (all answers shown, no progress). */
    void waitForQuestion(int answerText, int lastAnswer, int progress) {
        host.waitUntil(() -> text(answerText).length() > 0 && host.find(name(lastAnswer)) != null
                && host.top().findViewById(progress).getVisibility() != View.VISIBLE, WAIT);
    }

    /** The 1-based right answer to the question whose first answer reads this, from the seed. */
    int correctAnswerFor(String firstAnswer) {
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

    /** The drawable resource an answer's mark shows. */
    int mark(int imageId) {
        ImageView image = host.top().findViewById(imageId);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    String name(int id) {
        return host.top().getResources().getResourceEntryName(id);
    }
}
