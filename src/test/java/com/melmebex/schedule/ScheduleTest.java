/*
 * Robolectric tests cover the schedule list, My Schedule and writing sessions to the device
 * calendar, all on a tall screen so that every row is laid out. setUp saves a configuration (New
 * York time zone, labels, module switches) and seeds tb_schedule with four sessions on 2026-03-05,
 * plus a tb_survey row for event 2. Tests that talk to the server start StubServer themselves, and
 * tearDown stops it only if one is running. The helpers screen, view and click find a row by
 * walking the view tree for a session's name and then address a widget in it by id. DeviceCalendar
 * serves the calendar authority and keeps the written events and reminders in lists for
 * comparison.
 */
package com.melmebex.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract.Events;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.melmebex.MainLooper;
import com.melmebex.R;
import com.melmebex.app.TBApplication;
import com.melmebex.common.ui.MapItActivity;
import com.melmebex.common.ui.TBWebViewActivity;
import com.melmebex.db.handler.DatabaseHandler;
import com.melmebex.myshow.MyShowMyScheduleActivity;
import com.melmebex.myshow.MyShowMyScheduleListAdapter;
import com.melmebex.myshow.MyShowMyScheduleListFragment;
import com.melmebex.scheduleclone.ScheduleCloneModel;
import com.melmebex.stub.StubServer;
import com.melmebex.surveys.ScheduleSurveyActivity;
import com.melmebex.utility.TBConfiguration;
import com.melmebex.utility.TBDateUtils;
import com.melmebex.utility.TBUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** The schedule list, My Schedule and the device calendar, on a phone tall enough for every row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h2000dp")
public class ScheduleTest {

    /**
     * The order matters: the first requested permission is asserted to be CALENDAR[0].
     */
    private static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    private TBApplication app;
    private SQLiteDatabase db;
    /**
     * Stays null in tests that need no server, and is set back to null when a test stops it early.
     */
    private StubServer stub;

    @Before
    public void setUp() {
        app = (TBApplication) RuntimeEnvironment.getApplication();
        TBConfiguration.getInstence(app).saveConfiguration("{'time_zone': 'America/New_York', 'module_labels': {'Schedule_RoomNumber': 'Room ',"
                + " 'Schedule_MapIt': 'Map It'}, 'app_modules': {'MySchedule': {'value': 'My Schedule'}, 'SessionSurvey': '1',"
                + " 'Schedule_RateIt': {'value': 'Rate It', 'is_active': 1}, 'ScheduleCapacityFeature': {'is_active': '1'},"
                + " 'Schedule_SurveyReminderMins': {'value': '-5', 'is_active': 1}, 'SurveyReminderTip': {'value': 'Rate it'}}}");
        db = DatabaseHandler.getInstance(app).getWritableDatabase();
        // Two sessions start at 9:00am, so three start times form the list's sections: 9:00am,
        // 9:30am and 10:00am.
        db.execSQL("INSERT INTO tb_schedule (event_id, name, event_date, start_time, end_time) VALUES (1, 'Opening Keynote', '2026-03-05',"
                + " '9:00am', '10:00am'), (2, 'Mobile Workshop', '2026-03-05', '9:30am', '10:30am'), (3, 'Cloud Panel', '2026-03-05',"
                + " '9:00am', '9:45am'), (4, 'Coffee Talk', '2026-03-05', '10:00am', '11:00am')");
        // Only the keynote has a room, speaker, location and floor plan.
        db.execSQL("UPDATE tb_schedule SET room = 'Hall A', speakers = 'Ada Lovelace', location = 'Center', floorplan_name = 'Hall A' WHERE event_id = 1");
        // The capacity makes Cloud Panel the capped session.
        db.execSQL("UPDATE tb_schedule SET capacity = '20' WHERE event_id = 3");
        db.execSQL("UPDATE tb_schedule SET survey_url = '127.0.0.1:8765/survey/4' WHERE event_id = 4");
        // The survey row gives Mobile Workshop an in-app Rate It.
        db.execSQL("INSERT INTO tb_survey (event_id) VALUES (2)");
    }

    @After
    public void tearDown() {
        // Skipped when no server was started, or when the test already stopped it.
        if (stub != null) stub.stop();
    }

    private static Activity open(Class<? extends Activity> type) {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Runs the work the screen posted while it started, so rows exist before the first lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        MainLooper.idleUntil(done);
        // Asserts once more, so a wait that gives up fails here and not at a later, less clear
        // step.
        assertTrue(done.getAsBoolean());
    }

    /** The texts on screen, each ending in a newline; or, given a text, the row that shows it. */
    private static Object screen(View view, String text) {
        // The name's TextView sits two levels below the row's root, so its grandparent is the row.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view.getParent().getParent();
        // Each TextView adds its text and a newline; for example, the room shows as "Room Hall
        // A\n".
        StringBuilder texts = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Object found = screen(((ViewGroup) view).getChildAt(i), text);
            // A row found below is handed straight up and the rest of the tree is not searched.
            if (found instanceof View) return found;
            texts.append(found);
        }
        // When a name is being searched, the empty string means not found and adds nothing to the
        // parent's text.
        return text == null ? texts.toString() : "";
    }

    private static String texts(Activity activity) {
        return (String) screen(activity.getWindow().getDecorView(), null);
    }

    private static View view(Activity activity, String name, int id) {
        View row = (View) screen(activity.getWindow().getDecorView(), name);
        // An id of 0 means the row itself, which is used to click the row or read its state.
        return id == 0 ? row : row.findViewById(id);
    }

    private static void click(Activity activity, String name, int id) {
        view(activity, name, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity activity, Class<?> type) {
        // Consumes the intent, so a second call for the same activity sees the next start.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Set<String> served() {
        // The stub's stored event ids for the key "100/0", or an empty set before any are stored.
        return stub.mySchedule.rows.getOrDefault("100/0", Collections.emptySet());
    }

    private long count(String where) {
        // The argument is a table name with an optional WHERE clause, such as "tb_my_schedule
        // WHERE event_id = 1".
        return DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + where, null);
    }

    private static Object adapter(Activity activity) {
        // The single_pane fragment's root view is the sticky-header list, and its adapter is
        // returned.
        return ((StickyListHeadersListView) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("single_pane").getView()).getAdapter();
    }

    private static String dialog() {
        // Reads the latest alert dialog, so it must be called only after one has been shown.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void scheduleListShowsSessionsAndTicksThemInAndOut() throws Exception {
        stub = StubServer.start();
        Activity list = open(ScheduleListActivity.class);
        String texts = texts(list);
        // Header times read "9:00 AM", while a row keeps the stored "9:00am - 10:00am"; the room
        // gets the "Room " label.
        for (String shown : new String[]{"9:00 AM", "9:30 AM", "10:00 AM", "9:00am - 10:00am", "Room Hall A", "Ada Lovelace", "Center"}) {
            assertTrue(shown, texts.contains(shown + "\n"));
        }

        // The first tick asks for the calendar; refused, the session is added without it.
        click(list, "Opening Keynote", R.id.check_add_toschedule);
        assertEquals(CALENDAR[0], shadowOf(list).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 1 and -1 for each permission, which is PERMISSION_DENIED.
        list.onRequestPermissionsResult(1, CALENDAR, new int[]{-1, -1});
        // The toast joins its title and its text with a newline.
        assertEquals("Added\nAdded to My Schedule", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("tb_my_schedule WHERE event_id = 1"));
        // The added id also reaches the server.
        await(() -> served().contains("1"));

        // A capped session at the same time: confirmed as an overlap, then refused by the server as booked.
        click(list, "Cloud Panel", R.id.check_add_toschedule);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirm Action", shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until another dialog replaces the confirmation; it carries the server's refusal.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        assertEquals(app.getString(R.string.timeBooked_popup), dialog());
        // A refused booking leaves the box unticked and adds no row.
        assertFalse(((CheckBox) view(list, "Cloud Panel", R.id.check_add_toschedule)).isChecked());
        assertEquals(0, count("tb_my_schedule WHERE event_id = 3"));

        click(list, "Opening Keynote", R.id.check_add_toschedule);
        // Ticking the keynote again removes it locally and then from the server.
        assertEquals("Removed\nRemoved from My Schedule", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("tb_my_schedule"));
        await(() -> !served().contains("1"));

        // Unsent, the insert waits in the queue.
        stub.stop();
        // Cleared so tearDown does not stop the same server a second time.
        stub = null;
        click(list, "Coffee Talk", R.id.check_add_toschedule);
        // The queued row records the operation, the event id (4) and the user id.
        await(() -> count("tb_pending_operation WHERE operation = 'insert' AND value = '4' AND user_id = '0'") == 1);
    }

    @Test
    public void scheduleRowsOpenDetailMapItAndSurveys() {
        // No server is started; each of these actions only opens another screen.
        Activity list = open(ScheduleListActivity.class);
        click(list, "Opening Keynote", 0);
        // A row click passes the whole session as JSON in arg_detail.
        assertEquals("Hall A", new Gson().fromJson(next(list, ScheduleDetailActivity.class).getStringExtra("arg_detail"), ScheduleModel.class).getRoom());
        click(list, "Opening Keynote", R.id.btn_event_mapit);
        // The Map It title comes from the Schedule_MapIt label in the configuration.
        assertEquals("Map It", next(list, MapItActivity.class).getStringExtra(Intent.EXTRA_TITLE));
        // The keynote has no survey row and no survey URL, so Rate It is hidden.
        assertEquals(View.GONE, view(list, "Opening Keynote", R.id.btn_rate_it).getVisibility());
        click(list, "Mobile Workshop", R.id.btn_rate_it);
        // The in-app survey gets the time in upper case with no space before AM.
        assertEquals("9:30AM - 10:30AM", next(list, ScheduleSurveyActivity.class).getStringExtra("EXTRA_EVENT_TIME"));
        click(list, "Coffee Talk", R.id.btn_rate_it);
        assertEquals("http://127.0.0.1:8765/survey/4", next(list, TBWebViewActivity.class).getStringExtra("extra_url"));
    }

    @Test
    public void myScheduleShowsAddedSessionsAndDeletesThemInEditMode() throws Exception {
        stub = StubServer.start();
        // Server and local rows are seeded with the same ids, 1 and 4.
        stub.mySchedule.rows.put("100/0", new HashSet<>(Arrays.asList("1", "4")));
        db.execSQL("INSERT INTO tb_my_schedule (event_id, user_id) VALUES (1, 0), (4, 0)");
        Activity mine = open(MyShowMyScheduleActivity.class);
        String texts = texts(mine);
        // Only the added sessions appear; Mobile Workshop does not.
        assertTrue(texts.contains("9:00am\n") && texts.contains("10:00am\n") && !texts.contains("Mobile Workshop"));
        click(mine, "Opening Keynote", R.id.btn_event_mapit);
        // Map It passes the session's floorplan_name.
        assertEquals("Hall A", next(mine, MapItActivity.class).getStringExtra("floorplan_name"));

        assertEquals(View.GONE, view(mine, "Opening Keynote", R.id.imageButtonDelete).getVisibility());
        // Delete buttons stay hidden until the edit menu item is chosen.
        shadowOf(mine).clickMenuItem(MyShowMyScheduleListFragment.EDIT_ID);
        shadowOf(Looper.getMainLooper()).idle();
        click(mine, "Opening Keynote", R.id.imageButtonDelete);
        // A delete removes the local row, the list entry and the server's id.
        assertEquals(0, count("tb_my_schedule WHERE event_id = 1"));
        assertFalse(texts(mine).contains("Opening Keynote"));
        await(() -> !served().contains("1"));

        click(mine, "Coffee Talk", R.id.imageButtonDelete);
        await(() -> served().isEmpty());
        // Deleting the last session also takes the adapter out of edit mode.
        assertFalse(((MyShowMyScheduleListAdapter) adapter(mine)).isEdit);
    }

    @Test
    public void addingASessionWritesItToTheDeviceCalendarAndRemovingDeletesIt() throws Exception {
        // Registered under the calendar authority, so the app's calendar calls reach this class.
        // Granting both permissions skips the request.
        DeviceCalendar calendar = Robolectric.setupContentProvider(DeviceCalendar.class, "com.android.calendar");
        shadowOf(app).grantPermissions(CALENDAR);
        // A session on the next day with "2:30 PM" times; its tb_survey row gives it a survey
        // event as well.
        db.execSQL("INSERT INTO tb_schedule (event_id, name, event_date, start_time, end_time, room, location)"
                + " VALUES (5, 'Closing Panel', '2026-03-06', '2:30 PM', '3:30 PM', 'Hall B', 'Center')");
        db.execSQL("INSERT INTO tb_survey (event_id) VALUES (5)");
        stub = StubServer.start();
        Activity list = open(ScheduleListActivity.class);
        // Each day gets its own header.
        assertTrue(texts(list).contains("Thursday, Mar. 05\n") && texts(list).contains("Friday, Mar. 06\n"));

        click(list, "Closing Panel", R.id.check_add_toschedule);
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
        // clear() zeroes the seconds and milliseconds, which would otherwise hold the current
        // time.
        start.clear();
        start.set(2026, Calendar.MARCH, 6, 14, 30);
        // 3600000 ms is one hour: the session runs 14:30 to 15:30 New York time.
        long end = start.getTimeInMillis() + 3600000;
        ContentValues session = calendar.events.get(0), survey = calendar.events.get(1);
        // Event 0 is the session and event 1 its survey. The location joins place and room as
        // "Center - Hall B", and the survey starts 300000 ms (five minutes) before the session
        // ends. The reminders are 15 and 0 minutes.
        assertEquals(Arrays.asList(start.getTimeInMillis(), end, "Closing Panel", "Center - Hall B", end - 300000, 15, 0),
                Arrays.asList(session.get(Events.DTSTART), session.get(Events.DTEND), session.get(Events.TITLE), session.get(Events.EVENT_LOCATION),
                        survey.get(Events.DTSTART), calendar.reminders.get(0).get("minutes"), calendar.reminders.get(1).get("minutes")));

        click(list, "Closing Panel", R.id.check_add_toschedule);
        // Unticking deletes both events, so both slots are null.
        assertEquals(Arrays.asList(null, null), calendar.events);
    }

    @Test
    public void sessionsWithoutSurveyUrlGetTheirSurveyEventAndEncodedOnesAreRemoved() {
        DeviceCalendar calendar = Robolectric.setupContentProvider(DeviceCalendar.class, "com.android.calendar");
        shadowOf(app).grantPermissions(CALENDAR);
        // Both sessions have a stored survey (event 2) but no survey URL, and URL-encoded names and places.
        db.execSQL("UPDATE tb_schedule SET name = 'Q+%26+A', location = 'Hall+C', survey_url = NULL WHERE event_id = 2");
        // The list is ordered by start time, so index 2 is event 2 at 9:30 (the keynote and Cloud
        // Panel at 9:00 come first).
        ScheduleModel session = new ScheduleDAOImpl(app).getScheduleList().get(2);
        ScheduleCloneModel clone = new Gson().fromJson("{'eventId': 2, 'name': 'Talk+%231', 'eventDate': '2026-03-06', 'startTime': '2:30 PM',"
                + " 'endTime': '3:30 PM', 'location': 'Hall+D', 'longDesc': ''}", ScheduleCloneModel.class);
        TBDateUtils.insertToCalendar(app, session);
        TBDateUtils.insertEvetsToCalendar(app, clone);
        // Each call writes a session and a survey event, with the title URL-decoded.
        assertEquals(Arrays.asList("Q & A", "Q & A", "Talk #1", "Talk #1"), Arrays.asList(calendar.events.get(0).get(Events.TITLE),
                calendar.events.get(1).get(Events.TITLE), calendar.events.get(2).get(Events.TITLE), calendar.events.get(3).get(Events.TITLE)));

        TBDateUtils.removefromCalendar(app, session);
        TBDateUtils.removeEventfromCalendar(app, clone);
        // Each remove call deletes both events it wrote.
        assertEquals(Collections.nCopies(4, null), calendar.events);
    }

    @Test
    public void personalEventsAtTwelveStayAtNoon() {
        DeviceCalendar calendar = Robolectric.setupContentProvider(DeviceCalendar.class, "com.android.calendar");
        shadowOf(app).grantPermissions(CALENDAR);
        // The times are in 24-hour form with no AM or PM.
        TBDateUtils.insertPersonalToCalendar(app, "Lunch", "2026-03-06", "12:00", "12:45", "Center", "");
        Calendar noon = Calendar.getInstance(TimeZone.getTimeZone("America/New_York"));
        noon.clear();
        noon.set(2026, Calendar.MARCH, 6, 12, 0);
        // 2700000 ms is 45 minutes, so "12:00" to "12:45" stays at midday.
        assertEquals(Arrays.asList(noon.getTimeInMillis(), noon.getTimeInMillis() + 2700000),
                Arrays.asList(calendar.events.get(0).get(Events.DTSTART), calendar.events.get(0).get(Events.DTEND)));
    }

    @Test
    public void dateHelpersGiveTheFormatsTheirCommentsShow() {
        assertEquals("Friday, Mar. 03", TBDateUtils.formateDate("2023-03-03"));
        // Slashes are accepted too, and May is written with no period.
        assertEquals("Wednesday, May 03", TBDateUtils.formateDate("2023/05/03"));
        assertEquals("Friday, Mar 03 2023", TBDateUtils.formateNewsDate("2023-03-03"));
        assertEquals("Mar 03, 2023", TBDateUtils.formateScheduleCloneDate("2023-03-03"));
        assertEquals("2:30PM", TBDateUtils.formateTime("14:30"));
        // An unparseable date gives null.
        assertNull(TBDateUtils.formateDate("soon"));
    }

    @Test
    public void sectionsOverlapAndCapacity() {
        ScheduleListAdapter adapter = (ScheduleListAdapter) adapter(open(ScheduleListActivity.class));
        // Position 1 is Cloud Panel at 9:00, so it falls in the first section.
        assertEquals(0, adapter.getSectionForPosition(1));
        // Section 9 is past the three sections and maps to position 3, the last row.
        assertEquals(3, adapter.getPositionForSection(9));
        assertEquals("[9:00am, 9:30am, 10:00am]", Arrays.toString(adapter.getSections()));

        // With the keynote (9:00-10:00) added, the 9:30 session overlaps it; the 10:00 one and the keynote do not.
        ScheduleDAOImpl dao = new ScheduleDAOImpl(app);
        ArrayList<ScheduleModel> sessions = dao.getScheduleList();
        dao.addEventToMySchedule(sessions.get(0));
        // Index 2 (9:30-10:30) overlaps the keynote. Index 3 starts at 10:00, exactly when the
        // keynote ends, and does not; the keynote is not counted against itself.
        assertTrue(dao.checkSessionTimeOverlap(sessions.get(2)));
        assertFalse(dao.checkSessionTimeOverlap(sessions.get(3)) || dao.checkSessionTimeOverlap(sessions.get(0)));

        // A capped session is drawn full at capacity 0 and cannot be booked offline.
        db.execSQL("UPDATE tb_schedule SET capacity = '0' WHERE event_id = 3");
        // The stored denial keeps the tick from asking for calendar permission.
        TBUtils.addPreferences("CalendarPermissionDeny", true, app);
        // No active network, so the app sees the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity list = open(ScheduleListActivity.class);
        // A capacity of 0 marks Cloud Panel's row as activated; the uncapped Mobile Workshop is
        // not.
        assertTrue(view(list, "Cloud Panel", 0).isActivated() && !view(list, "Mobile Workshop", 0).isActivated());
        click(list, "Cloud Panel", R.id.check_add_toschedule);
        assertEquals(app.getString(R.string.intetnet_connection_is_required), dialog());
        // Offline, the capped session is refused with the connection message and stays unticked.
        assertFalse(((CheckBox) view(list, "Cloud Panel", R.id.check_add_toschedule)).isChecked());
    }

    /** The device calendar: one primary calendar, and the events and reminders written to it. */
    public static class DeviceCalendar extends ContentProvider {
        /**
         * A row's position in its list is its content id; a deleted event stays as a null slot, so
         * later ids keep pointing at the right row.
         */
        final ArrayList<ContentValues> events = new ArrayList<>(), reminders = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Without a projection the cursor has three columns: id, title and location.
            MatrixCursor rows = new MatrixCursor(projection != null ? projection : new String[]{Events._ID, Events.TITLE, Events.EVENT_LOCATION});
            // The /calendars path always returns one calendar row with id 3.
            if (uri.getPath().equals("/calendars")) rows.addRow(new Object[]{3, "me", "Mine", "me", "1"});
            // Events are listed only for queries without a projection, and deleted slots are
            // skipped.
            for (int i = 0; projection == null && i < events.size(); i++) {
                if (events.get(i) != null) rows.addRow(new Object[]{i, events.get(i).get(Events.TITLE), events.get(i).get(Events.EVENT_LOCATION)});
            }
            return rows;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // /reminders goes to its own list; every other path is taken as an event.
            ArrayList<ContentValues> table = uri.getPath().equals("/reminders") ? reminders : events;
            table.add(values);
            // The id is the new row's index, so the first event is 0 and the second is 1.
            return ContentUris.withAppendedId(uri, table.size() - 1);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // The selection is ignored, and the id from the URI picks the slot to null.
            events.set((int) ContentUris.parseId(uri), null);
            return 1;
        }

        @Override public boolean onCreate() { return true; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        @Override public String getType(Uri uri) { return null; }
    }
}
