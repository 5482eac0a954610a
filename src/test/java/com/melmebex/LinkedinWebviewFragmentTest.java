package com.melmebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.WebView;

import com.melmebex.common.ui.LinkedinWebviewActivity;
import com.melmebex.common.ui.LinkedinWebviewFragment;
import com.melmebex.stub.StubServer;
import com.melmebex.utility.TBUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LinkedinWebviewFragmentTest {

    /**
     * The redirect address is used to build a callback whose state differs from the fragment's
     * own.
     */
    private static final String CALLBACK = "https://events.example/auth/linkedin/callback";

    @Test
    public void theCodeIsExchangedForATokenThatIsStored() throws Exception {
        StubServer server = StubServer.start();
        try {
            LinkedinWebviewActivity host = Robolectric.buildActivity(LinkedinWebviewActivity.class).setup().get();
            // The fragment is looked up by SinglePaneActivity.PANE_TAG, which is how
            // LinkedinWebviewActivity hosts it.
            LinkedinWebviewFragment fragment = (LinkedinWebviewFragment) host.getSupportFragmentManager()
                    .findFragmentByTag(SinglePaneActivity.PANE_TAG);
            // The first page loaded is the authorization URL built from the fragment's own
            // oauthState.
            assertEquals(LinkedinWebviewFragment.getAuthorizationUrl(fragment.oauthState), shadowOf(fragment.webView).getLastLoadedUrl());

            // The token request of the callback's code, pointed at the stand-in.
            String tokenUrl = LinkedinWebviewFragment.getAccessTokenUrl("code-1")
                    .replace("https://www.linkedin.com/", "http://127.0.0.1:8765/");
            // AccessTokenTask is an inner class, so it is created through the fragment instance.
            // Its result arrives on the main looper, which idleUntil pumps until the host is
            // finishing.
            fragment.new AccessTokenTask().execute(tokenUrl);
            MainLooper.idleUntil(host::isFinishing);
            assertTrue(host.isFinishing());
            // Success shows as a stored accesstoken preference beginning with "li-".
            assertTrue(TBUtils.getPreferences("accesstoken", host).startsWith("li-"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void closingTheScreenWhileTheTokenRequestRuns() throws Exception {
        StubServer server = StubServer.start();
        try {
            ActivityController<LinkedinWebviewActivity> controller = Robolectric.buildActivity(LinkedinWebviewActivity.class).setup();
            LinkedinWebviewFragment fragment = (LinkedinWebviewFragment) controller.get().getSupportFragmentManager()
                    .findFragmentByTag(SinglePaneActivity.PANE_TAG);
            AsyncTask<String, Void, Boolean> task = fragment.new AccessTokenTask().execute(
                    LinkedinWebviewFragment.getAccessTokenUrl("code-3").replace("https://www.linkedin.com/", "http://127.0.0.1:8765/"));
            // The host is paused, stopped and destroyed while the token request is still in
            // flight.
            controller.pause().stop().destroy();
            // This waits on the task's own status rather than on the destroyed host. The test only
            // requires that the task reaches FINISHED without throwing.
            MainLooper.idleUntil(() -> task.getStatus() == AsyncTask.Status.FINISHED);
            assertEquals(AsyncTask.Status.FINISHED, task.getStatus());
        } finally {
            server.stop();
        }
    }

    @Test
    public void eachLoginSendsItsOwnState() {
        String[] states = new String[2];
        // Each round builds a separate activity and reads the state query parameter from its first
        // loaded URL.
        for (int i = 0; i < 2; i++) {
            LinkedinWebviewFragment fragment = (LinkedinWebviewFragment) Robolectric.buildActivity(LinkedinWebviewActivity.class)
                    .setup().get().getSupportFragmentManager().findFragmentByTag(SinglePaneActivity.PANE_TAG);
            states[i] = Uri.parse(shadowOf(fragment.webView).getLastLoadedUrl()).getQueryParameter("state");
        }
        // The two states differ, so the state is not a fixed value.
        assertNotEquals(states[0], states[1]);
    }

    @Test
    public void aCallbackWithAnotherStateStoresNothing() {
        LinkedinWebviewActivity host = Robolectric.buildActivity(LinkedinWebviewActivity.class).setup().get();
        LinkedinWebviewFragment fragment = (LinkedinWebviewFragment) host.getSupportFragmentManager()
                .findFragmentByTag(SinglePaneActivity.PANE_TAG);
        WebView webView = fragment.webView;
        // A true return means the WebViewClient consumed the callback instead of letting the
        // WebView load it.
        assertTrue(shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, CALLBACK + "?state=forged&code=code-2"));
        // After the forged callback, the last loaded URL is still the authorization URL, the host
        // stays open and no token is stored.
        assertEquals(LinkedinWebviewFragment.getAuthorizationUrl(fragment.oauthState), shadowOf(webView).getLastLoadedUrl());
        assertFalse(host.isFinishing());
        assertNull(TBUtils.getPreferences("accesstoken", host));
    }
}
