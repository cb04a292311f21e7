/*
 * Animates Android views in two ways: framework Animations and a ValueAnimator with fixed
 * durations (700 ms fades, 300 ms height changes), and Rebound springs, each made from its own new
 * SpringSystem. Most spring helpers follow one pattern: set a start value, attach a listener that
 * writes each spring value to a view property, then post a delayed runnable that shows the view
 * and sets the end value, which is what starts the motion. All spring helpers except
 * animateBackgroundColor use the static springConfig. Helpers that return the Spring let the
 * caller keep driving it, and expand and collapse both go through animateHeight.
 */
package com.welmevan.mytvshow.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.tumblr.backboard.performer.Performer;


public class AnimationUtils {

    /**
     * Used by every spring here except animateBackgroundColor; the field is not final, so
     * assigning a new config changes the springs created after that.
     */
    static SpringConfig springConfig = SpringConfig.fromOrigamiTensionAndFriction(
            40, 7
    );

    /**
     * Fades from fully transparent to opaque over 700 ms, slowing down towards the end, and leaves
     * the view VISIBLE.
     */
    public static void fadeIn(final View view) {
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(700);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The view is shown as the fade starts, so a view that was INVISIBLE or GONE is
                // drawn during the fade and not only when it ends.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // Posted to the view's queue, so it runs after this callback returns; the view
                    // ends VISIBLE even if it was hidden during the fade.
                    view.post(() -> view.setVisibility(View.VISIBLE));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(fadeIn);
    }

    /**
     * An Animation without fill-after does not keep its alpha once it ends, so the view would snap
     * back to opaque; setting INVISIBLE at the end keeps it hidden while it still takes up layout
     * space.
     */
    public static void fadeOutInvisible(final View view) {
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(700);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    view.post(() -> view.setVisibility(View.INVISIBLE));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });

        view.startAnimation(fadeOut);
    }

    /**
     * Uses the same 700 ms accelerating fade as fadeOutInvisible but ends GONE, so the view also
     * gives up its layout space.
     */
    public static void fadeOutGone(final View view) {
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(700);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    view.post(() -> view.setVisibility(View.GONE));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });

        view.startAnimation(fadeOut);
    }

    /**
     * Counts the text up from 0 to n on a fresh spring; with n = 1200 and suffix " eps", the text
     * steps through whole numbers until it shows "1200 eps".
     */
    public static void animateNumberText(TextView textView, long n, String suffix) {
        Spring spring = SpringSystem.create().createSpring();
        spring.setSpringConfig(springConfig);
        spring.setCurrentValue(0);
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                super.onSpringUpdate(spring);
                // Math.round returns a long, so the text never shows decimals; a spring value of
                // 611.6 is shown as 612 followed by the suffix.
                textView.setText(Math.round(spring.getCurrentValue()) + suffix);
            }
        });
        // Setting the end value starts the spring moving, and the listener is already attached, so
        // the first frame is written.
        spring.setEndValue(n);
    }

    /**
     * Counts from the number currently shown. The text, less a trailing suffix, must parse as an
     * int, so any other suffix, grouping comma or value outside the int range throws. The catch
     * then writes n directly, with no animation.
     */
    public static void animateNumberTextFromCurrent(TextView textView, long n, String suffix) {
        try {
            String text = textView.getText().toString();
            // The suffix is stripped before parsing: "350 eps" with suffix " eps" leaves "350".
            if (text.endsWith(suffix)) {
                text = text.substring(0, text.length() - suffix.length());
            }
            int current = Integer.parseInt(text);
            Spring spring = SpringSystem.create().createSpring();
            spring.setSpringConfig(springConfig);
            int[] startValue = new int[1];
            startValue[0] = current;
            // The spring starts at the number already shown, so it counts from 350 to n and not
            // from 0.
            spring.setCurrentValue(current);
            spring.addListener(new SimpleSpringListener() {
                @Override
                public void onSpringUpdate(Spring spring) {
                    super.onSpringUpdate(spring);
                    // Plain concatenation writes no grouping, so a later call here can parse it.
                    textView.setText(Math.round(spring.getCurrentValue()) + suffix);
                }
            });
            spring.setEndValue(n);
        } catch (Exception e) {
            textView.setText(n + suffix);
        }
    }

    /**
     * Returns a spring that starts at 500 and, after delay ms, makes the view VISIBLE and is
     * driven to 0. Each update writes the view's alpha and translationY from the current value,
     * and the view is not hidden before the delay.
     */
    public static Spring fadeSlideIn(final View view, final int delay) {
        final Spring spring = SpringSystem.create().createSpring();
        spring.setSpringConfig(springConfig);
        spring.setCurrentValue(500);

        spring.addListener(new SpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                double value = spring.getCurrentValue();
                double alpha = SpringUtil.mapValueFromRangeToRange(value, 1, 0, 1, 0.5);
                // The subtraction turns the value into an offset: 500 gives 0 and 0 gives 500.
                // (The short names were c = setAlpha and b = setTranslationY, as in OuterItem.)
                ViewCompat.setAlpha(view, 500f - Float.parseFloat(String.valueOf(spring.getCurrentValue())));
                ViewCompat.setTranslationY(view, (float) alpha);
            }

            @Override
            public void onSpringAtRest(Spring spring) {
            }

            @Override
            public void onSpringActivate(Spring spring) {
            }

            @Override
            public void onSpringEndStateChange(Spring spring) {
            }
        });

        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
                spring.setEndValue(0);
            }
        }, delay);

        return spring;
    }

    /**
     * Hides the view, then after delay ms shows it and springs its alpha from 0 to 1; the caller
     * can use the returned spring, for example, to set a new end value.
     */
    public static Spring fadeInWithSpring(final View view, final int delay) {
        view.setVisibility(View.INVISIBLE);
        // Alpha is set by hand because the Performer is attached only after setCurrentValue(0) and
        // so does not write the start value; without this, the view could show at its old alpha
        // before the first spring frame.
        ViewCompat.setAlpha(view, 0);
        final Spring spring = SpringSystem.create().createSpring();
        spring.setSpringConfig(springConfig);
        spring.setCurrentValue(0);
        // The Performer writes every spring value straight to the view's ALPHA property.
        spring.addListener(new Performer(view, View.ALPHA));
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
                spring.setEndValue(1);
            }
        }, delay);

        return spring;
    }

    /**
     * Springs alpha from 1 to 0 after delay ms; the view is never made INVISIBLE or GONE, so at
     * alpha 0 it stays VISIBLE and keeps its layout space.
     */
    public static Spring fadeOutWithSpring(final View view, final int delay) {
        final Spring spring = SpringSystem.create().createSpring();
        spring.setSpringConfig(springConfig);
        // The Performer is attached after this call, so the view keeps its current alpha until the
        // spring first moves.
        spring.setCurrentValue(1);
        spring.addListener(new Performer(view, View.ALPHA));
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                spring.setEndValue(0);
            }
        }, delay);

        return spring;
    }

    /**
     * After delay ms the view is shown and its translationY springs from -500 px to 0, so it drops
     * in from above its layout position.
     */
    public static Spring slideDownIn(View view, int delay) {
        // INVISIBLE covers the delay, because the -500 start value is written to the view only
        // once the spring moves.
        view.setVisibility(View.INVISIBLE);
        final Spring spring = SpringSystem.create().createSpring();
        spring.setSpringConfig(springConfig);
        final float transY = -500;
        spring.setCurrentValue(transY);
        spring.addListener(new Performer(view, View.TRANSLATION_Y));
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
                spring.setEndValue(0);
            }
        }, delay);

        return spring;
    }

    /**
     * Works like slideDownIn but on translationX, so the view enters from 500 px to the left;
     * nothing is returned, so the spring cannot be reached afterwards.
     */
    public static void slideInFromLeft(View view, int delay) {
        view.setVisibility(View.INVISIBLE);
        final Spring spring = SpringSystem.create().createSpring();
        spring.setSpringConfig(springConfig);
        final float transX = -500;
        spring.setCurrentValue(transX);
        spring.addListener(new Performer(view, View.TRANSLATION_X));
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
                spring.setEndValue(0);
            }
        }, delay);
    }

    /**
     * Mirrors slideInFromLeft: the view enters from 500 px to the right.
     */
    public static void slideInFromRight(View view, int delay) {
        view.setVisibility(View.INVISIBLE);
        final Spring spring = SpringSystem.create().createSpring();
        spring.setSpringConfig(springConfig);
        final float transX = 500;
        spring.setCurrentValue(transX);
        spring.addListener(new Performer(view, View.TRANSLATION_X));
        // Unlike the other helpers, this one posts through a new Handler, which binds to the
        // calling thread's Looper, so it must be called on a thread that has one, normally the
        // main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
                spring.setEndValue(0);
            }
        }, delay);
    }

    /**
     * After delay ms both scale axes spring together from 0 to 1, so the view grows from nothing
     * to full size.
     */
    public static void scaleIn(View view, int delay) {
        view.setVisibility(View.INVISIBLE);
        final Spring spring = SpringSystem.create().createSpring();
        spring.setSpringConfig(springConfig);
        spring.setCurrentValue(0);
        // addListener returns the spring, so both Performers hang on one spring and the X and Y
        // scale always match.
        spring.addListener(new Performer(view, View.SCALE_X)).addListener(new Performer(view, View.SCALE_Y));
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.VISIBLE);
                spring.setEndValue(1);
            }
        }, delay);
    }

    /**
     * endTension is used as the final corner radius: the spring runs from 0 to endTension after
     * delay ms, and each frame repaints the background in color with that radius.
     */
    public static Spring animateBackgroundColor(View view, int color, int endTension, int delay) {
        Spring spring = SpringSystem.create().createSpring();
        // Uses its own config, bounciness 15 and speed 55, and not springConfig.
        spring.setSpringConfig(SpringConfig.fromBouncinessAndSpeed(15, 55));
        spring.setCurrentValue(0);
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                super.onSpringUpdate(spring);
                // The cast truncates, so the radius moves in whole pixels; a spring value of 11.8
                // gives radius 11.
                setRoundedBackground(color, (int) spring.getCurrentValue(), view, 0, 0);
            }

            @Override
            public void onSpringAtRest(Spring spring) {
                super.onSpringAtRest(spring);
            }
        });
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                spring.setEndValue(endTension);
            }
        }, delay);

        return spring;
    }

    /**
     * Makes the view VISIBLE and grows its height from 0 to its measured wrap-content height over
     * 300 ms, then leaves it at WRAP_CONTENT.
     */
    public static void expand(final View view) {
        // Measures against the parent's width, falling back to the screen width when there is no
        // parent or the parent has not been laid out yet (width 0).
        View parent = (View) view.getParent();
        int width = parent != null && parent.getWidth() > 0 ? parent.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        // An AT_MOST width with an UNSPECIFIED height gives the full wrap-content height; with a
        // 1080 px parent and content that needs 240 px, targetHeight is 240.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();

        // The height is set to 0 before VISIBLE, so the view does not appear at full size for a
        // frame before the animation starts.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        animateHeight(view, 0, targetHeight, View.VISIBLE);
    }

    /**
     * Shrinks the view's height to 0 over 300 ms, then sets it GONE and gives back its
     * WRAP_CONTENT height for a later expand.
     */
    public static void collapse(final View view) {
        // Uses the last measured height; a view that was never measured gives 0, so it animates 0
        // to 0 and just ends GONE.
        animateHeight(view, view.getMeasuredHeight(), 0, View.GONE);
    }

    /**
     * Animates the view's height over 300 ms, then gives it the end visibility and its
     * WRAP_CONTENT height back.
     */
    private static void animateHeight(final View view, int from, int to, final int endVisibility) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            // Changing the params field alone does not trigger a layout, so requestLayout is
            // needed on every frame for the new height to show.
            view.getLayoutParams().height = (int) animation.getAnimatedValue();
            view.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(endVisibility);
                // Without this, the view would stay pinned at the last animated pixel height and
                // would not resize when its content changes later.
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            }
        });
        animator.start();
    }

    /**
     * Builds a new GradientDrawable on each call and replaces the whole background with it;
     * animateBackgroundColor calls it once per spring frame.
     */
    private static void setRoundedBackground(int color, int radius, View view, int strokeWidth, int strokeColor) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setCornerRadius(radius);
        gd.setStroke(strokeWidth, strokeColor);
        view.setBackgroundDrawable(gd);
    }
}
