/*
 * Hosts a CloneDetailFragment as its single pane, passing the launching intent's extras to it as
 * fragment arguments, and adds a home action to the app bar. Choosing that action returns to
 * HomeActivity and finishes any activities above it in the task.
 */
package com.melmebex.clone;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import com.melmebex.BaseActivity;
import com.melmebex.HomeActivity;
import com.melmebex.R;
import com.melmebex.SinglePaneActivity;

public class CloneDetailActivity extends SinglePaneActivity{
	/**
	 * Set each time onCreatePane builds the pane.
	 */
	public CloneDetailFragment detailFragment;
	private final int homeId = 808;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Lets the system choose the orientation, so the screen can rotate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
	@Override
	public Fragment onCreatePane() {
		detailFragment = new CloneDetailFragment();
		detailFragment.setArguments(BaseActivity.intentToFragmentArguments(getIntent()));
		return detailFragment;
	}
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // homeId serves as both the item id and its order; onOptionsItemSelected matches on the
        // id, and the item goes to the overflow when there is no room.
        MenuItem item = menu.add(Menu.NONE, homeId, homeId, getResources().getString(R.string.home)).setIcon(R.drawable.home_icon_top);
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        final int itemId = item.getItemId();
        if (itemId == homeId){
			Intent intent = new Intent(this, HomeActivity.class);
			// With CLEAR_TOP, an existing HomeActivity in the task is brought forward and every
			// activity above it is finished.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
