/*
 * Robolectric tests drive the splash routing, the login screens, the web page screen and the
 * events list against a StubServer that is started before each test and stopped after it. Each
 * test first calls useWebsite to pick a website and save its configuration, then builds activities
 * and steers them through shared helpers. waitFor polls a condition while advancing the main
 * looper, opened waits for and consumes the next started activity, and dialog and expectDialog
 * read the latest alert dialog. The fragment helpers shown, view and click act on the activity
 * last built by open, so open must run before them.
 */
package com.melmebex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.melmebex.HomeActivity;
import com.melmebex.R;
import com.melmebex.SplashActivity;
import com.melmebex.about.AboutActivity;
import com.melmebex.alert.AlertsActivity;
import com.melmebex.app.TBApplication;
import com.melmebex.common.ui.TBWebViewActivity;
import com.melmebex.common.ui.WebViewFragment;
import com.melmebex.multievent.EventsListActivity;
import com.melmebex.network.ServerRequest;
import com.melmebex.settings.SettingPrivacyActivity;
import com.melmebex.stub.StubServer;
import com.melmebex.utility.TBConfiguration;
import com.melmebex.utility.TBPushnotificationUtilities;
import com.melmebex.utility.TBUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** Login, the web page screen and the events list, with the stand-in running. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Class names compared with what opened() returns.
     */
    private static final String HOME = HomeActivity.class.getName(), EVENTS = EventsListActivity.class.getName();
    /**
     * A new server is started for every test and kept here so stop() can shut it down.
     */
    private StubServer server;
    private TBApplication app;
    /**
     * Set by open(); the fragment helpers read it.
     */
    private LoginActivity login;
    /**
     * Set by openEvents(), and in one test directly, for tests that reach into the events screen.
     */
    private EventsListActivity events;

    @Before
    public void start() throws Exception {
        app = (TBApplication) RuntimeEnvironment.getApplication();
        // JUnit runs the @After method even when a test fails, so this server is always stopped
        // before the next one starts.
        server = StubServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** As a start at that website leaves it. */
    private void useWebsite(String id) throws Exception {
        // The id also names the saved file: "201" reads config_201.json from the stub's data
        // folder.
        app.setmWebsiteId(id);
        TBConfiguration.getInstence(app).saveConfiguration(
                new String(Files.readAllBytes(StubServer.DATA.resolve("config_" + id + ".json"))));
    }

    private String post(int path, String email) throws Exception {
        // Always sends the password "pw", so a user registered through this helper can then log in
        // with "pw". The reply string is returned; the OAuth test embeds the login reply in a
        // page.
        return ServerRequest.post(app, path, "email", email, "password", "pw");
    }

    private static void idle() {
        // Runs the main-looper tasks that fall due within one second of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 200 rounds of 50 ms sleep plus an idle, about ten seconds of real time.
        // It returns without failing, so callers check the outcome themselves.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** Waits for the next screen the app opens: its class name. */
    private String opened() throws InterruptedException {
        // peek leaves the intent in place; the get below removes it, so the next opened() call
        // sees the activity started after this one.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private static String dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no alert dialog has been shown yet, which lets waitFor poll it safely.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    private static void expectDialog(String message) throws InterruptedException {
        // Waits for the text, then asserts it again, so a wait that times out fails with both the
        // expected and the actual message.
        waitFor(() -> message.equals(dialog()));
        assertEquals(message, dialog());
    }

    private void open(LoginActivity.LoginView view) {
        // The "login_view" extra chooses the first screen. setup() carries the activity through to
        // resumed, so its fragment is already in place.
        login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("login_view", view)).setup().get();
    }

    private Fragment shown() {
        // The result changes after any click that replaces the fragment, so it is looked up again
        // on every call.
        return login.getSupportFragmentManager().findFragmentById(R.id.login_fragment_container);
    }

    private TextView view(int id) {
        // Each id used here is a button or a text field, both of which are TextView subclasses.
        return shown().requireView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        // The idle lets posted work, such as fragment transactions, run before the next assertion.
        idle();
    }

    @Test
    public void splashOpensTheLoginChooserOnlyWithoutTokenAndWithAChoice() throws Exception {
        // Each row holds a website id, a stored token, and the screen splash should open. Only
        // website 201 without a token shows the login chooser; 200 and 300 go to the events list
        // even with a token.
        String[][] cases = {{"201", null, LoginActivity.class.getName()}, {"201", "t", HOME}, {"200", null, EVENTS},
                {"300", "t", EVENTS}};
        for (String[] c : cases) {
            useWebsite(c[0]);
            // Written on every round so that one case's token does not carry over into the next.
            TBUtils.addPreferences("key_user_token", c[1], app);
            Robolectric.buildActivity(SplashActivity.class).setup();
            // The website id is used as the assertion message, so a failure names the case.
            assertEquals(c[0], c[2], opened());
        }
    }

    @Test
    public void chooserShowsActiveChoicesWithLabelsAndEachLeadsOn() throws Exception {
        // Website 300's chooser hides create account, no-login and the tip, and its login button
        // leads to the WebViewFragment.
        useWebsite("300");
        open(LoginActivity.LoginView.LoginCombination);
        for (int id : new int[]{R.id.btnCreateAccount, R.id.btnNoLogin, R.id.comboTipTextView}) {
            assertEquals(View.GONE, view(id).getVisibility());
        }
        click(R.id.btnLoginOnly);
        assertTrue(shown() instanceof WebViewFragment);

        useWebsite("201");
        open(LoginActivity.LoginView.LoginCombination);
        // On website 201 the same chooser shows these labels, and each button leads to its own
        // screen.
        assertEquals("Sign me up", view(R.id.btnCreateAccount).getText().toString());
        assertEquals("Sign in to keep your choices on every device.", view(R.id.comboTipTextView).getText().toString());
        click(R.id.btnLoginOnly);
        assertTrue(shown() instanceof LoginFragment);
        // Popping returns to the chooser, so shown() again holds the buttons clicked next.
        login.getSupportFragmentManager().popBackStackImmediate();
        click(R.id.btnCreateAccount);
        assertTrue(shown() instanceof RegistrationFragment);
        login.getSupportFragmentManager().popBackStackImmediate();
        click(R.id.btnNoLogin);
        assertEquals(HOME, opened());
        // Skipping login still gets the app a user token.
        assertNotNull(app.getUserToken());
    }

    @Test
    public void logInOpensHome_emptyFieldOrWrongPasswordStays_resetPasswordAnswers() throws Exception {
        useWebsite("201");
        // Registers ann with "pw" first, so the third submit below can succeed.
        post(R.string.register_url, "ann@example.com");
        open(LoginActivity.LoginView.Login);
        // With both fields empty, the email field gets the field_required error.
        click(R.id.btnSubmit);
        assertEquals(login.getString(R.string.field_required), view(R.id.etEmail).getError());
        view(R.id.etEmail).setText("ann@example.com");
        view(R.id.etPassword).setText("wrong");
        click(R.id.btnSubmit);
        expectDialog("Wrong email or password.");
        // A wrong password shows the dialog and stores no token.
        assertNull(app.getUserToken());
        view(R.id.etPassword).setText("pw");
        click(R.id.btnSubmit);
        assertEquals(HOME, opened());
        assertNotNull(app.getUserToken());

        // The login activity built by open() is still the one under test after home opens, so its
        // fragment takes this click.
        click(R.id.tvResetPassword);
        assertTrue(shown() instanceof ResetPasswordFragment);
        for (String email : new String[]{"ann@example.com", "bob@example.com"}) {
            view(R.id.etEmail).setText(email);
            click(R.id.btnSubmit);
            // A registered email gets the reset-link message; an unknown one gets the no-account
            // message.
            expectDialog(email.startsWith("ann") ? "A link to reset your password was sent to ann@example.com."
                    : "No account uses bob@example.com.");
        }
    }

    @Test
    public void createAccountRegistersAndLogsIn_differentConfirmationRefused() throws Exception {
        useWebsite("201");
        open(LoginActivity.LoginView.Registration);
        view(R.id.etEmail).setText("bo@example.com");
        view(R.id.etPassword).setText("pw1");
        view(R.id.etConfirmPassword).setText("pw2");
        click(R.id.btnSubmit);
        // A confirmation that differs is marked on the confirmation field itself.
        assertEquals(login.getString(R.string.passwords_differ), view(R.id.etConfirmPassword).getError());
        view(R.id.etConfirmPassword).setText("pw1");
        click(R.id.btnSubmit);
        assertEquals(HOME, opened());
        // After registering, the email is kept in the KEY_LOGIN_NAME preference.
        assertEquals("bo@example.com", TBUtils.getPreferences("KEY_LOGIN_NAME", app));
    }

    /** Hands the page to the bridge on a looper thread of its own, as the WebView does. */
    private static AtomicBoolean showPage(WebViewFragment.WebLoginBridge bridge, String html) {
        // The WebView calls JavaScript interface methods on a background thread named JavaBridge,
        // so the bridge is called the same way here and not on the main looper.
        HandlerThread thread = new HandlerThread("JavaBridge");
        thread.start();
        AtomicBoolean done = new AtomicBoolean();
        new Handler(thread.getLooper()).post(() -> {
            bridge.showHTML(html);
            // Set only after showHTML returns, so a call that blocks leaves the flag false.
            done.set(true);
        });
        return done;
    }

    @Test
    public void oauthPageOfTheRequestedOriginLogsIn_otherOriginIgnored_falseShowsFailure() throws Exception {
        useWebsite("300");
        // Website 300 logs in through the web page, so di is registered first and the login reply
        // below is a valid one.
        post(R.string.register_url, "di@example.com");
        String page = "<html><head></head><body><span>%s</span></body></html>";
        open(LoginActivity.LoginView.LoginCombination);
        click(R.id.btnLoginOnly);
        WebView web = ((WebViewFragment) shown()).webView;
        // The bridge is the object registered on the WebView under "HtmlViewer".
        WebViewFragment.WebLoginBridge bridge = (WebViewFragment.WebLoginBridge) shadowOf(web).getJavascriptInterface("HtmlViewer");
        String success = String.format(page, post(R.string.login_url, "di@example.com"));
        // A URL other than the configured OAuth URL: the page is read, but no token is stored.
        web.loadUrl("http://localhost:8765/oauth?website_id=300");
        AtomicBoolean done = showPage(bridge, success);
        waitFor(done::get);
        assertNull(app.getUserToken());

        // On the configured OAuth URL, a body of "false" shows the server error dialog.
        web.loadUrl(TBConfiguration.getInstence(app).getAppConfig().getOauthAndroidURL().getValue());
        AtomicBoolean failed = showPage(bridge, String.format(page, "false"));
        expectDialog("The server is temporarily unable to service your request. Please try again later.");
        waitFor(failed::get);
        // The bridge call for the failed page returns, so its thread is not left waiting on the
        // dialog.
        assertTrue("the bridge thread is free again", failed.get());
        // The login reply on the OAuth URL opens the events list and stores the token.
        showPage(bridge, success);
        assertEquals(EVENTS, opened());
        assertNotNull(app.getUserToken());
    }

    @Test
    public void backWithParentWebsiteLogsInToTheParent() throws Exception {
        useWebsite("201");
        post(R.string.register_url, "ed@example.com");
        // The stored name and password are what the parent login uses; ed was registered with "pw"
        // above.
        TBUtils.addPreferences("KEY_LOGIN_NAME", "ed@example.com", app);
        TBUtils.addPreferences("KEY_LOGIN_PASSWORD", "pw", app);
        open(LoginActivity.LoginView.LoginCombination);
        login.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(EVENTS, opened());
        // Back on website 201's chooser switches the app to website 200 and signs in there.
        assertEquals("200", app.getmWebsiteId());
        assertNotNull(app.getUserToken());
    }

    private TBWebViewActivity webPage(String key, String value) {
        // Every page gets the title "Agenda" and one extra under the given key, which selects what
        // the page shows.
        return Robolectric.buildActivity(TBWebViewActivity.class, new Intent(app, TBWebViewActivity.class)
                .putExtra(Intent.EXTRA_TITLE, "Agenda").putExtra(key, value)).setup().get();
    }

    @Test
    public void webPageShowsUrlOrHtmlWithTitle_documentsAndMailOpenOutside_nothingToShowSaysSo() {
        TBWebViewActivity page = webPage("extra_url", "http://127.0.0.1:8765/agenda");
        assertEquals("Agenda", page.getTitle().toString());
        WebView web = page.webViewFragment.webView;
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A PDF link (with an upper-case extension) and a mailto link each start another activity
        // with the link as its data.
        for (String outside : new String[]{"http://127.0.0.1:8765/files/Plan.PDF", "mailto:desk@example.com"}) {
            client.shouldOverrideUrlLoading(web, outside);
            assertEquals(outside, shadowOf(app).getNextStartedActivity().getDataString());
        }
        // Those links leave the WebView on the page it first loaded.
        assertEquals("http://127.0.0.1:8765/agenda", shadowOf(web).getLastLoadedUrl());
        // An ordinary page link is loaded in the WebView itself and starts no activity.
        client.shouldOverrideUrlLoading(web, "http://127.0.0.1:8765/speakers.html");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("http://127.0.0.1:8765/speakers.html", shadowOf(web).getLastLoadedUrl());

        page = webPage("extra_data", "<p>Hi</p>");
        // HTML passed in extra_data reaches the WebView Base64-encoded with NO_PADDING.
        assertEquals(Base64.encodeToString("<p>Hi</p>".getBytes(), Base64.NO_PADDING),
                shadowOf(page.webViewFragment.webView).getLastLoadData().data);
        page = webPage("other", "x");
        // With neither extra the page shows url_not_available.
        assertEquals(page.getString(R.string.url_not_available), dialog());
        AlertDialog said = ShadowAlertDialog.getLatestAlertDialog();
        page.getSupportFragmentManager().beginTransaction().add(new WebViewFragment(), null).commitNow();
        // A second WebViewFragment with no arguments shows its own, new dialog with the same
        // message.
        assertNotSame(said, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(page.getString(R.string.url_not_available), dialog());
    }

    private ListView openEvents(String websiteId, int acceptedTerms) throws Exception {
        useWebsite(websiteId);
        // The count of terms already accepted; -1 is used for a first run.
        TBUtils.addPreferences("STR_TERMS_OF_USE_COUNTER", acceptedTerms, app);
        events = Robolectric.buildActivity(EventsListActivity.class).setup().get();
        // Lets the screen's posted work run before the list is returned.
        idle();
        return events.findViewById(R.id.eventList);
    }

    @Test
    public void eventsListed_menuOpensAboutAlertsSettings_badgeShowsCountAboveZero_tapRestartsThere() throws Exception {
        ListView list = openEvents("200", 2);
        // Website 200 with two accepted terms lists two events and shows no terms dialog in the
        // way.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Spring Leadership Summit", list.getAdapter().getItem(0));
        Class<?>[] screens = {AboutActivity.class, AlertsActivity.class, SettingPrivacyActivity.class};
        for (int i = 0; i < 3; i++) {
            // The menu ids are 111, 222 and 333 for About, Alerts and Settings.
            events.onOptionsItemSelected(events.toolbar.getMenu().findItem(111 * (i + 1)));
            assertEquals(screens[i].getName(), opened());
        }
        // 3 shows the badge with "3"; 0 runs afterwards to check that the badge hides again.
        for (int count : new int[]{3, 0}) {
            TBUtils.addGlobalPreferences("KEY_ALERT_COUNT", count, app);
            // The badge is refreshed by this broadcast and reads the count from the global
            // KEY_ALERT_COUNT preference.
            app.sendBroadcast(new Intent("com.melmebex.DISPLAY_MESSAGE")
                    .putExtra("message", TBPushnotificationUtilities.BroadcastMessage.ALERT));
            idle();
            assertEquals(count > 0 ? "3" : null, events.alertBadge.getVisibility() == View.VISIBLE
                    ? events.alertBadge.getText().toString() : null);
        }
        shadowOf(list).performItemClick(0);
        // peek checks the flags; opened() then consumes the same intent.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue((shadowOf(app).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(SplashActivity.class.getName(), opened());
        // Tapping an event starts splash in a new task for website 201 and clears the parent
        // website id.
        assertEquals("201", app.getmWebsiteId());
        assertNull(TBConfiguration.getInstence(app).getParentWebsiteId());
    }

    @Test
    public void termsShowOnFirstRunAndWhenTheCountChanges_notAfterAcceptance() throws Exception {
        // -1 means no terms were accepted yet, so the dialog is shown under the tag
        // "terms_dialog".
        openEvents("200", -1);
        DialogFragment terms = (DialogFragment) events.getFragmentManager().findFragmentByTag("terms_dialog");
        terms.getDialog().findViewById(R.id.btnTerms).performClick();
        // The terms button opens the terms URL from the saved configuration.
        assertEquals("http://127.0.0.1:8765/terms", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        ((AlertDialog) terms.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting stores the current terms count, here 2.
        assertEquals(2, TBUtils.getPreferences("STR_TERMS_OF_USE_COUNTER", -1, app));
        openEvents("200", 2);
        // A stored 2 matches, so no dialog; a stored 1 differs, so it shows again.
        assertNull(events.getFragmentManager().findFragmentByTag("terms_dialog"));
        openEvents("200", 1);
        assertNotNull(events.getFragmentManager().findFragmentByTag("terms_dialog"));

        // A terms entry without is_active shows neither the dialog nor the settings item.
        TBConfiguration.getInstence(app).saveConfiguration(new String(Files.readAllBytes(StubServer.DATA
                .resolve("config_200.json"))).replace("\"HasTermsOfUse\": {\"is_active\": \"1\"}", "\"HasTermsOfUse\": {}"));
        // The stored counter is still 1 from the step above, so the missing dialog comes from the
        // changed entry and not from an accepted count.
        events = Robolectric.buildActivity(EventsListActivity.class).setup().get();
        assertNull(events.getFragmentManager().findFragmentByTag("terms_dialog"));
        assertNull(events.toolbar.getMenu().findItem(333));
        // Only the settings item (333) goes; About (111) stays.
        assertNotNull(events.toolbar.getMenu().findItem(111));
    }

    @Test
    public void passcodeSearchFiltersTheListOnScreen() throws Exception {
        ListView list = openEvents("300", 1);
        // Website 300 starts with the list hidden until Find Event is pressed.
        assertEquals(View.GONE, list.getVisibility());
        events.findViewById(R.id.btnFindEvent).performClick();
        assertEquals(View.VISIBLE, events.toolbar.getVisibility());
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The search field is the action view of the menu item with id 0.
        SearchView search = (SearchView) events.toolbar.getMenu().findItem(0).getActionView();
        search.setQuery("advisory", true);
        // "advisory" matches "Customer Advisory Board" regardless of case and leaves one row.
        assertEquals("Customer Advisory Board", list.getAdapter().getItem(0));
        assertEquals(1, list.getAdapter().getCount());
        search.setQuery("", false);
        // Clearing the query restores both events.
        assertEquals(2, list.getAdapter().getCount());
    }
}
