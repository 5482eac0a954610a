/*
 * Hosts one PlayerWebViewFragment and adds a home item and a search field to the action bar.
 * onCreatePane builds that fragment from the launching intent, and search text reaches it through
 * loadPlayerData. A submitted query loads data and hides the keyboard, while emptying the field
 * reloads with an empty string; other typing does nothing until submit.
 */
package com.melmebex.clientChallenge;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import com.melmebex.BaseActivity;
import com.melmebex.HomeActivity;
import com.melmebex.R;
import com.melmebex.SinglePaneActivity;
import com.melmebex.utility.Logger;

public class PlayerWebViewActivity extends SinglePaneActivity implements SearchView.OnQueryTextListener, SearchView.OnCloseListener{

	/**
	 * Used as both the item id and the order of the home menu item, and matched in
	 * onOptionsItemSelected.
	 */
	private final int homeId = 808;
	private final String TAG = (getClass().getName());
	public PlayerWebViewFragment detailFragment;
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Menu mOptionsMenu = menu;
		// Place an action bar item for going home and one for searching.
		android.view.MenuItem actionItem;

		SearchView searchView = new SearchView(getSupportActionBar()
				.getThemedContext());
		searchView.setQueryHint(this
				.getString(R.string.search_schedule_hint));
		searchView.setOnQueryTextListener(this);
		searchView.setOnCloseListener(this);

		actionItem = mOptionsMenu.add(0 , homeId , homeId , R.string.home).setIcon(R.drawable.home_icon_top);
		MenuItemCompat.setShowAsAction(actionItem, MenuItem.SHOW_AS_ACTION_ALWAYS);

		// The search field lives in a collapsible action view, shown in the bar only if there is
		// room.
		actionItem = mOptionsMenu.add(R.string.search).setActionView(searchView);
		MenuItemCompat.setShowAsAction(actionItem, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM
				| MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		return true;
	}
	@Override
	public Fragment onCreatePane() {
		detailFragment = new PlayerWebViewFragment();
		detailFragment.setArguments(BaseActivity.intentToFragmentArguments(getIntent()));
		return detailFragment;
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId == this.homeId) {
			Intent intent = new Intent(this,HomeActivity.class);
			// CLEAR_TOP returns to a HomeActivity already in the task, closing the activities
			// above it.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onQueryTextChange(String newText) {

		Logger.d(TAG, "search" + newText);

		String searchString = newText;
		// Only an emptied field triggers a reload; non-empty changes wait for submit.
		if (TextUtils.isEmpty(newText)) {
			Logger.d(TAG, "clear search");
			// Clear the text filter.
			PlayerWebViewFragment playerlistFragment = ((PlayerWebViewFragment) getSupportFragmentManager()
					.findFragmentByTag("single_pane"));
			if (playerlistFragment != null) {
				playerlistFragment.loadPlayerData(searchString);
			}
		}
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {

		String searchString = query;
		// Search players
		PlayerWebViewFragment playerlistFragment = ((PlayerWebViewFragment) getSupportFragmentManager()
				.findFragmentByTag("single_pane"));
		if (playerlistFragment != null) {
			playerlistFragment.loadPlayerData(searchString);
			try {
				InputMethodManager imm = (InputMethodManager) getSystemService(
						Context.INPUT_METHOD_SERVICE);
				// Takes the window token from detailFragment's view; a missing fragment or view
				// throws NullPointerException, which is caught and logged.
				imm.hideSoftInputFromWindow(detailFragment.getView().getWindowToken(), 0);
			} catch (NullPointerException e) {
				Logger.e(TAG, "Fragment null");
			}
		}
		return true;
	}

	@Override
	public boolean onClose() {
		// Returning false leaves SearchView's default close behaviour in place.
		return false;
	}
}
