/*
 * Checks shared app rules without opening screens. It covers the defaults of TBConfiguration and
 * the parsing and clearing of a stored JSON configuration. It covers the typed preference helpers
 * in TBUtils and their separate scopes. It also covers how BaseActivity copies intent extras into
 * fragment arguments, and how ClickCountDAOImpl writes a row through DatabaseHandler. The first
 * test expects no configuration to be stored when it starts.
 */
package com.melmebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.melmebex.db.handler.DatabaseHandler;
import com.melmebex.utility.CONSTANTS;
import com.melmebex.utility.TBConfiguration;
import com.melmebex.utility.TBUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    /**
     * The Robolectric application serves as the Context for every helper under test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void withoutAStoredConfigurationTheDefaultsApply() {
        TBConfiguration config = TBConfiguration.getInstence(context);
        assertNull(config.getParentWebsiteId());
        // With nothing stored, the app type is the single-event one and the reset-password label
        // is the built-in "Reset Password?".
        assertEquals(CONSTANTS.ApplicationType.MelmeBex_SingleEvent, config.getCuppAppType());
        assertEquals("Reset Password?", config.getAppConfig().getLoginOnlyResetPassword().getValue());
        JsonObject keys = new JsonObject();
        keys.addProperty("Schedule_MapIt", "");
        // A requested label key that has no stored label keeps the value passed in, which here is
        // empty.
        assertEquals("", config.getModuleLabels(keys).get("Schedule_MapIt").getAsString());
    }

    @Test
    public void aStoredConfigurationIsParsedAndClearedAgain() {
        TBConfiguration config = TBConfiguration.getInstence(context);
        // The JSON mixes value types on purpose. LoginOnlyResetPassword has a numeric is_active,
        // HasTermsOfUse has the string "1", and the assertions below check that each keeps its own
        // type.
        config.saveConfiguration("{\"app_type\":3,\"parent_website_id\":\"7\",\"tc_count\":2,"
                + "\"time_zone\":\"Asia/Tokyo\",\"module_labels\":{\"Schedule_MapIt\":\"Find\"},"
                + "\"app_modules\":{\"LoginOnlyResetPassword\":{\"value\":\"Forgot?\",\"is_active\":1},"
                + "\"HasTermsOfUse\":{\"is_active\":\"1\"},\"alertModuleInfo\":{\"is_active\":1}}}");
        assertEquals("7", config.getParentWebsiteId());
        // app_type 3 maps to MelmeBex_MultiEvent_PASSCODE. The value is also copied into the
        // global preference "application_type", where the fallback 1 would show if the copy were
        // missing.
        assertEquals(CONSTANTS.ApplicationType.MelmeBex_MultiEvent_PASSCODE, config.getCuppAppType());
        assertEquals(3, TBUtils.getGlobalPreferences("application_type", 1, context));
        assertEquals(2, config.getTC_Count());
        // The time_zone string becomes a TimeZone with the same ID.
        assertEquals("Asia/Tokyo", config.getTimeZoneObject().getID());
        assertEquals(1, config.getAppConfig().getLoginOnlyResetPassword().getIs_active());
        assertEquals("1", config.getAppConfig().getHasTermsOfUse().getIs_active());
        assertEquals(1, config.getAlertModuleInfo().getIs_active());
        // CreateAnAccount_LoginResetPassword is absent from app_modules but still yields the
        // default label. Stored modules therefore merge over the defaults rather than replace all
        // of them.
        assertEquals("Reset Password?", config.getAppConfig().getCreateAnAccount_LoginResetPassword().getValue());
        JsonObject keys = new JsonObject();
        keys.addProperty("Schedule_MapIt", "");
        keys.addProperty("Schedule_Surveys", "Rate");
        // Only keys with a stored label are overridden. Schedule_MapIt becomes "Find", while
        // Schedule_Surveys keeps the "Rate" passed in.
        JsonObject labels = config.getModuleLabels(keys);
        assertEquals("Find", labels.get("Schedule_MapIt").getAsString());
        assertEquals("Rate", labels.get("Schedule_Surveys").getAsString());

        config.clearConfiguration();
        // A fresh getInstence after clearConfiguration sees no parent website id, so the clear
        // reaches what later lookups return.
        assertNull(TBConfiguration.getInstence(context).getParentWebsiteId());
    }

    @Test
    public void preferencesKeepTheirValueTypesAndScopes() {
        TBUtils.addPreferences("KEY_USER_NAME", "Ada", context);
        TBUtils.addPreferences("LOGINONLY", true, context);
        // parent_back is written in the global scope only.
        TBUtils.addGlobalPreferences("parent_back", true, context);
        assertEquals("Ada", TBUtils.getPreferences("KEY_USER_NAME", context));
        assertTrue(TBUtils.getPreferences("LOGINONLY", false, context));
        // The per-user lookup does not see the global parent_back and returns its default of
        // false, so the two scopes are kept apart.
        assertFalse(TBUtils.getPreferences("parent_back", false, context));
        // Keys never written return the supplied default: -1 here and 0 below.
        assertEquals(-1, TBUtils.getPreferences("STR_TERMS_OF_USE_COUNTER", -1, context));
        assertEquals(0, TBUtils.getGlobalPreferences("KEY_ALERT_COUNT", 0, context));
    }

    @Test
    public void intentExtrasBecomeFragmentArguments() {
        Intent intent = new Intent().putExtra("extra_url", "http://127.0.0.1:8765/").putExtra("type", 1);
        // A String extra and an int extra are both copied with their types kept.
        Bundle arguments = BaseActivity.intentToFragmentArguments(intent);
        assertEquals("http://127.0.0.1:8765/", arguments.getString("extra_url"));
        assertEquals(1, arguments.getInt("type"));
        // An intent with no extras yields an empty Bundle rather than null.
        assertTrue(BaseActivity.intentToFragmentArguments(new Intent()).isEmpty());
    }

    @Test
    public void aClickIsWrittenToTheDatabaseOfTheCurrentWebsite() throws Exception {
        // The arguments 71, 5 and "Facebook" land in click_id, item_id and label, in that order.
        new ClickCountDAOImpl(context).insertClickCount(71, 5, "Facebook");
        try (Cursor cursor = DatabaseHandler.getInstance(context).getReadableDatabase()
                .rawQuery("SELECT click_id, item_id, label FROM tb_click_count", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(71, cursor.getInt(0));
            assertEquals(5, cursor.getInt(1));
            assertEquals("Facebook", cursor.getString(2));
            // Exactly one row exists, so the insert added nothing else.
            assertEquals(1, cursor.getCount());
        }
        // The handler's file is tb_100.db, so the click went to the database named for website
        // 100.
        assertTrue(DatabaseHandler.getInstance(context).getDatabaseName().endsWith("tb_100.db"));
    }
}
