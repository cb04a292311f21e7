/*
 * Abstract ViewGroup base for sub-views that act as MVP views; it forwards the three standard
 * constructors to ViewGroup and leaves layout and every MvpView method to subclasses.
 */
package com.welmevan.mytvshow.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public abstract class BaseSubView extends ViewGroup implements SubMvpView {

    public BaseSubView(Context context) {
        super(context);
    }

    public BaseSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
