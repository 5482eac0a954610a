/*
 * Fetches, on AsyncTask's background thread, the configuration for the website id held by the
 * application, and reports on the main thread. The body is saved only after it parses as a JSON
 * object; a non-200 status or any thrown exception ends in LOAD_CONFIG_ERROR, with mMessage
 * holding the status text or the exception text, and nothing is saved.
 */
package com.melmebex.network;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.JsonParser;
import com.melmebex.R;
import com.melmebex.app.TBApplication;
import com.melmebex.asynctask.ServiceInterfaceNew;
import com.melmebex.utility.Logger;
import com.melmebex.utility.TBConfiguration;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the configuration of the current website id from the server and stores it. Calls back
 * with ("1", message, "0") on success and ("LOAD_CONFIG_ERROR", message, "1") on any failure.
 */
public class GetConfigurationTask extends AsyncTask<Void, Void, String> {

    public static final String LOAD_CONFIG_ERROR = "LOAD_CONFIG_ERROR";

    private final Context mContext;
    private final ServiceInterfaceNew<String> mCallback;
    private String mMessage;

    public GetConfigurationTask(Context context, ServiceInterfaceNew<String> callback) {
        // Only the application context is kept; the cast in doInBackground relies on it being the
        // TBApplication.
        mContext = context.getApplicationContext();
        mCallback = callback;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            String websiteId = ((TBApplication) mContext).getmWebsiteId();
            HttpURLConnection connection = (HttpURLConnection) new URL(mContext.getString(R.string.server_url)
                    + mContext.getString(R.string.get_configuration) + websiteId).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                mMessage = connection.getResponseMessage();
                return LOAD_CONFIG_ERROR;
            }
            String json = ServerRequest.readAll(connection.getInputStream());
            // The parsed value is thrown away: the call only throws for text that is not a JSON
            // object, sending control to the catch before anything is saved.
            JsonParser.parseString(json).getAsJsonObject();
            TBConfiguration.getInstence(mContext).saveConfiguration(json);
            mMessage = "";
            return "1";
        } catch (Exception e) {
            Logger.e("GetConfigurationTask", e.toString());
            mMessage = e.toString();
            return LOAD_CONFIG_ERROR;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // The third argument is the error flag: "1" after LOAD_CONFIG_ERROR, "0" after "1".
        mCallback.onComplete(result, mMessage, LOAD_CONFIG_ERROR.equals(result) ? "1" : "0");
    }
}
