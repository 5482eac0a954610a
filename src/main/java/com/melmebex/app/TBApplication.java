package com.melmebex.app;

import android.app.Application;
import android.content.Context;

import com.melmebex.R;
import com.melmebex.utility.CONSTANTS;
import com.melmebex.utility.TBConfiguration;
import com.melmebex.utility.TBUtils;

/**
 * The app: which event (website id) it shows, and the signed-in user.
 */
public class TBApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set at start-up, before any activity runs, and ends with a separator.
        CONSTANTS.DIRECTORY_PATH = getExternalFilesDir(null) + "/";
    }

    /**
     * The website id of the event shown; the app's own event until another is chosen.
     */
    public String getmWebsiteId() {
        // The website_id string resource is returned while no id is stored.
        return getSharedPreferences(TBUtils.GLOBAL_PREFS, Context.MODE_PRIVATE)
                .getString("website_id", getString(R.string.website_id));
    }

    public void setmWebsiteId(String websiteId) {
        // commit writes synchronously, so the new id is stored before this returns.
        getSharedPreferences(TBUtils.GLOBAL_PREFS, Context.MODE_PRIVATE).edit()
                .putString("website_id", websiteId).commit();
    }

    /**
     * Reads the stored configuration of the event into TBConfiguration.
     */
    public void loadConfiguration() {
        TBConfiguration.getInstence(this).load();
    }

    public String getUserToken() {
        return TBUtils.getPreferences("key_user_token", this);
    }

    /**
     * The signed-in user's id; "0", as a login stores it, when no id is stored.
     */
    public String getSignedInUserId() {
        String userId = TBUtils.getPreferences("key_user_id", this);
        // Null becomes "0", the same value a login stores for no user.
        return userId == null ? "0" : userId;
    }

    /**
     * The folder, ending with a separator, of the event's downloaded files such as floor plans.
     */
    public String getDirectoryPath() {
        return getFilesDir() + "/";
    }
}
