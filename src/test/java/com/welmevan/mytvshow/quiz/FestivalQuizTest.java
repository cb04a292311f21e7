/*
 * Plays a festival campaign's quiz from the campaign's details. openJoinedCampaign walks from the
 * extras card through the festivals card and one festival's campaigns, joins the first campaign
 * and opens its details. The test then starts the quiz, answers one question right and one wrong,
 * and checks the progress, the points and the number of answer requests. Right answers come from
 * the seed through correctAnswerFor.
 */
package com.welmevan.mytvshow.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.ui.festivalquiz.FestivalQuizActivity;
import com.welmevan.mytvshow.ui.main.extrapackage.festival.details.DetailsActivity;

import org.junit.Test;

/** The festival quiz, opened from a joined campaign's details. */
public class FestivalQuizTest extends QuizScreens {

    /**
     * BUTTONS and MARKS are parallel: entry i is the button for answer i+1 and the image that
     * marks it.
     */
    private static final int[] BUTTONS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};
    private static final int[] MARKS = {R.id.img1, R.id.img2, R.id.img3, R.id.img4};

    /** Extras -> festivals -> the spring festival's campaigns -> joins the first -> its details. */
    private void openJoinedCampaign() {
        logIn();
        openHomeCard("کسب امتیاز");
        clickCard(R.id.viewPager, "جشنواره ها", R.id.btnAction);
        host.waitUntil(() -> host.find("جشنواره\u200cی بهار") != null, WAIT);
        host.click("جشنواره\u200cی بهار");
        host.waitUntil(() -> host.find("join_button") != null, WAIT);
        host.click("join_button");
        host.waitUntil(() -> host.find("titleText") != null, WAIT);
        host.click("titleText");
        host.waitFor(DetailsActivity.class, WAIT);
    }

    private void waitForQuestion() {
        waitForQuestion(R.id.txt1, R.id.btn4, R.id.progress_bar);
    }

    @Test
    public void aCampaignsQuizRunsTwoQuestionsShowingProgressAndPoints() {
        openJoinedCampaign();
        host.click("festival_quiz_status_text_view");
        host.waitFor(FestivalQuizActivity.class, WAIT);
        host.click("btn_default_normal");
        waitForQuestion();
        // campaign c1: three questions, 30 points
        assertEquals("1/3", text(R.id.progress_txt));
        assertEquals("0", text(R.id.points_txt));

        String first = text(R.id.txt1);
        int right = correctAnswerFor(first);
        // The 1-based answer from the seed becomes a 0-based index, so answer 3 clicks btn3
        // through BUTTONS[2], found by its resource name.
        host.click(name(BUTTONS[right - 1]));
        host.waitUntil(() -> mark(MARKS[right - 1]) == R.drawable.ic_ok, WAIT);
        host.waitUntil(() -> "10".equals(text(R.id.points_txt)), WAIT);

        // Moves the clock three seconds on so the next question loads.
        host.advance(3000);
        waitForQuestion();
        assertNotEquals(first, text(R.id.txt1));
        assertEquals("2/3", text(R.id.progress_txt));
        int correct = correctAnswerFor(text(R.id.txt1));
        // Always a different answer from the right one: correct % 4 + 1 maps 1 to 2, 2 to 3, 3 to
        // 4 and 4 to 1.
        int wrong = correct % 4 + 1;
        host.click(name(BUTTONS[wrong - 1]));
        host.waitUntil(() -> mark(MARKS[wrong - 1]) == R.drawable.ic_wrong, WAIT);
        // A wrong answer also reveals the right one with the OK mark, and the points stay at 10.
        assertEquals(R.drawable.ic_ok, mark(MARKS[correct - 1]));
        assertEquals("10", text(R.id.points_txt));
        // One answer request per question, so two questions answered means two requests.
        assertEquals(2, backend.requests().stream()
                .filter(r -> r.contains("marketing/festival/campaign/challenge/answer")).count());
    }
}
