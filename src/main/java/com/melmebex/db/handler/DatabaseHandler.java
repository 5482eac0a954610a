/*
 * Keeps one SQLiteOpenHelper for the app, tied to a database file named after the current website
 * id, so each event's data lives in its own file. getInstance hands out the shared helper and
 * builds it on the application context the first time. clearDatabaseInstence closes and forgets
 * it, so the next getInstance opens the file of whatever website id is set then. When a file is
 * first opened, onCreate runs every statement in TABLES to lay out the schema.
 */
package com.melmebex.db.handler;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melmebex.app.TBApplication;

/**
 * The event's database, one file for each website id.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * The kinds of event data.
     */
    public enum CSVTYPE {
        SCHEDULE, EXHIBITOR, SPONSOR
    }

    private static final int VERSION = 1;
    /**
     * Run in order by onCreate, which SQLiteOpenHelper calls only when the file does not exist
     * yet, so a table added here appears only in newly created files.
     */
    private static final String[] TABLES = {
            "CREATE TABLE tb_click_count (id INTEGER PRIMARY KEY AUTOINCREMENT, click_id INTEGER, item_id INTEGER, label TEXT, created_at INTEGER)",
            "CREATE TABLE tb_my_speakers (speaker_id INTEGER PRIMARY KEY)",
            "CREATE TABLE tb_my_contacts (attendee_id INTEGER PRIMARY KEY)",
            "CREATE TABLE tb_floorplan (floorplan_id INTEGER PRIMARY KEY, floorplan_name TEXT, floorplan_image_name TEXT)",
            "CREATE TABLE tb_floorplan_pixilation (id INTEGER PRIMARY KEY AUTOINCREMENT, website_id TEXT, room_name TEXT, booth_name TEXT, x TEXT, y TEXT, w TEXT, h TEXT)",
            "CREATE TABLE tb_exhibitor (exhibitor_id INTEGER PRIMARY KEY, exhibitor_name TEXT, exhibitor_booth TEXT, room TEXT)",
            "CREATE TABLE tb_social (id INTEGER PRIMARY KEY AUTOINCREMENT, facebook_url TEXT, twitter_url TEXT, linkedin_url TEXT, youtube_url TEXT, flickr_url TEXT, custom1_url TEXT, custom2_name TEXT, custom2_url TEXT, custom3_name TEXT, custom3_url TEXT)",
            "CREATE TABLE tb_schedule (event_id INTEGER PRIMARY KEY, name TEXT DEFAULT '', event_date TEXT DEFAULT '', start_time TEXT DEFAULT '', end_time TEXT DEFAULT '', room TEXT DEFAULT '', event_sem TEXT DEFAULT '', speakers TEXT DEFAULT '', location TEXT DEFAULT '', long_desc TEXT DEFAULT '', event_type INTEGER DEFAULT 1, capacity TEXT DEFAULT '', is_parent INTEGER DEFAULT 0, floorplan_name TEXT DEFAULT '', event_mapit_address TEXT DEFAULT '', survey_url TEXT DEFAULT '', is_personal INTEGER DEFAULT 0)",
            "CREATE TABLE tb_my_schedule (event_id INTEGER PRIMARY KEY, user_id INTEGER)",
            "CREATE TABLE tb_pending_operation (id INTEGER PRIMARY KEY AUTOINCREMENT, table_name TEXT, column_name TEXT, value TEXT, operation TEXT, user_id TEXT)",
            "CREATE TABLE tb_survey (survey_id INTEGER PRIMARY KEY, event_id INTEGER)",
    };

    /**
     * Shared across calls and threads; getInstance and clearDatabaseInstence are both synchronized
     * on the class to guard it.
     */
    private static DatabaseHandler instance;

    private final Context mContext;

    private DatabaseHandler(Context context, String name) {
        super(context, name, null, VERSION);
        mContext = context;
    }

    public static synchronized DatabaseHandler getInstance(Context context) {
        TBApplication app = (TBApplication) context.getApplicationContext();
        // The stored context is the application, so the helper is rebuilt only when none exists or
        // the application object differs. A changed website id alone does not rebuild it: a switch
        // from website 7 to 42 keeps using tb_7.db until clearDatabaseInstence runs.
        if (instance == null || instance.mContext != app) {
            instance = new DatabaseHandler(app, "tb_" + app.getmWebsiteId() + ".db");
        }
        return instance;
    }

    /**
     * Drops the open database, so the next use opens the one of the website id then set.
     */
    public static synchronized void clearDatabaseInstence() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL(table);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
