// Stand-in for the SweetAlert dialog library: the served version lacks members this project calls
// (chained type change, custom view, an extra button), so this replacement holds the members that
// the project calls, under the names it calls them, written from those callers.
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog {

    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;

    /**
     * Only four type colours are defined, and refresh falls back to the first for any higher type.
     * The library also has custom-image and progress types, each with its own icon.
     */
    private static final int[] TYPE_COLORS = {0xFF607D8B, 0xFFE53935, 0xFF43A047, 0xFFFFA000};

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private int alertType;
    private String titleText;
    private String contentText;
    private String confirmText = "OK";
    private String cancelText = "Cancel";
    private String extraText;
    private boolean showCancel;
    private boolean showContent = true;
    private int confirmBackground;
    private View customView;
    private OnSweetClickListener confirmListener;
    private OnSweetClickListener cancelListener;
    private OnSweetClickListener extraListener;

    private View icon;
    private TextView titleView;
    private TextView contentView;
    private FrameLayout customContainer;
    private Button confirmButton;
    private Button cancelButton;
    private Button extraButton;

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        this.alertType = alertType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(40, 40, 40, 40);
        root.setBackgroundColor(Color.WHITE);
        // The icon is a plain coloured circle with no animation. The library draws a different
        // animated icon for each type.
        icon = new View(context);
        root.addView(icon, new LinearLayout.LayoutParams(96, 96));
        titleView = new TextView(context);
        titleView.setTextSize(20);
        titleView.setTextColor(0xFF212121);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        contentView = new TextView(context);
        contentView.setTextColor(0xFF616161);
        contentView.setGravity(Gravity.CENTER);
        root.addView(contentView);
        customContainer = new FrameLayout(context);
        root.addView(customContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        cancelButton = addButton(buttons, 0xFF9E9E9E, v -> {
            // With no listener the dialog closes at once through dismiss(). The library's default
            // closes with its dismiss animation.
            if (cancelListener != null) cancelListener.onClick(this);
            else dismiss();
        });
        extraButton = addButton(buttons, 0xFF1E88E5, v -> {
            if (extraListener != null) extraListener.onClick(this);
        });
        confirmButton = addButton(buttons, 0xFF1E88E5, v -> {
            // As with cancel, a missing confirm listener closes the dialog without the library's
            // closing animation.
            if (confirmListener != null) confirmListener.onClick(this);
            else dismiss();
        });
        root.addView(buttons);
        setContentView(root);
        // As wide as the library's own dialog, so that its buttons fit side by side.
        getWindow().setLayout(getContext().getResources().getDisplayMetrics().widthPixels * 85 / 100,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        refresh();
    }

    private Button addButton(LinearLayout parent, int color, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(color);
        button.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(8, 16, 8, 0);
        parent.addView(button, params);
        return button;
    }

    private void refresh() {
        if (titleView == null) return;
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(TYPE_COLORS[alertType < TYPE_COLORS.length ? alertType : 0]);
        icon.setBackground(circle);
        titleView.setText(titleText);
        titleView.setVisibility(titleText == null ? View.GONE : View.VISIBLE);
        contentView.setText(contentText);
        contentView.setVisibility(contentText == null || !showContent ? View.GONE : View.VISIBLE);
        customContainer.removeAllViews();
        if (customView != null) {
            if (customView.getParent() != null) ((ViewGroup) customView.getParent()).removeView(customView);
            customContainer.addView(customView);
        }
        confirmButton.setText(confirmText);
        if (confirmBackground != 0) confirmButton.setBackgroundResource(confirmBackground);
        cancelButton.setText(cancelText);
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        extraButton.setText(extraText);
        extraButton.setVisibility(extraText == null ? View.GONE : View.VISIBLE);
    }

    /** Changes the alert type (icon colour). */
    public SweetAlertDialog a(int alertType) {
        this.alertType = alertType;
        refresh();
        return this;
    }

    /** Sets the title. */
    public SweetAlertDialog a(String text) {
        titleText = text;
        refresh();
        return this;
    }

    /** Sets the content text. */
    public SweetAlertDialog b(String text) {
        contentText = text;
        showContent = true;
        refresh();
        return this;
    }

    /** Sets the cancel button's text and shows it. */
    public SweetAlertDialog c(String text) {
        cancelText = text;
        showCancel = text != null;
        refresh();
        return this;
    }

    /** Sets the confirm button's text. */
    public SweetAlertDialog d(String text) {
        confirmText = text;
        refresh();
        return this;
    }

    /** Sets the cancel button's listener. */
    public SweetAlertDialog a(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    /** Sets the confirm button's listener. */
    public SweetAlertDialog b(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    /** Shows or hides the cancel button. */
    public SweetAlertDialog c(boolean show) {
        showCancel = show;
        refresh();
        return this;
    }

    /** Shows or hides the content text (setting a content text shows it again). */
    public SweetAlertDialog d(boolean show) {
        showContent = show;
        refresh();
        return this;
    }

    /** Whether back and an outside touch close the dialog. */
    public SweetAlertDialog a(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /** Sets the confirm button's background drawable. */
    public SweetAlertDialog c(int drawableRes) {
        confirmBackground = drawableRes;
        refresh();
        return this;
    }

    /** Puts a custom view under the texts. */
    public SweetAlertDialog a(View view) {
        customView = view;
        refresh();
        return this;
    }

    /** Sets (or relabels) a further button with its listener. */
    public SweetAlertDialog a(String text, OnSweetClickListener listener) {
        extraText = text;
        extraListener = listener;
        refresh();
        return this;
    }

    /** Closes the dialog. */
    public void a() {
        dismiss();
    }

    public SweetAlertDialog setTitleText(String text) {
        return a(text);
    }

    public SweetAlertDialog setContentText(String text) {
        return b(text);
    }

    public SweetAlertDialog setConfirmText(String text) {
        return d(text);
    }

    public SweetAlertDialog setCancelText(String text) {
        return c(text);
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        return c(show);
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        return b(listener);
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        return a(listener);
    }
}
