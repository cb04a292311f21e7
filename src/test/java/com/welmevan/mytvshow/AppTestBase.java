package com.welmevan.mytvshow;

import com.welmevan.mytvshow.di.module.ApplicationModule;
import com.welmevan.mytvshow.ui.main.extrapackage.ExtraAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.Host;
import standin.backend.BackendServer;
import standin.soap.BillingSoapServer;

/**
 * Runs the app under Robolectric against the backend stand-in on this machine, through the same
 * host the start command uses: host.launch() starts the app from its launcher, host.click/type/back
 * act as a user, host.waitFor/waitUntil run the app until a screen or state shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendServer backend;
    protected BillingSoapServer billing;
    protected Host host;

    @Before
    public void startStandIn() throws Exception {
        backend = new BackendServer();
        String url = backend.start(0);
        System.setProperty(ApplicationModule.API_URL_SETTING, url);
        System.setProperty(ApplicationModule.MEDIA_URL_SETTING, url.substring(0, url.length() - 1));
        System.setProperty(ExtraAdapter.FESTIVAL_ANIMATION_URL_SETTING, url + "static/festivals.json");
        billing = new BillingSoapServer();
        System.setProperty("ikpay.service.url", billing.start(0));
        host = new Host();
    }

    @After
    public void stopStandIn() {
        backend.stop();
        billing.stop();
    }
}
