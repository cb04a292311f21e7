package com.welmevan.mytvshow.quiz;

import android.os.SystemClock;
import com.welmevan.mytvshow.R;
import org.junit.Test;

public class DebugProbeTest extends QuizScreens {
    @Test
    public void probe() {
        openQuiz();
        System.out.println("DEBUG start " + SystemClock.uptimeMillis() + " " + backend.requests().size());
        host.click("funnyButton");
        for (int i = 0; i < 40; i++) {
            host.run(250);
            System.out.println("DEBUG " + SystemClock.uptimeMillis() + " req=" + backend.requests().size()
                + " a1=" + text(R.id.tv_answer_1) + " timer=" + text(R.id.circularTextView)
                + " prog=" + host.top().findViewById(R.id.progressBar).getVisibility()
                + " shown=" + (host.find("tv_answer_1") != null) + " top=" + host.top().getClass().getSimpleName());
        }
    }
}
