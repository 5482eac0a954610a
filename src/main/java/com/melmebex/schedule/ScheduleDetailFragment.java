/*
 * Fills a title and one formatted line from a ScheduleModel.
 */
package com.melmebex.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melmebex.BaseFragment;
import com.melmebex.R;

/**
 * One session: its name, date, time and room, from the "arg_detail" JSON or else the session last
 * chosen in a list.
 */
public class ScheduleDetailFragment extends BaseFragment {

    /**
     * Static, so it is shared by every instance; this class only reads it, as the fallback when
     * there is no "arg_detail".
     */
    public static ScheduleModel scheduleModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_detail_text, container, false);
        String detail = getArguments().getString("arg_detail");
        // The JSON is turned by Gson into a new ScheduleModel; the formatted line takes date,
        // start, end and room in that order.
        ScheduleModel model = detail != null ? new Gson().fromJson(detail, ScheduleModel.class) : scheduleModel;
        ((TextView) rootView.findViewById(R.id.detail_title)).setText(model.getName());
        ((TextView) rootView.findViewById(R.id.detail_text)).setText(getString(R.string.schedule_detail_when,
                model.getEventDate(), model.getStartTime(), model.getEndTime(), model.getRoom()));
        return rootView;
    }
}
