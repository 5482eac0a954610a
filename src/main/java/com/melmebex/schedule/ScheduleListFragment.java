package com.melmebex.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melmebex.BaseFragment;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The event's sessions from the database under sticky headers: their start times, or their dates
 * when the sessions run over several days. The host hears of the rows' actions.
 */
public class ScheduleListFragment extends BaseFragment {

    /**
     * The host of the schedule list.
     */
    public interface OnScheduleInteractionListener {

        /**
         * Shows a row's detail, Map It or survey: on phones as a screen, on tablets as a pane.
         */
        void onFragmentInteraction(boolean isParent, ScheduleModel model, BaseFragment fragment);

        /**
         * True when a session can be added or removed at once; false when the host first asks for
         * the calendar permission and calls grantedPermission() once answered.
         */
        boolean onPermissionRequest();
    }

    private ScheduleListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StickyListHeadersListView listView = new StickyListHeadersListView(getActivity());
        ArrayList<ScheduleModel> sessions = new ScheduleDAOImpl(getActivity()).getScheduleList();
        // The host activity must implement OnScheduleInteractionListener, or this cast fails.
        mAdapter = new ScheduleListAdapter(getActivity(), sessions, (OnScheduleInteractionListener) getActivity());
        // The sessions are sorted by date, so differing first and last dates mean more than one
        // day and the headers show dates. An empty list gets start times.
        mAdapter.restore(sessions, !sessions.isEmpty()
                && !sessions.get(0).getEventDate().equals(sessions.get(sessions.size() - 1).getEventDate()));
        listView.setAdapter(mAdapter);
        return listView;
    }

    /**
     * Finishes adding or removing the session whose box was ticked.
     */
    public void grantedPermission() {
        // The host calls this once the permission is answered, granted or not.
        mAdapter.grantedPermission();
    }
}
