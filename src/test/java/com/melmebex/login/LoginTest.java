package com.melmebex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melmebex.HomeActivity;
import com.melmebex.R;
import com.melmebex.SplashActivity;
import com.melmebex.common.ui.WebViewFragment;
import com.melmebex.multievent.EventsListActivity;
import com.melmebex.network.ServerRequest;
import com.melmebex.utility.TBConfiguration;
import com.melmebex.utility.TBUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends LoginTestBase {

    private LoginActivity activity;

    private void open(LoginActivity.LoginView view) {
        activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("login_view", view)).setup().get();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_fragment_container);
    }

    private <T extends View> T view(int id) {
        return shown().requireView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void type(int id, String text) {
        this.<EditText>view(id).setText(text);
    }

    private String opened() throws InterruptedException {
        return nextActivity().getComponent().getClassName();
    }

    private static void expectDialog(String message) throws InterruptedException {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void splashOpensTheLoginChooserOnlyWithoutTokenAndWithAChoice() throws Exception {
        String[][] cases = {{"201", null, LoginActivity.class.getName()}, {"201", "t", HomeActivity.class.getName()},
                {"200", null, EventsListActivity.class.getName()}, {"300", "t", EventsListActivity.class.getName()}};
        for (String[] c : cases) {
            useWebsite(c[0]);
            TBUtils.addPreferences("key_user_token", c[1], app);
            Robolectric.buildActivity(SplashActivity.class).setup();
            Intent next = nextActivity();
            assertEquals(c[0], c[2], next.getComponent().getClassName());
        }
    }

    @Test
    public void chooserShowsActiveChoicesWithLabelsAndEachLeadsOn() throws Exception {
        useWebsite("300");
        open(LoginActivity.LoginView.LoginCombination);
        assertEquals(View.GONE, view(R.id.btnCreateAccount).getVisibility());
        assertEquals(View.GONE, view(R.id.btnNoLogin).getVisibility());
        assertEquals(View.GONE, view(R.id.comboTipTextView).getVisibility());
        click(R.id.btnLoginOnly);
        assertTrue(shown() instanceof WebViewFragment);

        useWebsite("201");
        open(LoginActivity.LoginView.LoginCombination);
        assertEquals("Sign me up", this.<TextView>view(R.id.btnCreateAccount).getText().toString());
        assertEquals("Sign in to keep your choices on every device.", this.<TextView>view(R.id.comboTipTextView).getText().toString());
        click(R.id.btnLoginOnly);
        assertTrue(shown() instanceof LoginFragment);
        activity.getSupportFragmentManager().popBackStackImmediate();
        click(R.id.btnCreateAccount);
        assertTrue(shown() instanceof RegistrationFragment);
        activity.getSupportFragmentManager().popBackStackImmediate();
        click(R.id.btnNoLogin);
        assertEquals(HomeActivity.class.getName(), opened());
        assertNotNull(app.getUserToken());
    }

    @Test
    public void logInOpensHome_emptyFieldOrWrongPasswordStays() throws Exception {
        useWebsite("201");
        register("ann@example.com", "secret1");
        open(LoginActivity.LoginView.Login);
        click(R.id.btnSubmit);
        assertEquals(activity.getString(R.string.field_required), this.<EditText>view(R.id.etEmail).getError());
        type(R.id.etEmail, "ann@example.com");
        type(R.id.etPassword, "wrong");
        click(R.id.btnSubmit);
        expectDialog("Wrong email or password.");
        assertNull(app.getUserToken());
        type(R.id.etPassword, "secret1");
        click(R.id.btnSubmit);
        assertEquals(HomeActivity.class.getName(), opened());
        assertEquals("ann@example.com", TBUtils.getPreferences("KEY_USER_EMAIL", app));
        assertNotNull(app.getUserToken());
    }

    @Test
    public void createAccountRegistersAndLogsIn_differentConfirmationRefused() throws Exception {
        useWebsite("201");
        open(LoginActivity.LoginView.Registration);
        type(R.id.etEmail, "bo@example.com");
        type(R.id.etPassword, "pw1");
        type(R.id.etConfirmPassword, "pw2");
        click(R.id.btnSubmit);
        assertEquals(activity.getString(R.string.passwords_differ), this.<EditText>view(R.id.etConfirmPassword).getError());
        type(R.id.etConfirmPassword, "pw1");
        click(R.id.btnSubmit);
        assertEquals(HomeActivity.class.getName(), opened());
        assertEquals("bo@example.com", TBUtils.getPreferences("KEY_LOGIN_NAME", app));
    }

    @Test
    public void resetPasswordShowsTheAnswerForKnownAndUnknownEmail() throws Exception {
        useWebsite("201");
        register("cy@example.com", "pw");
        open(LoginActivity.LoginView.Login);
        click(R.id.tvResetPassword);
        assertTrue(shown() instanceof ResetPasswordFragment);
        type(R.id.etEmail, "cy@example.com");
        click(R.id.btnSubmit);
        expectDialog("A link to reset your password was sent to cy@example.com.");
        type(R.id.etEmail, "nobody@example.com");
        click(R.id.btnSubmit);
        expectDialog("No account uses nobody@example.com.");
    }

    /** Hands a page to the bridge on a looper thread of its own, as the WebView does. */
    private static AtomicBoolean showPage(Object bridge, String html) {
        HandlerThread thread = new HandlerThread("JavaBridge");
        thread.start();
        AtomicBoolean done = new AtomicBoolean();
        new Handler(thread.getLooper()).post(() -> {
            ((WebViewFragment.WebLoginBridge) bridge).showHTML(html);
            done.set(true);
        });
        return done;
    }

    @Test
    public void oauthPageOfTheRequestedOriginLogsIn_otherOriginIgnored_falseShowsFailure() throws Exception {
        useWebsite("300");
        register("di@example.com", "pw");
        String success = "<html><head></head><body><span>" + ServerRequest.post(app, R.string.login_url,
                "email", "di@example.com", "password", "pw") + "</span></body></html>";
        open(LoginActivity.LoginView.LoginCombination);
        click(R.id.btnLoginOnly);
        WebView web = ((WebViewFragment) shown()).webView;
        Object bridge = shadowOf(web).getJavascriptInterface("HtmlViewer");
        web.loadUrl("http://localhost:8765/oauth?website_id=300");
        AtomicBoolean done = showPage(bridge, success);
        waitFor(done::get);
        assertNull(app.getUserToken());

        web.loadUrl(TBConfiguration.getInstence(app).getAppConfig().getOauthAndroidURL().getValue());
        showPage(bridge, "<html><head></head><body><span>false</span></body></html>");
        expectDialog("The server is temporarily unable to service your request. Please try again later.");
        showPage(bridge, success);
        assertEquals(EventsListActivity.class.getName(), opened());
        assertNotNull(app.getUserToken());
        assertEquals("di@example.com", TBUtils.getPreferences("KEY_USER_EMAIL", app));
    }

    @Test
    public void backWithParentWebsiteLogsInToTheParent() throws Exception {
        useWebsite("201");
        register("ed@example.com", "pw");
        TBUtils.addPreferences("KEY_LOGIN_NAME", "ed@example.com", app);
        TBUtils.addPreferences("KEY_LOGIN_PASSWORD", "pw", app);
        open(LoginActivity.LoginView.LoginCombination);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(EventsListActivity.class.getName(), opened());
        assertEquals("200", app.getmWebsiteId());
        assertEquals("0", TBConfiguration.getInstence(app).getParentWebsiteId());
        assertNotNull(app.getUserToken());
    }
}
