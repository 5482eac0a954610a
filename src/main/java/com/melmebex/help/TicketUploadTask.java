package com.melmebex.help;

import android.content.Context;
import android.os.AsyncTask;

import com.melmebex.R;
import com.melmebex.asynctask.ServiceInterfaceNew;
import com.melmebex.network.ServerRequest;
import com.melmebex.utility.Logger;

import org.json.JSONObject;

/**
 * Posts a help ticket to the server as multipart: execute(name, email, app name, device, issue)
 * and, as a sixth argument, the path of the image to attach. Calls back with the server's result
 * ("1" or "2" when it took the ticket), the message to show and the code: "0" when the server
 * answered, "1" when the post failed.
 */
public class TicketUploadTask extends AsyncTask<String, Integer, String> {

    private final Context mContext;
    private final ServiceInterfaceNew<String> mCallback;
    private String mMessage = "";
    /**
     * It starts as "1" (failed) and becomes "0" only once a reply has parsed.
     */
    private String mCode = "1";

    public TicketUploadTask(Context context, ServiceInterfaceNew<String> callback) {
        // Keeping the application context means the task does not hold an activity while it posts.
        mContext = context.getApplicationContext();
        mCallback = callback;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // The image is optional: with only five arguments, none is attached.
            JSONObject reply = new JSONObject(ServerRequest.postMultipart(mContext, R.string.submit_ticket, "image",
                    params.length > 5 ? params[5] : null, "name", params[0], "email", params[1],
                    "app_name", params[2], "device", params[3], "issue", params[4]));
            mMessage = reply.optString("message");
            mCode = "0";
            // A reply without "result" counts as "0", the same as a failure.
            return reply.optString("result", "0");
        } catch (Exception e) {
            Logger.e("TicketUploadTask", e.toString());
            mMessage = e.toString();
            // A failure also returns "0", and the exception text becomes the message.
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // This runs on the main thread, so the callback may touch views.
        mCallback.onComplete(result, mMessage, mCode);
    }
}
