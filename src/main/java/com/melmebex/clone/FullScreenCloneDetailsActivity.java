package com.melmebex.clone;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.melmebex.BaseActivity;
import com.melmebex.SinglePaneActivity;

/**
 * The full-screen copy of a clone item on tablets: the fragment with the extras it is given, marked
 * "is_fullscreen" so that it offers the close button.
 */
public class FullScreenCloneDetailsActivity extends SinglePaneActivity {

	@Override
	public Fragment onCreatePane() {
		// The arguments are set here, so SinglePaneActivity keeps them rather than using the bare
		// extras.
		Bundle arguments = BaseActivity.intentToFragmentArguments(getIntent());
		// The flag shows the close button only in this full-screen copy.
		arguments.putBoolean("is_fullscreen", true);
		CloneDetailFragment fragment = new CloneDetailFragment();
		fragment.setArguments(arguments);
		return fragment;
	}
}
