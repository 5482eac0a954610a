/*
 * Writes one row per tap to the tb_click_count table through the shared DatabaseHandler, stamped
 * with the current time in epoch milliseconds. A failed insert reaches the caller as a checked
 * java.sql.SQLException.
 */
package com.melmebex;

import android.content.ContentValues;
import android.content.Context;

import com.melmebex.db.handler.DatabaseHandler;

import java.sql.SQLException;

/**
 * Records the taps on the app's items, each under its click id.
 */
public class ClickCountDAOImpl {

    private final Context mContext;

    public ClickCountDAOImpl(Context context) {
        mContext = context;
    }

    public void insertClickCount(int clickId, int itemId, String label) throws SQLException {
        ContentValues values = new ContentValues();
        values.put("click_id", clickId);
        values.put("item_id", itemId);
        values.put("label", label);
        values.put("created_at", System.currentTimeMillis());
        try {
            DatabaseHandler.getInstance(mContext).getWritableDatabase().insertOrThrow("tb_click_count", null, values);
        } catch (android.database.SQLException e) {
            // Android's SQLException is unchecked, so it is wrapped here to match the declared
            // checked exception that callers must handle.
            throw new SQLException(e);
        }
    }
}
