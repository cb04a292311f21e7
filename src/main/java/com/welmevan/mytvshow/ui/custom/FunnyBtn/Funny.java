package com.welmevan.mytvshow.ui.custom.FunnyBtn;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame a FunnyButton grows in. Its FunnyButton must be a direct child. Size and place
 * changes of its children are animated, over the duration FunControl sets.
 */
public class Funny extends FrameLayout {

    private final LayoutTransition transition = new LayoutTransition();

    public Funny(Context context) {
        this(context, null);
    }

    public Funny(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Funny(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        transition.enableTransitionType(LayoutTransition.CHANGING);
        setLayoutTransition(transition);
    }

    void setDuration(long duration) {
        transition.setDuration(duration);
    }
}
