/*
 * Shows My Schedule from the database in a sticky-header list built in code, and keeps two flags:
 * whether edit mode is on and whether the Edit action is offered at all. Each change of mode goes
 * through isEdit(), which tells the adapter and rebuilds the options menu, so the menu title and
 * the rows' Delete buttons stay in step.
 */
package com.melmebex.myshow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.melmebex.BaseFragment;
import com.melmebex.R;
import com.melmebex.schedule.ScheduleDAOImpl;
import com.melmebex.schedule.ScheduleModel;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * My Schedule: the sessions the user added, under sticky start-time headers. Its Edit action,
 * offered while the list has rows, shows each row's Delete button; Done hides them again.
 */
public class MyShowMyScheduleListFragment extends BaseFragment implements MyShowEditListener {

    /**
     * Menu item id of the Edit/Done action, matched in onOptionsItemSelected.
     */
    public static final int EDIT_ID = 1;

    private MyShowMyScheduleListAdapter mAdapter;
    private boolean mEdit;
    /**
     * False when the list loaded empty, so an empty schedule never shows Edit.
     */
    private boolean mShowEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the host never calls onCreateOptionsMenu and the Edit action never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StickyListHeadersListView listView = new StickyListHeadersListView(getActivity());
        ArrayList<ScheduleModel> mySchedule = new ScheduleDAOImpl(getActivity()).getMyScheduleList();
        // The adapter gets this fragment as its MyShowEditListener.
        mAdapter = new MyShowMyScheduleListAdapter(getActivity(), mySchedule, this);
        mShowEdit = !mySchedule.isEmpty();
        listView.setAdapter(mAdapter);
        return listView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is rebuilt on each invalidate, so the title follows mEdit: Done while editing,
        // Edit otherwise.
        menu.add(0, EDIT_ID, 0, mEdit ? R.string.myshow_done : R.string.myshow_edit)
                .setVisible(mShowEdit).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == EDIT_ID) {
            toggleEdit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void isEdit(boolean isEdit) {
        mEdit = isEdit;
        mAdapter.isEdit(isEdit);
        // Forces onCreateOptionsMenu to run again with the new mEdit.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void toggleEdit() {
        isEdit(!mEdit);
    }

    @Override
    public void showEdit(boolean enableEdit) {
        mShowEdit = enableEdit;
        // Turning the action off also leaves edit mode: with enableEdit false, isEdit(false) runs
        // even if mEdit was true; with true, the current mode is kept.
        isEdit(mEdit && enableEdit);
    }
}
