/*
 * Drives CloneDetailActivity with item JSON passed as the "arg_detail" extra. An item with a url
 * loads that address. An item without one is rendered to HTML and given to the web view as base64
 * load data, which html() decodes. Document and mail links are handed to other apps through
 * ACTION_VIEW, while other links load in place. On xlarge screens the full-screen button passes
 * the same JSON to FullScreenCloneDetailsActivity, and back presses walk the web history before
 * the activity finishes.
 */
package com.melmebex.clone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import com.melmebex.HomeActivity;
import com.melmebex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CloneDetailActivityTest {

    private static final String PAGE = "http://127.0.0.1:8765/clone/page.html";

    /**
     * setup() takes the activity through create, start and resume, so the web view already holds
     * its content when this returns.
     */
    private CloneDetailActivity open(String json) {
        Intent intent = new Intent().putExtra("arg_detail", json);
        return Robolectric.buildActivity(CloneDetailActivity.class, intent).setup().get();
    }

    /**
     * Takes any Activity because the full-screen activity uses the same web view id.
     */
    private static WebView web(android.app.Activity activity) {
        return activity.findViewById(R.id.web_showdaily_answer);
    }

    /**
     * The encoding is checked before decoding, so content loaded some other way fails here; a
     * loadData call must have happened, as the shadow's last load data is null otherwise.
     */
    private static String html(WebView web) {
        ShadowWebView.LoadData data = shadowOf(web).getLastLoadData();
        assertEquals("base64", data.encoding);
        return new String(Base64.decode(data.data, Base64.DEFAULT));
    }

    @Test
    public void itemWithUrlLoadsItAndHomeReturnsToHome() {
        CloneDetailActivity activity = open("{\"title\":\"Venue\",\"url\":\"" + PAGE + "\"}");
        assertEquals(PAGE, shadowOf(web(activity)).getLastLoadedUrl());
        assertNull(shadowOf(web(activity)).getLastLoadData());

        // Menu item 808 must start HomeActivity; CLEAR_TOP is checked as a single bit since other
        // flags may be set too.
        shadowOf(activity).clickMenuItem(808);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void itemWithoutUrlShowsDescriptionOrUploadedFile() {
        // An empty url counts as no url, and an uploadFile ending in the directory slash, with no
        // file name, still falls back to the description.
        String text = html(web(open("{\"title\":\"Parking\",\"url\":\"\",\"uploadFile\":\"http://127.0.0.1:8765/files/\","
                + "\"description\":\"<p>Lot B is free</p>\"}")));
        assertTrue(text, text.contains("color:#1565C0") && text.contains("<h2>Parking</h2>")
                && text.contains("<p>Lot B is free</p>"));

        // A named upload file replaces the description entirely and is shown as an image capped at
        // the page width.
        text = html(web(open("{\"title\":\"Map\",\"uploadFile\":\"http://127.0.0.1:8765/files/map.png\","
                + "\"description\":\"unused\"}")));
        assertTrue(text, text.contains("<h2>Map</h2>") && text.contains("<img src=\"http://127.0.0.1:8765/files/map.png\"/>")
                && !text.contains("unused") && text.contains("max-width:100%;"));
    }

    @Test
    public void documentAndMailLinksOpenOutsideOtherLinksStayInside() {
        CloneDetailActivity activity = open("{\"title\":\"Docs\",\"description\":\"links\"}");
        WebView web = web(activity);
        ShadowWebView shadowWeb = shadowOf(web);
        // The upper-case .PDF shows that the extension match ignores case.
        String[] outside = {"http://127.0.0.1:8765/files/agenda.PDF", "http://127.0.0.1:8765/f/list.xlsx", "mailto:info@example.com"};
        for (String url : outside) {
            // getNextStartedActivity removes the intent it returns, so each pass sees only the one
            // started for its own address.
            assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, url));
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(url, view.getDataString());
        }
        // This .pdf on the document viewer's host stays inside, so the extension alone does not
        // send a link out; inside links are still handled, by loading them into the same web view.
        String[] inside = {"https://docs.google.com/viewer/agenda.pdf", "http://127.0.0.1:8765/clone/next.html"};
        for (String url : inside) {
            assertTrue(shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, url));
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertEquals(url, shadowWeb.getLastLoadedUrl());
        }
    }

    /**
     * The xlarge qualifier selects the tablet configuration, which offers the full-screen button
     * and hides the close button.
     */
    @Test
    @Config(qualifiers = "xlarge")
    public void tabletOpensFullScreenCopyWhoseCloseButtonFinishesIt() {
        String json = "{\"title\":\"Venue\",\"url\":\"" + PAGE + "\"}";
        CloneDetailActivity activity = open(json);
        assertEquals(View.GONE, activity.findViewById(R.id.imgBtnFullScreenClose).getVisibility());
        activity.findViewById(R.id.imgBtnFullScreen).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenCloneDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(json, intent.getStringExtra("arg_detail"));

        // The captured intent is replayed, so the full-screen copy is checked with exactly what
        // the first screen sent.
        FullScreenCloneDetailsActivity full = Robolectric.buildActivity(FullScreenCloneDetailsActivity.class, intent).setup().get();
        assertEquals(PAGE, shadowOf(web(full)).getLastLoadedUrl());
        assertEquals(View.GONE, full.findViewById(R.id.imgBtnFullScreen).getVisibility());
        assertEquals(View.VISIBLE, full.findViewById(R.id.imgBtnFullScreenClose).getVisibility());
        full.findViewById(R.id.imgBtnFullScreenClose).performClick();
        assertTrue(full.isFinishing());
    }

    @Test
    public void backStepsThroughPagesThenLeaves() {
        CloneDetailActivity activity = open("{\"title\":\"Venue\",\"url\":\"" + PAGE + "\"}");
        // Two history entries let the first back press step back one page; after that one goBack,
        // the second press finishes the activity.
        shadowOf(web(activity)).pushEntryToHistory(PAGE);
        shadowOf(web(activity)).pushEntryToHistory("http://127.0.0.1:8765/clone/next.html");
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(web(activity)).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
