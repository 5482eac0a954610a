/*
 * Shows one attendee's details by hosting an AttendeeDetailFragment in a single pane and builds an
 * options menu with a Home item and, when the configuration's My Contacts flag equals 1, an
 * add/remove-from-schedule toggle. The fragment reports its state through onDataChangedListener
 * with a Boolean, which is stored and triggers a menu rebuild so the toggle title follows it.
 * Tapping the toggle calls addToMyShow on the fragment found by the "single_pane" tag. When the
 * fragment asks to open a related item, another instance of this activity is started with the
 * fragment's arguments.
 */
package com.melmebex.attendee;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import com.melmebex.BaseActivity;
import com.melmebex.BaseFragment;
import com.melmebex.HomeActivity;
import com.melmebex.OnDataChangedListener;
import com.melmebex.OnFragmentInteractionListener;
import com.melmebex.R;
import com.melmebex.SinglePaneActivity;
import com.melmebex.utility.TBConfiguration;

public class AttendeeDetailActivity
        extends SinglePaneActivity
        implements OnDataChangedListener, OnFragmentInteractionListener {

    /**
     * Each id also serves as the item's order in menu.add, so Home (808) is placed before the
     * toggle (809).
     */
    private static final int ADDTOSHOWID = 809;
    private static final int HOMEID = 808;
    /**
     * Starts false, so the toggle reads "add" until the fragment reports otherwise.
     */
    private boolean isAddedToMyShow = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so this request replaces any orientation set there and the
        // system picks the orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * Create the menu for the AttendeeDetail Activity
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Any value other than 1 leaves the toggle out of the menu entirely, while Home is always
        // added.
        if (TBConfiguration.getInstence(this).getAppConfig().getMyContacts().getIs_active() == 1) {
            String addtoMyShowTitle = "";
            if (!isAddedToMyShow) {
                addtoMyShowTitle = getString(R.string.btn_addToschedule);
            } else {
                addtoMyShowTitle = getString(R.string.btn_removeFromschedule);
            }

            MenuItem addtoMyShow = menu.add(0, ADDTOSHOWID, ADDTOSHOWID, addtoMyShowTitle);
            MenuItemCompat.setShowAsAction(addtoMyShow, MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        MenuItem homeMenuItem = menu.add(0, HOMEID, HOMEID, getResources().getString(R.string.home)).setIcon(R.drawable.home_icon_top);
        MenuItemCompat.setShowAsAction(homeMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public Fragment onCreatePane() {
        Fragment adf = new AttendeeDetailFragment();
        // The fragment receives its arguments from the launching intent, so extras put on the
        // intent in onFragmentInteraction reach the new fragment.
        adf.setArguments(BaseActivity.intentToFragmentArguments(getIntent()));
        return adf;
    }

    @Override
    @SuppressLint("NewApi")
    public void onDataChangedListener(Object object) {
        // Values that are not Boolean are ignored and leave the menu unchanged.
        if (object instanceof Boolean) {
            this.isAddedToMyShow = (Boolean) object;
            // Rebuilds the menu so the toggle's title matches the new state.
            invalidateOptionsMenu();
        }
    }

    @Override
    public void onFragmentInteraction(BaseFragment fragment) {

        // A null fragment does nothing.
        if (fragment != null) {
            Intent intent = new Intent(this, AttendeeDetailActivity.class);
            // Copies the fragment's arguments as extras, which onCreatePane of the new instance
            // turns back into fragment arguments.
            intent.putExtras(fragment.getArguments());
            intent.putExtra(android.content.Intent.EXTRA_TITLE, "Details");
            startActivity(intent);
        }

    }


    /**
     * Performs action on Options Menu Items
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case HOMEID:
                Intent intent = new Intent(this, HomeActivity.class);
                // If a HomeActivity is already in the task, the activities above it are cleared
                // instead of a new copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            case ADDTOSHOWID:
                AttendeeDetailFragment adf = (AttendeeDetailFragment) getSupportFragmentManager().findFragmentByTag(
                        "single_pane");
                // When no fragment has that tag, the tap is still consumed but nothing happens.
                if (adf != null) {
                    adf.addToMyShow();
                }
                return true;
        }

        // Items not handled here, such as Up, go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (TBConfiguration.getInstence(this).getAppConfig().getMyContacts().getIs_active() == 1) {
            String addtoMyShowTitle = "";
            if (!isAddedToMyShow) {
                addtoMyShowTitle = getString(R.string.btn_addToschedule);
            } else {
                addtoMyShowTitle = getString(R.string.btn_removeFromschedule);
            }

            // The toggle is found by its id, as the home item sorts first. The title is only updated
            // while My Contacts is active, the same condition under which the toggle was added.
            menu.findItem(ADDTOSHOWID).setTitle(addtoMyShowTitle);
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
