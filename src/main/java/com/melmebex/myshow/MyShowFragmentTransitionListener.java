package com.melmebex.myshow;

import android.os.Bundle;

/**
 * The host of My Schedule: opens the screen a row asks for, with its arguments.
 */
public interface MyShowFragmentTransitionListener {

    /**
     * The screens a row can ask for: its map, its survey, or its survey as a web page.
     */
    enum MyShowModule {
        MYSHOW_MYSCHEDULE_MAP_IT_EVENT, MYSHOW_MYSCHEDULE_RATE_IT_SURVEY, MYSHOW_MYSCHEDULE_RATE_IT_SURVEY_URL
    }

    void navigateFragmentTo(MyShowModule module, Bundle args);
}
