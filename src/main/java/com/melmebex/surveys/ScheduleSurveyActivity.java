package com.melmebex.surveys;

import androidx.fragment.app.Fragment;

import com.melmebex.SinglePaneActivity;

/**
 * The survey of one session on phones, from the extras its callers send.
 */
public class ScheduleSurveyActivity extends SinglePaneActivity {

    @Override
    protected Fragment onCreatePane() {
        // The pane reads the session's name, date and time from its arguments.
        return new ScheduleSurveyContainerFragment();
    }
}
