/*
 * Feeds push payloads to the app through the test host and checks what each push type does. An
 * in-app push opens the push screen, whose action joins a campaign on the backend. Other types
 * post a system notification that opens the main activity. push builds one payload for all tests
 * with only the type varied, and one test removes the expiry to show it is optional. The last
 * tests deliver a promotion through the splash activity's starting intent and hand a new token to
 * the messaging service, checking that the token reaches the backend once.
 */
package com.welmevan.mytvshow.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.welmevan.mytvshow.login.LoginScreens;
import com.welmevan.mytvshow.service.fcm.MyFirebaseMessagingService;
import com.welmevan.mytvshow.ui.main.MainBarandeActivity;
import com.welmevan.mytvshow.ui.splash.SplashActivity;
import com.welmevan.mytvshow.ui.splash.pushnotif.PublicPushActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

public class PushTest extends LoginScreens {

    /**
     * Every value is a string; campaignId c2 is the campaign whose join the in-app test waits for
     * on the backend.
     */
    private static Map<String, String> push(String type) {
        Map<String, String> data = new HashMap<>();
        data.put("title", "جشنواره تابستان");
        data.put("message", "به چالش تازه بپیوندید");
        data.put("pushType", type);
        data.put("expireTime", "24");
        data.put("onePerHours", "1");
        data.put("campaignId", "c2");
        data.put("price", "5000");
        data.put("packageTitle", "campaign-c2");
        return data;
    }

    private long tokenRequests() {
        return backend.requests().stream().filter(r -> r.contains("account/user/pushtoken")).count();
    }

    @Test
    public void inAppPushOpensThePushScreenAndItsActionJoinsTheCampaign() {
        logIn();
        host.push(push("inApp"));
        host.waitFor(PublicPushActivity.class, WAIT);
        host.waitUntil(() -> host.find("عضویت") != null, WAIT);
        host.click("عضویت");
        // The join is observed on the backend side, keyed by the logged-in phone, before the app
        // returns to the main activity.
        host.waitUntil(() -> backend.joinsFor(PHONE).contains("c2"), WAIT);
        host.waitFor(MainBarandeActivity.class, WAIT);
    }

    @Test
    public void otherPushPostsANotificationThatOpensTheApp() {
        logIn();
        host.push(push("link"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric's shadow NotificationManager records posted notifications, so the wait polls
        // until one is present.
        host.waitUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty(), WAIT);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("جشنواره تابستان", shadowOf(notification).getContentTitle().toString());
        // The saved intent behind the notification's content intent names the activity that the
        // notification opens.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainBarandeActivity.class.getName(), opens.getComponent().getClassName());
        // Posting the notification must not move the app off the main activity.
        assertTrue(host.top() instanceof MainBarandeActivity);
    }

    @Test
    public void pushWithoutAnExpiryIsStillShown() {
        logIn();
        Map<String, String> data = push("link");
        data.remove("expireTime");
        host.push(data);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        host.waitUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty(), WAIT);
    }

    @Test
    public void promotionWaitingAtStartShowsOnceAndNotAgainBeforeItsHoursPass() {
        logIn();
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // Each payload entry becomes an extra of the intent that starts the splash activity.
        push("promotion").forEach(tapped::putExtra);
        host.start(tapped, -1);
        host.waitFor(PublicPushActivity.class, WAIT);
        // After the push screen is left, a fresh launch inside the one-hour window must reach the
        // main activity and still be there two seconds later, without the promotion showing again.
        host.back();
        host.launch();
        host.waitFor(MainBarandeActivity.class, WAIT);
        host.run(2000);
        assertTrue(host.show(), host.top() instanceof MainBarandeActivity);
    }

    @Test
    public void newTokenReachesTheStandInOnce() {
        logIn();
        MyFirebaseMessagingService service =
                Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The method named a is called with a new token; the test then waits until the backend
        // records that token for PHONE.
        service.a("token-1");
        host.waitUntil(() -> "token-1".equals(backend.pushTokenFor(PHONE)), WAIT);
        // Relaunching and running for two seconds must not send the token again, so the request
        // count stays at one.
        host.launch();
        host.waitFor(MainBarandeActivity.class, WAIT);
        host.run(2000);
        assertEquals(1, tokenRequests());
    }
}
