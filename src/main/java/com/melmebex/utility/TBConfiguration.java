package com.melmebex.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melmebex.AppModuleInfo;
import com.melmebex.AppModules;

import java.util.Map;
import java.util.TimeZone;

/**
 * The configuration of the current event, as the server sent it: kept in the preferences and
 * read from there. "app_modules" is parsed into AppModules.
 */
public class TBConfiguration {

    private static final String KEY_CONFIGURATION = "configuration";
    /**
     * Rebuilt in getInstence whenever it is asked with a different application context.
     */
    private static TBConfiguration instance;

    private final Context mContext;
    private JsonObject mConfig;
    private AppModules mAppModules;

    private TBConfiguration(Context context) {
        // The application context, so the static instance keeps no activity alive.
        mContext = context.getApplicationContext();
        load();
    }

    public static synchronized TBConfiguration getInstence(Context context) {
        if (instance == null || instance.mContext != context.getApplicationContext()) {
            instance = new TBConfiguration(context);
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(TBUtils.PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Reads the stored configuration; with none stored, the defaults apply.
     */
    public void load() {
        String json = prefs().getString(KEY_CONFIGURATION, null);
        // The stored JSON must be an object; anything else throws here.
        mConfig = json == null ? null : JsonParser.parseString(json).getAsJsonObject();
        JsonElement modules = mConfig == null ? null : mConfig.get("app_modules");
        // With no app_modules key, a default AppModules is used instead of null.
        mAppModules = modules == null ? new AppModules() : new Gson().fromJson(modules, AppModules.class);
    }

    /**
     * Stores the configuration that the server sent and makes it the current one.
     */
    public void saveConfiguration(String json) {
        // commit stores synchronously on the calling thread, before the reload below.
        prefs().edit().putString(KEY_CONFIGURATION, json).commit();
        load();
        // app_type is copied to the global preferences, which outlive a change of event; a missing
        // app_type stores 1.
        TBUtils.addGlobalPreferences("application_type", getInt("app_type", 1), mContext);
    }

    public void clearConfiguration() {
        prefs().edit().remove(KEY_CONFIGURATION).commit();
        // With the key gone, load falls back to no configuration and a default AppModules.
        load();
    }

    private JsonElement get(String key) {
        JsonElement element = mConfig == null ? null : mConfig.get(key);
        // A JSON null counts as missing, so callers fall back to their defaults.
        return element == null || element.isJsonNull() ? null : element;
    }

    private int getInt(String key, int def) {
        JsonElement element = get(key);
        return element == null ? def : element.getAsInt();
    }

    public AppModules getAppConfig() {
        return mAppModules;
    }

    public CONSTANTS.ApplicationType getCuppAppType() {
        return CONSTANTS.getApplicationType(getInt("app_type", 1));
    }

    /**
     * The website id of the parent event, "0" when there is none; null when no configuration is
     * stored.
     */
    public String getParentWebsiteId() {
        JsonElement element = get("parent_website_id");
        // Null with no configuration stored, "0" when the key is missing or null, otherwise its
        // value as a string.
        return mConfig == null ? null : element == null ? "0" : element.getAsString();
    }

    public int getTC_Count() {
        // 0 when tc_count is absent.
        return getInt("tc_count", 0);
    }

    public AppModuleInfo getAlertModuleInfo() {
        return mAppModules.getAlertModuleInfo();
    }

    public AppModuleInfo getAboutModuleInfo() {
        return mAppModules.getAboutMuduleInfo();
    }

    /**
     * The configured label of each key asked for; a key without one keeps the value it came with.
     */
    public JsonObject getModuleLabels(JsonObject keys) {
        JsonObject labels = new JsonObject();
        JsonElement configured = get("module_labels");
        for (Map.Entry<String, JsonElement> entry : keys.entrySet()) {
            // module_labels must be an object when present. Keys {a:"A", b:"B"} with module_labels
            // {a:"X"} give {a:"X", b:"B"}.
            JsonElement label = configured == null ? null : configured.getAsJsonObject().get(entry.getKey());
            labels.add(entry.getKey(), label == null ? entry.getValue() : label);
        }
        return labels;
    }

    public TimeZone getTimeZoneObject() {
        JsonElement element = get("time_zone");
        // A missing zone gives the device's zone; an id TimeZone does not know gives GMT.
        return element == null ? TimeZone.getDefault() : TimeZone.getTimeZone(element.getAsString());
    }

    public PathConfig getPathConfig() {
        JsonElement element = get("path_config");
        // Without path_config both addresses are null.
        return element == null ? new PathConfig() : new Gson().fromJson(element, PathConfig.class);
    }

    /**
     * The addresses of the event's web pages.
     */
    public static class PathConfig {
        /**
         * Named as the JSON keys Gson fills them from.
         */
        private String base_url;
        private String conversation_main_url;

        public String getBase_url() {
            return base_url;
        }

        public String getConversation_main_url() {
            return conversation_main_url;
        }
    }
}
