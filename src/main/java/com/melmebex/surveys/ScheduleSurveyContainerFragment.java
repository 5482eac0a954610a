/*
 * Fills the shared detail-text layout from the fragment's arguments: the session name as the
 * heading, with its date and time on two lines below.
 */
package com.melmebex.surveys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmebex.BaseFragment;
import com.melmebex.R;

/**
 * The survey of one session: its name over its date and time ("EXTRA_EVENT_NAME",
 * "EXTRA_EVENT_DATE", "EXTRA_EVENT_TIME").
 */
public class ScheduleSurveyContainerFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_detail_text, container, false);
        // Arguments must be set. A missing date or time is concatenated as the text "null", so
        // with no EXTRA_EVENT_TIME the second line reads null.
        Bundle args = getArguments();
        ((TextView) rootView.findViewById(R.id.detail_title)).setText(args.getString("EXTRA_EVENT_NAME"));
        ((TextView) rootView.findViewById(R.id.detail_text)).setText(args.getString("EXTRA_EVENT_DATE") + "\n" + args.getString("EXTRA_EVENT_TIME"));
        return rootView;
    }
}
