/*
 * Builds the view in code rather than from a layout: a vertical LinearLayout with a TextView title
 * above a WebView. The title comes from the Intent.EXTRA_TITLE argument and the page from
 * "extra_url".
 */
package com.melmebex.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmebex.BaseFragment;

/**
 * A web page as a pane beside a list: the title (EXTRA_TITLE) over the page at "extra_url".
 */
public class TBWebViewContainer extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootView = new LinearLayout(getActivity());
        rootView.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getActivity());
        title.setText(getArguments().getString(Intent.EXTRA_TITLE));
        rootView.addView(title);
        WebView webView = new WebView(getActivity());
        // A plain WebViewClient keeps links the page follows inside this WebView instead of
        // handing them to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("extra_url"));
        rootView.addView(webView);
        return rootView;
    }
}
