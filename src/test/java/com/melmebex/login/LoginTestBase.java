package com.melmebex.login;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melmebex.app.TBApplication;
import com.melmebex.network.ServerRequest;
import com.melmebex.stub.StubServer;
import com.melmebex.utility.TBConfiguration;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Runs the stand-in around each test; helpers to pick a website and wait for answers. */
public abstract class LoginTestBase {

    protected StubServer server;
    protected TBApplication app;

    @Before
    public void startServer() throws Exception {
        app = (TBApplication) RuntimeEnvironment.getApplication();
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The website id set and its configuration stored, as a start at that website leaves them. */
    protected void useWebsite(String id) throws Exception {
        app.setmWebsiteId(id);
        TBConfiguration.getInstence(app).saveConfiguration(
                new String(Files.readAllBytes(StubServer.DATA.resolve("config_" + id + ".json"))));
    }

    protected String register(String email, String password) throws Exception {
        return ServerRequest.post(app, com.melmebex.R.string.register_url, "email", email, "password", password);
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for the next screen the app opens. */
    protected Intent nextActivity() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }
}
