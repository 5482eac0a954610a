/*
 * Runs the client challenge. The pane fragment checks a stored sign-up flag and either opens the
 * players web page at once or shows ChallengeScoreboardDialog with itself as the target. The
 * dialog's result returns through onActivityResult: success opens the players page, and anything
 * else closes the activity. Each path finishes the host activity.
 */
package com.melmebex.clientChallenge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.melmebex.BaseFragment;
import com.melmebex.R;
import com.melmebex.SinglePaneActivity;
import com.melmebex.app.TBApplication;
import com.melmebex.utility.TBConfiguration;
import com.melmebex.utility.TBUtils;

/**
 * The client challenge: a player not yet signed up signs up in ChallengeScoreboardDialog, then
 * sees the players page; a player already signed up sees it straight away.
 */
public class ClientChallengeActivity extends SinglePaneActivity {

    @Override
    protected Fragment onCreatePane() {
        return new ChallengeFragment();
    }

    /**
     * The dialog's target fragment. An event with a parent website is a "child" event, which has
     * its own sign-up flag.
     */
    public static class ChallengeFragment extends BaseFragment {

        static final int REQ_SIGN_UP = 1;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // On recreation the check is not repeated, because a repeat would show the dialog or
            // open the page a second time.
            if (savedInstanceState != null) {
                return;
            }
            String parentId = TBConfiguration.getInstence(getActivity()).getParentWebsiteId();
            // A null or "0" parent id marks a parent event, and any other value marks a child
            // event. For example, "42" reads the child flag and passes "child" to the dialog.
            boolean parent = parentId == null || "0".equals(parentId);
            if (TBUtils.getGlobalPreferences(parent ? "STR_CLIENT_CHALLENGE_DATA_USER"
                    : "STR_CLIENT_CHALLENGE_DATA_CHILD_USER", false, getActivity())) {
                openPlayers();
                return;
            }
            ChallengeScoreboardDialog dialog = new ChallengeScoreboardDialog();
            Bundle args = new Bundle();
            args.putString("STR_CLIENT_CHALLENGE_EVENT_TYPE", parent ? "parent" : "child");
            dialog.setArguments(args);
            dialog.setTargetFragment(this, REQ_SIGN_UP);
            dialog.show(getParentFragmentManager(), "challenge");
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQ_SIGN_UP && resultCode == Activity.RESULT_OK) {
                openPlayers();
            } else {
                // Any other request code, or a result other than RESULT_OK, closes the challenge
                // screen.
                getActivity().finish();
            }
        }

        private void openPlayers() {
            String websiteId = ((TBApplication) getActivity().getApplicationContext()).getmWebsiteId();
            // The URL is the server URL, then the players page path, then the current website id
            // appended directly.
            startActivity(new Intent(getActivity(), PlayerWebViewActivity.class).putExtra(PlayerWebViewFragment.EXTRA_URL,
                    getString(R.string.server_url) + getString(R.string.players_page) + websiteId));
            getActivity().finish();
        }
    }
}
