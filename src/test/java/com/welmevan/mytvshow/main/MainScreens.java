package com.welmevan.mytvshow.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.login.LoginScreens;

/**
 * What the main-screen tests share: a logged-in user on the main screen (from LoginScreens), a
 * home card opened by its title, and the texts of the views the screens fill.
 */
public abstract class MainScreens extends LoginScreens {

    /** Taps the button of the home card with this title, paging the cards until it shows. */
    protected void openHomeCard(String title) {
        host.waitUntil(() -> host.top().findViewById(R.id.view_pager) != null, WAIT);
        ViewPager pager = host.top().findViewById(R.id.view_pager);
        host.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0, WAIT);
        for (int i = 0; host.find(title) == null && i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            host.run(100);
        }
        clickButtonOf(title, R.id.action);
    }

    /** Clicks the button with this id inside the page that shows this text. */
    protected void clickButtonOf(String text, int buttonId) {
        View view = host.find(text);
        if (view == null) throw new AssertionError("no " + text + "\n" + host.show());
        View button = null;
        while (button == null && view.getParent() instanceof ViewGroup) {
            view = (View) view.getParent();
            button = view.findViewById(buttonId);
        }
        button.performClick();
        host.run(50);
    }

    protected String text(int id) {
        View view = host.top().findViewById(id);
        return view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
    }

    protected long requests(String path) {
        return backend.requests().stream().filter(r -> r.contains(path)).count();
    }
}
