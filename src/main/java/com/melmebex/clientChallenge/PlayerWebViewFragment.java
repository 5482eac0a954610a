/*
 * Shows a web page in a WebView, loaded from an address or from inline HTML passed in the fragment
 * arguments, and lets the user filter it through a search field. onCreateView wires the views,
 * picks what to load and installs the clients. A search submit or cancel goes through
 * loadPlayerData, which rebuilds the address from the EXTRA_URL argument with a match term. Back
 * presses first step back through the WebView history and reach the activity only once no earlier
 * page is left. The progress bar tracks each load and hides when the load completes.
 */
package com.melmebex.clientChallenge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.melmebex.BaseFragment;
import com.melmebex.R;
import com.melmebex.customViews.TBDialog;
import com.melmebex.utility.Logger;
import com.melmebex.utility.TBUtils;

public class PlayerWebViewFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument keys read in onCreateView and loadPlayerData; a non-empty EXTRA_URL wins over
     * EXTRA_DATA.
     */
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_DATA = "extra_data";

    private WebView mWebView;
    private View mRootView;
    private ProgressBar mProgressBar;
    private EditText searchView;

    /**
     * Resets the search. It reloads with an empty term, which passes the letter-and-digit check,
     * so the address ends in "&match=". It then empties and unfocuses the field and hides the
     * keyboard.
     */
    private void cancelSearch() {
        loadPlayerData("");
        searchView.setText("");
        searchView.clearFocus();

        // The cancel button is made INVISIBLE rather than GONE, so it keeps its space in the
        // layout; on other devices this call leaves it as it was.
        if (TBUtils.isTablet(getActivity())) {
            mRootView.findViewById(R.id.cancel_search).setVisibility(View.INVISIBLE);
        }

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
    }


    /**
     * Returns true when the WebView had an earlier page and stepped back to it. Returns false when
     * there is no WebView yet or no history, so the caller can pass the press on.
     */
    public boolean goBack() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        requireActivity()
                .getOnBackPressedDispatcher()
                .addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        // With no page to step back to, the press goes on to the activity.
                        if (!goBack()) {
                            // Disabling first makes the dispatcher skip this callback and reach
                            // the next handler instead of calling it again in a loop; re-enabling
                            // lets later presses be caught again.
                            setEnabled(false);
                            requireActivity().getOnBackPressedDispatcher().onBackPressed();
                            setEnabled(true);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // btn_back gets this listener only on tablets and pops the top back-stack entry at once
        // rather than scheduling it.
        switch (v.getId()) {
            case R.id.btn_back:
                getActivity().getSupportFragmentManager().popBackStackImmediate();
                break;

            case R.id.cancel_search:
                cancelSearch();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_player_view, container, false);
        mWebView = (WebView) mRootView.findViewById(R.id.web_view);
        mProgressBar = (ProgressBar) mRootView.findViewById(R.id.pB1);
        // Clearing cache and history makes each opening start fresh, so goBack cannot return to
        // pages from an earlier load.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.requestFocusFromTouch();
        searchView = (EditText) mRootView.findViewById(R.id.edit_search_text);
        Bundle data = getArguments();

        // On other devices the back button gets no click listener.
        if (TBUtils.isTablet(getActivity().getApplicationContext())) {
            mRootView.findViewById(R.id.btn_back).setOnClickListener(this);
        }

        if (searchView != null) {

            searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Gaining focus reveals the cancel button; losing focus only hides the
                    // keyboard, and the button stays until cancelSearch hides it on tablets.
                    if (hasFocus) {
                        mRootView.findViewById(R.id.cancel_search).setVisibility(View.VISIBLE);
                    } else {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    }
                }
            });

            searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Any editor action, whatever its actionId, submits the trimmed text;
                    // returning true consumes the action.
                    loadPlayerData(searchView.getText().toString().trim());
                    return true;
                }
            });
            mRootView.findViewById(R.id.cancel_search).setOnClickListener(this);

        }


        // A non-empty EXTRA_URL is loaded as an address; otherwise an EXTRA_DATA key is shown as
        // HTML; otherwise, or with no arguments at all, an error dialog appears. For example,
        // {EXTRA_URL: "", EXTRA_DATA: "<p>Hi</p>"} shows the inline HTML.
        if (data != null && data.size() > 0) {
            if (data.containsKey(EXTRA_URL) && !TextUtils.isEmpty(data.getString(EXTRA_URL))) {
                mWebView.loadUrl(data.getString(EXTRA_URL));
            } else if (data.containsKey(EXTRA_DATA)) {
                mWebView.loadData(data.getString(EXTRA_DATA), "text/html", "utf-8");
            } else {
                TBDialog.show(getActivity(), R.string.url_not_available);
            }
        } else {
            TBDialog.show(getActivity(), R.string.url_not_available);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.d("url", url);
                mWebView.loadUrl(url);
                return true;
            }
        });

        // Set web chrome client to show progress
        mWebView.setWebChromeClient(new WebChromeClient() {
            // Shows the bar when a load starts (progress below 100 while hidden), updates it, and
            // hides it at 100. For example, 30 shows the bar at 30 and 100 hides it.
            public void onProgressChanged(WebView view, int progress) {
                if (progress < 100 && mProgressBar.getVisibility() == ProgressBar.GONE) {
                    mProgressBar.setVisibility(ProgressBar.VISIBLE);
                }
                mProgressBar.setProgress(progress);
                if (progress == 100) {
                    mProgressBar.setVisibility(ProgressBar.GONE);
                }
            }
        });

        // This client replaces the one set just above, so its onProgressChanged is the one that
        // runs.
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                if (progress < 100 && mProgressBar.getVisibility() == ProgressBar.GONE) {
                    mProgressBar.setVisibility(ProgressBar.VISIBLE);
                }
                mProgressBar.setProgress(progress);
                if (progress == 100) {
                    mProgressBar.setVisibility(ProgressBar.GONE);
                }
            }
        });

        return mRootView;
    }

    /**
     * Rebuilds the address from EXTRA_URL. A term made only of ASCII letters, digits and spaces,
     * the empty term included, is appended as "&match=<term>", so "page?id=5" with "abc" gives
     * "page?id=5&match=abc". Any other term, such as "a-b", reloads the plain address.
     */
    public void loadPlayerData(String term) {
        if (TextUtils.isEmpty(getArguments().getString(EXTRA_URL))) {
            // Inline HTML has no address to search, so the page shown stays.
        } else if (term.matches("[a-zA-Z0-9 ]*")) {
            mWebView.loadUrl(getArguments().getString(EXTRA_URL) + "&match=" + term);

        } else {
            mWebView.loadUrl(getArguments().getString(EXTRA_URL));
        }
        // The keyboard is hidden after every call, even when nothing was loaded.
        if (searchView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }

    }

}
