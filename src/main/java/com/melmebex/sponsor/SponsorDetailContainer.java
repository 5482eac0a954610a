/*
 * Builds the sponsor pane from the shared detail-text layout, showing only a heading taken from
 * the EXTRA_TITLE argument.
 */
package com.melmebex.sponsor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmebex.BaseFragment;
import com.melmebex.R;

/**
 * A sponsor's detail pane: the title it is given.
 */
public class SponsorDetailContainer extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set before the view is made; a missing or null EXTRA_TITLE falls back
        // to the R.string.detail text.
        View rootView = inflater.inflate(R.layout.fragment_detail_text, container, false);
        ((TextView) rootView.findViewById(R.id.detail_title)).setText(
                getArguments().getString(Intent.EXTRA_TITLE, getString(R.string.detail)));
        return rootView;
    }
}
