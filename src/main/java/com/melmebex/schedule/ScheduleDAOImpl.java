package com.melmebex.schedule;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melmebex.db.handler.DatabaseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * The event's sessions (tb_schedule), the user's My Schedule (tb_my_schedule) and the changes of
 * the server's relation that wait to be sent (tb_pending_operation).
 */
public class ScheduleDAOImpl {

    /**
     * The left join keeps every session; the last column is 1 when the session is in My Schedule.
     * read() takes the columns by index, so their order here must match it.
     */
    private static final String SELECT = "SELECT s.event_id, name, event_date, start_time, end_time, room, event_sem, speakers, location,"
            + " long_desc, event_type, capacity, is_parent, floorplan_name, event_mapit_address, survey_url, is_personal, m.event_id IS NOT NULL"
            + " FROM tb_schedule s LEFT JOIN tb_my_schedule m ON m.event_id = s.event_id WHERE ";

    private final Context mContext;

    public ScheduleDAOImpl(Context context) {
        mContext = context;
    }

    private SQLiteDatabase db() {
        return DatabaseHandler.getInstance(mContext).getWritableDatabase();
    }

    /**
     * The event's sessions, without personal entries, by date and start time; each marked when it
     * is in My Schedule.
     */
    public ArrayList<ScheduleModel> getScheduleList() {
        // Personal entries are left out of the event's list.
        return read(SELECT + "s.is_personal = 0");
    }

    /**
     * The sessions and personal entries in My Schedule, by date and start time.
     */
    public ArrayList<ScheduleModel> getMyScheduleList() {
        // Only sessions of tb_schedule that also have a tb_my_schedule row.
        return read(SELECT + "m.event_id IS NOT NULL");
    }

    private ArrayList<ScheduleModel> read(String sql) {
        ArrayList<ScheduleModel> list = new ArrayList<ScheduleModel>();
        Cursor c = db().rawQuery(sql, null);
        while (c.moveToNext()) {
            ScheduleModel model = new ScheduleModel();
            model.setEventId(c.getInt(0));
            model.setName(c.getString(1));
            model.setEventDate(c.getString(2));
            model.setStartTime(c.getString(3));
            model.setEndTime(c.getString(4));
            model.setRoom(c.getString(5));
            model.setEventSem(c.getString(6));
            model.setSpeakers(c.getString(7));
            model.setLocation(c.getString(8));
            model.setLongDesc(c.getString(9));
            model.setEventType(c.getInt(10));
            model.setCapacity(c.getString(11));
            model.setParent(c.getInt(12) == 1);
            model.setFloorplanName(c.getString(13));
            model.setEvent_mapit_address(c.getString(14));
            model.setSurvey_url(c.getString(15));
            model.setPersonalSchedule(c.getInt(16) == 1);
            model.setAddedToMyshow(c.getInt(17) == 1);
            list.add(model);
        }
        c.close();
        // Sorted here because times like "9:30 AM" do not sort as text. Dates still compare as
        // text, so they sort by day only when their format does.
        Collections.sort(list, new Comparator<ScheduleModel>() {
            @Override
            public int compare(ScheduleModel a, ScheduleModel b) {
                int byDate = a.getEventDate().compareTo(b.getEventDate());
                // Collections.sort is stable, so entries with the same date and start keep the
                // query's order.
                return byDate != 0 ? byDate : minutes(a.getStartTime()) - minutes(b.getStartTime());
            }
        });
        return list;
    }

    /**
     * Minutes after midnight of a time such as "9:30 AM" or "2:00pm".
     */
    static int minutes(String time) {
        // Examples: "2:00pm" gives "2:00PM", then "2:00", so 14 * 60 = 840. "9 AM" gives 540,
        // since a missing minute counts as 0.
        String t = time.replace(" ", "").toUpperCase(Locale.US);
        String[] hourMinute = t.substring(0, t.length() - 2).split(":");
        // The % 12 makes 12 AM midnight (hour 0) and 12 PM noon (hour 12): "12:15 PM" gives 735.
        int hour = Integer.parseInt(hourMinute[0]) % 12 + (t.endsWith("PM") ? 12 : 0);
        return hour * 60 + (hourMinute.length > 1 ? Integer.parseInt(hourMinute[1]) : 0);
    }

    public void addEventToMySchedule(ScheduleModel model) {
        ContentValues values = new ContentValues();
        values.put("event_id", model.getEventId());
        values.put("user_id", model.getUserId());
        // On conflict, a row clashing with an existing row's unique key replaces it instead of
        // failing.
        db().insertWithOnConflict("tb_my_schedule", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(ScheduleModel model) {
        // Matches on event_id alone, whatever the user_id.
        db().delete("tb_my_schedule", "event_id = ?", new String[]{model.getEventId().toString()});
    }

    /**
     * Removes a personal entry: from My Schedule and from tb_schedule, which holds what it says.
     */
    public void removeCustomEvent(ScheduleModel model) {
        // The is_personal = 1 condition keeps the event's own sessions in tb_schedule; only the
        // entry's own row goes.
        delete(model);
        db().delete("tb_schedule", "event_id = ? AND is_personal = 1", new String[]{model.getEventId().toString()});
    }

    /**
     * True when another entry of My Schedule on the same date runs at the same time as the model
     * for at least a minute.
     */
    public boolean checkSessionTimeOverlap(ScheduleModel model) {
        for (ScheduleModel added : getMyScheduleList()) {
            // The model itself is skipped by its id. The comparisons are strict, so 9:00–10:00 and
            // 10:00–11:00 do not overlap, while 9:00–10:00 and 9:30–10:30 do (540 < 630 and 570 <
            // 600).
            if (!added.getEventId().equals(model.getEventId()) && added.getEventDate().equals(model.getEventDate())
                    && minutes(added.getStartTime()) < minutes(model.getEndTime())
                    && minutes(model.getStartTime()) < minutes(added.getEndTime())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Queues a change of the server's relation ("insert" or "delete" of the row whose column has
     * that value) that could not be sent, for a later sync.
     */
    public void insertOperation(String table, String column, String value, String operation, String userId) {
        ContentValues values = new ContentValues();
        values.put("table_name", table);
        values.put("column_name", column);
        values.put("value", value);
        values.put("operation", operation);
        values.put("user_id", userId);
        // Each call adds a row; nothing here merges repeated changes to the same value.
        db().insert("tb_pending_operation", null, values);
    }
}
