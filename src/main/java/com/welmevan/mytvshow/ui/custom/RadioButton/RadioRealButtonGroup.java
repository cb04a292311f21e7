package com.welmevan.mytvshow.ui.custom.RadioButton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A row of RadioRealButtons of which one at most is chosen, by a tap or by setPosition. A
 * button's position is its tag when the tag is an Integer (so buttons added in any order keep
 * the index their caller gave them), otherwise its index among the group's children. -1 means
 * nothing is chosen.
 */
public class RadioRealButtonGroup extends LinearLayout {

    public interface OnPositionChangedListener {
        void onPositionChanged(RadioRealButton button, int currentPosition, int lastPosition);
    }

    private OnPositionChangedListener listener;
    private int position = -1;

    public RadioRealButtonGroup(Context context) {
        this(context, null);
    }

    public RadioRealButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Chooses the button at position, telling the listener when the choice changes. A position
     * no button has is ignored.
     */
    public void setPosition(int position) {
        RadioRealButton button = findButton(position);
        if (button != null) {
            choose(button);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof RadioRealButton) {
            RadioRealButton button = (RadioRealButton) child;
            button.setOnClickListener(v -> choose(button));
            button.setChecked(positionOf(button) == position);
        }
    }

    private void choose(RadioRealButton button) {
        int newPosition = positionOf(button);
        if (newPosition == position) {
            return;
        }
        int lastPosition = position;
        position = newPosition;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioRealButton) {
                ((RadioRealButton) child).setChecked(child == button);
            }
        }
        if (listener != null) {
            listener.onPositionChanged(button, position, lastPosition);
        }
    }

    private int positionOf(RadioRealButton button) {
        Object tag = button.getTag();
        return tag instanceof Integer ? (Integer) tag : indexOfChild(button);
    }

    private RadioRealButton findButton(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioRealButton && positionOf((RadioRealButton) child) == position) {
                return (RadioRealButton) child;
            }
        }
        return null;
    }
}
