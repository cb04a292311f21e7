/*
 * Hides the soft keyboard using the window token of the given view, or of the activity's focused
 * view when the given view is null.
 */
package com.welmevan.mytvshow.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    public static void hideKeyboard(Activity activity, View view) {
        // Fall back to the focused view when none is given
        View currentFocusedView = (view == null) ? activity.getCurrentFocus() : view;
        // With no view and nothing focused there is no window token to pass, so the method returns
        // without doing anything.
        if (currentFocusedView == null) {
            return;
        }
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(),
                0);
    }

}
