package com.melmebex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The detail of a person (a speaker, an attendee) that the user can add to one of their own lists.
 * The host hears whether the person is in the list through OnDataChangedListener, once when the
 * screen opens and after each change.
 */
public abstract class PersonDetailFragment extends BaseFragment {

    /**
     * The order matches the fields passed to showPerson: first name, last name, title, company,
     * bio.
     */
    private static final int[] FIELDS = {R.id.txt_first_name, R.id.txt_last_name, R.id.txt_title, R.id.txt_company, R.id.txt_bio};

    private MyListDAOImpl mMyList;
    private int mId;
    private OnDataChangedListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement OnDataChangedListener, or this cast throws
        // ClassCastException on attach.
        mListener = (OnDataChangedListener) context;
    }

    /**
     * Shows the person's first name, last name, title, company and bio, and tells the host whether
     * the person of this id is in the list.
     */
    protected View showPerson(LayoutInflater inflater, ViewGroup container, MyListDAOImpl myList, int id, String... fields) {
        View view = inflater.inflate(R.layout.fragment_person_detail, container, false);
        // fields needs at least five values; fewer throw ArrayIndexOutOfBoundsException, and any
        // extra ones are ignored.
        for (int i = 0; i < FIELDS.length; i++) {
            ((TextView) view.findViewById(FIELDS[i])).setText(fields[i]);
        }
        mMyList = myList;
        mId = id;
        // The host gets the starting state as soon as the view is built.
        mListener.onDataChangedListener(myList.contains(id));
        return view;
    }

    /**
     * Adds the person to the list, or removes them when already there.
     */
    public void addToMyShow() {
        // This works only after showPerson has stored the list and the id.
        mListener.onDataChangedListener(mMyList.toggle(mId));
    }
}
