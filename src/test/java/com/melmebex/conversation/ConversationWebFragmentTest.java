/*
 * Runs ConversationWebFragment inside ConversationActivity. open() sets up a stored configuration
 * for website 100, a saved user token and one tb_social row of links. The feed address carries
 * that token, and each social tab loads its link and logs a click in tb_click_count. The
 * TBInterface JavaScript bridge is added for the configured server's pages and removed for others.
 * The bridge's photo and post calls reach the server from StubServer.start(), and their outcome
 * returns as javascript: URLs naming the page's callbacks, which awaitUrl waits for on the main
 * looper.
 */
package com.melmebex.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebViewClient;

import com.melmebex.MainLooper;
import com.melmebex.R;
import com.melmebex.SinglePaneActivity;
import com.melmebex.db.handler.DatabaseHandler;
import com.melmebex.stub.ConversationHandlers;
import com.melmebex.stub.StubServer;
import com.melmebex.utility.TBConfiguration;
import com.melmebex.utility.TBUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ConversationWebFragmentTest {

    /**
     * TBConfiguration and DatabaseHandler are both obtained from this application, so the setup in
     * open() is what the fragment reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ConversationActivity activity;
    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** Opens the feed as configured for website 100, signed in, with the given social links stored. */
    private ConversationWebFragment open(String... columnsAndValues) throws Exception {
        TBConfiguration.getInstence(app).saveConfiguration(new String(Files.readAllBytes(
                StubServer.DATA.resolve("config_100.json")), StandardCharsets.UTF_8));
        TBUtils.addPreferences("key_user_token", "tok-8", app);
        ContentValues row = new ContentValues();
        // Arguments are column, value pairs; an odd count would read past the end of the array.
        for (int i = 0; i < columnsAndValues.length; i += 2) row.put(columnsAndValues[i], columnsAndValues[i + 1]);
        DatabaseHandler.getInstance(app).getWritableDatabase().insert("tb_social", null, row);
        activity = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        return (ConversationWebFragment) activity.getSupportFragmentManager().findFragmentByTag(SinglePaneActivity.PANE_TAG);
    }

    private static String lastUrl(ConversationWebFragment fragment) {
        return shadowOf(fragment.webView).getLastLoadedUrl();
    }

    /**
     * Takes the newest row by id, so at least one click must be logged; with none, getInt fails on
     * the empty cursor.
     */
    private int lastClickId() {
        try (Cursor c = DatabaseHandler.getInstance(app).getReadableDatabase()
                .rawQuery("SELECT click_id FROM tb_click_count ORDER BY id DESC LIMIT 1", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** The page's TBInterface, as the web view adds it when the page of the given address opens. */
    private static ConversationWebFragment.WebAppInterface bridge(ConversationWebFragment fragment, String url) {
        WebViewClient client = shadowOf(fragment.webView).getWebViewClient();
        client.shouldOverrideUrlLoading(fragment.webView, url);
        return (ConversationWebFragment.WebAppInterface) shadowOf(fragment.webView).getJavascriptInterface("TBInterface");
    }

    @Test
    public void feedLoadsTheConversationPageAndTabsSwitchToTheLinks() throws Exception {
        ConversationWebFragment fragment = open("facebook_url", "facebook.com/ev", "twitter_url", "#melmebex",
                "youtube_url", "http://yt.example/ev", "custom3_name", "Wiki", "custom3_url", "wiki.example");
        // The saved token and via_native=1 are appended as query parameters to the server address.
        assertEquals("http://127.0.0.1:8765/conversation?user_token=tok-8&via_native=1", lastUrl(fragment));
        View root = fragment.rootView;
        assertEquals(View.VISIBLE, root.findViewById(R.id.social_more_layout).getVisibility());
        // Opening the feed taps no social link.
        assertFalse(root.findViewWithTag("0").isActivated());
        assertEquals(0, DatabaseUtils.queryNumEntries(DatabaseHandler.getInstance(app).getReadableDatabase(), "tb_click_count"));

        // Tags number the configured links in order, so the second stored link is tab 1; its
        // hash-tag value is expanded to a full address, and the click is logged under id 72.
        root.findViewWithTag("1").performClick();
        assertEquals("http://twitter.com/#melmebex", lastUrl(fragment));
        assertEquals(72, lastClickId());
        // Tapping the more button opens the dropdown that holds the custom link.
        root.findViewById(R.id.social_more_layout).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.top_social_dropdown).getVisibility());
        root.findViewWithTag("3").performClick();
        assertEquals("http://wiki.example", lastUrl(fragment));
        assertEquals(22, lastClickId());
        assertTrue(root.findViewById(R.id.social_more_layout).isActivated());

        // The page title reported to the chrome client becomes the activity title.
        shadowOf(fragment.webView).getWebChromeClient().onReceivedTitle(fragment.webView, "Activity Feed");
        assertEquals("Activity Feed", activity.getTitle().toString());
    }

    @Test
    public void bridgeOnlyForTheConfiguredServersPages() throws Exception {
        // Only one link is stored here, so it is tab 0, and its value is an embed snippet rather
        // than an address.
        ConversationWebFragment fragment = open("twitter_url", "<a class=\"twitter-timeline\" data-widget-id=\"7\">Tweets</a>");
        String server = app.getString(R.string.server_url);
        assertNull(bridge(fragment, "http://elsewhere.example/conversation?via_native=1"));
        assertNotNull(bridge(fragment, server + "conversation?via_native=1"));
        // Later pages off the server lose it: a link that names the server, and a social tab.
        assertNull(bridge(fragment, "https://www.facebook.com/sharer.php?u=" + server + "conversation"));
        assertNotNull(bridge(fragment, server + "conversation?via_native=1"));
        fragment.rootView.findViewWithTag("0").performClick();
        // An embed snippet is not loaded directly; the tab opens the server's page for that
        // service with the website id.
        assertEquals(server + "mobileweb/twitter.php?website_id=100", lastUrl(fragment));
        assertNull(shadowOf(fragment.webView).getJavascriptInterface("TBInterface"));
    }

    @Test
    public void postsTextAndPhotoAndRefusesAnEmptyPost() throws Exception {
        com.melmebex.FileProviderCache.clear();
        server = StubServer.start();
        ConversationWebFragment fragment = open();
        // The feed's own address is on the server, so the bridge is there from the start.
        ConversationWebFragment.WebAppInterface page = bridge(fragment, lastUrl(fragment));

        // With CAMERA already granted, pickImage goes straight to its chooser, whose first item
        // starts the capture.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        page.pickImage();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertTrue(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().startsWith("content://com.melmebex.provider/"));
        // Writes a real 40 x 30 JPEG to the file whose provider URI went to the capture, so the
        // result handler has an image to read.
        try (FileOutputStream out = new FileOutputStream(fragment.tempImageFile)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // The result carries no data intent; the fragment reads the file it chose, then reports
        // the photo to the page through onPhotoURISuccess.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue(lastUrl(fragment).startsWith("javascript:onPhotoURISuccess("));

        // The last two arguments name page functions; once the server accepts the post, the
        // fragment loads javascript:onPostSuccess(); and shows the success toast.
        page.composePost("0", "Hello feed", "1", "onPostSuccess", "onPostFailure");
        // The post completes asynchronously, so the test idles the main looper until the callback
        // URL arrives.
        awaitUrl(fragment, "javascript:onPostSuccess();");
        assertEquals("Post added successfully.", ShadowToast.getTextOfLatestToast());
        ConversationHandlers.Post post = server.conversation.posts.get(0);
        assertEquals("tok-8", post.token);
        assertEquals("Hello feed", post.text);
        assertTrue(post.photo.length > 0);

        // An empty post ends in the failure callback and toast, and the server's post count stays
        // at one.
        page.composePost("0", "", "0", "onPostSuccess", "onPostFailure");
        awaitUrl(fragment, "javascript:onPostFailure();");
        assertEquals("Some error occure. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.conversation.posts.size());
    }

    /**
     * The assertion after the wait reports the last loaded URL if the wait ended without the
     * expected one.
     */
    private static void awaitUrl(ConversationWebFragment fragment, String url) throws InterruptedException {
        MainLooper.idleUntil(() -> url.equals(lastUrl(fragment)));
        assertEquals(url, lastUrl(fragment));
    }
}
