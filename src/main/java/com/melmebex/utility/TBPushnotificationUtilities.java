package com.melmebex.utility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.melmebex.R;
import com.melmebex.asynctask.ServiceInterface;
import com.melmebex.network.ServerRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The device's registration for the user's push notifications.
 */
public class TBPushnotificationUtilities {

    /**
     * What a "com.melmebex.DISPLAY_MESSAGE" broadcast (extra "message") asks its receivers to
     * refresh.
     */
    public enum BroadcastMessage {
        ALERT
    }

    private final Context mContext;

    private TBPushnotificationUtilities(Context context) {
        // The application context, since the background thread may outlive the caller.
        mContext = context.getApplicationContext();
    }

    /**
     * Each call makes a new instance; none is cached.
     */
    public static TBPushnotificationUtilities getInstence(Context context) {
        return new TBPushnotificationUtilities(context);
    }

    /**
     * Registers this device with the server for the user of the token; calls back on the main
     * thread with true when the server accepted it.
     */
    public void registerPushNotification(final String token, final ServiceInterface<Boolean> callback) {
        // A new thread per call, since network I/O is not allowed on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean registered;
                try {
                    // Accepted means the reply's "error" is false; a reply without "error" throws
                    // JSONException and counts as not registered.
                    registered = !new JSONObject(ServerRequest.post(mContext, R.string.push_registration_url,
                            "token", token, "platform", "android", "device_id",
                            Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID)))
                            .getBoolean("error");
                } catch (IOException | JSONException e) {
                    // I/O and JSON failures report false instead of reaching the caller.
                    registered = false;
                }
                final boolean result = registered;
                // Posted to the main looper so the callback may touch views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(result);
                    }
                });
            }
        }).start();
    }
}
