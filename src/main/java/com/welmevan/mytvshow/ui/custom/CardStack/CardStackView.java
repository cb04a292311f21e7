package com.welmevan.mytvshow.ui.custom.CardStack;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.ui.custom.CardStack.internal.CardContainerView;

/**
 * A stack of cards from an adapter: the card at getTopIndex() is in front and the next ones show
 * behind it, a little smaller and lower. swipe plays the caller's animations on the top card and
 * then moves the top on to the next card. The layout attribute csVisibleCount (default 3) sets
 * how many cards show.
 */
public class CardStackView extends FrameLayout {

    private final int visibleCount;
    private final float stackOffset;
    private BaseAdapter adapter;
    private int topIndex;
    private AnimatorSet running;
    private int generation;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            loadCards();
        }

        @Override
        public void onInvalidated() {
            loadCards();
        }
    };

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int count = 3;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardStackView, defStyleAttr, 0);
            count = a.getInt(R.styleable.CardStackView_csVisibleCount, count);
            a.recycle();
        }
        visibleCount = Math.max(1, count);
        stackOffset = 8 * context.getResources().getDisplayMetrics().density;
        setClipChildren(false);
    }

    /**
     * Shows the adapter's cards from index 0, ending any swipe under way.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        endRunningSwipe();
        this.adapter = adapter;
        this.topIndex = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        loadCards();
    }

    public int getTopIndex() {
        return topIndex;
    }

    /**
     * The front card, or null when no card is left.
     */
    public CardContainerView getTopView() {
        int count = getChildCount();
        return count == 0 ? null : (CardContainerView) getChildAt(count - 1);
    }

    /**
     * Plays cardAnimation (on the top card) and overlayAnimation (on its overlay) together; when
     * both end, the next card comes to the front.
     */
    public void swipe(SwipeDirection direction, AnimatorSet cardAnimation, AnimatorSet overlayAnimation) {
        final CardContainerView top = getTopView();
        if (top == null) {
            return;
        }
        endRunningSwipe();
        top.setOverlayDirection(direction);

        final int swipeGeneration = generation;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(cardAnimation, overlayAnimation);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (swipeGeneration != generation) {
                    return;
                }
                running = null;
                top.reset();
                topIndex++;
                loadCards();
            }
        });
        running = set;
        set.start();
    }

    private void endRunningSwipe() {
        // A new generation makes the old swipe's end listener do nothing.
        generation++;
        if (running != null) {
            running.cancel();
            running = null;
        }
    }

    private void loadCards() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int last = Math.min(adapter.getCount(), topIndex + visibleCount) - 1;
        // Added from the back, so the top card is the last child and is drawn in front.
        for (int index = last; index >= topIndex; index--) {
            CardContainerView card = new CardContainerView(getContext());
            card.setContent(adapter.getView(index, null, card.getContentContainer()));
            int depth = index - topIndex;
            card.setTranslationY(depth * stackOffset);
            card.setScaleX(1f - 0.05f * depth);
            card.setScaleY(1f - 0.05f * depth);
            addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
