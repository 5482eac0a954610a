package com.melmebex;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A screen that shows the one fragment that onCreatePane() creates, under the tag "single_pane".
 * On a large screen a fragment that the pane hands on opens in the detail pane beside it.
 */
public abstract class SinglePaneActivity extends BaseActivity implements OnFragmentInteractionListener {

    public static final String PANE_TAG = "single_pane";

    protected Fragment mFragment;

    protected abstract Fragment onCreatePane();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_pane);
        if (getIntent().hasExtra(android.content.Intent.EXTRA_TITLE)) {
            setTitle(getIntent().getStringExtra(android.content.Intent.EXTRA_TITLE));
        }
        // This runs only on a first creation. After a restore the fragment manager has already
        // re-added the pane, so adding it again would show two.
        if (savedInstanceState == null) {
            mFragment = onCreatePane();
            // Arguments that a subclass set in onCreatePane are kept; only a fragment without
            // arguments gets the Intent's extras.
            if (mFragment.getArguments() == null) {
                mFragment.setArguments(intentToFragmentArguments(getIntent()));
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.root_container, mFragment, PANE_TAG).commit();
        } else {
            // The pane is looked up by PANE_TAG, so mFragment points at the restored instance.
            mFragment = getSupportFragmentManager().findFragmentByTag(PANE_TAG);
        }
    }

    @Override
    public void onFragmentInteraction(BaseFragment fragment) {
        // Each fragment replaces the one in the detail pane, and Back brings the previous one
        // back.
        getSupportFragmentManager().beginTransaction().replace(R.id.detail_container, fragment)
                .addToBackStack(null).commit();
    }
}
