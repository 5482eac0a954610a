package com.melmebex.surveys;

import com.melmebex.BaseFragment;

/**
 * The pages of a session's surveys; mSelectedPage is the page shown first.
 */
public class ScheduleSurveysFragment extends BaseFragment {

    /**
     * Static, so every instance shares it and it outlives each of them.
     */
    public static int mSelectedPage;
}
