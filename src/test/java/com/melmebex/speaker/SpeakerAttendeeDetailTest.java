/*
 * Robolectric tests for SpeakerDetailActivity and AttendeeDetailActivity. Each activity gets its
 * model as Gson JSON under "arg_detail". The tests check the text views and the two menu items.
 * The toggle adds or removes the id in a MyListDAOImpl table and flips its title. Home starts
 * HomeActivity with CLEAR_TOP. setUp() saves a configuration with HasMySpeakers "1" and MyContacts
 * active before every test, so toggles show by default, and single tests override it through
 * config() or setHasMySpeakers.
 */
package com.melmebex.speaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import com.google.gson.Gson;
import com.melmebex.HomeActivity;
import com.melmebex.MyListDAOImpl;
import com.melmebex.R;
import com.melmebex.attendee.AttendeeDetailActivity;
import com.melmebex.attendee.AttendeeModel;
import com.melmebex.utility.TBConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The speaker and attendee detail screens: what they show, their add/remove toggle and Home.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakerAttendeeDetailTest {

    /**
     * These are the menu item ids the tests click and look up; an activity using other ids would
     * fail every menu check.
     */
    private static final int HOME = 808, TOGGLE = 809;

    @Before
    public void setUp() {
        // The configuration is rewritten before each test, so a test that turns a module off does
        // not leak into the next one.
        config("{\"app_modules\": {\"HasMySpeakers\": \"1\", \"MyContacts\": {\"value\": \"My Contacts\", \"is_active\": 1}}}");
    }

    private static void config(String json) {
        // The configuration singleton is fetched per application and saved from raw JSON,
        // replacing what setUp stored.
        TBConfiguration.getInstence(RuntimeEnvironment.getApplication()).saveConfiguration(json);
    }

    private static <T extends Activity> T open(Class<T> type, Object model) {
        // The model travels as JSON; the speaker test's Gson round trip checks that nothing is
        // lost on the way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("arg_detail", new Gson().toJson(model));
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling the main looper runs work posted during setup before the caller asserts on the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The options menu as the action bar shows it. */
    private static Menu menu(Activity activity) {
        // Idling first lets a menu invalidated by the last click rebuild before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // This takes the first ActionMenuView found in the decor view. If there is none, find
        // returns null and getMenu throws.
        return find(activity.getWindow().getDecorView(), ActionMenuView.class).getMenu();
    }

    private static <V> V find(View view, Class<V> type) {
        // The search is depth-first and checks a view before its children, so a matching root is
        // returned at once.
        if (type.isInstance(view)) return type.cast(view);
        // For a view that is not a ViewGroup the loop condition is false from the start, so a leaf
        // with no match gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String title(Activity activity, int id) {
        // findItem returns null for an id not in the menu, so a missing item throws here instead
        // of failing an assertion.
        return menu(activity).findItem(id).getTitle().toString();
    }

    /** Pressing the toggle flips the title and the list; Home keeps its title throughout. */
    private static void assertToggles(Activity activity, MyListDAOImpl list, int id) {
        // This assumes the id starts outside the list; each test uses its own id, and the method
        // ends with the id removed again.
        assertEquals("Add to Schedule", title(activity, TOGGLE));
        shadowOf(activity).clickMenuItem(TOGGLE);
        // The click writes straight to the DAO's table, so the separate DAO instance passed in
        // sees the change.
        assertTrue(list.contains(id));
        assertEquals("Remove from Schedule", title(activity, TOGGLE));
        // Home is checked after each flip to show the toggle changes only its own title.
        assertEquals("Home", title(activity, HOME));
        shadowOf(activity).clickMenuItem(TOGGLE);
        assertEquals(false, list.contains(id));
        assertEquals("Add to Schedule", title(activity, TOGGLE));
        assertEquals("Home", title(activity, HOME));
    }

    private static void assertHomeReturns(Activity activity) {
        shadowOf(activity).clickMenuItem(HOME);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The check masks the one flag, so other flags on the intent do not matter.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void speakerDetailShowsSpeakerTogglesMySpeakersAndGoesHome() {
        SpeakerModel speaker = new SpeakerModel();
        speaker.setSpeakerId(7);
        speaker.setSpeakerName("Ada");
        speaker.setSpeakerLastName("Lovelace");
        speaker.setSpeakerComapnyName("Analytical Engines");
        speaker.setSpeakerBio("Wrote the first program.");
        // This round trip passes only if SpeakerModel's equals covers the fields set above.
        assertEquals(speaker, new Gson().fromJson(new Gson().toJson(speaker), SpeakerModel.class));
        SpeakerDetailActivity activity = open(SpeakerDetailActivity.class, speaker);
        assertEquals("Ada", text(activity, R.id.txt_first_name));
        assertEquals("Lovelace", text(activity, R.id.txt_last_name));
        assertEquals("Analytical Engines", text(activity, R.id.txt_company));
        assertEquals("Wrote the first program.", text(activity, R.id.txt_bio));

        // This opens the same store the activity writes to: table tb_my_speakers, keyed by
        // speaker_id.
        MyListDAOImpl mySpeakers = new MyListDAOImpl(activity, "tb_my_speakers", "speaker_id");
        assertToggles(activity, mySpeakers, 7);
        assertHomeReturns(activity);

        // A speaker already in My Speakers opens with the remove title.
        mySpeakers.toggle(7);
        // assertToggles left 7 out, so toggle(7) puts it back in, and a freshly opened screen must
        // start with the remove title.
        assertEquals("Remove from Schedule", title(open(SpeakerDetailActivity.class, speaker), TOGGLE));
    }

    @Test
    public void speakerToggleShowsOnlyWhenHasMySpeakersIsSetAndNotZero() {
        SpeakerModel speaker = new SpeakerModel();
        speaker.setSpeakerId(8);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpeakerDetailActivity.class)
                .putExtra("arg_detail", new Gson().toJson(speaker));
        // The values are "0", empty, null and "1". Only "1" gives two items (Home and the toggle);
        // each of the others gives Home alone.
        for (String value : new String[]{"0", "", null, "1"}) {
            // This sets the value on the cached config instead of saving JSON, which lets null be
            // tried directly.
            TBConfiguration.getInstence(RuntimeEnvironment.getApplication()).getAppConfig().setHasMySpeakers(value);
            // A new activity is built on each pass because the menu is read from the flag when the
            // activity is set up.
            Menu menu = menu(Robolectric.buildActivity(SpeakerDetailActivity.class, intent).setup().get());
            // The value is the assertion message, so a failure names the setting that broke.
            assertEquals(value, "1".equals(value) ? 2 : 1, menu.size());
            assertEquals("Home", menu.findItem(HOME).getTitle().toString());
        }
    }

    @Test
    public void attendeeDetailShowsAttendeeTogglesMyContactsAndGoesHome() {
        AttendeeModel attendee = new AttendeeModel();
        attendee.setAttendeeId(42);
        attendee.setFirstName("Grace");
        attendee.setLastName("Hopper");
        attendee.setTitle("Rear Admiral");
        AttendeeDetailActivity activity = open(AttendeeDetailActivity.class, attendee);
        assertEquals("Grace", text(activity, R.id.txt_first_name));
        assertEquals("Hopper", text(activity, R.id.txt_last_name));
        assertEquals("Rear Admiral", text(activity, R.id.txt_title));

        // Attendees use table tb_my_contacts, keyed by attendee_id, with id 42.
        assertToggles(activity, new MyListDAOImpl(activity, "tb_my_contacts", "attendee_id"), 42);
        assertHomeReturns(activity);

        // With My Contacts off, only Home shows.
        config("{\"app_modules\": {\"MyContacts\": {\"is_active\": 0}}}");
        // The new JSON replaces the whole configuration, so MyContacts is inactive here.
        Menu menu = menu(open(AttendeeDetailActivity.class, attendee));
        assertEquals(1, menu.size());
        // The toggle is left out of the menu entirely, not just hidden.
        assertNull(menu.findItem(TOGGLE));
    }
}
