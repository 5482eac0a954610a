package com.melmebex.network;

import android.content.Context;
import android.os.AsyncTask;

import com.melmebex.asynctask.GetRelData;
import com.melmebex.asynctask.ServiceInterface;
import com.melmebex.utility.Logger;

import java.io.IOException;

/**
 * Sends one change of the user's My Schedule relation to the server: a post of the GetRelData
 * (with the website id) to the path of the given string resource. Calls back with the server's
 * reply: "1" when done, "2" when the user already booked a session at that time, "0" when it
 * failed.
 */
class SyncMyShowOnline extends AsyncTask<Void, Void, String> {

    private final Context mContext;
    private final int mPath;
    private final GetRelData mData;
    private final ServiceInterface<String> mCallback;

    SyncMyShowOnline(Context context, int path, GetRelData data, ServiceInterface<String> callback) {
        // The application context is kept so a running task does not hold on to an activity.
        mContext = context.getApplicationContext();
        mPath = path;
        mData = data;
        mCallback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            // Trimmed so a reply with surrounding whitespace still reads as "1", "2" or "0".
            // Fields with null values are left out of the post.
            return ServerRequest.post(mContext, mPath, "table", mData.getTable(), "user_id", mData.getUserId(),
                    "column", mData.getColumn(), "value", mData.getValue()).trim();
        } catch (IOException e) {
            Logger.e("SyncMyShowOnline", e.toString());
            // A network failure is reported as "0", the same as a failure on the server.
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the main thread, so the callback may touch views.
        mCallback.onComplete(result);
    }
}
