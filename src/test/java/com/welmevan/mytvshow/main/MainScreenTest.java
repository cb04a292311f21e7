/*
 * Checks the main screen against the test backend after logging in. It covers the user strip and
 * drawer stats, the drawer's entries and the screens they open, the return to Home, the failure
 * toast when the backend is down, and logout. waitForUserShown polls until the user container is
 * visible with a level title, because these values arrive after the screen shows. Several tests
 * rely on Home fetching the profile again when the user comes back to it, either by counting
 * profile requests or by waiting for the saved name to appear.
 */
package com.welmevan.mytvshow.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

import com.welmevan.mytvshow.MytvshowApp;
import com.welmevan.mytvshow.R;
import com.welmevan.mytvshow.ui.contactus.DialogsActivity;
import com.welmevan.mytvshow.ui.intro.IntroActivity;
import com.welmevan.mytvshow.ui.main.AboutUsWebActivity;
import com.welmevan.mytvshow.ui.main.MainBarandeActivity;
import com.welmevan.mytvshow.ui.main.RulesActivity;
import com.welmevan.mytvshow.ui.profile.ProfileEditorActivity;
import com.welmevan.mytvshow.ui.transaction.TransactionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The main screen: the user strip and drawer header, the drawer's entries, back and logout. */
public class MainScreenTest extends MainScreens {

    /**
     * Returns false, instead of failing on the cast, while another drawer screen that is not a
     * FragmentActivity is on top.
     */
    private boolean shown(String fragmentTag) {
        return host.top() instanceof FragmentActivity && ((FragmentActivity) host.top())
                .getSupportFragmentManager().findFragmentByTag(fragmentTag) != null;
    }

    private void waitForUserShown() {
        // Both conditions must hold, because a visible container does not show that its texts are
        // filled.
        host.waitUntil(() -> host.top().findViewById(R.id.user_info_container).getVisibility() == View.VISIBLE
                && text(R.id.level_title).length() > 0, WAIT);
    }

    @Test
    public void mainScreenShowsTheUsersNameAndStatsFromTheStandIn() {
        logIn();
        waitForUserShown();
        // a new user: score 0, rank 4 behind the stand-in's three top users, no lottery codes
        assertEquals("تازه\u200cکار", text(R.id.level_title));
        assertEquals("0", text(R.id.nav_first_stat));
        assertEquals("4", text(R.id.nav_second_stat));
        assertEquals("0", text(R.id.nav_third_stat));
        // The main strip's rank is asserted only after the clock moves two seconds on, so any
        // delayed work that fills it has run.
        host.advance(2000);
        assertEquals("4", text(R.id.second_stat));

        // a name given in the profile shows once Home loads the user again (back from news)
        openDrawerEntry("پروفایل");
        host.waitFor(ProfileEditorActivity.class, WAIT);
        host.waitUntil(() -> host.find("firstNameInput") != null, WAIT);
        // Lets pending work run for 300 ms after the field appears, so the typing comes after the
        // form's own updates.
        host.run(300);
        host.type("firstNameInput", "مریم");
        host.type("lastNameInput", "احمدی");
        host.click("saveButton");
        // Confirms the save in the dialog that follows the save button; the editor then leads back
        // to the main activity.
        host.click("بلی");
        host.waitFor(MainBarandeActivity.class, WAIT);
        // Going to News and back makes Home load the user again, and the new name appears only
        // then.
        openDrawerEntry("اخبار");
        host.waitUntil(() -> shown("NEWS_FRAGMENT"), WAIT);
        host.back();
        host.waitUntil(() -> "مریم احمدی".equals(text(R.id.full_name)), WAIT);
    }

    @Test
    public void drawerEntriesOpenTheirScreensAndBackComesHome() {
        logIn();
        waitForUserShown();

        // Each entry is checked by the activity it starts and, for the web pages, by the last URL
        // the shadowed WebView loaded. Each screen's own back control must then lead back to the
        // main activity.
        openDrawerEntry("قوانین");
        RulesActivity rules = host.waitFor(RulesActivity.class, WAIT);
        assertEquals("https://quizapp.example/rules", shadowOf((WebView) rules.findViewById(R.id.webview)).getLastLoadedUrl());
        host.click("btnback");
        host.waitFor(MainBarandeActivity.class, WAIT);

        openDrawerEntry("درباره ما");
        AboutUsWebActivity about = host.waitFor(AboutUsWebActivity.class, WAIT);
        assertEquals("https://app-host.example/aboutus", shadowOf((WebView) about.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(host.find("درباره ما") != null);
        host.click("back");
        host.waitFor(MainBarandeActivity.class, WAIT);

        openDrawerEntry("تراکنش\u200cها");
        host.waitFor(TransactionActivity.class, WAIT);
        host.click("backw_icon");
        host.waitFor(MainBarandeActivity.class, WAIT);

        openDrawerEntry("پیام\u200cها");
        host.waitFor(DialogsActivity.class, WAIT);
        host.back();
        host.waitFor(MainBarandeActivity.class, WAIT);

        openDrawerEntry("بسته\u200cها");
        host.waitUntil(() -> shown("PACKAGES_FRAGMENT"), WAIT);
        // back from another part of the main screen returns to Home, and Home loads the user again
        long loads = requests("account/auth/user/profile");
        host.back();
        host.waitUntil(() -> shown("HOME_FRAGMENT") && requests("account/auth/user/profile") > loads, WAIT);
        assertTrue(host.top() instanceof MainBarandeActivity);
    }

    @Test
    public void homeWithTheStandInDownSaysTheUserFailedToLoad() {
        logIn();
        waitForUserShown();
        openDrawerEntry("اخبار");
        host.waitUntil(() -> shown("NEWS_FRAGMENT"), WAIT);
        // The backend is stopped while News is shown, so the profile reload after going back
        // fails. Home then shows the failure toast and the main activity stays on top.
        backend.stop();
        host.back();
        host.waitUntil(() -> host.top().getString(R.string.failed_retrieving_user).equals(ShadowToast.getTextOfLatestToast()), WAIT);
        assertTrue(host.top() instanceof MainBarandeActivity);
    }

    @Test
    public void logoutAfterConfirmingClearsTheUserAndReturnsToTheIntro() {
        logIn();
        waitForUserShown();
        openDrawerEntry("خروج");
        // The confirm button shares its label with the drawer entry, so the dialog's question is
        // awaited before that label is clicked.
        host.waitUntil(() -> host.find("آیا برای خروج از برنامه مطمئنید؟") != null, WAIT);
        host.click("خروج");
        host.waitFor(IntroActivity.class, WAIT);
        // Logout must clear both the stored preferences and the saved user record, so each is read
        // back separately.
        assertEquals("", MytvshowApp.getInstance().getComponent().getDataManager().getPreferencesHelper().getAccessToken());
        assertEquals("-1", savedUser().getUser_id());
        assertEquals("", MytvshowApp.getInstance().getComponent().getDataManager().getPreferencesHelper().getUserId());
    }
}
