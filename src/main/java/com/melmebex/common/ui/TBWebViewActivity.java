/*
 * Hosts WebViewFragment as the only pane and passes the launching intent's extras to it as
 * arguments. The title comes from Intent.EXTRA_TITLE when present. A Home item in the action bar
 * returns to HomeActivity. Unlike TBSendAlertWebViewActivity, the Up button is left to the parent
 * class.
 */
package com.melmebex.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import com.melmebex.BaseActivity;
import com.melmebex.HomeActivity;
import com.melmebex.R;
import com.melmebex.SinglePaneActivity;

public class TBWebViewActivity extends SinglePaneActivity {

	public WebViewFragment webViewFragment;
	/**
	 * Used as both the item id and its order in the menu.
	 */
	public final int homeMenuId = 808;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(getIntent().hasExtra(Intent.EXTRA_TITLE)) {
			setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE));
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItemCompat.setShowAsAction(
				menu.add(
						0,
						homeMenuId,
						homeMenuId,
						getResources()
								.getString(
										R.string.home))
						.setIcon(R.drawable.home_icon_top),
				MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public Fragment onCreatePane() {
		webViewFragment = new WebViewFragment();
		Bundle intentExtras = BaseActivity
				.intentToFragmentArguments(getIntent());
		webViewFragment.setArguments(intentExtras);
		return webViewFragment;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == homeMenuId) {
			Intent intent2 = new Intent(this, HomeActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing HomeActivity
			// instead of stacking a new one on top.
			intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent2);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
