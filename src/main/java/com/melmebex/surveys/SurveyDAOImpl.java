/*
 * Tells whether an event has surveys by counting its rows in tb_survey through the shared
 * DatabaseHandler.
 */
package com.melmebex.surveys;

import android.content.Context;
import android.database.DatabaseUtils;

import com.melmebex.db.handler.DatabaseHandler;

/**
 * The event's surveys (tb_survey), each for one session.
 */
public class SurveyDAOImpl {

    private final Context mContext;

    public SurveyDAOImpl(Context context) {
        mContext = context;
    }

    public boolean hasSurvey(String eventId) {
        // queryNumEntries runs a COUNT with eventId bound as an argument; one or more rows means
        // true.
        return DatabaseUtils.queryNumEntries(DatabaseHandler.getInstance(mContext).getReadableDatabase(),
                "tb_survey", "event_id = ?", new String[]{eventId}) > 0;
    }
}
