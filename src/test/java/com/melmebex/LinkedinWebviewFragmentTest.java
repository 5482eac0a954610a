package com.melmebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.melmebex.common.ui.LinkedinWebviewActivity;
import com.melmebex.common.ui.LinkedinWebviewFragment;
import com.melmebex.stub.StubServer;
import com.melmebex.utility.TBUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinkedinWebviewFragmentTest {

    private static final String CALLBACK = "https://events.example/auth/linkedin/callback";

    @Test
    public void theCodeIsExchangedForATokenThatIsStored() throws Exception {
        StubServer server = StubServer.start();
        try {
            LinkedinWebviewActivity host = Robolectric.buildActivity(LinkedinWebviewActivity.class).setup().get();
            LinkedinWebviewFragment fragment = (LinkedinWebviewFragment) host.getSupportFragmentManager()
                    .findFragmentByTag(SinglePaneActivity.PANE_TAG);
            assertEquals(LinkedinWebviewFragment.getAuthorizationUrl(), shadowOf(fragment.webView).getLastLoadedUrl());

            // The token request of the callback's code, pointed at the stand-in.
            String tokenUrl = LinkedinWebviewFragment.getAccessTokenUrl("code-1")
                    .replace("https://www.linkedin.com/", "http://127.0.0.1:8765/");
            fragment.new AccessTokenTask().execute(tokenUrl);
            MainLooper.idleUntil(host::isFinishing);
            assertTrue(host.isFinishing());
            assertTrue(TBUtils.getPreferences("accesstoken", host).startsWith("li-"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aCallbackWithAnotherStateStoresNothing() {
        LinkedinWebviewActivity host = Robolectric.buildActivity(LinkedinWebviewActivity.class).setup().get();
        LinkedinWebviewFragment fragment = (LinkedinWebviewFragment) host.getSupportFragmentManager()
                .findFragmentByTag(SinglePaneActivity.PANE_TAG);
        WebView webView = fragment.webView;
        assertTrue(shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, CALLBACK + "?state=forged&code=code-2"));
        assertEquals(LinkedinWebviewFragment.getAuthorizationUrl(), shadowOf(webView).getLastLoadedUrl());
        assertFalse(host.isFinishing());
        assertNull(TBUtils.getPreferences("accesstoken", host));
    }
}
