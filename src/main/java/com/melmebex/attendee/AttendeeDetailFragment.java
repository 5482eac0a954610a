package com.melmebex.attendee;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.melmebex.MyListDAOImpl;
import com.melmebex.PersonDetailFragment;

/**
 * Shows one attendee, read from the "arg_detail" argument (Gson JSON of an AttendeeModel), and
 * adds the attendee to My Contacts or removes them.
 */
public class AttendeeDetailFragment extends PersonDetailFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // arg_detail must be present. Gson returns null for a null string, and reading the fields
        // below would then throw.
        AttendeeModel attendee = new Gson().fromJson(getArguments().getString("arg_detail"), AttendeeModel.class);
        // My Contacts is the table tb_my_contacts, keyed by attendee_id. The five strings follow
        // the FIELDS order.
        return showPerson(inflater, container, new MyListDAOImpl(getActivity(), "tb_my_contacts", "attendee_id"),
                attendee.getAttendeeId(), attendee.getFirstName(), attendee.getLastName(),
                attendee.getTitle(), attendee.getCompanyName(), attendee.getAttendeeBio());
    }
}
