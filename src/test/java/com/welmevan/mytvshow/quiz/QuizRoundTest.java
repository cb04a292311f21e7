/*
 * Plays the main quiz round against the backend, which counts the user's remaining questions. The
 * first test answers right, then wrong, skips one and exits mid-question, checking each step
 * against the remaining count, which starts at five. The second test lets the 30-second timer run
 * out, and the third starts with one question left and follows the end screen to the extras. ROWS
 * and MARKS are indexed by the 0-based answer position. nextQuestion moves the clock past the
 * three-second pause before waiting for the next question.
 */
package com.welmevan.mytvshow.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.ui.main.MainBarandeActivity;

import org.junit.Test;

/** The quiz round: questions from the stand-in, answers marked, skip, time-out, exit, the end. */
public class QuizRoundTest extends QuizScreens {

    private static final int[] ROWS = {R.id.rl_answer_1, R.id.rl_answer_2, R.id.rl_answer_3, R.id.rl_answer_4};
    private static final int[] MARKS = {R.id.iv_answer_1, R.id.iv_answer_2, R.id.iv_answer_3, R.id.iv_answer_4};

    /** Once the user's stats are shown (the rank is never 0), starts the round. */
    private void startRound() {
        // The rank counter reads 0 until the user's stats are shown, so a non-zero value means the
        // round can be started.
        host.waitUntil(() -> !"0".equals(text(R.id.tv_rate_counter)), WAIT);
        host.click("funnyButton");
        waitForQuestion(R.id.tv_answer_1, R.id.rl_answer_4, R.id.progressBar);
    }

    private void nextQuestion() {
        host.advance(3000);
        waitForQuestion(R.id.tv_answer_1, R.id.rl_answer_4, R.id.progressBar);
    }

    @Test
    public void aRoundMarksRightAndWrongAnswersSkipsAndExitsToTheMainScreen() {
        openQuiz();
        startRound();
        assertEquals("0", text(R.id.tv_score_counter));

        String first = text(R.id.tv_answer_1);
        int right = correctAnswerFor(first);
        host.click(name(ROWS[right - 1]));
        host.waitUntil(() -> mark(MARKS[right - 1]) == R.drawable.ic_toggle_circle_checked, WAIT);
        // ten points a right answer, and one question fewer, as the stand-in counts them
        host.waitUntil(() -> "10".equals(text(R.id.tv_score_counter)), WAIT);
        // Every question used lowers the backend's count, right or wrong: 5 becomes 4 here, and 3
        // after the wrong answer below.
        assertEquals(4, backend.remainingQuestions(PHONE));

        nextQuestion();
        assertNotEquals(first, text(R.id.tv_answer_1));
        int correct = correctAnswerFor(text(R.id.tv_answer_1));
        // correct % 4 + 1 is always another answer; for a correct answer of 4 it gives 1.
        int wrong = correct % 4 + 1;
        host.click(name(ROWS[wrong - 1]));
        host.waitUntil(() -> mark(MARKS[wrong - 1]) == R.drawable.ic_toggle_close, WAIT);
        assertEquals(R.drawable.ic_toggle_circle_checked, mark(MARKS[correct - 1]));
        assertEquals(3, backend.remainingQuestions(PHONE));
        assertEquals("10", text(R.id.tv_score_counter));

        nextQuestion();
        // A skip also uses up a question, taking the count from 3 to 2.
        host.click("ll_score_skip");
        host.waitUntil(() -> backend.remainingQuestions(PHONE) == 2, WAIT);
        nextQuestion();
        // The fresh question has no answer marked yet, so every mark shows the neutral line
        // drawable.
        for (int mark : MARKS) {
            assertEquals(R.drawable.ic_toggle_circle_line, mark(mark));
        }

        long profileLoads = requests("account/auth/user/profile");
        host.back();
        host.click("خروج");
        host.waitFor(MainBarandeActivity.class, WAIT);
        // leaving mid-question gives that question up, and the main screen reloads the user
        assertEquals(1, backend.remainingQuestions(PHONE));
        host.waitUntil(() -> requests("account/auth/user/profile") > profileLoads, WAIT);
        assertEquals(4, requests("content/quiz/get"));
    }

    @Test
    public void aQuestionLeftUnansweredFor30SecondsIsSkipped() {
        openQuiz();
        startRound();
        String first = text(R.id.tv_answer_1);
        // 31 seconds passes the 30-second limit. The time-out is sent as an answer request, so the
        // count drops to 4 and the score stays 0.
        host.advance(31000);
        host.waitUntil(() -> backend.remainingQuestions(PHONE) == 4, WAIT);
        assertTrue(backend.requests().stream().anyMatch(r -> r.contains("content/quiz/answer")));
        nextQuestion();
        assertNotEquals(first, text(R.id.tv_answer_1));
        assertEquals("0", text(R.id.tv_score_counter));
    }

    @Test
    public void withNoQuestionsLeftTheRoundEndsAndItsButtonLeadsToTheExtras() {
        openQuiz();
        // Set after opening the quiz but before starting the round, so the round begins with one
        // question left.
        backend.setRemainingQuestions(PHONE, 1);
        startRound();
        host.click("rl_answer_1");
        host.waitUntil(() -> backend.remainingQuestions(PHONE) == 0, WAIT);
        host.advance(3000);
        host.waitUntil(() -> "سوال\u200cهای شما تمام شده است".equals(text(R.id.messageText)), WAIT);
        assertNotNull(host.find("کسب سوال"));
        // Only one question is fetched; once it is used, the round shows the end message and does
        // not request another.
        assertEquals(1, requests("content/quiz/get"));

        // On the end screen the same button id leads to the main activity with the extras fragment
        // shown.
        host.click("funnyButton");
        host.waitFor(MainBarandeActivity.class, WAIT);
        host.waitUntil(() -> ((FragmentActivity) host.top()).getSupportFragmentManager()
                .findFragmentByTag("EXTRA_FRAGMENT") != null, WAIT);
    }
}
