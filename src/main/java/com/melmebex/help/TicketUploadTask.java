package com.melmebex.help;

import android.content.Context;
import android.os.AsyncTask;

import com.melmebex.R;
import com.melmebex.asynctask.ServiceInterfaceNew;
import com.melmebex.utility.Logger;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.json.JSONObject;

import java.io.File;

/**
 * Posts a help ticket to the server as multipart: execute(name, email, app name, device, issue)
 * and, as a sixth argument, the path of the image to attach. Calls back with the server's result
 * ("1" or "2" when it took the ticket), the message to show and the code: "0" when the server
 * accepted the request, "1" when it refused it or the post failed.
 */
public class TicketUploadTask extends AsyncTask<String, Integer, String> {

    private static final String[] FIELDS = {"name", "email", "app_name", "device", "issue"};

    private final Context mContext;
    private final ServiceInterfaceNew<String> mCallback;
    private String mMessage = "";
    private String mCode = "1";

    public TicketUploadTask(Context context, ServiceInterfaceNew<String> callback) {
        mContext = context.getApplicationContext();
        mCallback = callback;
    }

    @Override
    protected String doInBackground(String... params) {
        PostMethod post = new PostMethod(mContext.getString(R.string.server_url)
                + mContext.getString(R.string.submit_ticket));
        try {
            Part[] parts = new Part[params.length];
            for (int i = 0; i < FIELDS.length; i++) {
                parts[i] = new StringPart(FIELDS[i], params[i], "UTF-8");
            }
            if (params.length > FIELDS.length) {
                parts[FIELDS.length] = new FilePart("image", new File(params[FIELDS.length]));
            }
            post.setRequestEntity(new MultipartRequestEntity(parts, post.getParams()));
            int status = new HttpClient().executeMethod(post);
            JSONObject reply = new JSONObject(post.getResponseBodyAsString());
            mMessage = reply.optString("message");
            mCode = status == HttpStatus.SC_OK ? "0" : "1";
            return reply.optString("result", "0");
        } catch (Exception e) {
            Logger.e("TicketUploadTask", e.toString());
            mMessage = e.toString();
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
