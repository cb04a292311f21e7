package com.welmevan.mytvshow.ui.custom.CardStack.internal;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welmevan.mytvshow.ui.custom.CardStack.SwipeDirection;

/**
 * One card of a CardStackView: the adapter's view, with an overlay above it that is clear until
 * a swipe fades it in, tinted by the swipe's direction.
 */
public class CardContainerView extends FrameLayout {

    private final FrameLayout contentContainer;
    private final FrameLayout overlayContainer;

    public CardContainerView(Context context) {
        super(context);
        contentContainer = new FrameLayout(context);
        overlayContainer = new FrameLayout(context);
        overlayContainer.setAlpha(0f);
        addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(overlayContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewGroup getContentContainer() {
        return contentContainer;
    }

    /**
     * Callers animate its alpha while the card leaves.
     */
    public ViewGroup getOverlayContainer() {
        return overlayContainer;
    }

    public void setContent(View view) {
        contentContainer.removeAllViews();
        if (view != null) {
            contentContainer.addView(view);
        }
    }

    /**
     * Red for Left, green for Right, grey for the rest.
     */
    public void setOverlayDirection(SwipeDirection direction) {
        int color;
        switch (direction) {
            case Left:
                color = Color.argb(96, 229, 57, 53);
                break;
            case Right:
                color = Color.argb(96, 67, 160, 71);
                break;
            default:
                color = Color.argb(64, 97, 97, 97);
                break;
        }
        overlayContainer.setBackgroundColor(color);
    }

    /**
     * Back to rest: in place, overlay clear.
     */
    public void reset() {
        setTranslationX(0f);
        setTranslationY(0f);
        setRotation(0f);
        overlayContainer.setAlpha(0f);
    }
}
