/*
 * Drives the client challenge sign-up flow against the StubServer, which setUp starts and tearDown
 * stops for every test. ClientChallengeActivity shows ChallengeScoreboardDialog under the tag
 * "challenge". The tests fill in its fields, pick a photo through onActivityResult and submit.
 * They then check the global sign-up preferences, the welcome toast, and that the activity
 * finishes after starting PlayerWebViewActivity on the players page. The players page is fetched
 * over HTTP to see what reached the server. SubmitUserDetailsTask callbacks and the players page's
 * search, Home and back handling are also tested on their own.
 */
package com.melmebex.clientChallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.melmebex.MainLooper;
import com.melmebex.HomeActivity;
import com.melmebex.R;
import com.melmebex.stub.StubServer;
import com.melmebex.utility.TBConfiguration;
import com.melmebex.utility.TBUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ClientChallengeTest {

    /**
     * The players page for website 100 on the StubServer. It is also the EXTRA_URL expected on the
     * players screen that sign-up starts.
     */
    private static final String PLAYERS = "http://127.0.0.1:8765/challenge/players?website_id=100";
    /**
     * Global preference marking a signed-up user.
     */
    private static final String USER = "STR_CLIENT_CHALLENGE_DATA_USER";
    /**
     * Global preference marking a signed-up child-event user.
     */
    private static final String CHILD = "STR_CLIENT_CHALLENGE_DATA_CHILD_USER";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set to null by taskCallsBackOnRefusalAndOnFailure after it stops the server, so tearDown
     * skips it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    private static Activity openChallenge() {
        Activity activity = Robolectric.buildActivity(ClientChallengeActivity.class).setup().get();
        // One idle lets the dialog fragment attach before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns null when the activity shows no dialog, as for a player who has already signed up.
     */
    private static ChallengeScoreboardDialog dialog(Activity activity) {
        return (ChallengeScoreboardDialog) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("challenge");
    }

    private static void submit(ChallengeScoreboardDialog dialog, String first, String last, String email) {
        ((EditText) dialog.mRootView.findViewById(R.id.edtFirstName)).setText(first);
        ((EditText) dialog.mRootView.findViewById(R.id.edtLastName)).setText(last);
        ((EditText) dialog.mRootView.findViewById(R.id.edtEmail)).setText(email);
        // The start click runs the dialog's field checks in order and submits only when all of
        // them pass.
        dialog.mRootView.findViewById(R.id.btn_start).performClick();
    }

    private static String fetch(String url) throws Exception {
        // Reads the page straight from the server as UTF-8, without going through the app.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void assertOpensPlayers(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PLAYERS, next.getStringExtra(PlayerWebViewFragment.EXTRA_URL));
        // The sign-up activity finishes once it has started the players screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signUpWithPhotoOpensPlayersPage() throws Exception {
        Activity activity = openChallenge();
        ChallengeScoreboardDialog dialog = dialog(activity);
        // A 400x200 landscape JPEG tagged ORIENTATION_ROTATE_90, written to the app's external
        // files folder.
        File photo = new File(activity.getExternalFilesDir(null), "wide.jpg");
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Intent pick = new Intent().setData(Uri.fromFile(photo));
        // A failed re-pick leaves no recycled preview on screen.
        dialog.onActivityResult(100, Activity.RESULT_OK, pick);
        // gone.jpg does not exist, so this pick fails right after a good one was shown.
        dialog.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo.getParent(), "gone.jpg"))));
        ImageView image = dialog.mRootView.findViewById(R.id.clientimage);
        assertFalse(image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().isRecycled());
        // The good photo is picked again so the submission carries it.
        dialog.onActivityResult(100, Activity.RESULT_OK, pick);

        submit(dialog, "Ann", "Lee", "ann@example.com");
        // The activity finishes only when the submission callback succeeds.
        MainLooper.idleUntil(activity::isFinishing);

        assertTrue(TBUtils.getGlobalPreferences(USER, false, app));
        assertOpensPlayers(activity);
        assertEquals("Welcome to the challenge, Ann!", ShadowToast.getTextOfLatestToast());
        String page = fetch(PLAYERS);
        // The page lists "Ann Lee" with an img tag, so both the name and the photo reached the
        // server.
        assertTrue(page, page.contains("Ann Lee") && page.contains("<img"));
        // The photo is sent turned and scaled.
        int start = page.indexOf("base64,") + 7;
        // The payload runs from just after "base64," (7 characters) up to the next double quote.
        BufferedImage sent = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(page.substring(start, page.indexOf('"', start)))));
        // A 400x200 image turned 90 degrees becomes 200x400. Sent as 500x1000, it is both rotated
        // and scaled by 2.5.
        assertEquals("500x1000", sent.getWidth() + "x" + sent.getHeight());
    }

    @Test
    public void emptyOrRefusedFieldsSendNothingAndHowToPlayCancels() throws Exception {
        Activity activity = openChallenge();
        ChallengeScoreboardDialog dialog = dialog(activity);
        // Each row holds first name, last name, email and the expected toast. The rows cover empty
        // first name, empty last name, empty email, and an email refused as invalid.
        String[][] cases = {
                {"", "Lee", "ann@example.com", app.getString(R.string.challenge_please_enter_first_name)},
                {"Ann", "", "ann@example.com", app.getString(R.string.challenge_please_enter_last_name)},
                {"Ann", "Lee", "", app.getString(R.string.challenge_please_enter_email)},
                {"Ann", "Lee", "ann@example", app.getString(R.string.error_invalid_email)}};
        for (String[] c : cases) {
            submit(dialog, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // No progress dialog appeared, so no case reached submission.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // The players page has no list entries, so nothing was sent to the server.
        assertFalse(fetch(PLAYERS).contains("<li>"));

        // The how-to-play title cancels sign-up. The activity finishes, starts nothing and sets no
        // sign-up flag.
        dialog.mRootView.findViewById(R.id.textview_how_to_play_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(TBUtils.getGlobalPreferences(USER, false, app));
    }

    @Test
    public void childSignUpSetsBothKeysAndSignedUpPlayerGoesStraightToPlayers() throws Exception {
        // A stored parent_website_id makes the dialog run as the "child" event type, as its
        // arguments show.
        TBConfiguration.getInstence(app).saveConfiguration("{\"parent_website_id\":\"7\"}");
        Activity activity = openChallenge();
        ChallengeScoreboardDialog dialog = dialog(activity);
        assertEquals("child", dialog.getArguments().getString("STR_CLIENT_CHALLENGE_EVENT_TYPE"));
        submit(dialog, "Bo", "Kim", "bo@example.com");
        MainLooper.idleUntil(activity::isFinishing);
        // A child sign-up sets both the child key and the plain user key.
        assertTrue(TBUtils.getGlobalPreferences(CHILD, false, app));
        assertTrue(TBUtils.getGlobalPreferences(USER, false, app));
        assertOpensPlayers(activity);

        // The configuration is cleared but USER stays set, so a fresh activity shows no dialog and
        // goes straight to the players page.
        TBConfiguration.getInstence(app).clearConfiguration();
        Activity again = openChallenge();
        assertNull(dialog(again));
        assertOpensPlayers(again);
    }

    @Test
    public void taskCallsBackOnRefusalAndOnFailure() throws Exception {
        List<String[]> calls = new ArrayList<>();
        // The callback receives the result, message and code strings. An empty email comes back
        // refused with result "0" and a refusal message.
        new SubmitUserDetailsTask(app, (result, msg, code) -> calls.add(new String[]{result, msg, code}))
                .execute("Ann", "Lee", "");
        MainLooper.idleUntil(() -> calls.size() == 1);
        assertEquals("0", calls.get(0)[0]);
        assertEquals("An email is needed to sign up.", calls.get(0)[1]);

        // With the server stopped, the second request fails. It yields result "0", the
        // challenge_details_not_sent text and code "1".
        server.stop();
        // Set to null so tearDown does not stop the server a second time.
        server = null;
        new SubmitUserDetailsTask(app, (result, msg, code) -> calls.add(new String[]{result, msg, code}))
                .execute("Ann", "Lee", "ann@example.com");
        MainLooper.idleUntil(() -> calls.size() == 2);
        assertEquals("0", calls.get(1)[0]);
        assertEquals(app.getString(R.string.challenge_details_not_sent), calls.get(1)[1]);
        assertEquals("1", calls.get(1)[2]);
    }

    @Test
    public void playersPageSearchesAndGoesHome() {
        Intent intent = new Intent(app, PlayerWebViewActivity.class).putExtra(PlayerWebViewFragment.EXTRA_URL, PLAYERS);
        PlayerWebViewActivity activity = Robolectric.buildActivity(PlayerWebViewActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals(PLAYERS, shadowOf(web).getLastLoadedUrl());

        activity.onQueryTextSubmit("ann 2");
        // The query is appended as &match= without encoding, so "ann 2" keeps its space.
        assertEquals(PLAYERS + "&match=ann 2", shadowOf(web).getLastLoadedUrl());
        activity.onQueryTextSubmit("<b>");
        // Submitting "<b>" reloads the plain players URL with no match parameter.
        assertEquals(PLAYERS, shadowOf(web).getLastLoadedUrl());
        activity.onQueryTextChange("");
        // Changing the text to empty loads &match= with an empty value, unlike the refused submit
        // above.
        assertEquals(PLAYERS + "&match=", shadowOf(web).getLastLoadedUrl());

        // The menu item with id 808 opens HomeActivity with CLEAR_TOP.
        shadowOf(activity).clickMenuItem(808);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void backStepsThroughPlayersPagesThenLeaves() {
        Intent intent = new Intent(app, PlayerWebViewActivity.class).putExtra(PlayerWebViewFragment.EXTRA_URL, PLAYERS);
        PlayerWebViewActivity activity = Robolectric.buildActivity(PlayerWebViewActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.web_view);
        shadowOf(web).pushEntryToHistory(PLAYERS);
        shadowOf(web).pushEntryToHistory(PLAYERS + "&match=ann");
        // With two history entries, back goes back once and the screen stays open.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // With one entry left, back leaves the screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
