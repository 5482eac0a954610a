/*
 * Shows SocialListFragment as the single pane and refills it with the event's social links from
 * the database on every start, so coming back to the screen reads the table again; a fragment the
 * list asks to open replaces the pane.
 */
package com.melmebex.social;

import androidx.fragment.app.Fragment;

import com.melmebex.BaseFragment;
import com.melmebex.OnFragmentInteractionListener;
import com.melmebex.R;
import com.melmebex.SinglePaneActivity;

/**
 * Hosts the event's social links: hands SocialListFragment the links once its list exists.
 */
public class SocialListActivity extends SinglePaneActivity implements OnFragmentInteractionListener {

    @Override
    public Fragment onCreatePane() {
        return new SocialListFragment();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((SocialListFragment) mFragment).changeListItem(new SocialDAOImpl(this).getContent(new SocialModel()));
    }

    @Override
    public void onFragmentInteraction(BaseFragment fragment) {
        // Added to the back stack, so Back returns to the link list.
        getSupportFragmentManager().beginTransaction().replace(R.id.root_container, fragment)
                .addToBackStack(null).commit();
    }
}
