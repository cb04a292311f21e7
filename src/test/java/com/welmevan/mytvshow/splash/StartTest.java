/*
 * Launches the app fresh against the backend and checks the splash screen's update check. A normal
 * start ends in the intro. An under-construction flag shows its own screen until the flag is
 * cleared and the user continues. A higher version code keeps the splash screen showing an update
 * prompt.
 */
package com.welmevan.mytvshow.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welmevan.mytvshow.AppTestBase;
import com.welmevan.mytvshow.ui.intro.IntroActivity;
import com.welmevan.mytvshow.ui.splash.SplashActivity;
import com.welmevan.mytvshow.ui.splash.understructure.UnderBuildActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void freshInstallChecksUpdateAndOpensIntro() {
        host.launch();
        host.waitFor(IntroActivity.class, 20000);
        assertTrue(backend.requests().stream().anyMatch(r -> r.contains("content/application/update")));
    }

    @Test
    public void underConstructionShowsItsScreenAndGoesBackToSplash() {
        backend.underStructure = true;
        host.launch();
        host.waitFor(UnderBuildActivity.class, 20000);
        // The flag is cleared before continuing, so the second update check lets the app through
        // to the intro, which makes two update requests in all.
        backend.underStructure = false;
        host.click("continue_button");
        host.waitFor(IntroActivity.class, 20000);
        assertEquals(2, backend.requests().stream().filter(r -> r.contains("application/update")).count());
    }

    @Test
    public void newerVersionShowsUpdateDialog() {
        // A version code of 40 from the backend must be newer than the installed build for the
        // prompt to show.
        backend.appVersionCode = 40;
        host.launch();
        host.waitUntil(() -> host.texts().contains("به روزرسانی"), 20000);
        assertTrue(host.top() instanceof SplashActivity);
    }
}
