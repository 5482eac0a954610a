/*
 * Checks the terms and privacy detail screen. TYPE 0 gives the title "Terms of Use", and any other
 * type gives "Privacy Policy". The URL extra is loaded into the WebView, and clicked links load in
 * the same view. Back walks web history before finishing, and the close action finishes. A custom
 * WebView shadow records that web contents debugging is switched off.
 */
package com.melmebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.melmebex.login.TermsAndConditionDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionDetailActivityTest {

    private TermsAndConditionDetailActivity open(int type, String url) {
        // The screen reads the TYPE and URL extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TermsAndConditionDetailActivity.class)
                .putExtra(TermsAndConditionDetailActivity.TYPE, type)
                .putExtra(TermsAndConditionDetailActivity.URL, url);
        return Robolectric.buildActivity(TermsAndConditionDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePageUnderItsTitleAndBackStepsThroughHistory() {
        TermsAndConditionDetailActivity terms = open(0, "http://127.0.0.1:8765/terms");
        Toolbar toolbar = terms.findViewById(R.id.tb_toolbar);
        assertEquals("Terms of Use", toolbar.getTitle().toString());
        WebView webView = terms.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1:8765/terms", shadowOf(webView).getLastLoadedUrl());

        // The client loads the clicked link in the same WebView, so it becomes the last loaded
        // URL.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://127.0.0.1:8765/terms#2");
        assertEquals("http://127.0.0.1:8765/terms#2", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1:8765/terms");
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1:8765/terms#2");
        // With two entries, the first back calls goBack once and the screen stays open.
        terms.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(terms.isFinishing());
        // With one entry left, back finishes without calling goBack again, so the count stays at
        // 1.
        terms.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertTrue(terms.isFinishing());

    }

    @Test
    public void anyOtherTypeShowsThePrivacyTitleAndCloseFinishes() {
        // Type 1 stands for any value other than 0.
        TermsAndConditionDetailActivity privacy = open(1, "http://127.0.0.1:8765/privacy");
        Toolbar toolbar = privacy.findViewById(R.id.tb_toolbar);
        assertEquals("Privacy Policy", toolbar.getTitle().toString());
        // The close menu item finishes the screen directly.
        privacy.onOptionsItemSelected(new RoboMenuItem(R.id.action_close));
        assertTrue(privacy.isFinishing());
    }

    /** Keeps what the app last set for web content debugging. */
    @Implements(WebView.class)
    public static class DebuggingSwitch extends ShadowWebView {
        /**
         * Stays null until the app calls the setter, so the assertion can tell "set to false"
         * apart from "never called".
         */
        static Boolean enabled;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean on) {
            enabled = on;
        }
    }

    @Test
    @Config(shadows = DebuggingSwitch.class)
    public void aBuildThatIsNotDebuggableLeavesWebDebuggingOff() {
        open(0, "http://127.0.0.1:8765/terms");
        // Boolean.FALSE is compared rather than checking for "not true", so the setter must have
        // been called, and called with false.
        assertEquals(Boolean.FALSE, DebuggingSwitch.enabled);
    }
}
