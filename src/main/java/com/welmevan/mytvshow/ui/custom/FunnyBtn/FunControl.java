package com.welmevan.mytvshow.ui.custom.FunnyBtn;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Grows a FunnyButton into a panel filling its Funny (expand) and shrinks it back (collapse).
 * The container holds what shows only while expanded: expand shows its children once the
 * button has grown, collapse hides them (GONE) at once. A child of the container that holds the
 * Funny itself is never hidden. build() leaves everything collapsed.
 */
public class FunControl {

    private final Funny funny;
    private final FunnyButton button;
    private final ViewGroup container;
    private final long duration;
    private final int gravity;

    private final int collapsedWidth;
    private final int collapsedHeight;
    private final int collapsedGravity;
    private boolean expanded;

    private FunControl(Builder builder) {
        this.funny = builder.funny;
        this.button = builder.button;
        this.container = builder.container;
        this.duration = builder.duration;
        this.gravity = builder.gravity;

        ViewGroup.LayoutParams params = button.getLayoutParams();
        collapsedWidth = params.width;
        collapsedHeight = params.height;
        collapsedGravity = params instanceof FrameLayout.LayoutParams
                ? ((FrameLayout.LayoutParams) params).gravity : Gravity.CENTER;

        if (funny != null) {
            funny.setDuration(duration);
        }
        setContainerShown(false);
    }

    /**
     * True from expand until collapse, that is while a round is running.
     */
    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        if (expanded) {
            return;
        }
        expanded = true;
        button.setTextVisible(false);
        button.setClickable(false);
        setButtonSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity);
        // The content appears once the button has filled the frame.
        button.postDelayed(() -> {
            if (expanded) {
                setContainerShown(true);
            }
        }, duration);
    }

    public void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        setContainerShown(false);
        setButtonSize(collapsedWidth, collapsedHeight, collapsedGravity);
        button.setTextVisible(true);
        button.setClickable(true);
    }

    private void setButtonSize(int width, int height, int gravity) {
        ViewGroup.LayoutParams params = button.getLayoutParams();
        params.width = width;
        params.height = height;
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        }
        button.setLayoutParams(params);
    }

    private void setContainerShown(boolean shown) {
        if (container == null) {
            return;
        }
        if (shown) {
            container.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (holdsFunny(child)) {
                continue;
            }
            child.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    private boolean holdsFunny(View child) {
        View view = funny != null ? funny : button;
        while (view != null) {
            if (view == child) {
                return true;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return false;
    }

    public static class Builder {
        private Funny funny;
        private FunnyButton button;
        private ViewGroup container;
        private long duration = 400;
        private int gravity = Gravity.CENTER;

        public Builder setFunnyView(Funny funny) {
            this.funny = funny;
            return this;
        }

        public Builder setButton(FunnyButton button) {
            this.button = button;
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        /**
         * Milliseconds the button takes to grow or shrink.
         */
        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Gravity of the grown button inside the Funny, e.g. Gravity.TOP.
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public FunControl build() {
            return new FunControl(this);
        }
    }
}
