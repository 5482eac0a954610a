/*
 * Shows a page whose address comes in the arguments, in a WebView with JavaScript and DOM storage
 * turned on. A progress bar tracks loading, and every link is kept inside the WebView. A back
 * press first walks back through the WebView history and only then reaches the activity. On
 * tablets a header with a title and a back button appears, and the button is shown only while the
 * WebView has history, updated after each page load and each click.
 */
package com.melmebex.common.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.melmebex.BaseFragment;
import com.melmebex.R;
import com.melmebex.customViews.TBDialog;
import com.melmebex.utility.Logger;
import com.melmebex.utility.TBUtils;

public class SendAlertWebViewFragment extends BaseFragment {

    /**
     * Argument key for the address to load; a missing or empty value shows an error dialog
     * instead.
     */
    public static final String EXTRA_URL = "extra_url";

    public boolean isTablet;
    public ProgressBar progressBar;
    public WebView webView;
    public View rootView;
    public TextView titleView;

    /**
     * Returns whether it went back, so a caller such as TBSendAlertWebViewActivity can finish once
     * nothing is left to go back to.
     */
    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each back press steps the WebView back; with no history left the callback steps aside
        // for that press, so it reaches the activity.
        requireActivity().getOnBackPressedDispatcher().addCallback(SendAlertWebViewFragment.this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (webView != null && webView.canGoBack())
                    webView.goBack();
                else {
                    setEnabled(false);
                    requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    // Re-enabled straight away, so later presses go to the WebView first again.
                    setEnabled(true);
                }}
            });
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_send_alert_web_view, container, false);

        webView = (WebView) rootView.findViewById(R.id.web_view);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pB1);
        webView.clearCache(true);
        // With the history cleared, canGoBack stays false until the user follows a link, which the
        // tablet back button below depends on.
        webView.clearHistory();
        WebSettings webSettings = webView.getSettings();

        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);

        webView.requestFocusFromTouch();

        Bundle args = getArguments();
        // Worked out once here and read later by onPageFinished and the soft-input setting.
        isTablet = TBUtils.isTablet(getActivity().getApplicationContext());
        if (args != null && args.size() > 0) {
            String url = null;
            if (args.containsKey(EXTRA_URL)
                    && !TextUtils.isEmpty(args.getString(EXTRA_URL))) {
                url = args.getString(EXTRA_URL);
                webView.loadUrl(url);
            } else TBDialog.show(getActivity(), R.string.url_not_available);

            if (TBUtils.isTablet(getActivity().getApplicationContext())) {
                rootView.findViewById(R.id.sedAlertHeaderContainer).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.btn_back).setOnClickListener(backClickListener);
                titleView = (TextView) rootView.findViewById(R.id.webview_title);
                titleView.setVisibility(View.VISIBLE);
                // On tablets the arguments must carry Intent.EXTRA_TITLE, because the string is
                // upper-cased here without a null check.
                titleView.setText(getArguments().getString(Intent.EXTRA_TITLE).toUpperCase());

                if (!webView.canGoBack()) {
                    rootView.findViewById(R.id.btn_back).setVisibility(View.GONE);
                    rootView.findViewById(R.id.img_handout_type).setVisibility(View.GONE);
                }
            }
        } else TBDialog.show(getActivity(), R.string.url_not_available);

        if (isTablet)
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The client is set after loadUrl has been called, so the first page finishes with this
        // client in place.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (isTablet) {
                    // The parameter hides the field; both refer to the same view.
                    if (webView != null && webView.canGoBack()) {
                        rootView.findViewById(R.id.btn_back)
                                .setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.img_handout_type)
                                .setVisibility(View.VISIBLE);
                    } else {
                        rootView.findViewById(R.id.btn_back)
                                .setVisibility(View.GONE);
                        rootView.findViewById(R.id.img_handout_type)
                                .setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Logger.d("url", url);
                // Loads the link in this WebView instead of handing it to another app.
                webView.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // For example progress 40 shows the bar with 40, and 100 hides it again.
                if (progress < 100
                        && progressBar.getVisibility() == ProgressBar.GONE) {
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                }
                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(ProgressBar.GONE);
                }

            }
        });
        return rootView;
    }

    public View.OnClickListener backClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if(view.getId()==R.id.btn_back){
                // With no history both views are hidden; otherwise the WebView goes back and
                // onPageFinished sets their visibility again for the page it lands on.
                if (!webView.canGoBack()) {
                    rootView.findViewById(R.id.btn_back).setVisibility(View.GONE);
                    rootView.findViewById(R.id.img_handout_type).setVisibility(View.GONE);
                } else {
                    rootView.findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.img_handout_type).setVisibility(View.VISIBLE);
                    goBack();
                }
            }
        }
    };

}
