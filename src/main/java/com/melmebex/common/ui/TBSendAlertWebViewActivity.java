/*
 * Hosts SendAlertWebViewFragment as the only pane and passes the launching intent's extras to it
 * as arguments. The title comes from Intent.EXTRA_TITLE when present. A Home item in the action
 * bar returns to HomeActivity, and the Up button steps back through the fragment's web history
 * before it closes the activity.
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

public class TBSendAlertWebViewActivity extends SinglePaneActivity {

    public SendAlertWebViewFragment fragment;
    /**
     * Used as both the item id and its order in the menu.
     */
    public final int homeMenuId = 808;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra(Intent.EXTRA_TITLE)) {
            setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItemCompat.setShowAsAction(
                menu.add(0, homeMenuId, homeMenuId,
                        getResources().getString(R.string.home))
                        .setIcon(R.drawable.home_icon_top),
                MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public Fragment onCreatePane() {
        // Kept so that Up can ask the fragment to step back through its web history.
        fragment = new SendAlertWebViewFragment();
        Bundle intentExtras = BaseActivity
                .intentToFragmentArguments(getIntent());
        fragment.setArguments(intentExtras);
        return fragment;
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
        } else if (item.getItemId() == android.R.id.home) {
            // Closes the activity only when there is no fragment or the WebView had no page to go
            // back to.
            if (fragment == null || !fragment.goBack()) {
                finish();
            } else {
                getSupportFragmentManager().popBackStackImmediate();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
