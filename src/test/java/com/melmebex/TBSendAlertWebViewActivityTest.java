/*
 * Tests the web screen for sending an alert. It loads the extra_url extra under the EXTRA_TITLE
 * title. Its homeMenuId action opens HomeActivity with CLEAR_TOP. Both the up action and the back
 * press step back through web history before the activity finishes. Without a URL it shows the
 * url_not_available dialog.
 */
package com.melmebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import com.melmebex.common.ui.TBSendAlertWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TBSendAlertWebViewActivityTest {

    /**
     * extra_url is left out when url is null, so the missing-URL path can be reached.
     */
    private TBSendAlertWebViewActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TBSendAlertWebViewActivity.class)
                .putExtra(Intent.EXTRA_TITLE, "Send Alert");
        if (url != null) intent.putExtra("extra_url", url);
        return Robolectric.buildActivity(TBSendAlertWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsThePageAndHomeAndUpNavigate() {
        TBSendAlertWebViewActivity activity = open("http://127.0.0.1:8765/alert");
        assertEquals("Send Alert", activity.getTitle().toString());
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1:8765/alert", shadowOf(webView).getLastLoadedUrl());

        // homeMenuId is the activity's own Home action. It is separate from android.R.id.home,
        // which here acts as back.
        activity.onOptionsItemSelected(new RoboMenuItem(activity.homeMenuId));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP brings an existing HomeActivity forward and clears the screens above it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        shadowOf(webView).pushEntryToHistory("http://127.0.0.1:8765/alert");
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1:8765/alert?sent=1");
        // With two history entries there is a page to go back to, so up calls goBack once instead
        // of finishing.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // After the first goBack only one entry is left, so up finishes the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backStepsThroughHistoryAgainAfterReachingTheFirstPage() {
        TBSendAlertWebViewActivity activity = open("http://127.0.0.1:8765/alert");
        WebView webView = activity.findViewById(R.id.web_view);
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1:8765/alert");
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1:8765/alert?sent=1");
        activity.getOnBackPressedDispatcher().onBackPressed();
        // A new entry pushed after reaching the first page lets back step again. The activity
        // checks history on each press rather than remembering that it once reached the start.
        shadowOf(webView).pushEntryToHistory("http://127.0.0.1:8765/alert?sent=2");
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Two goBack calls in total, and the activity is still open.
        assertEquals(2, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutAUrlShowsThatThePageIsNotAvailable() {
        // The intent carries no extra_url, which triggers the not-available dialog.
        TBSendAlertWebViewActivity activity = open(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.url_not_available), shadowOf(dialog).getMessage().toString());
    }
}
