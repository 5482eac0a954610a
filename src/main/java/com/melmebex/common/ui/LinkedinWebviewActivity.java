/*
 * Gives SinglePaneActivity a LinkedinWebviewFragment as its one pane, with this activity's Intent
 * extras as its arguments.
 */
package com.melmebex.common.ui;

import androidx.fragment.app.Fragment;

import com.melmebex.SinglePaneActivity;

/**
 * Hosts the LinkedIn sign-in page.
 */
public class LinkedinWebviewActivity extends SinglePaneActivity {

    @Override
    public Fragment onCreatePane() {
        return new LinkedinWebviewFragment();
    }
}
