package com.melmebex.multievent;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melmebex.BaseFragment;
import com.melmebex.OnFragmentInteractionListener;
import com.melmebex.R;
import com.melmebex.app.TBApplication;
import com.melmebex.customViews.TBDialog;
import com.melmebex.db.handler.DatabaseHandler;
import com.melmebex.network.ServerRequest;
import com.melmebex.utility.CONSTANTS;
import com.melmebex.utility.TBConfiguration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The events of the parent website (the website id now set), from the server. Tapping one switches
 * the app to that event and hands this fragment to the host, which starts the app again there. In
 * passcode mode the list first waits behind a "find your event" button, which opens it with the
 * toolbar and its search; showUp() returns there.
 */
public class EventsListFragment extends BaseFragment {

    /**
     * The events as last received; until the first answer arrives it is empty, so filtering shows
     * nothing.
     */
    private JSONArray mEvents = new JSONArray();
    /**
     * The events in the order of the adapter's rows, so a row position indexes it; loadEventData
     * rebuilds both together.
     */
    private final List<JSONObject> mShown = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    /**
     * Kept lowercased. When the events arrive, the query already in place is applied to them.
     */
    private String mQuery = "";
    private View mFindButton;
    private ListView mList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_events_list, container, false);
        mList = root.findViewById(R.id.eventList);
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener((parent, view, position, id) -> openEvent(mShown.get(position)));
        mFindButton = root.findViewById(R.id.btnFindEvent);
        mFindButton.setOnClickListener(view -> showList());
        // In passcode mode the list starts hidden behind the find button. Otherwise the button is
        // never shown.
        if (TBConfiguration.getInstence(getActivity()).getCuppAppType() == CONSTANTS.ApplicationType.MelmeBex_MultiEvent_PASSCODE) {
            showUp();
        } else {
            mFindButton.setVisibility(View.GONE);
        }
        // The application context is passed because the request may finish after the fragment has
        // left its activity.
        loadEvents(getActivity().getApplicationContext());
        return root;
    }

    private void loadEvents(final Context context) {
        new Thread(() -> {
            JSONArray events;
            try {
                events = new JSONArray(ServerRequest.post(context, R.string.events_url));
            } catch (IOException | JSONException e) {
                events = null;
            }
            final JSONArray received = events;
            // The answer goes back to the main thread, the only one allowed to touch the views and
            // the adapter.
            new Handler(Looper.getMainLooper()).post(() -> {
                // The fragment may have been removed while the request ran; then nothing is shown.
                if (!isAdded()) {
                    return;
                }
                // A failed request or an answer that is not a JSON array leaves the list as it was
                // and shows an error.
                if (received == null) {
                    TBDialog.show(getActivity(), R.string.error_msg);
                } else {
                    mEvents = received;
                    loadEventData(mQuery);
                }
            });
        }).start();
    }

    /**
     * Shows the events whose name contains the query, ignoring case; an empty query shows them
     * all.
     */
    public void loadEventData(String query) {
        // Both sides are lowercased, so the match ignores case. An empty query is contained in
        // every name, so it shows all.
        mQuery = query == null ? "" : query.toLowerCase();
        mShown.clear();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < mEvents.length(); i++) {
            JSONObject event = mEvents.optJSONObject(i);
            // An event without a name gives "", which matches only the empty query.
            String name = event.optString("name");
            if (name.toLowerCase().contains(mQuery)) {
                mShown.add(event);
                names.add(name);
            }
        }
        mAdapter.clear();
        mAdapter.addAll(names);
    }

    /**
     * Back to the first view: the passcode mode's "find your event" button, the list unfiltered.
     */
    public void showUp() {
        mFindButton.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
        loadEventData("");
    }

    private void showList() {
        mFindButton.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
        // Works only when the host is EventsListActivity, whose toolbar this shows.
        EventsListActivity activity = (EventsListActivity) getActivity();
        activity.toolbar.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.event_logo_fragment).setVisibility(View.GONE);
        activity.findViewById(R.id.emptyView).setVisibility(View.GONE);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void openEvent(JSONObject event) {
        TBApplication application = (TBApplication) getActivity().getApplicationContext();
        // The website id is set first, so what is loaded at the start belongs to the event.
        application.setmWebsiteId(event.optString("website_id"));
        // The parent's configuration and database give way to the event's, loaded at the start.
        TBConfiguration.getInstence(application).clearConfiguration();
        DatabaseHandler.clearDatabaseInstence();
        ((OnFragmentInteractionListener) getActivity()).onFragmentInteraction(this);
    }
}
