package com.melmebex.common.ui;

import androidx.fragment.app.Fragment;

import com.melmebex.SinglePaneActivity;

/**
 * The Map It screen on phones: MapItContainerFragment with the Map It extras.
 */
public class MapItActivity extends SinglePaneActivity {

    @Override
    protected Fragment onCreatePane() {
        // No arguments are set here, so the Map It extras arrive as the Intent's extras.
        return new MapItContainerFragment();
    }
}
