package com.welmevan.mytvshow.extra;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.welmevan.mytvshow.main.MainScreens;
import com.welmevan.mytvshow.ui.main.MainBarandeActivity;

/**
 * What the extras, festival and payment tests share: a logged-in user (from MainScreens) and the
 * way a user reaches the extras from the home cards.
 */
public abstract class ExtraScreens extends MainScreens {

    /** Logs in and opens the extras from the home card that leads there. */
    MainBarandeActivity openExtras() {
        MainBarandeActivity main = logIn();
        openHomeCard("کسب امتیاز");
        host.waitUntil(() -> fragment("EXTRA_FRAGMENT") != null && host.find("btnAction") != null, WAIT);
        return main;
    }

    /** The fragment shown under this tag on the top screen, or null. */
    Fragment fragment(String tag) {
        Activity top = host.top();
        if (!(top instanceof FragmentActivity)) return null;
        Fragment fragment = ((FragmentActivity) top).getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isAdded() ? fragment : null;
    }
}
