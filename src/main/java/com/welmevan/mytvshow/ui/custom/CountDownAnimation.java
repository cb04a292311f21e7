package com.welmevan.mytvshow.ui.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

/**
 * A seconds countdown shown in a TextView: each second the text shows the seconds left and pulses
 * once. The listener is told only when the count really reaches 0; stop, cancel and pause all
 * end the count without telling it.
 */
public class CountDownAnimation {

    public interface CountDownListener {
        /**
         * Runs on the main thread when the count has run out.
         */
        void onCountDownFinished(CountDownAnimation animation);
    }

    private final TextView textView;
    private final int startCount;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Animation pulse;
    private CountDownListener listener;
    private int currentCount;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            currentCount--;
            if (currentCount > 0) {
                show(currentCount);
                handler.postDelayed(this, 1000);
            } else {
                running = false;
                textView.clearAnimation();
                textView.setText("0");
                if (listener != null) {
                    listener.onCountDownFinished(CountDownAnimation.this);
                }
            }
        }
    };

    /**
     * startCount is in seconds, e.g. 30. The context is the one the text view lives in.
     */
    public CountDownAnimation(TextView textView, int startCount, Context context) {
        this.textView = textView;
        this.startCount = startCount;

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(1f, 0.6f));
        set.setDuration(1000);
        pulse = set;
    }

    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    /**
     * Starts again from startCount, dropping any count still under way.
     */
    public void start() {
        handler.removeCallbacks(tick);
        currentCount = startCount;
        running = true;
        show(currentCount);
        handler.postDelayed(tick, 1000);
    }

    /**
     * Freezes the count at the seconds now shown. Nothing resumes it; the next start begins anew.
     */
    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /**
     * Ends the count and its pulse; the listener is not told.
     */
    public void stop() {
        pause();
        textView.clearAnimation();
    }

    /**
     * Same as stop, for when the screen goes away.
     */
    public void cancel() {
        stop();
    }

    private void show(int count) {
        textView.setText(String.valueOf(count));
        textView.clearAnimation();
        textView.startAnimation(pulse);
    }
}
