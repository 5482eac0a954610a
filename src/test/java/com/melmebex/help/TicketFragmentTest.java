/*
 * Tests the help ticket form reached from Home's "Help Ticket" entry, with a server from
 * StubServer.start() recording each multipart ticket. submit() fills name, email and issue and
 * taps the button. A valid form is uploaded; success shows the ticket number in a toast and
 * finishes the activity. A field error, a refusal or no answer leaves the form open. Photos come
 * from the camera or the library and are written as upload.jpg, and the permissions asked for
 * depend on the SDK level.
 */
package com.melmebex.help;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.ListView;

import com.melmebex.MainLooper;
import com.melmebex.HomeActivity;
import com.melmebex.R;
import com.melmebex.SinglePaneActivity;
import com.melmebex.stub.Multipart;
import com.melmebex.stub.StubServer;
import com.melmebex.utility.CONSTANTS;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class TicketFragmentTest {

    /**
     * One message covers both a refused ticket and an unreachable server.
     */
    private static final String ERROR = "Some error occurred. Ticket has not been submitted";

    private StubServer server;
    private TicketActivity activity;
    private TicketFragment fragment;

    @Before
    public void setUp() throws Exception {
        com.melmebex.FileProviderCache.clear();
        // Each test gets a fresh server, so ticket numbers start from 1.
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /** Opens the ticket screen from its entry on Home's list. */
    private void open() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = home.findViewById(R.id.home_list);
        // Clicks the entry whose label matches; the intent Home starts is then used to build
        // TicketActivity.
        for (int i = 0; i < list.getCount(); i++) {
            if ("Help Ticket".equals(list.getItemAtPosition(i))) {
                shadowOf(list).performItemClick(i);
            }
        }
        Intent next = shadowOf(home).getNextStartedActivity();
        activity = Robolectric.buildActivity(TicketActivity.class, next).setup().get();
        fragment = (TicketFragment) activity.getSupportFragmentManager().findFragmentByTag(SinglePaneActivity.PANE_TAG);
    }

    private void submit(String name, String email, String issue) {
        // Text goes in exactly as given, so padding and blank values reach the form's own checks.
        fragment.nameEditText.setText(name);
        fragment.emailEditText.setText(email);
        fragment.issueEditText.setText(issue);
        fragment.rootView.findViewById(R.id.btn_submit_tckt).performClick();
    }

    /**
     * Idles the main looper until the condition holds, then asserts it, so a wait that gave up
     * fails here.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        MainLooper.idleUntil(done);
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void submitsTicketAndCloses() throws Exception {
        open();
        // The email is padded with spaces; the sent field and the toast show it trimmed.
        submit("Ann Lee", " ann@example.com ", "The map does not load");
        waitFor(activity::isFinishing);

        assertEquals("Ticket #1 has been submitted. We will reply to ann@example.com.", ShadowToast.getTextOfLatestToast());
        Multipart ticket = server.help.tickets.get(0);
        assertEquals("Ann Lee", ticket.fields.get("name"));
        assertEquals("ann@example.com", ticket.fields.get("email"));
        assertEquals("The map does not load", ticket.fields.get("issue"));
        assertEquals("MelmeBex", ticket.fields.get("app_name"));
        // Model, manufacturer and release are joined with no separator.
        assertEquals(Build.MODEL + Build.MANUFACTURER + Build.VERSION.RELEASE, ticket.fields.get("device"));
        assertTrue(ticket.files.isEmpty());
    }

    @Test
    public void attachesPhotoFromCameraOrLibrary() throws Exception {
        open();
        // Tapping the attachment field opens a two-item chooser: camera first, library second.
        fragment.attachmentEditText.performClick();
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Take a Photo", shadowOf(choice).getItems()[0]);
        assertEquals("Choose Existing From Library", shadowOf(choice).getItems()[1]);

        // Camera: permission first, then the capture into tempImage.jpg through the FileProvider.
        shadowOf(choice).clickOnItem(0);
        // Robolectric does not answer permission requests, so the test grants CAMERA itself and
        // passes the result back to the activity.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture target is a FileProvider content URI, not a file path.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.melmebex.provider", output.getAuthority());
        File taken = new File(CONSTANTS.DIRECTORY_PATH, "tempImage.jpg");
        // A 200 x 400 portrait photo is written where the capture was told to save it.
        writePhoto(taken, 200, 400, ExifInterface.ORIENTATION_NORMAL);
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        // The attachment field shows the file path.
        assertEquals(taken.getPath(), fragment.attachmentEditText.getText().toString());
        // The upload copy keeps the 1:2 shape at 500 x 1000, 2.5 times the photo.
        assertUpload(500, 1000);

        // Library: a landscape photo whose EXIF turns it a quarter becomes a portrait upload.
        fragment.attachmentEditText.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(activity.getCacheDir(), "picked.jpg");
        // Rotated a quarter turn, 400 x 200 becomes 200 x 400, so the upload size matches the
        // camera case.
        writePhoto(picked, 400, 200, ExifInterface.ORIENTATION_ROTATE_90);
        // The pick result carries the chosen file as its data URI.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(picked.getPath(), fragment.attachmentEditText.getText().toString());
        assertUpload(500, 1000);

        submit("Ann", "ann@example.com", "Broken badge");
        waitFor(activity::isFinishing);
        assertEquals("Ticket #1 and its image have been submitted. We will reply to ann@example.com.",
                ShadowToast.getTextOfLatestToast());
        // The image part holds the picked file's own bytes, not the resized upload.jpg.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), server.help.tickets.get(0).files.get("image"));
    }

    /**
     * Writes a black JPEG with the JVM's ImageIO, then sets the EXIF orientation tag and saves it
     * back into the file.
     */
    private static void writePhoto(File file, int width, int height, int orientation) throws Exception {
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
    }

    /**
     * inJustDecodeBounds reads only the size; comparing one "WxH" string shows both sides if
     * either differs.
     */
    private static void assertUpload(int width, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(CONSTANTS.DIRECTORY_PATH + "upload.jpg", bounds);
        assertEquals(width + "x" + height, bounds.outWidth + "x" + bounds.outHeight);
    }

    @Test
    public void fieldChecksSendNothing() {
        open();
        // Each row holds name, email, issue and the expected toast; a blank email counts as
        // missing, and both "ann@example" and an address followed by more words are rejected as
        // invalid.
        String[][] cases = {
                {"", "ann@example.com", "Issue", "Please enter Name!"},
                {"Ann", "   ", "Issue", "Please enter Email!"},
                {"Ann", "ann@example.com", "", "Please enter Issue/Question!"},
                {"Ann", "ann@example", "Issue", "Please enter a valid Email!"},
                {"Ann", "ann@example.com or bob", "Issue", "Please enter a valid Email!"},
        };
        for (String[] c : cases) {
            submit(c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // No upload task was ever created, the screen stays open and the server got nothing.
        assertNull(fragment.uploadTask);
        assertFalse(activity.isFinishing());
        assertTrue(server.help.tickets.isEmpty());
    }

    @Test
    public void refusedOrFailedTicketKeepsForm() throws Exception {
        open();
        // The form lets an issue of spaces through; the stand-in refuses it.
        submit("Ann", "ann@example.com", "   ");
        // Toast counts are awaited because both failures show the same text.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
        assertTrue(server.help.tickets.isEmpty());

        server.stop();
        // Set to null so tearDown does not stop the server twice; the next submit finds no server.
        server = null;
        submit("Ann", "ann@example.com", "No answer");
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cameraAsksForStorageOnlyBelowApi33() {
        open();
        String read = Manifest.permission.READ_EXTERNAL_STORAGE, write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // On the SDK these tests run at, camera is the only permission asked for, and no storage
        // permissions are requested.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, fragment.getArryPermission());
        assertArrayEquals(new String[0], fragment.getStorageArryPermission());
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is changed by reflection and restored in finally, so later tests see the real
        // level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            assertArrayEquals(new String[]{Manifest.permission.CAMERA, read, write}, fragment.getArryPermission());
            assertArrayEquals(new String[]{read, write}, fragment.getStorageArryPermission());
            // Once granted, the storage permissions drop out of both lists, so the lists hold only
            // what is still missing; CAMERA stays because it is not granted.
            shadowOf(activity.getApplication()).grantPermissions(read, write);
            assertArrayEquals(new String[]{Manifest.permission.CAMERA}, fragment.getArryPermission());
            assertArrayEquals(new String[0], fragment.getStorageArryPermission());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
