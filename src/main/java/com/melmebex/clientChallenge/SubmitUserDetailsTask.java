package com.melmebex.clientChallenge;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melmebex.R;
import com.melmebex.app.TBApplication;
import com.melmebex.asynctask.ServiceInterfaceNew;
import com.melmebex.utility.Logger;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Signs the player up for the client challenge of the current event: execute(first name, last
 * name, email[, photo path]). Calls back with the server's result ("1" = signed up) and message
 * and code "0", or with ("0", a message, "1") when the request failed.
 */
public class SubmitUserDetailsTask extends AsyncTask<String, Void, String> {

    private final Context mContext;
    private final ServiceInterfaceNew<String> mCallback;
    private String mMessage;
    private String mCode = "1";

    public SubmitUserDetailsTask(Context context, ServiceInterfaceNew<String> callback) {
        mContext = context.getApplicationContext();
        mCallback = callback;
    }

    @Override
    protected String doInBackground(String... params) {
        PostMethod post = new PostMethod(mContext.getString(R.string.server_url)
                + mContext.getString(R.string.submit_user_details));
        try {
            List<Part> parts = new ArrayList<>();
            parts.add(new StringPart("first_name", params[0], "UTF-8"));
            parts.add(new StringPart("last_name", params[1], "UTF-8"));
            parts.add(new StringPart("email", params[2], "UTF-8"));
            parts.add(new StringPart("website_id", ((TBApplication) mContext).getmWebsiteId()));
            if (params.length > 3) {
                parts.add(new FilePart("user_img", new File(params[3])));
            }
            post.setRequestEntity(new MultipartRequestEntity(parts.toArray(new Part[0]), post.getParams()));
            new HttpClient().executeMethod(post);
            JsonObject json = JsonParser.parseString(post.getResponseBodyAsString()).getAsJsonObject();
            mMessage = json.get("message").getAsString();
            mCode = "0";
            return json.get("result").getAsString();
        } catch (Exception e) {
            Logger.e("SubmitUserDetailsTask", e.toString());
            mMessage = mContext.getString(R.string.challenge_details_not_sent);
            return "0";
        } finally {
            post.releaseConnection();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        mCallback.onComplete(result, mMessage, mCode);
    }
}
