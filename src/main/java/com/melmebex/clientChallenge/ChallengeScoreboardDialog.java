/*
 * Shows a dialog where the user enters a first name, last name and email, may attach a photo, and
 * submits them through SubmitUserDetailsTask, reporting the outcome to the target fragment.
 * Tapping the photo offers the camera or the gallery. Each is gated by a runtime permission check
 * that may pass through onRequestPermissionsResult before the picker is launched. The chosen image
 * returns in onActivityResult, where it is downsampled, written to a JPEG, rescaled, rotated to
 * its EXIF orientation and written again, so that upload ends up naming the last file.
 * getUserDetails sends upload when it exists, otherwise the raw selectedImagePath, otherwise no
 * image. onCreateView must run first, because it sets mRootView and context, which the other
 * methods use.
 */
package com.melmebex.clientChallenge;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.melmebex.R;
import com.melmebex.app.TBApplication;
import com.melmebex.asynctask.ServiceInterfaceNew;
import com.melmebex.customViews.ISimpleDialogListener;
import com.melmebex.customViews.TBDialog;
import com.melmebex.utility.Logger;
import com.melmebex.utility.TBToast;
import com.melmebex.utility.TBUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChallengeScoreboardDialog extends DialogFragment implements View.OnClickListener{


    /**
     * Set true just before a button-driven dismiss, so that onDismiss does not also send
     * RESULT_CANCELED to the target fragment.
     */
    public boolean buttonClicked = false;

    private String TAG = (getClass().getName());
    /** Request codes used to invoke the gallery picker and the Camera application. */
    private static final int REQ_CODE_PICK_IMAGE = 100;
    private static final int REQ_CODE_CAPTURE_IMAGE = 200;

    /**
     * Camera output file created by pickTicketImage; onActivityResult uses its path when the
     * result intent carries no URI.
     */
    public File tempImageFile;
    /**
     * Filesystem path of the last chosen image; reset to null when reading or decoding that file
     * throws an IOException.
     */
    public String selectedImagePath;
    public Uri imageUri;

    public View mRootView;
    private Context context;

    private Bitmap scaledBitmap;

    /**
     * JPEG most recently written by writeBitmapToFile; every write creates a new temp file, so
     * this names the latest one.
     */
    public File upload;
    /**
     * Notified on every dismiss, whatever the outcome.
     */
    public UserDetailCallback userDetailCallback = null;

    /**
     * Holds the upload task that getUserDetails creates and executes.
     */
    private AsyncTask<String , Void, String> muserdetailsUpload;
    /**
     * Decodes an image file at a power-of-two reduction chosen so its longer side lands near 300
     * pixels, reading the file twice: once for bounds only, once for pixels. The exponent is log
     * base one-half of 300 over the longer side, rounded. A 1200-pixel side gives 0.25, exponent
     * 2, scale 4, about 300 pixels; a 1000-pixel side gives 0.3, about 1.74 rounded to 2, scale 4,
     * about 250 pixels.
     */
    private Bitmap decodeBitmap(File f) throws IOException {
        //Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels, so the stream
        // must be reopened for the real decode.
        o.inJustDecodeBounds = true;
        FileInputStream fis = new FileInputStream(f);
        BitmapFactory.decodeStream(fis, null, o);
        fis.close();

        //calculate scale ratio
        int scale = 1;
        // Images no larger than 300 on both sides keep scale 1 and are decoded at full size.
        if (o.outHeight > 300 || o.outWidth > 300)
            scale = (int) Math.pow(2, (int) Math.round(Math.log(300 / (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));

        //decode bitmap with scale factor
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        fis = new FileInputStream(f);
        Bitmap b = BitmapFactory.decodeStream(fis, null, o2);
        fis.close();

        return b;
    }

    //Permission code
    private static final int REQUEST_CAMERA = 0;
    private static final int REQUEST_STORAGE = 1;

    /**
     * Returns only the storage permissions still denied, so an empty array means both read and
     * write are granted; onRequestPermissionsResult relies on that.
     */
    private String[] getStorageArryPermission() {
        ArrayList<String> deniedPermissionList = new ArrayList<String>();
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            deniedPermissionList.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            deniedPermissionList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return deniedPermissionList.toArray(new String[deniedPermissionList.size()]);
    }
    /**
     * Requests the Camera permission.
     * If the permission has been denied previously, a dialog will prompt the user to grant the
     * permission, otherwise it is requested directly.
     */
    private void requestCameraPermission() {
        // The rationale dialog appears only when the system says one is due; OK requests again,
        // Cancel does nothing.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                android.Manifest.permission.CAMERA)) {
            // Provide an additional rationale to the user. This would happen if the user denied the
            // request previously, but didn't check the "Don't ask again" checkbox.
            TBDialog.show(getActivity(), "Camera permission has not been granted. Click OK to change the permission.", null, "OK", "Cancel",  new ISimpleDialogListener() {
                @Override
                public void onPositiveButtonClicked(int requestCode) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                }

                @Override
                public void onNegativeButtonClicked(int requestCode) {

                }
            });

        } else {
            // Camera permission has not been granted yet. Request it directly.
            requestPermissions(new String[]{android.Manifest.permission.CAMERA},
                    REQUEST_CAMERA);
        }
    }

    /**
     * Requests the Storage permissions.
     * If the permission has been denied previously, a dialog will prompt the user to grant the
     * permission, otherwise it is requested directly.
     */
    private void requestStoragePermission() {
        // One storage permission needing a rationale is enough to show the dialog; the request
        // itself asks only for those still denied.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE)||ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Provide an additional rationale to the user. This would happen if the user denied the
            // request previously, but didn't check the "Don't ask again" checkbox.
            TBDialog.show(getActivity(), "Storage permission is needed to show the files, media, and images. Click OK to change the permission.", null, "OK", "Cancel",  new ISimpleDialogListener() {
                @Override
                public void onPositiveButtonClicked(int requestCode) {
                    requestPermissions(getStorageArryPermission(), REQUEST_STORAGE);
                }

                @Override
                public void onNegativeButtonClicked(int requestCode) {

                }
            });


        } else {
            // Storage permission has not been granted yet. Request it directly.
            requestPermissions(getStorageArryPermission(),
                    REQUEST_STORAGE);
        }
    }


    /**
     * The result comes back in onActivityResult under REQ_CODE_PICK_IMAGE.
     */
    public void chooseImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQ_CODE_PICK_IMAGE);
    }

    /**
     * Resolves a content URI to a file path through the DATA column; with no cursor, no row or no
     * such column it falls back to the URI's own path component.
     */
    public String getPath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
        String path = null;
        if(cursor!=null) {
            try {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // On an empty cursor moveToFirst fails and getString throws; the catch leaves path
                // null, so the fallback below applies.
                cursor.moveToFirst();
                path = cursor.getString(column_index);
            } catch(Exception e) {
                e.printStackTrace();
            }
            cursor.close();
        }

        // manually try to get path:
        if (path == null) {
            path = uri.getPath();
        }

        // return:
        return path;
    }

    /**
     * Validates first name, last name and email in that order, stopping at the first failure with
     * a toast, then shows a progress dialog and starts the upload task.
     */
    public void getUserDetails(){

        TBApplication application = (TBApplication)getActivity().getApplicationContext();


        String firstname = ((EditText) (mRootView.findViewById(R.id.edtFirstName))).getText().toString();
        String lastname = ((EditText) (mRootView.findViewById(R.id.edtLastName))).getText().toString();
        String email = ((EditText) (mRootView.findViewById(R.id.edtEmail))).getText().toString();

        if (TextUtils.isEmpty(firstname)) {

            TBToast.makeToast(application, getString(R.string.challenge_please_enter_first_name), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(lastname)) {
            TBToast.makeToast(application, getString(R.string.challenge_please_enter_last_name), Toast.LENGTH_SHORT).show();
            return;
        }

        Pattern emailPattern = Pattern.compile("\\b[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}\\b");
        Matcher emailMatcher	= emailPattern.matcher(email);

        if (TextUtils.isEmpty(email)) {

            TBToast.makeToast(application, getString(R.string.challenge_please_enter_email), Toast.LENGTH_SHORT).show();
            return;
        }
        if(!emailMatcher.find()){
            TBToast.makeToast(application, getString(R.string.error_invalid_email), Toast.LENGTH_SHORT).show();
            return;
        }

        final ProgressDialog sendMessageDialog = ProgressDialog.show(getActivity(), null, getActivity().getString(R.string.string_sending_details));
        sendMessageDialog.show();
        // The callback runs when the task finishes and uses context, set in onCreateView, for its
        // toasts.
        muserdetailsUpload = new SubmitUserDetailsTask(getActivity().getApplicationContext(), new ServiceInterfaceNew<String>() {
            @Override
            public void onComplete(String result, final String msg, String code) {
                // Success needs result "1" and code "0" together; anything else only shows the
                // server message and leaves the dialog open.
                if (result.equals("1") && code.equals("0")) {


                    // STR_CLIENT_CHALLENGE_DATA_USER is set on every success; the child flag is
                    // set as well whenever the event type argument is not "parent".
                    String type =   getArguments().getString("STR_CLIENT_CHALLENGE_EVENT_TYPE");
                    if(type.equals("parent"))
                    {
                        TBUtils.addGlobalPreferences("STR_CLIENT_CHALLENGE_DATA_USER", true, context);
                    }
                    else
                    {
                        TBUtils.addGlobalPreferences("STR_CLIENT_CHALLENGE_DATA_CHILD_USER", true, context);
                    }
                    TBUtils.addGlobalPreferences("STR_CLIENT_CHALLENGE_DATA_USER", true, context);
                    // OK goes to the target fragment before dismiss, and buttonClicked is then set
                    // so onDismiss does not follow it with a cancel.
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
                    TBToast.makeCenterToast(context, msg, Toast.LENGTH_SHORT).show();
                    buttonClicked = true;
                    dismiss();
                }
                else {
                    TBToast.makeCenterToast(context, msg, Toast.LENGTH_SHORT).show();
                }
                // The progress dialog is closed on both outcomes.
                sendMessageDialog.dismiss();
            }
        });
        // The processed upload file is preferred over the raw selected path; with neither, the
        // task gets only three arguments.
        if (upload != null && upload.exists()) {
            muserdetailsUpload.execute(firstname, lastname, email, upload.getAbsolutePath());
        }
        else if (!TextUtils.isEmpty(selectedImagePath)) {
            muserdetailsUpload.execute(firstname, lastname, email, selectedImagePath);
        }
        else {
            muserdetailsUpload.execute(firstname, lastname, email);
        }

    }

    /**
     * Treats gallery and camera results alike. A URI in the result is resolved to a path;
     * otherwise the path of tempImageFile is used, the file the capture intent was asked to write.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ExifInterface exif = null;
        int rotation = -1;

        Logger.d("Check", "requestcode: "+requestCode+" resultcode: "+resultCode);
        if((requestCode == REQ_CODE_CAPTURE_IMAGE && resultCode == Activity.RESULT_OK)||(requestCode == REQ_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK)) {
            if (data!=null && data.getData()!= null) {
                imageUri = data.getData();
                selectedImagePath = getPath(imageUri);
            } else{
                // Without a URI this depends on pickTicketImage having created tempImageFile.
                selectedImagePath = tempImageFile.getAbsolutePath();
            }
            Logger.d(TAG, "selectedImagePath: "+selectedImagePath);
            if (selectedImagePath != null) {
                try {
                    // The previous preview bitmap is recycled before decoding a new one, to limit
                    // memory use with repeated picks; the view goes back to its placeholder and
                    // the previous upload file is dropped with it.
                    if(scaledBitmap != null && !scaledBitmap.isRecycled()) {
                        ((ImageView) (mRootView.findViewById(R.id.clientimage))).setImageResource(R.drawable.challenge_photo);
                        upload = null;
                        scaledBitmap.recycle();
                        scaledBitmap = null;
                    }
                    // Orientation is read from the original file, because the bitmaps decoded and
                    // re-encoded below carry no EXIF data.
                    exif = new ExifInterface(selectedImagePath);
                    rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    scaledBitmap = decodeBitmap(new File(selectedImagePath));
                } catch (FileNotFoundException e) {
                    selectedImagePath = null;
                    e.printStackTrace();
                } catch (IOException e) {
                    selectedImagePath = null;
                    e.printStackTrace();
                }catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }

            if (scaledBitmap != null) {
                Logger.d("Check: ", "Image props: "+scaledBitmap.getWidth()+":"+scaledBitmap.getHeight());
                // First write saves the downsampled bitmap, so it can be decoded back as the
                // source for scaling and rotation.
                writeBitmapToFile();
                Bitmap bmp;
                if (upload != null && upload.exists()) {

                    bmp = BitmapFactory.decodeFile(upload.getAbsolutePath());

                    int width = bmp.getWidth();
                    int height = bmp.getHeight();
                    float maxSize = 500;

                    // scale so that the shorter side reaches maxSize
                    final float scaleFactor = Math.max(maxSize / width, maxSize / height);

                    Matrix matrix2 = new Matrix();
                    matrix2.postScale(scaleFactor, scaleFactor);

                    // check rotation of original image
                    switch (rotation) {
                        case ExifInterface.ORIENTATION_NORMAL:
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            matrix2.postRotate(90);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            matrix2.postRotate(180);
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            matrix2.postRotate(270);
                            break;
                    }
                    scaledBitmap = null;
                    // Applies scale and rotation in one filtered pass; for 90 or 270 degrees the
                    // output width and height swap.
                    scaledBitmap = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix2, true);
                    // Second write points upload at a new file holding the scaled, upright image;
                    // the earlier file stays on disk.
                    writeBitmapToFile();
                }
                Logger.d("Check: ", "Image props2: "+scaledBitmap.getWidth()+":"+scaledBitmap.getHeight());

                ((ImageView) (mRootView.findViewById(R.id.clientimage))).setImageBitmap(scaledBitmap);
            }
        }

    }

    /**
     * Routes clicks from the three views registered in onCreateView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:

                getUserDetails();

                break;

            case R.id.textview_how_to_play_title:

                // This view closes the dialog as a cancel: the target gets RESULT_CANCELED here,
                // and buttonClicked stops onDismiss from sending it again.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
                buttonClicked = true;
                dismiss();

                break;

            case R.id.clientimage:
                // Item 0 launches the camera and item 1 the gallery; item 2, Cancel, matches
                // neither branch and only closes the list.
                CharSequence[] items = {"Take/Select a Photo", "Choose Existing From Library", "Cancel"};

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (item == 0) {
                            // Check if the Camera permission is already available.
                            if (ContextCompat.checkSelfPermission(getActivity(),
                                    Manifest.permission.CAMERA)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // Camera permission has not been granted.
                                requestCameraPermission();

                            } else {
                                // Camera permissions is already available, show the camera preview.
                                pickTicketImage();
                            }
                        } else if (item == 1) {
                            // True when read or write storage is still denied.
                            boolean storagePermission = false;
                            // Check if the Storage permission is already available.
                            if (ContextCompat.checkSelfPermission(getActivity(),
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(),
                                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // Storage permission has not been granted.
                                storagePermission = true;
                            }
                            // Storage is requested only when TBUtils.apiLevelCheck for TIRAMISU
                            // returns false and a permission is denied; otherwise the gallery
                            // opens directly.
                            if (!TBUtils.apiLevelCheck(Build.VERSION_CODES.TIRAMISU) && storagePermission) {
                                requestStoragePermission();
                            } else {
                                chooseImage();
                            }

                        }
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
                break;
        }
    }
    /**
     * Sets mRootView and the application context that the other methods depend on, and wires the
     * three clickable views to onClick.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.clientchallange_scorboard_dialog, container, false);
        // A window feature has to be requested before the dialog's content is set, which
        // onCreateView precedes.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        context = getActivity().getApplicationContext();
        mRootView.findViewById(R.id.btn_start).setOnClickListener(this);
        mRootView.findViewById(R.id.clientimage).setOnClickListener(this);
        mRootView.findViewById(R.id.textview_how_to_play_title).setOnClickListener(this);
        return mRootView;

    }

    /**
     * Sends RESULT_CANCELED unless a button already reported a result, then fires the callback on
     * every dismiss, including a back press.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if(!buttonClicked)
        {

            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
        }
        if(userDetailCallback!=null)
            userDetailCallback.onComplete();

        super.onDismiss(dialog);
    }

    /**
     * A granted camera or storage request resumes the action the user chose; other request codes
     * go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == REQUEST_CAMERA) {
            // Received permission result for camera permission.
            // Check if the only required permission has been granted
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Camera permission has been granted, preview can be displayed
                Logger.d(TAG,
                        "CAMERA permission has now been granted. Showing preview.");
                pickTicketImage();
            } else {
                Logger.d(TAG, "CAMERA permission was NOT granted.");
                TBToast.makeToast(getActivity(), "CAMERA permission was NOT granted.", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == REQUEST_STORAGE) {
            // Rechecks the live permission state rather than grantResults, so the gallery opens
            // only once both storage permissions are held.
            if (getStorageArryPermission().length == 0) {
                Logger.d(TAG,
                        "Storage permission has now been granted. Showing preview.");
                chooseImage();
            } else {
                TBToast.makeToast(getActivity(), "Storage permission are NOT granted. You can not use this feature to show the Files, Media, Images.", Toast.LENGTH_SHORT).show();
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Creates an empty JPEG in the app-specific external Pictures folder and asks the camera to
     * write there through a FileProvider URI; if the file cannot be created, no camera is
     * launched.
     */
    public void pickTicketImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File picturesDirectory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            tempImageFile = File.createTempFile("tempImage", ".jpg", picturesDirectory);

            // The authority is the package name plus ".provider" and must match a declared
            // FileProvider, or getUriForFile throws.
            imageUri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", tempImageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, REQ_CODE_CAPTURE_IMAGE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void setUserDetailCallback(UserDetailCallback callback)
    {
        userDetailCallback =(callback);
    }

    /**
     * Compresses scaledBitmap to JPEG at quality 80 in a fresh temp file and points upload at it;
     * on a write failure it only logs, and upload may still name the created file.
     */
    public void writeBitmapToFile() {

        File externalDirectory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        try {
            upload = File.createTempFile("upload", ".jpg", externalDirectory);

            OutputStream os = new FileOutputStream(upload);

            if(scaledBitmap!=null)
                scaledBitmap.compress (Bitmap.CompressFormat.JPEG, 80, os);
            os.close();
        } catch (FileNotFoundException e) {
            Logger.d(TAG, "Image write failed!");
            e.printStackTrace();
        } catch (IOException e) {
            Logger.d(TAG, "Image write failed!");
            e.printStackTrace();
        }
    }
}
