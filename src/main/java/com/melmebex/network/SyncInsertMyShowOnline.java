package com.melmebex.network;

import android.content.Context;

import com.melmebex.R;
import com.melmebex.asynctask.GetRelData;
import com.melmebex.asynctask.ServiceInterface;

/**
 * Adds the relation row on the server, such as a session to the user's My Schedule.
 */
public class SyncInsertMyShowOnline extends SyncMyShowOnline {

    public SyncInsertMyShowOnline(Context context, GetRelData data, ServiceInterface<String> callback) {
        // Posts to the my_schedule_insert path; the reply codes are those of SyncMyShowOnline.
        super(context, R.string.my_schedule_insert, data, callback);
    }
}
