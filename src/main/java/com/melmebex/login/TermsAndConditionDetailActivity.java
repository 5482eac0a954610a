/*
 * Shows a web page named by the launching intent inside a WebView, titled as terms and conditions
 * or as privacy policy depending on an int extra. Links tapped in the page load in the same view,
 * except mailto and tel links, which go to an outside app when one is installed. A progress bar
 * follows page loading. Back walks the page history before leaving, and a close menu item finishes
 * the screen at once.
 */
package com.melmebex.login;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;

import com.melmebex.BaseActivity;
import com.melmebex.R;

public class TermsAndConditionDetailActivity extends BaseActivity {

    /**
     * Extra keys read in onCreate: a TYPE of 0 (also the value when the key is absent) picks the
     * terms title and any other value the privacy policy title, while URL is the first page
     * loaded.
     */
    public static final String TYPE = "type";
    public static final String URL = "url";
    private WebView mWebView;
    private ProgressBar mProgressBar;

    /**
     * Steps back through the WebView's own history while it has any; otherwise the superclass
     * handles the press.
     */
    @Override
    public void onBackPressed() {
        if(mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_condition_detail);
        // The launching intent has to carry extras, since the bundle is read below without a null
        // check.
        Bundle bundle = getIntent().getExtras();
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb_toolbar);
        if(bundle.getInt(TYPE) == 0) {
            toolbar.setTitle(getString(R.string.title_activity_terms_and_condition_detail));
        } else {
            toolbar.setTitle(getString(R.string.title_activity_privacy_policy_detail));
        }
        setSupportActionBar(toolbar);
        // With the up arrow hidden, the screen is left through Back or the close menu item.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        mProgressBar = (ProgressBar) findViewById(R.id.pBTerms);

        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The setting is static, so it applies to every WebView in the process; remote page
        // inspection is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Email and phone links open their app.
                if (url.startsWith("mailto:") || url.startsWith("tel:")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    } catch (ActivityNotFoundException e) {
                        // No app takes it, so it loads here as before.
                    }
                }
                // Returning true after loading here keeps each navigation in this view instead of
                // handing it to a browser.
                mWebView.loadUrl(url);
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {

                // Shows the bar again when a new load starts after an earlier load hid it; for
                // example, a progress of 30 after a finished load makes it visible, sets 30, and a
                // later 100 hides it.
                if (progress < 100 && mProgressBar.getVisibility() == ProgressBar.GONE) {
                    mProgressBar.setVisibility(ProgressBar.VISIBLE);
                }

                mProgressBar.setProgress(progress);
                if (progress == 100) {
                    mProgressBar.setVisibility(ProgressBar.GONE);
                }
            }
        });
        mWebView.loadUrl(bundle.getString(URL));

        // Back steps through the page history. With no history left, the callback steps aside for
        // that press, so Back closes the screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    setEnabled(false);
                    getOnBackPressedDispatcher().onBackPressed();
                    // Turning the callback back on keeps page-history handling active for presses
                    // after the user navigates again.
                    setEnabled(true);
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_terms_and_condition, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Closes the screen whatever page history remains.
        if (id == R.id.action_close) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
