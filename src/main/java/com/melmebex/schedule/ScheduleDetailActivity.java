/*
 * Shows one session's detail as its single pane, a new ScheduleDetailFragment each time.
 */
package com.melmebex.schedule;

import androidx.fragment.app.Fragment;

import com.melmebex.SinglePaneActivity;

/**
 * The session detail screen on phones.
 */
public class ScheduleDetailActivity extends SinglePaneActivity {

    @Override
    protected Fragment onCreatePane() {
        return new ScheduleDetailFragment();
    }
}
