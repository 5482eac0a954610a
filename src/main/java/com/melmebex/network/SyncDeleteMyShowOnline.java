package com.melmebex.network;

import android.content.Context;

import com.melmebex.R;
import com.melmebex.asynctask.GetRelData;
import com.melmebex.asynctask.ServiceInterface;

/**
 * Removes the relation row on the server, such as a session from the user's My Schedule.
 */
public class SyncDeleteMyShowOnline extends SyncMyShowOnline {

    public SyncDeleteMyShowOnline(Context context, GetRelData data, ServiceInterface<String> callback) {
        // Posts to the my_schedule_delete path; the reply codes are those of SyncMyShowOnline.
        super(context, R.string.my_schedule_delete, data, callback);
    }
}
