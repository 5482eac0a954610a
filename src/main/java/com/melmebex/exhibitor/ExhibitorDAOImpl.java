package com.melmebex.exhibitor;

import android.content.Context;
import android.database.Cursor;

import com.melmebex.db.handler.DatabaseHandler;

/**
 * Reads the event's exhibitors (tb_exhibitor).
 */
public class ExhibitorDAOImpl {

    private final Context mContext;

    public ExhibitorDAOImpl(Context context) {
        mContext = context;
    }

    /**
     * The exhibitor at that booth of that room (the floor plan's floor); null when there is none.
     */
    public ExhibitorModel getExhibitordetailForFloorplan(String booth, String room) {
        // The arguments are bound, so booth and room text need no escaping. A null booth or room
        // makes the query throw.
        Cursor cursor = DatabaseHandler.getInstance(mContext).getReadableDatabase().rawQuery(
                "SELECT exhibitor_name, exhibitor_booth FROM tb_exhibitor WHERE exhibitor_booth = ? AND room = ?",
                new String[]{booth, room});
        ExhibitorModel model = null;
        // When several rows share a booth and room, only the first one read is returned.
        if (cursor.moveToFirst()) {
            model = new ExhibitorModel();
            model.setExhibitorName(cursor.getString(0));
            model.setExhibitorBooth(cursor.getString(1));
        }
        cursor.close();
        return model;
    }
}
