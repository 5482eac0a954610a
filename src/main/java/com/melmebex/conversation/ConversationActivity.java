/*
 * Hosts ConversationWebFragment as its single pane and applies the fragment's
 * ConversationInterface calls: the title becomes the activity title, and the sync state sets the
 * action-bar icon.
 */
package com.melmebex.conversation;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.melmebex.R;
import com.melmebex.SinglePaneActivity;

/**
 * Hosts the activity feed on phones: the page's title and its sync icon go to the action bar.
 */
public class ConversationActivity extends SinglePaneActivity implements ConversationInterface {

    @Override
    public Fragment onCreatePane() {
        return new ConversationWebFragment();
    }

    @Override
    public void setSyncIcon(final String state) {
        // The page calls in on its own thread, so the action bar is changed only on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActionBar actionBar = getSupportActionBar();
                if ("2".equals(state)) {
                    actionBar.setIcon(R.drawable.conv_sync_icn_red);
                } else if ("1".equals(state)) {
                    actionBar.setIcon(R.drawable.conv_sync_icn);
                }
                // The icon shows only for "1" or "2". Any other state hides it, and the last icon
                // stays set but unseen.
                actionBar.setDisplayShowHomeEnabled("1".equals(state) || "2".equals(state));
            }
        });
    }

    @Override
    public void setConversationTitle(String title) {
        setTitle(title);
    }
}
