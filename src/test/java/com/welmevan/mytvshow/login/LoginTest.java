package com.welmevan.mytvshow.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welmevan.mytvshow.data.db.model.User;
import com.welmevan.mytvshow.ui.login.LoginActivity;
import com.welmevan.mytvshow.ui.main.MainBarandeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends LoginScreens {

    @Test
    public void loginSavesTheUserAndTheNextStartGoesStraightToTheMainScreen() {
        MainBarandeActivity main = logIn();

        User user = savedUser();
        assertEquals(backend.clientIdFor(PHONE), user.getToken());
        // The check uses endsWith because logIn types the number with a leading 0.
        assertTrue(user.getPhoneNumber().endsWith(PHONE));

        // With a user saved, a relaunch should skip intro and login. The wait requires a new main
        // activity, not the instance left by logIn.
        host.launch();
        host.waitUntil(() -> host.top() instanceof MainBarandeActivity && host.top() != main, WAIT);
        assertNotSame(main, host.top());
    }

    @Test
    public void malformedPhoneShowsTheServersErrorAndStaysOnLogin() {
        openLogin();
        // ten characters starting with 9 pass the screen's own check; the number itself does not
        enterPhone("9123-45678");
        // The refusal shows only as a toast, so the test waits for any toast before checking its
        // text.
        host.waitUntil(() -> ShadowToast.getLatestToast() != null, WAIT);

        assertEquals("شماره\u200cی موبایل معتبر نیست", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof LoginActivity);
        assertTrue(host.find("input_phone").isEnabled());
        // No code was issued for the malformed number, so no activation step was ever started for
        // it.
        assertNull(backend.codeFor("9123-45678"));
    }

    @Test
    public void wrongCodeShowsTheServersErrorAndStaysOnLogin() {
        openLogin();
        enterPhone(PHONE);
        host.waitUntil(() -> backend.codeFor(PHONE) != null && host.find("کد فعال\u200cسازی را وارد کنید") != null, WAIT);
        // The wrong code is whichever of two fixed values differs from the issued one, so it
        // cannot match by chance. If 11111 was issued, 22222 is typed.
        String wrong = backend.codeFor(PHONE).equals("11111") ? "22222" : "11111";
        host.typeInDialog(wrong);
        host.waitUntil(() -> host.find("کد تایید درست نیست") != null, WAIT);

        assertTrue(host.top() instanceof LoginActivity);
        assertTrue(host.find("تلاش مجدد") != null);
        // The stored user keeps the id -1, so the refused code left no logged-in user behind.
        assertEquals("-1", savedUser().getUser_id());
    }

    @Test
    public void codeRequestedBeforeARestartIsAcceptedAfterIt() {
        openLogin();
        enterPhone(PHONE);
        host.waitUntil(() -> backend.codeFor(PHONE) != null && host.find("کد فعال\u200cسازی را وارد کنید") != null, WAIT);
        // Relaunching mid-login should bring back the login screen with the code entry still
        // showing.
        host.launch();
        host.waitUntil(() -> host.top() instanceof LoginActivity && host.find("کد فعال\u200cسازی را وارد کنید") != null, WAIT);
        host.typeInDialog(backend.codeFor(PHONE));

        // Either the invite-code prompt or the main screen means the code was accepted.
        host.waitUntil(() -> host.find("کد دعوت ندارم") != null || host.top() instanceof MainBarandeActivity, WAIT);
        assertEquals(backend.clientIdFor(PHONE), savedUser().getToken());
    }
}
