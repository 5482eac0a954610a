package com.melmebex.sponsor;

import androidx.fragment.app.Fragment;

import com.melmebex.SinglePaneActivity;

/**
 * The sponsor detail screen on phones.
 */
public class SponsorDetailActivity extends SinglePaneActivity {

    @Override
    protected Fragment onCreatePane() {
        // The pane takes its title from its arguments.
        return new SponsorDetailContainer();
    }
}
