/*
 * Lays out a clickable vertical column with a fixed-size icon above an optional label, both read
 * from the layout in the constructor. The tinted rounded background is made once there; setChecked
 * only attaches or removes it, and RadioRealButtonGroup calls setChecked when the choice changes.
 */
package com.welmevan.mytvshow.ui.custom.RadioButton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmevan.mytvshow.R;

/**
 * One choice of a RadioRealButtonGroup: an icon, and under it the android:text of the layout if
 * any. The chosen one is drawn on a tinted rounded background.
 */
public class RadioRealButton extends LinearLayout {

    private final ImageView imageView;
    private final TextView textView;
    private final GradientDrawable checkedBackground = new GradientDrawable();

    public RadioRealButton(Context context) {
        this(context, null);
    }

    public RadioRealButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioRealButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        // Sizes are given in dp and turned into pixels with the screen density; at a density of 2
        // the padding is 12 px and the icon 80 px square.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (6 * density);
        setPadding(padding, padding, padding, padding);

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int iconSize = (int) (40 * density);
        addView(imageView, new LayoutParams(iconSize, iconSize));

        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        CharSequence text = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadioRealButton, defStyleAttr, 0);
            text = a.getText(R.styleable.RadioRealButton_android_text);
            // The icon from android:src can be replaced later through setDrawable.
            imageView.setImageDrawable(a.getDrawable(R.styleable.RadioRealButton_android_src));
            a.recycle();
        }
        textView.setText(text);
        // A null or empty label is GONE, so it takes no room and the icon stays alone in the
        // centre.
        textView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        checkedBackground.setCornerRadius(8 * density);
        checkedBackground.setColor(Color.parseColor("#333F51B5"));
    }

    public void setDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    void setChecked(boolean checked) {
        // Unchecking clears the whole background, so any background set on this view from
        // elsewhere is dropped as well.
        setBackground(checked ? checkedBackground : null);
    }
}
