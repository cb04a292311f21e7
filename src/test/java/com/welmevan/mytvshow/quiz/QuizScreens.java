package com.welmevan.mytvshow.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welmevan.mytvshow.AppTestBase;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.ui.intro.IntroActivity;
import com.welmevan.mytvshow.ui.login.LoginActivity;
import com.welmevan.mytvshow.ui.main.MainBarandeActivity;
import com.welmevan.mytvshow.ui.quiz.QuizBarandeActivity;

import org.robolectric.shadows.ShadowChoreographer;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * What the quiz tests share: a user logged in through the app's own screens, the quiz card on the
 * home screen, and the right answer to the question on screen (from the stand-in's seed data).
 */
public abstract class QuizScreens extends AppTestBase {

    static final String PHONE = "9127654321";
    static final long WAIT = 20000;

    /**
     * On a quiz screen, screen frames come with the clock, as on a phone. (Robolectric's default
     * draws the next frame at once and moves the clock on for it, so the countdown's pulse, a frame
     * each 16 ms for 30 seconds, ran the 30 seconds out within one step.)
     */
    <T> T framesFollowTheClock(T quizScreen) {
        ShadowChoreographer.setPaused(true);
        return quizScreen;
    }

    /** Starts the app and logs in with a new phone, skipping the invite code, up to the main screen. */
    MainBarandeActivity logIn() {
        host.launch();
        host.waitUntil(() -> host.top() instanceof IntroActivity || host.top() instanceof LoginActivity, WAIT);
        if (host.top() instanceof IntroActivity) {
            host.click("intro_start_button");
            host.waitFor(LoginActivity.class, WAIT);
        }
        host.type("input_phone", PHONE);
        host.click("ادامه");
        host.waitUntil(() -> backend.codeFor(PHONE) != null && host.topDialog() != null, WAIT);
        host.typeInDialog(backend.codeFor(PHONE));
        host.waitUntil(() -> host.find("کد دعوت ندارم") != null || host.top() instanceof MainBarandeActivity, WAIT);
        if (host.find("کد دعوت ندارم") != null) {
            host.click("کد دعوت ندارم");
        }
        return host.waitFor(MainBarandeActivity.class, WAIT);
    }

    /** Logs in, then opens the quiz from its home card ("شروع هیجان"). */
    QuizBarandeActivity openQuiz() {
        logIn();
        host.waitUntil(() -> host.top().findViewById(R.id.view_pager) != null, WAIT);
        clickCard(R.id.view_pager, "شروع هیجان", R.id.action);
        return framesFollowTheClock(host.waitFor(QuizBarandeActivity.class, WAIT));
    }

    /** Turns the pager until the card with this title shows, then clicks the card's button. */
    void clickCard(int pagerId, String title, int buttonId) {
        ViewPager pager = host.top().findViewById(pagerId);
        int[] page = {0};
        host.waitUntil(() -> {
            if (host.find(title) == null && pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
                pager.setCurrentItem(page[0]++ % pager.getAdapter().getCount(), false);
            }
            return host.find(title) != null;
        }, WAIT);
        View view = host.find(title);
        View button = null;
        while (button == null && view.getParent() instanceof ViewGroup) {
            view = (View) view.getParent();
            button = view.findViewById(buttonId);
        }
        button.performClick();
        host.run(50);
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

    String text(int id) {
        View view = host.top().findViewById(id);
        return view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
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
