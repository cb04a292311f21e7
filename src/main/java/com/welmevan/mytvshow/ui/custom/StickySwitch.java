/*
 * Builds a horizontal row of left label, rounded track and right label, with an oval knob in the
 * track that translationX moves to the chosen side. The chosen side lives in direction. Every
 * change goes through select, which ignores the side already chosen, stores the new one, lets
 * showDirection slide the knob and recolour the labels, and then tells the listener. The
 * constructor reads the labels and starting side first, builds the children, and ends with
 * showDirection(false) so the knob starts in place without animating.
 */
package com.welmevan.mytvshow.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmevan.mytvshow.R;

/**
 * A two-way switch: a label on each side of a track whose knob sits on the chosen side. Tapping
 * a label picks its side; tapping the track flips. Labels and the starting side come from the
 * layout attributes ssLeftText, ssRightText and ssSelectedDirection (left by default).
 */
public class StickySwitch extends LinearLayout {

    public enum Direction {LEFT, RIGHT}

    public interface OnSelectedChangeListener {
        /**
         * text is the label of the side now chosen.
         */
        void onSelectedChange(Direction direction, String text);
    }

    private static final int SELECTED_COLOR = Color.parseColor("#3F51B5");
    private static final int UNSELECTED_COLOR = Color.parseColor("#9E9E9E");

    private final TextView leftText;
    private final TextView rightText;
    private final FrameLayout track;
    private final View knob;
    /**
     * trackWidth and knobSize are pixel sizes fixed in the constructor; showDirection uses their
     * difference as the knob's travel.
     */
    private final int trackWidth;
    private final int knobSize;
    private Direction direction = Direction.LEFT;
    private OnSelectedChangeListener listener;

    public StickySwitch(Context context) {
        this(context, null);
    }

    public StickySwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickySwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The sides stay where they are drawn, also in a right-to-left layout.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        float density = context.getResources().getDisplayMetrics().density;
        knobSize = (int) (24 * density);
        trackWidth = (int) (56 * density);
        int margin = (int) (8 * density);

        CharSequence left = null;
        CharSequence right = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StickySwitch, defStyleAttr, 0);
            left = a.getText(R.styleable.StickySwitch_ssLeftText);
            right = a.getText(R.styleable.StickySwitch_ssRightText);
            // Only the value 1 selects RIGHT; 0, a missing attribute or any other value gives
            // LEFT.
            direction = a.getInt(R.styleable.StickySwitch_ssSelectedDirection, 0) == 1 ? Direction.RIGHT : Direction.LEFT;
            a.recycle();
        }

        leftText = new TextView(context);
        leftText.setText(left);
        leftText.setOnClickListener(v -> select(Direction.LEFT));
        addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        track = new FrameLayout(context);
        GradientDrawable trackShape = new GradientDrawable();
        // The radius equals the knob size, which is also the height of the track.
        trackShape.setCornerRadius(knobSize);
        trackShape.setColor(Color.parseColor("#E0E0E0"));
        track.setBackground(trackShape);
        // A tap on the track always flips to the other side, whichever side is chosen now.
        track.setOnClickListener(v -> select(direction == Direction.LEFT ? Direction.RIGHT : Direction.LEFT));
        LayoutParams trackParams = new LayoutParams(trackWidth, knobSize);
        trackParams.setMargins(margin, 0, margin, 0);
        addView(track, trackParams);

        knob = new View(context);
        GradientDrawable knobShape = new GradientDrawable();
        knobShape.setShape(GradientDrawable.OVAL);
        knobShape.setColor(SELECTED_COLOR);
        knob.setBackground(knobShape);
        // The knob rests at the track's left edge; from then on only translationX places it, and
        // layout passes do not reset that.
        track.addView(knob, new FrameLayout.LayoutParams(knobSize, knobSize, Gravity.LEFT | Gravity.CENTER_VERTICAL));

        rightText = new TextView(context);
        rightText.setText(right);
        rightText.setOnClickListener(v -> select(Direction.RIGHT));
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        showDirection(false);
    }

    public Direction getDirection() {
        return direction;
    }

    public void setTypeFace(Typeface typeface) {
        leftText.setTypeface(typeface);
        rightText.setTypeface(typeface);
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.listener = listener;
    }

    private void select(Direction newDirection) {
        // Returning here keeps a tap on the side already chosen from animating again or calling
        // the listener.
        if (newDirection == direction) {
            return;
        }
        direction = newDirection;
        showDirection(true);
        if (listener != null) {
            // The listener is called after the knob has started moving and the colours have
            // changed, and it gets the text of the newly chosen label.
            listener.onSelectedChange(direction, (direction == Direction.LEFT ? leftText : rightText).getText().toString());
        }
    }

    private void showDirection(boolean animate) {
        // For RIGHT the knob's left edge sits trackWidth - knobSize from the start; at a density
        // of 2 that is 112 - 48 = 64 px, so the knob touches the right end.
        float x = direction == Direction.LEFT ? 0 : trackWidth - knobSize;
        if (animate) {
            // The move takes 250 ms, while the label colours below switch at once without
            // animation.
            knob.animate().translationX(x).setDuration(250).start();
        } else {
            knob.setTranslationX(x);
        }
        leftText.setTextColor(direction == Direction.LEFT ? SELECTED_COLOR : UNSELECTED_COLOR);
        rightText.setTextColor(direction == Direction.RIGHT ? SELECTED_COLOR : UNSELECTED_COLOR);
    }
}
