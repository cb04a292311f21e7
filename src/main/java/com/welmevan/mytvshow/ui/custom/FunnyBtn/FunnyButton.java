/*
 * Builds a clickable, focusable card that holds one TextView filling it and centring the label.
 * The constructor reads the label's text, colour and size once from the layout attributes. After
 * that, setText, setTypeface and setTextVisible change only that TextView and never the card.
 */
package com.welmevan.mytvshow.ui.custom.FunnyBtn;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welmevan.mytvshow.R;

/**
 * The card that FunControl grows into a panel. It holds one centred label, set from the layout
 * with android:text, android:textColor and android:textSize, or later with setText.
 */
public class FunnyButton extends CardView {

    private final TextView textView;

    public FunnyButton(Context context) {
        this(context, null);
    }

    public FunnyButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunnyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);

        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // The label takes on the card's pressed and focused state, so a colour state list given as
        // android:textColor changes along with the card.
        textView.setDuplicateParentStateEnabled(true);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FunnyButton, defStyleAttr, 0);
            textView.setText(a.getText(R.styleable.FunnyButton_android_text));
            ColorStateList color = a.getColorStateList(R.styleable.FunnyButton_android_textColor);
            if (color != null) {
                textView.setTextColor(color);
            }
            if (a.hasValue(R.styleable.FunnyButton_android_textSize)) {
                // getDimensionPixelSize has already turned sp or dp into pixels, so the size is
                // set in px to avoid scaling it twice; for example 16sp at a scaled density of 2
                // arrives as 32 and is set as 32 px.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        a.getDimensionPixelSize(R.styleable.FunnyButton_android_textSize, 0));
            }
            a.recycle();
        }
        addView(textView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    /**
     * The label is hidden while the card is a panel.
     */
    void setTextVisible(boolean visible) {
        // INVISIBLE, not GONE, keeps the label's space in the card while it is hidden.
        textView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }
}
