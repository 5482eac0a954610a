package com.melmebex.floorplan;

import android.content.Context;
import android.database.Cursor;

import com.melmebex.db.handler.DatabaseHandler;
import com.melmebex.utility.FloopplanPin;

import java.util.ArrayList;

/**
 * Reads the booth rectangles of the floor plans (tb_floorplan_pixilation).
 */
public class FloorPlanPixilationDAOImpl {

    /**
     * The caller hands the context again to getPixilationData, which uses that one.
     */
    public FloorPlanPixilationDAOImpl(Context context) {
    }

    /**
     * The booths of one floor (its room name) of the event.
     */
    public ArrayList<FloopplanPin> getPixilationData(Context context, String floorId, String websiteId) {
        // The list is empty, not null, when the floor has no booths.
        ArrayList<FloopplanPin> pins = new ArrayList<FloopplanPin>();
        // Both room name and website id must match. x, y, w and h are stored and handed on as
        // text, unparsed.
        Cursor cursor = DatabaseHandler.getInstance(context).getReadableDatabase().rawQuery(
                "SELECT x, y, w, h, booth_name, room_name FROM tb_floorplan_pixilation WHERE room_name = ? AND website_id = ?",
                new String[]{floorId, websiteId});
        while (cursor.moveToNext()) {
            // The column order matches the constructor's argument order: x, y, w, h, booth name,
            // room name.
            pins.add(new FloopplanPin(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5)));
        }
        cursor.close();
        return pins;
    }
}
