/*
 * Robolectric tests that put one row into tb_social, start SocialListActivity and check the list
 * its fragment shows, the link each tap opens, the click id logged to tb_click_count, and what
 * happens offline or with no rows. open() inserts the row before the activity is built, so setup
 * already sees it. fragment() and list() reach the fragment by its pane tag. tap() clicks a row
 * and reads the intent it started, and lastClickId() reads the newest logged click.
 */
package com.melmebex.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.melmebex.R;
import com.melmebex.SinglePaneActivity;
import com.melmebex.db.handler.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SocialListFragmentTest {

    /**
     * The DatabaseHandler singleton is fetched with this application, so the rows a test inserts
     * stay visible to the activity it builds.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private SocialListActivity open(String... columnsAndValues) {
        ContentValues row = new ContentValues();
        // Arguments come in column, value pairs: even indexes are columns and odd indexes are
        // values. An odd count makes i + 1 run past the end and throw.
        for (int i = 0; i < columnsAndValues.length; i += 2) row.put(columnsAndValues[i], columnsAndValues[i + 1]);
        // The row goes in before the activity is built, because the list is already expected to be
        // filled once setup() returns.
        DatabaseHandler.getInstance(app).getWritableDatabase().insert("tb_social", null, row);
        return Robolectric.buildActivity(SocialListActivity.class).setup().get();
    }

    private static SocialListFragment fragment(SocialListActivity activity) {
        // The cast throws if the pane holds another fragment type, and a missing fragment gives
        // null, which then fails in list().
        return (SocialListFragment) activity.getSupportFragmentManager().findFragmentByTag(SinglePaneActivity.PANE_TAG);
    }

    private static ListView list(SocialListActivity activity) {
        return fragment(activity).listView;
    }

    /** Taps row i and returns the link it opened. */
    private static String tap(SocialListActivity activity, int i) {
        // The view is null and the id equals the position, so a listener that uses only position
        // or id still works.
        list(activity).performItemClick(null, i, i);
        // getNextStartedActivity consumes the intent. If nothing was started it returns null, and
        // the next line then throws rather than failing the assertion.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        return opened.getDataString();
    }

    private int lastClickId() {
        // ORDER BY id DESC LIMIT 1 picks the newest click row, so each check sees only the latest
        // logged click.
        try (Cursor c = DatabaseHandler.getInstance(app).getReadableDatabase()
                .rawQuery("SELECT click_id FROM tb_click_count ORDER BY id DESC LIMIT 1", null)) {
            // The result of moveToFirst is ignored, so an empty table makes getInt throw instead
            // of returning a value.
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void listsTheLinksAndOpensTheTappedOne() {
        SocialListActivity activity = open("facebook_url", "facebook.com/melmebex", "custom2_name", "Blog",
                "custom2_url", "https://blog.melmebex.example");
        ListView list = list(activity);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the custom2 link, and its view is a TextView showing the custom name "Blog".
        assertEquals("Blog", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
        // Opening the screen on its own already logs click id 18.
        assertEquals(18, lastClickId());

        assertEquals("http://facebook.com/melmebex", tap(activity, 0));
        // Tapping the Facebook row then logs 71.
        assertEquals(71, lastClickId());
    }

    @Test
    public void clickCountsAndLinkRules() {
        SocialListActivity activity = open("facebook_url", "http://fb.example/ev", "twitter_url", "@melmebex",
                "linkedin_url", "linkedin.example/ev", "youtube_url", "http://yt.example/ev",
                "flickr_url", "http://flickr.example/ev", "custom1_url", "http://insta.example/ev",
                "custom2_name", "Blog", "custom2_url", "http://blog.example", "custom3_name", "Wiki",
                "custom3_url", "wiki.example");
        // Row i logs ids[i]. The fixed links run from 71 (Facebook) to 75 (Flickr), and custom1 to
        // custom3 log 20, 21 and 22.
        int[] ids = {71, 72, 73, 74, 75, 20, 21, 22};
        String[] urls = {"http://fb.example/ev", "http://twitter.com/@melmebex", "http://linkedin.example/ev",
                "http://yt.example/ev", "http://flickr.example/ev", "http://insta.example/ev",
                "http://blog.example", "http://wiki.example"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(urls[i], tap(activity, i));
            assertEquals(ids[i], lastClickId());
        }
    }

    @Test
    public void twitterWidgetOpensTheSitesTwitterPage() {
        // A twitter_url that holds twitter-timeline markup is not opened as a link.
        SocialListActivity activity = open("twitter_url", "<a class=\"twitter-timeline\">Tweets</a>");
        // Instead the tap opens main_url plus the mobileweb twitter page with website_id=100.
        assertEquals(activity.getString(R.string.main_url) + "mobileweb/twitter.php?website_id=100", tap(activity, 0));
    }

    @Test
    public void offlineAndEmpty() {
        SocialListActivity activity = open("youtube_url", "http://yt.example/ev");
        // Clearing the active network after setup leaves the list built while online, so only the
        // tap runs offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        list(activity).performItemClick(null, 0, 0);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // Instead of starting an activity, the tap shows an alert titled "No Internet Connection".
        assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        // The database is a singleton, so rows must be deleted before a fresh activity can show
        // the empty state.
        DatabaseHandler.getInstance(app).getWritableDatabase().delete("tb_social", null, null);
        activity = Robolectric.buildActivity(SocialListActivity.class).setup().get();
        View empty = list(activity).getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The empty view's noitems_text shows the empty_content_text string.
        assertEquals(app.getString(R.string.empty_content_text),
                ((TextView) empty.findViewById(R.id.noitems_text)).getText().toString());
        // restore(null) leaves the item list empty: its size stays 0.
        fragment(activity).restore(null);
        assertEquals(0, fragment(activity).items.size());
    }
}
