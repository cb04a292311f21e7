package com.welmevan.mytvshow;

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
        billing = new BillingSoapServer();
        Host.useStandIns(backend, billing);
        host = new Host();
    }

    @After
    public void stopStandIn() {
        backend.stop();
        billing.stop();
    }
}
