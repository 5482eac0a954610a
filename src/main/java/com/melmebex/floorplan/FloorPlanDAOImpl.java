package com.melmebex.floorplan;

import android.content.Context;
import android.database.Cursor;

import com.melmebex.db.handler.DatabaseHandler;

/**
 * Reads the event's floor plans (tb_floorplan).
 */
public class FloorPlanDAOImpl {

    private final Context mContext;

    public FloorPlanDAOImpl(Context context) {
        mContext = context;
    }

    /**
     * The image (an asset, or a file under the app directory) of the floor plan of that name; null
     * when the event has no such floor plan.
     */
    public String getFloorplanImageName(String floorplanName) {
        // A null name makes the bound query throw.
        Cursor cursor = DatabaseHandler.getInstance(mContext).getReadableDatabase().rawQuery(
                "SELECT floorplan_image_name FROM tb_floorplan WHERE floorplan_name = ?",
                new String[]{floorplanName});
        // When several floor plans share a name, the first row read wins.
        String imageName = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return imageName;
    }
}
