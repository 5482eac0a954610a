package com.melmebex.floorplan;

import androidx.fragment.app.Fragment;

import com.melmebex.SinglePaneActivity;

/**
 * Shows one floor plan: FloorPlanDetailsFragment with the extras this screen is given
 * ("floorplan_image_name", "floorplan_name", "floorplan_image_id").
 */
public class FullScreenFloorPlanDetailsActivity extends SinglePaneActivity {

    @Override
    protected Fragment onCreatePane() {
        // The fragment reads the extras named above, so callers must put them on the intent.
        return new FloorPlanDetailsFragment();
    }
}
