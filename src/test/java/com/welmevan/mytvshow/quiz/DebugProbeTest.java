package com.welmevan.mytvshow.quiz;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.os.SystemClock;
import com.welmevan.mytvshow.R;
import org.junit.Test;
import java.time.Duration;

public class DebugProbeTest extends QuizScreens {
    @Test
    public void probe() throws Exception {
        openQuiz();
        System.out.println("DEBUG start " + SystemClock.uptimeMillis() + " " + backend.requests().size());
        Object cd = org.robolectric.util.ReflectionHelpers.getField(host.top(), "countDown");
        com.welmevan.mytvshow.ui.custom.CountDownAnimation.CountDownListener l = org.robolectric.util.ReflectionHelpers.getField(cd, "listener");
        ((com.welmevan.mytvshow.ui.custom.CountDownAnimation) cd).setCountDownListener(a -> { new Throwable("DEBUG fired").printStackTrace(System.out); l.onCountDownFinished(a); });
        host.top().findViewById(R.id.funnyButton).performClick();
        for (int i = 0; i < 3000; i++) {
            Thread.sleep(2);
            long t0 = SystemClock.uptimeMillis();
            int r0 = backend.requests().size();
            String a0 = text(R.id.tv_answer_1);
            long nx = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
            org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            long tm = SystemClock.uptimeMillis();
            shadowOf(Looper.getMainLooper()).idle();
            if (SystemClock.uptimeMillis() - t0 > 50) System.out.println("DEBUG next=" + nx + " mid=" + tm);
            long t1 = SystemClock.uptimeMillis();
            if (t1 - t0 > 50 || backend.requests().size() != r0 || !a0.equals(text(R.id.tv_answer_1))) {
                System.out.println("DEBUG step " + i + " " + t0 + "->" + t1 + " req=" + backend.requests().size() + " a1=" + text(R.id.tv_answer_1) + " timer=" + text(R.id.circularTextView));
                if (t1 - t0 > 50) { new Throwable().printStackTrace(System.out); break; }
            }
        }
    }
}
