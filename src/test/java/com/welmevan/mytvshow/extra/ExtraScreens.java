package com.welmevan.mytvshow.extra;

import com.welmevan.mytvshow.di.module.ApplicationModule;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welmevan.mytvshow.AppTestBase;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.ui.intro.IntroActivity;
import com.welmevan.mytvshow.ui.login.LoginActivity;
import com.welmevan.mytvshow.ui.main.MainBarandeActivity;
import com.welmevan.mytvshow.ui.main.extrapackage.ExtraAdapter;

import org.junit.Before;

/**
 * What the extras, festival and payment tests share: a user logged in through the app's own
 * screens, and the ways a user reaches the extras from the home cards.
 */
public abstract class ExtraScreens extends AppTestBase {

    static final String PHONE = "9121234567";
    static final long WAIT = 20000;

    @Before
    public void keepFestivalAnimationHere() {
        // the extras' festival card fetches its animation from this address; the stand-in has none
        System.setProperty(ExtraAdapter.FESTIVAL_ANIMATION_URL_SETTING, backend.getBaseUrl() + "mix/festivals.json");
        // and the package images from the media host, whose paths the stand-in serves
        String base = backend.getBaseUrl();
        System.setProperty(ApplicationModule.MEDIA_URL_SETTING, base.substring(0, base.length() - 1));
    }

    /** Starts the app and logs in with a new phone, skipping the invite code, up to the main screen. */
    MainBarandeActivity logIn() {
        host.launch();
        host.waitUntil(() -> host.top() instanceof IntroActivity || host.top() instanceof LoginActivity, WAIT);
        if (host.top() instanceof IntroActivity) {
            host.click("intro_start_button");
            host.waitFor(LoginActivity.class, WAIT);
        }
        host.type("input_phone", PHONE);
        host.click("ادامه");
        host.waitUntil(() -> backend.codeFor(PHONE) != null && host.topDialog() != null, WAIT);
        host.typeInDialog(backend.codeFor(PHONE));
        host.waitUntil(() -> host.find("کد دعوت ندارم") != null || host.top() instanceof MainBarandeActivity, WAIT);
        if (host.find("کد دعوت ندارم") != null) {
            host.click("کد دعوت ندارم");
        }
        return host.waitFor(MainBarandeActivity.class, WAIT);
    }

    /** Logs in and opens the extras from the home card that leads there. */
    MainBarandeActivity openExtras() {
        MainBarandeActivity main = logIn();
        host.waitUntil(() -> host.top().findViewById(R.id.view_pager) != null, WAIT);
        showCard(R.id.view_pager, "کسب امتیاز");
        clickCard("کسب امتیاز", R.id.action);
        host.waitUntil(() -> fragment("EXTRA_FRAGMENT") != null && host.find("دعوت از دوستان") != null, WAIT);
        return main;
    }

    /** Swipes the pager until the card with this title is on screen. */
    void showCard(int pagerId, String title) {
        ViewPager pager = host.top().findViewById(pagerId);
        for (int i = 0; host.find(title) == null && pager.getAdapter() != null && i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            host.run(100);
        }
    }

    /** Clicks the button (by id) on the pager card that shows this title. */
    void clickCard(String title, int buttonId) {
        View view = host.find(title);
        if (view == null) throw new AssertionError("no card " + title + "\n" + host.show());
        View button = null;
        while (button == null && view.getParent() instanceof ViewGroup) {
            view = (View) view.getParent();
            button = view.findViewById(buttonId);
        }
        if (button == null) throw new AssertionError("no button on card " + title);
        button.performClick();
        host.run(50);
    }

    /** The fragment shown under this tag on the top screen, or null. */
    Fragment fragment(String tag) {
        Activity top = host.top();
        if (!(top instanceof FragmentActivity)) return null;
        Fragment fragment = ((FragmentActivity) top).getSupportFragmentManager().findFragmentByTag(tag);
        return fragment != null && fragment.isAdded() ? fragment : null;
    }

    /** The text of a view on the top screen. */
    String text(int id) {
        View view = host.top().findViewById(id);
        return view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
    }
}
