/*
 * Covers the two outcomes of the splash screen's configuration request. With the StubServer
 * running, the configuration is parsed and stored and HomeActivity opens. That screen lists a
 * LinkedIn entry whose click opens LinkedinWebviewActivity. With no server, an error dialog shows
 * and nothing is stored or started.
 */
package com.melmebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.melmebex.stub.StubServer;
import com.melmebex.utility.TBConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void loadsTheConfigurationFromTheServerThenOpensHome() throws Exception {
        StubServer server = StubServer.start();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The splash finishes only after the configuration response has been handled.
            // idleUntil pumps the main looper so that callback can run.
            MainLooper.idleUntil(() -> splash.isFinishing());
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
            TBConfiguration config = TBConfiguration.getInstence(splash);
            // These values come from the configuration the StubServer returns, now held by
            // TBConfiguration.
            assertEquals("0", config.getParentWebsiteId());
            assertEquals("1", config.getAppConfig().getHasTermsOfUse().getIs_active());
            assertEquals("My Contacts", config.getAppConfig().getMyContacts().getValue());

            // HomeActivity is built from the very intent the splash started, extras included.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
            android.widget.ListView list = home.findViewById(R.id.home_list);
            // populateItems makes the ListView create its child views, so getChildAt works without
            // a real layout pass.
            shadowOf(list).populateItems();
            // The list position of the LinkedIn entry is its index in HomeActivity.SCREENS, so
            // list order follows SCREENS.
            int linkedin = HomeActivity.SCREENS.indexOf(com.melmebex.common.ui.LinkedinWebviewActivity.class);
            assertEquals("LinkedIn", ((TextView) list.getChildAt(linkedin)).getText().toString());
            shadowOf(list).performItemClick(linkedin);
            assertEquals(com.melmebex.common.ui.LinkedinWebviewActivity.class.getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void showsTheConfigurationErrorWhenTheServerIsDown() throws Exception {
        // No StubServer is started here, so the configuration request fails.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainLooper.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.error_config_response), shadowOf(dialog).getMessage().toString());
        // On failure the splash starts no activity and leaves the configuration unset.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(TBConfiguration.getInstence(splash).getParentWebsiteId());
    }
}
