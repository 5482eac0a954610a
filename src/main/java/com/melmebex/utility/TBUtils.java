/*
 * Answers device questions from the Android framework and reads and writes the two preference
 * files. Every preference call opens its file through prefs(), and each write is queued with
 * apply(), so readers see the value at once while the disk write happens in the background.
 */
package com.melmebex.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;

/**
 * Device checks and the app's preferences: the event's own ("tb_prefs") and the global ones that
 * outlive a change of event ("tb_global_prefs").
 */
public class TBUtils {

    public static final String PREFS = "tb_prefs";
    public static final String GLOBAL_PREFS = "tb_global_prefs";

    public static boolean isTablet(Context context) {
        // Masks out the size class and compares it, so large and xlarge screens count as tablets
        // and small or normal ones do not.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * True when the device runs the given API level or a later one.
     */
    public static boolean apiLevelCheck(int level) {
        // For example, apiLevelCheck(23) is false on a device running API 21.
        return Build.VERSION.SDK_INT >= level;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service and no active network both mean false; isConnected reports a
        // link, not that a server answers.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void setActivatedCompat(Context context, View view, boolean activated) {
        view.setActivated(activated);
    }

    private static SharedPreferences prefs(Context context, String name) {
        // Opening the file through the application context lets callers pass any Context and still
        // reach the same named file.
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void addPreferences(String key, String value, Context context) {
        prefs(context, PREFS).edit().putString(key, value).apply();
    }

    public static void addPreferences(String key, boolean value, Context context) {
        prefs(context, PREFS).edit().putBoolean(key, value).apply();
    }

    public static void addPreferences(String key, int value, Context context) {
        prefs(context, PREFS).edit().putInt(key, value).apply();
    }

    public static boolean getPreferences(String key, boolean def, Context context) {
        return prefs(context, PREFS).getBoolean(key, def);
    }

    public static int getPreferences(String key, int def, Context context) {
        return prefs(context, PREFS).getInt(key, def);
    }

    public static String getPreferences(String key, Context context) {
        // Null when the key was never written; reading a key with a type other than the one it was
        // written with throws ClassCastException.
        return prefs(context, PREFS).getString(key, null);
    }

    public static void addGlobalPreferences(String key, boolean value, Context context) {
        prefs(context, GLOBAL_PREFS).edit().putBoolean(key, value).apply();
    }

    public static void addGlobalPreferences(String key, int value, Context context) {
        prefs(context, GLOBAL_PREFS).edit().putInt(key, value).apply();
    }

    public static int getGlobalPreferences(String key, int def, Context context) {
        // TBConfiguration.saveConfiguration writes "application_type" here as an int, so it must
        // be read with this int getter.
        return prefs(context, GLOBAL_PREFS).getInt(key, def);
    }

    public static boolean getGlobalPreferences(String key, boolean def, Context context) {
        return prefs(context, GLOBAL_PREFS).getBoolean(key, def);
    }
}
