/*
 * Passes debug and error lines to Android's Log under the caller's tag; String.valueOf turns a
 * null message into the text "null" first.
 */
package com.melmebex.utility;

import android.util.Log;

/**
 * The app's log.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
