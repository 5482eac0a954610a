package com.melmebex;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.melmebex.db.handler.DatabaseHandler;

/**
 * One of the user's own lists (My Speakers, My Contacts): the ids in a table of one id column.
 */
public class MyListDAOImpl {

    private final Context mContext;
    private final String mTable;
    private final String mColumn;

    /**
     * table and column go into the SQL text as given; only the id is bound as an argument.
     */
    public MyListDAOImpl(Context context, String table, String column) {
        mContext = context;
        mTable = table;
        mColumn = column;
    }

    private SQLiteDatabase db() {
        return DatabaseHandler.getInstance(mContext).getWritableDatabase();
    }

    public boolean contains(int id) {
        // This counts the matching rows, so an id stored more than once still counts as contained.
        return DatabaseUtils.queryNumEntries(db(), mTable, mColumn + " = ?", new String[]{String.valueOf(id)}) > 0;
    }

    /**
     * Adds the id, or removes it when it is already there; returns whether it is there now.
     */
    public boolean toggle(int id) {
        // The return value is the new state: false after a delete, true after an insert.
        if (contains(id)) {
            db().delete(mTable, mColumn + " = ?", new String[]{String.valueOf(id)});
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(mColumn, id);
        db().insert(mTable, null, values);
        return true;
    }
}
