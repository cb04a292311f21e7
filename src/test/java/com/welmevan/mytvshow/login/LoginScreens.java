package com.welmevan.mytvshow.login;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.welmevan.mytvshow.AppTestBase;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.MytvshowApp;
import com.welmevan.mytvshow.data.db.model.User;
import com.welmevan.mytvshow.ui.intro.IntroActivity;
import com.welmevan.mytvshow.ui.login.LoginActivity;
import com.welmevan.mytvshow.ui.main.MainBarandeActivity;

import java.util.concurrent.atomic.AtomicReference;

/**
 * What the login, profile and support tests share: the way a user reaches the login from a fresh
 * start, and a user logged in through the app's own screens.
 */
public abstract class LoginScreens extends AppTestBase {

    public static final String PHONE = "9121234567";
    public static final long WAIT = 20000;

    /** Starts the app from the launcher and goes through the intro to the phone field. */
    protected LoginActivity openLogin() {
        host.launch();
        host.waitFor(IntroActivity.class, WAIT);
        host.click("intro_start_button");
        return host.waitFor(LoginActivity.class, WAIT);
    }

    /** Types a phone number and confirms it, as a user does. */
    protected void enterPhone(String phone) {
        host.type("input_phone", phone);
        host.click("ادامه");
    }

    /** Logs in with PHONE and the code the stand-in issued, skipping the invite code. */
    protected MainBarandeActivity logIn() {
        openLogin();
        enterPhone("0" + PHONE);
        host.waitUntil(() -> backend.codeFor(PHONE) != null && host.find("کد فعال\u200cسازی را وارد کنید") != null, WAIT);
        host.typeInDialog(backend.codeFor(PHONE));
        host.waitUntil(() -> host.find("کد دعوت ندارم") != null || host.top() instanceof MainBarandeActivity, WAIT);
        if (host.find("کد دعوت ندارم") != null) {
            host.click("کد دعوت ندارم");
        }
        return host.waitFor(MainBarandeActivity.class, WAIT);
    }

    /**
     * Opens the drawer, scrolls to the entry with this title and taps it. The drawer is opened at
     * once (its slide runs on drawing passes), again if a close still settling from the last tap
     * hides it; after the tap the app's own close is given time to finish.
     */
    protected void openDrawerEntry(String title) {
        DrawerLayout drawer = host.top().findViewById(R.id.drawer_layout);
        NavigationView navigation = host.top().findViewById(R.id.navigation_view);
        long end = System.currentTimeMillis() + WAIT;
        while (host.find(title) == null && System.currentTimeMillis() < end) {
            drawer.openDrawer(Gravity.RIGHT, false);
            host.run(100);
            if (navigation.isShown()) host.scroll(title);
        }
        host.click(title);
        host.advance(1000);
        if (drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawer(Gravity.RIGHT, false);
            host.run(50);
        }
    }

    /** The user the app has stored, read through its own repository. */
    protected User savedUser() {
        AtomicReference<User> saved = new AtomicReference<>();
        MytvshowApp.getInstance().getComponent().getUserRepository().getUser().subscribe(saved::set);
        host.waitUntil(() -> saved.get() != null, WAIT);
        return saved.get();
    }
}
