package com.welmevan.mytvshow.main;

import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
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

    /**
     * Opens the drawer, scrolls its list to the entry with this title and taps it. The drawer is
     * opened at once (its slide runs on drawing passes), again if a close still settling from the
     * last tap hides it; after the tap the app's own close is given time to finish.
     */
    protected void openDrawerEntry(String title) {
        DrawerLayout drawer = host.top().findViewById(R.id.drawer_layout);
        NavigationView navigation = host.top().findViewById(R.id.navigation_view);
        RecyclerView entries = (RecyclerView) navigation.getChildAt(0);
        long end = System.currentTimeMillis() + WAIT;
        while (host.find(title) == null && System.currentTimeMillis() < end) {
            drawer.openDrawer(Gravity.RIGHT, false);
            host.run(100);
            for (int i = 0; host.find(title) == null && navigation.isShown()
                    && i < entries.getAdapter().getItemCount(); i++) {
                entries.scrollToPosition(i);
                host.run(50);
            }
        }
        host.click(title);
        host.advance(1000);
        if (drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawer(Gravity.RIGHT, false);
            host.run(50);
        }
    }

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
