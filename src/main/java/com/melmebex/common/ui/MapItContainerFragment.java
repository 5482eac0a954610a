package com.melmebex.common.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melmebex.BaseFragment;
import com.melmebex.R;
import com.melmebex.app.TBApplication;
import com.melmebex.customViews.PinPoint;
import com.melmebex.floorplan.FloorPlanDAOImpl;
import com.melmebex.floorplan.FloorPlanPixilationDAOImpl;
import com.melmebex.utility.FloopplanPin;

import java.util.ArrayList;

/**
 * Map It: shows the floor plan "floorplan_name" in a FloorplanDetailFragment, with a pin on the
 * booth named "EVENT_MAPIT_NAME" that reads "BOOTH_NAME" over "BOOTH_LOCATION". The other
 * arguments ("MAPIT_TYPE", "is_fullscreen") go on to that fragment; "MAPIT_TITLE" is shown above.
 */
public class MapItContainerFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mapit_container, container, false);
        String title = getArguments().getString("MAPIT_TITLE");
        TextView titleView = (TextView) rootView.findViewById(R.id.mapit_title);
        titleView.setText(title);
        // A missing or empty title hides the row instead of leaving a blank line.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a restore, the child manager brings back the floor plan; adding it again would
        // stack two.
        if (savedInstanceState == null) {
            FloorplanDetailFragment floorplan = new FloorplanDetailFragment();
            floorplan.setArguments(floorplanArguments());
            getChildFragmentManager().beginTransaction().add(R.id.mapit_container, floorplan).commit();
        }
    }

    /**
     * The floor plan's image name (never null) and a pin at the centre of the booth, in bitmap pixels.
     */
    public Bundle floorplanArguments() {
        // This is a copy, so the keys added below leave this fragment's own arguments unchanged.
        Bundle args = new Bundle(getArguments());
        String floorplanName = args.getString("floorplan_name");
        String imageName = new FloorPlanDAOImpl(getActivity()).getFloorplanImageName(floorplanName);
        // Without a floor-plan row the plan's own name is looked up, so a missing image is reported.
        args.putString("floorplan_image_name", imageName != null ? imageName : floorplanName);

        ArrayList<PinPoint> pins = new ArrayList<PinPoint>();
        String websiteId = ((TBApplication) getActivity().getApplicationContext()).getmWebsiteId();
        for (FloopplanPin booth : new FloorPlanPixilationDAOImpl(getActivity()).getPixilationData(getActivity(), floorplanName, websiteId)) {
            // Every booth with that name gets a pin. When none match, the list stays empty.
            if (booth.getBoothName().equals(args.getString("EVENT_MAPIT_NAME"))) {
                // The pin goes at the centre of the booth: x 100 and w 50 give 125. x, y, w and h
                // must be integer text, or parseInt throws NumberFormatException.
                float x = Integer.parseInt(booth.getX()) + Integer.parseInt(booth.getW()) / 2f;
                float y = Integer.parseInt(booth.getY()) + Integer.parseInt(booth.getH()) / 2f;
                pins.add(new PinPoint(args.getString("BOOTH_NAME"), args.getString("BOOTH_LOCATION"), x, y, null, null, null));
            }
        }
        // The list is always put, even when empty, so the floor plan never finds the key missing.
        args.putParcelableArrayList(FloorplanDetailFragment.EXTRA_PIN, pins);
        return args;
    }
}
