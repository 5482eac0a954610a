/*
 * Exercises the floor plan viewer with real bitmaps. setUp writes a 400 x 300 PNG into the app
 * directory and stores one floor plan, one booth rectangle for the current website and one
 * exhibitor in that booth. Tests read ResizablefloorImageView's fields and map bitmap points to
 * screen points through its offset, zoom and view size. A tap on a booth drops a pin and opens a
 * popup. A tap on that popup opens the matching detail, as a new activity or, on large screens, in
 * the pane beside. Other tests cover where the image comes from, Map It for a schedule item,
 * routing by MAPIT_TYPE, and pins supplied by the caller.
 */
package com.melmebex.floorplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.melmebex.R;
import com.melmebex.app.TBApplication;
import com.melmebex.common.ui.FloorplanDetailFragment;
import com.melmebex.common.ui.MapItActivity;
import com.melmebex.customViews.PinPoint;
import com.melmebex.db.handler.DatabaseHandler;
import com.melmebex.exhibitor.ExhibitorDetailActivity;
import com.melmebex.schedule.ScheduleDetailActivity;
import com.melmebex.schedule.ScheduleDetailFragment;
import com.melmebex.schedule.ScheduleModel;
import com.melmebex.sponsor.SponsorDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Native graphics decode the written PNG to its real size and let draw() run on a real canvas,
 * which the size and popup checks need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FloorPlanTest {

    private TBApplication app;
    private SQLiteDatabase db;

    @Before
    public void setUp() throws Exception {
        // The cast gives the app directory and current website id that the floor plan code reads.
        app = (TBApplication) RuntimeEnvironment.getApplication();
        db = DatabaseHandler.getInstance(app).getWritableDatabase();
        // A 400 x 300 floor plan file "Hall A" whose booth B12 covers x 100-140, y 100-140.
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
                new FileOutputStream(new File(app.getDirectoryPath() + "hall_a.png")));
        // The row links the plan name used in intents to its image file name.
        db.execSQL("INSERT INTO tb_floorplan (floorplan_name, floorplan_image_name) VALUES ('Hall A', 'hall_a.png')");
        // Stored under the app's current website id; the coordinates are text values.
        db.execSQL("INSERT INTO tb_floorplan_pixilation (website_id, room_name, booth_name, x, y, w, h) VALUES (?, 'Hall A', 'B12', '100', '100', '40', '40')",
                new Object[]{app.getmWebsiteId()});
        // The exhibitor shares its booth name and room with the rectangle above.
        db.execSQL("INSERT INTO tb_exhibitor (exhibitor_name, exhibitor_booth, room) VALUES ('Acme Robotics', 'B12', 'Hall A')");
    }

    /**
     * Floor plan id "7" is the item id the opening click is logged under; idling the main looper
     * lets work posted during setup finish before the test inspects the view.
     */
    private Activity openFloorPlan(String imageName) {
        Intent intent = new Intent(app, FullScreenFloorPlanDetailsActivity.class).putExtra("floorplan_image_name", imageName)
                .putExtra("floorplan_name", "Hall A").putExtra("floorplan_image_id", "7");
        Activity activity = Robolectric.buildActivity(FullScreenFloorPlanDetailsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A finger down on the screen point where the bitmap point (x, y) is drawn. */
    private static void tapBitmapAt(ResizablefloorImageView view, float x, float y) {
        // Inverts the view's drawing transform: screen = (bitmap - offset) * zoom + half the view
        // size. With offsetX 120, zoom 2 and a 480-wide view, bitmap x 110 lands at (110 - 120) *
        // 2 + 240 = 220.
        tap(view, (x - view.offsetX) * view.zoom + view.viewWidth / 2, (y - view.offsetY) * view.zoom + view.viewHeight / 2);
    }

    private static void tap(ResizablefloorImageView view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_DOWN is enough for this view to act on a tap; no ACTION_UP follows.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /** Draws the view, which places the popup, and taps the popup's middle. */
    private static void tapPopup(ResizablefloorImageView view) {
        // popupBounds is only set by drawing, so the view must be drawn, and must have a non-zero
        // size, before its popup can be hit.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        tap(view, view.popupBounds.centerX(), view.popupBounds.centerY());
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void floorPlanFileDropsBoothPinAndOpensExhibitor() {
        Activity activity = openFloorPlan("hall_a.png");
        ResizablefloorImageView view = activity.findViewById(R.id.img_floorplan);
        assertEquals(400, view.getBitmap().getWidth());
        // Opening the plan logs a click under id 70, with the floor plan id as the item and a
        // fixed label.
        Cursor clicks = db.rawQuery("SELECT item_id, label FROM tb_click_count WHERE click_id = 70", null);
        assertTrue(clicks.moveToFirst());
        assertEquals(7, clicks.getInt(0));
        assertEquals("FloorPlan Details", clicks.getString(1));

        // Booth hit test: taps away from every booth or just beside B12 drop no pin, one in B12's
        // upper left drops its pin.
        tapBitmapAt(view, 20, 20);
        // The point 150, 150 lies 10 pixels past the booth's far corner at 140, 140.
        tapBitmapAt(view, 150, 150);
        assertTrue(view.pinPoints.isEmpty());
        // selectedX becomes 120, the booth's centre at 100 + 40 / 2, not the tapped 110, so the
        // selection snaps to the booth middle.
        tapBitmapAt(view, 110, 110);
        assertEquals("Acme Robotics", view.text);
        assertEquals("B12", view.subText);
        assertEquals(120, view.selectedX, 0.01);
        // Redraws with the popup shown keep the pan margins.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // offsetRight from the first draw with the popup open is the reference value the second
        // draw must match.
        int margin = view.offsetRight;
        view.draw(canvas);
        assertEquals(margin, view.offsetRight);

        // The popup tap starts the exhibitor's detail with its record as JSON under arg_detail.
        tapPopup(view);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExhibitorDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("arg_detail").contains("Acme Robotics"));
        Activity detail = Robolectric.buildActivity(ExhibitorDetailActivity.class, next).setup().get();
        assertEquals("Details", detail.getTitle().toString());
        assertEquals("Acme Robotics", text(detail, R.id.detail_title));
        // The booth line is shown with a "Booth " prefix.
        assertEquals("Booth B12", text(detail, R.id.detail_text));
    }

    /**
     * xlarge-port selects the layout with a detail_container pane, so the popup opens a fragment
     * there instead of starting an activity.
     */
    @Test
    @Config(qualifiers = "xlarge-port")
    public void onALargeScreenATappedBoothOpensItsDetailInThePaneBeside() {
        Activity activity = openFloorPlan("hall_a.png");
        ResizablefloorImageView view = activity.findViewById(R.id.img_floorplan);
        // The point 130, 130 is near B12's lower right corner, still inside the 100-140 square.
        tapBitmapAt(view, 130, 130);
        tapPopup(view);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Acme Robotics", text(activity.findViewById(R.id.detail_container), R.id.detail_title));

        // Map It hands the tapped session to its host, which shows it in the same pane.
        ScheduleDetailFragment.scheduleModel = new Gson().fromJson("{name:'Keynote'}", ScheduleModel.class);
        activity = openMapIt("Hall A", false);
        // Map It opens with the popup already showing, so no booth tap comes first.
        tapPopup((ResizablefloorImageView) activity.findViewById(R.id.img_floorplan));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Keynote", text(activity.findViewById(R.id.detail_container), R.id.detail_title));
    }

    @Test
    public void imageIsTheAssetFirstThenTheFileElseNotFound() throws Exception {
        // A file with the asset's name is not read, and an asset image loads its booths too.
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
                new FileOutputStream(new File(app.getDirectoryPath() + "floorplan.png")));
        // A height of 400 rather than the 20 written above shows that the asset named
        // floorplan.png was used.
        ResizablefloorImageView view = openFloorPlan("floorplan.png").findViewById(R.id.img_floorplan);
        assertEquals(400, view.getBitmap().getHeight());
        // Booths are looked up by plan name, so the asset image still gets B12.
        assertEquals("B12", view.floorPins.get(0).getBoothName());

        view = openFloorPlan("hall_a.png").findViewById(R.id.img_floorplan);
        // With no asset of that name, the file from setUp, 300 high, is read.
        assertEquals(300, view.getBitmap().getHeight());
        assertEquals("B12", view.floorPins.get(0).getBoothName());

        // A name found neither as an asset nor as a file leaves the bitmap null and shows the
        // toast.
        view = openFloorPlan("missing.png").findViewById(R.id.img_floorplan);
        assertNull(view.getBitmap());
        assertEquals("Floorplan not found", ShadowToast.getTextOfLatestToast());
        // Without an image a tap on a booth's place and the lift do nothing.
        tapBitmapAt(view, 110, 110);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(view.pinPoints.isEmpty());
    }

    /**
     * Packs the Map It extras for booth B12 as a schedule item; is_fullscreen decides whether a
     * popup tap finishes the activity instead of opening a detail.
     */
    private Activity openMapIt(String floorplanName, boolean fullScreen) {
        Intent intent = new Intent(app, MapItActivity.class).putExtra("floorplan_name", floorplanName)
                .putExtra("EVENT_MAPIT_NAME", "B12").putExtra("BOOTH_LOCATION", "Booth B12").putExtra("BOOTH_NAME", "Keynote")
                .putExtra("MAPIT_TYPE", DatabaseHandler.CSVTYPE.SCHEDULE).putExtra(Intent.EXTRA_TITLE, "Map It")
                .putExtra("is_fullscreen", fullScreen);
        Activity activity = Robolectric.buildActivity(MapItActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void mapItShowsTheBoothPinAndOpensTheSession() {
        ScheduleDetailFragment.scheduleModel = new Gson().fromJson("{name:'Keynote', eventDate:'2024-05-02', startTime:'9:00AM', endTime:'10:00AM', room:'Booth B12'}", ScheduleModel.class);
        Activity activity = openMapIt("Hall A", false);
        assertEquals("Map It", activity.getTitle().toString());
        ResizablefloorImageView view = activity.findViewById(R.id.img_floorplan);
        // One pin sits at B12's centre, 100 + 40 / 2 = 120 on both axes, with its popup open and
        // the view centred on it, so both offsets are 120.
        assertEquals(1, view.pinPoints.size());
        assertEquals(120, view.pinPoints.get(0).x, 0.01);
        assertEquals(120, view.pinPoints.get(0).y, 0.01);
        assertTrue(view.popupVisible);
        assertEquals("Keynote", view.text);
        assertEquals(120, view.selectedX, 0.01);
        assertEquals(120, view.offsetX, 0.01);
        assertEquals(120, view.offsetY, 0.01);

        tapPopup(view);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScheduleDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(ScheduleDetailActivity.class, next).setup().get();
        assertEquals("Keynote", text(detail, R.id.detail_title));
        // The detail text joins date, time range and room with line breaks.
        assertEquals("2024-05-02\n9:00AM - 10:00AM\nBooth B12", text(detail, R.id.detail_text));

        // Booths but no floor-plan row: the plan's image is reported as not found.
        db.execSQL("INSERT INTO tb_floorplan_pixilation (website_id, room_name, booth_name, x, y, w, h) VALUES (?, 'Sky Deck', 'B12', '10', '10', '4', '4')",
                new Object[]{app.getmWebsiteId()});
        view = openMapIt("Sky Deck", false).findViewById(R.id.img_floorplan);
        assertNull(view.getBitmap());
        assertEquals("Floorplan not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapItTypeRoutesThePopupTap() {
        Activity activity = openMapIt("Hall A", false);
        // Reaches the FloorplanDetailFragment as the first child of the activity's first fragment;
        // this depends on that nesting.
        FloorplanDetailFragment floorplan = (FloorplanDetailFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .getFragments().get(0).getChildFragmentManager().getFragments().get(0);
        // The type is read from the arguments at tap time, so changing the bundle after creation
        // reroutes the next tap.
        floorplan.getArguments().putSerializable("MAPIT_TYPE", DatabaseHandler.CSVTYPE.EXHIBITOR);
        floorplan.onDetailPressed("Booth B12", 0, 0, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExhibitorDetailActivity.class.getName(), next.getComponent().getClassName());
        // assertEquals rather than a bit test: CLEAR_TASK must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        // Any other type is a sponsor.
        floorplan.getArguments().putSerializable("MAPIT_TYPE", DatabaseHandler.CSVTYPE.SPONSOR);
        floorplan.onDetailPressed("Booth B12", 0, 0, 1);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SponsorDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Details", text(Robolectric.buildActivity(SponsorDetailActivity.class, next).setup().get(), R.id.detail_title));

        // In full screen a tap on the popup closes Map It.
        activity = openMapIt("Hall A", true);
        tapPopup((ResizablefloorImageView) activity.findViewById(R.id.img_floorplan));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void callerPinsArePlacedByBitmapSizeFirstOneOpen() {
        ArrayList<PinPoint> pins = new ArrayList<>();
        // Positions 100, 75 and 300, 150 are in bitmap pixels of the 400 x 300 plan.
        pins.add(new PinPoint("Stage", "Hall A", 100, 75, null, null, null));
        pins.add(new PinPoint("Cafe", "Hall A", 300, 150, null, null, null));
        Bundle args = new Bundle();
        args.putString("floorplan_image_name", "hall_a.png");
        args.putParcelableArrayList(FloorplanDetailFragment.EXTRA_PIN, pins);
        FloorplanDetailFragment fragment = new FloorplanDetailFragment();
        fragment.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction before returning, so imageView and its pins can be read
        // without idling the looper.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ResizablefloorImageView view = fragment.imageView;
        assertEquals(2, view.pinPoints.size());
        // The second pin stays at its pixel position; the first pin's popup opens, and the view
        // centres on it at 100, 75.
        assertEquals(300, view.pinPoints.get(1).x, 0.01);
        assertEquals(150, view.pinPoints.get(1).y, 0.01);
        assertEquals("Stage", view.text);
        assertEquals(100, view.offsetX, 0.01);
        assertEquals(75, view.offsetY, 0.01);
        // Pixels become fractions of the bitmap size; without a bitmap they are 0.
        assertEquals(0.25f, fragment.getPointX(view.getBitmap(), 100), 1e-6);
        assertEquals(0.5f, fragment.getPointY(view.getBitmap(), 150), 1e-6);
        assertEquals(0f, fragment.getPointX(null, 100), 0);
    }
}
