/*
 * Hosts a SpeakerDetailFragment built from the launching intent's extras and adds two always-shown
 * action items: home, and an add or remove schedule toggle. The fragment reports its added state
 * as a Boolean through onDataChangedListener, which stores it and invalidates the menu so
 * onPrepareOptionsMenu retitles the toggle. Tapping the toggle calls the fragment's addToMyShow.
 * Fragment interactions open AttendeeDetailActivity with that fragment's arguments.
 */
package com.melmebex.speaker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.melmebex.attendee.AttendeeDetailActivity;
import com.melmebex.utility.TBConfiguration;

public class SpeakerDetailActivity extends SinglePaneActivity  implements OnDataChangedListener, OnFragmentInteractionListener {
	
	/**
	 * Used both as item id and as sort order, so home sorts before the add item's 809.
	 */
	private final int HOMEID = 808;
	private final int ADDID = 809;
	/**
	 * Starts false, so the add title shows until the fragment reports otherwise.
	 */
	private boolean isAddedToMyShow = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets the system pick the orientation for this screen.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The add action appears only when the HasMySpeakers setting is non-empty and not "0".
		// onPrepareOptionsMenu must use the same test, because it retitles the add item.
		String hasMySpeaker=TBConfiguration.getInstence(this).getAppConfig().getHasMySpeakers();
		if (!TextUtils.isEmpty(hasMySpeaker) && !"0".equals(hasMySpeaker)) {
			MenuItem addMenuItem =menu.add(Menu.NONE, ADDID, 809, isAddedToMyShow ? getString(R.string.btn_removeFromschedule) : getString(R.string.btn_addToschedule));
			MenuItemCompat.setShowAsAction(addMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		
		MenuItem item = menu.add(Menu.NONE, HOMEID, 808, getResources().getString(R.string.home));
		item.setIcon(R.drawable.home_icon_top);
		MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public Fragment onCreatePane() {
		SpeakerDetailFragment fragment = new SpeakerDetailFragment();
		// Copies the intent's extras into fragment arguments so the fragment receives what
		// launched this activity.
		fragment.setArguments(BaseActivity.intentToFragmentArguments(getIntent()));
		return fragment;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onDataChangedListener(Object object) {
		// Payloads of any other type are ignored and leave the menu as it is.
		if (object instanceof Boolean) {
			isAddedToMyShow = (Boolean)object;
			invalidateOptionsMenu();
		}		
	}

	@Override
	public void onFragmentInteraction(BaseFragment baseFragment) {
		if (baseFragment != null) {
			// A null fragment is ignored; otherwise its arguments become the new activity's
			// extras.
			Intent detailIntent = new Intent(this, AttendeeDetailActivity.class);
			detailIntent.putExtras(baseFragment.getArguments());
			detailIntent.putExtra(Intent.EXTRA_TITLE, "Details");
			startActivity(detailIntent);
		}
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case HOMEID:
			Intent homeActivityIntent = new Intent(this, HomeActivity.class);
			// With CLEAR_TOP, an existing HomeActivity in the task is brought forward and the
			// activities above it are finished.
			homeActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(homeActivityIntent);
			return true;
		case ADDID:
			// Finds the pane by the "single_pane" tag; if no fragment sits under that tag, the tap
			// is consumed with no effect.
			SpeakerDetailFragment fragment = (SpeakerDetailFragment)getSupportFragmentManager().findFragmentByTag("single_pane");
			if (fragment != null) {
				fragment.addToMyShow();
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		String hasMySpeaker=TBConfiguration.getInstence(this).getAppConfig().getHasMySpeakers();
		if (!TextUtils.isEmpty(hasMySpeaker) && !"0".equals(hasMySpeaker)) {
			// The add item exists only when the same HasMySpeakers test passed in
			// onCreateOptionsMenu; it is found by its id, as items sort by order (home is 808).
			MenuItem add = menu.findItem(ADDID);
			add.setTitle(isAddedToMyShow ? getString(R.string.btn_removeFromschedule) : getString(R.string.btn_addToschedule));
		}
		return super.onPrepareOptionsMenu(menu);
	}
}
