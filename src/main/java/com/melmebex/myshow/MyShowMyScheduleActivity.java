/*
 * Hosts the My Schedule list as its single pane and turns each MyShowModule request from a row
 * into a new screen, passing the row's Bundle on as the new screen's extras.
 */
package com.melmebex.myshow;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.melmebex.SinglePaneActivity;
import com.melmebex.common.ui.MapItActivity;
import com.melmebex.common.ui.TBWebViewActivity;
import com.melmebex.surveys.ScheduleSurveyActivity;

/**
 * The My Schedule screen. A row's Map It and Rate It open their screens with the row's arguments.
 */
public class MyShowMyScheduleActivity extends SinglePaneActivity implements MyShowFragmentTransitionListener {

    @Override
    protected Fragment onCreatePane() {
        return new MyShowMyScheduleListFragment();
    }

    @Override
    public void navigateFragmentTo(MyShowModule module, Bundle args) {
        // Map It goes to MapItActivity and the in-app survey to ScheduleSurveyActivity; any other
        // module, which can only be the survey URL, opens TBWebViewActivity.
        Class<?> screen = module == MyShowModule.MYSHOW_MYSCHEDULE_MAP_IT_EVENT ? MapItActivity.class
                : module == MyShowModule.MYSHOW_MYSCHEDULE_RATE_IT_SURVEY ? ScheduleSurveyActivity.class : TBWebViewActivity.class;
        startActivity(new Intent(this, screen).putExtras(args));
    }
}
