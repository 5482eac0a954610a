package com.melmebex.clientChallenge;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melmebex.R;
import com.melmebex.app.TBApplication;
import com.melmebex.asynctask.ServiceInterfaceNew;
import com.melmebex.network.ServerRequest;
import com.melmebex.utility.Logger;


/**
 * Signs the player up for the client challenge of the current event: execute(first name, last
 * name, email[, photo path]). Calls back with the server's result ("1" = signed up) and message
 * and code "0", or with ("0", a message, "1") when the request failed.
 */
public class SubmitUserDetailsTask extends AsyncTask<String, Void, String> {

    private final Context mContext;
    private final ServiceInterfaceNew<String> mCallback;
    private String mMessage;
    /**
     * This stays "1" unless the server's answer was read, so a failure reports code "1".
     */
    private String mCode = "1";

    public SubmitUserDetailsTask(Context context, ServiceInterfaceNew<String> callback) {
        // The application context is kept, not an activity, and the cast to TBApplication below
        // depends on it.
        mContext = context.getApplicationContext();
        mCallback = callback;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // The photo is optional: with only three params, user_img is sent as null.
            JsonObject json = JsonParser.parseString(ServerRequest.postMultipart(mContext, R.string.submit_user_details,
                    "user_img", params.length > 3 ? params[3] : null, "first_name", params[0], "last_name", params[1],
                    "email", params[2], "website_id", ((TBApplication) mContext).getmWebsiteId())).getAsJsonObject();
            mMessage = json.get("message").getAsString();
            mCode = "0";
            return json.get("result").getAsString();
        } catch (Exception e) {
            Logger.e("SubmitUserDetailsTask", e.toString());
            mMessage = mContext.getString(R.string.challenge_details_not_sent);
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // This runs on the main thread, so the callback may touch views.
        mCallback.onComplete(result, mMessage, mCode);
    }
}
