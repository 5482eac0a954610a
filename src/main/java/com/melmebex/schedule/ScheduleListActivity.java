package com.melmebex.schedule;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.melmebex.BaseFragment;
import com.melmebex.R;
import com.melmebex.SinglePaneActivity;
import com.melmebex.utility.TBUtils;

/**
 * The schedule list. On phones a row's detail opens as its own screen, on tablets in place of the
 * list. Adding or removing a session first asks for the calendar permission, which the device
 * calendar entries need, unless it was refused before.
 */
public class ScheduleListActivity extends SinglePaneActivity implements ScheduleListFragment.OnScheduleInteractionListener {

    /**
     * Both permissions are needed, and both are asked for together.
     */
    private static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    private static final int CALENDAR_REQUEST = 1;

    @Override
    protected Fragment onCreatePane() {
        return new ScheduleListFragment();
    }

    @Override
    public void onFragmentInteraction(boolean isParent, ScheduleModel model, BaseFragment fragment) {
        if (TBUtils.isTablet(this)) {
            // Added to the back stack, so Back returns to the list.
            getSupportFragmentManager().beginTransaction().replace(R.id.root_container, fragment).addToBackStack(null).commit();
        } else {
            // On phones, the fragment's arguments become the extras of the detail screen.
            startActivity(new Intent(this, ScheduleDetailActivity.class).putExtras(fragment.getArguments()));
        }
    }

    @Override
    public boolean onPermissionRequest() {
        // && binds tighter than ||. So this is true when the permissions were refused before, or
        // when both are granted.
        if (TBUtils.getPreferences("CalendarPermissionDeny", false, this)
                || ContextCompat.checkSelfPermission(this, CALENDAR[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, CALENDAR[1]) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, CALENDAR, CALENDAR_REQUEST);
        return false;
    }

    /**
     * A refused permission is remembered ("CalendarPermissionDeny"), and the session is added or
     * removed without the calendar.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled request gives no results, which counts as refused.
        boolean granted = grantResults.length == CALENDAR.length;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        // Once this is stored as true, onPermissionRequest never asks again. The fragment is told
        // in either case.
        TBUtils.addPreferences("CalendarPermissionDeny", !granted, this);
        ((ScheduleListFragment) mFragment).grantedPermission();
    }
}
