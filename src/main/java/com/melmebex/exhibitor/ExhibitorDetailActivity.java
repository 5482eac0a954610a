/*
 * Shows one exhibitor by giving SinglePaneActivity a fresh ExhibitorDetailFragment as its only
 * pane.
 */
package com.melmebex.exhibitor;

import androidx.fragment.app.Fragment;

import com.melmebex.SinglePaneActivity;

/**
 * The exhibitor detail screen on phones.
 */
public class ExhibitorDetailActivity extends SinglePaneActivity {

    @Override
    protected Fragment onCreatePane() {
        return new ExhibitorDetailFragment();
    }
}
