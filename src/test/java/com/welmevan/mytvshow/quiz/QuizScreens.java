package com.welmevan.mytvshow.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.welmevan.mytvshow.main.MainScreens;
import com.welmevan.mytvshow.ui.quiz.QuizBarandeActivity;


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

    /** Runs until a question is on screen and input is open (all answers shown, no progress). */
    void waitForQuestion(int answerText, int lastAnswer, int progress) {
        host.waitUntil(() -> text(answerText).length() > 0 && host.find(name(lastAnswer)) != null
                && host.top().findViewById(progress).getVisibility() != View.VISIBLE, WAIT);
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
