/*
 * Shows a conversation or social-links page in a WebView and connects its JavaScript to native
 * photo picking and posting. onCreateView picks one of two layouts from the EXTRA_URL argument,
 * sets up the WebView and its clients, and then calls loadInitialUrl to choose the first page. A
 * page on the configured server gets WebAppInterface under jsInterfaceName, which
 * shouldOverrideUrlLoading attaches or removes on each navigation. From there pickImage leads
 * through permission requests and the camera or gallery into onActivityResult, which shrinks and
 * rotates the photo and hands it to the page as base64. composePost runs PostConversationTask,
 * which uploads the text and, when tempImageFile is set, that file too.
 */
package com.melmebex.conversation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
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
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.melmebex.BaseFragment;
import com.melmebex.ClickCountDAOImpl;
import com.melmebex.R;
import com.melmebex.app.TBApplication;
import com.melmebex.customViews.ISimpleDialogListener;
import com.melmebex.customViews.TBDialog;
import com.melmebex.social.SocialDAOImpl;
import com.melmebex.social.SocialModel;
import com.melmebex.utility.Logger;
import com.melmebex.utility.Photos;
import com.melmebex.utility.TBConfiguration;
import com.melmebex.utility.TBToast;
import com.melmebex.utility.TBUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves the tablet header buttons, the activity-feed tab, every social tab and the
 * "more" dropdown, told apart by view id.
 */
@SuppressWarnings("DeprecatedIsStillUsed")
public class ConversationWebFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument key. When its value contains "Social", onCreateView passes it to loadInitialUrl
     * instead of null.
     */
    public static String EXTRA_LABEL = "EXTRA_LABEL";
    /**
     * Assigned in onCreateView. Most methods, including the back callback and onActivityResult,
     * dereference it, so they need the view to have been created first.
     */
    public WebView webView;
    public String logTag;
    /**
     * Name under which WebAppInterface is exposed to page scripts. It is also used to remove that
     * object again before social pages load, and as the log tag in onDestroy.
     */
    public String jsInterfaceName = "TBInterface";
    public TBApplication app;
    /**
     * Set in onAttach only when the device is not a tablet, so it stays null on tablets. Every use
     * checks for null first.
     */
    public ConversationInterface conversationInterface;
    public boolean isTablet;
    /**
     * Read from the "can_back" argument, on tablets only. When true, the back button tries goBack
     * before popping the fragment back stack, and onPageFinished no longer changes the title or
     * the back button.
     */
    public boolean canBackFromArguments = false;
    public TextView titleView;
    public View rootView;
    public ProgressBar progressBar;
    /**
     * Created on the UI thread in onCreateView, on tablets only. showConvSync posts to it because
     * JavaScript bridge calls do not arrive on the UI thread.
     */
    public Handler handler;
    /**
     * Sync indicator image, bound on tablets only. It is the same view as the btn_sync_conv
     * button.
     */
    public ImageView mImageView;
    /**
     * Holds the photo that goes with the next post. pickTicketImage sets it to the camera's output
     * file, and onActivityResult sets it to the processed image. When it is non-null,
     * PostConversationTask adds it as the "post_img" part. Each navigation and each successful
     * post set it back to null.
     */
    public File tempImageFile = null;
    /**
     * Rows read by setupSocialLayout. Index i belongs to the tab view tagged String.valueOf(i), so
     * the order of the rows fixes which tab opens which link.
     */
    public ArrayList<SocialModel> socialItems;
    public SocialDAOImpl socialDao;
    public Context viewContext;
    /**
     * Latest decoded photo. It is recycled before the next one is decoded, so at most one stale
     * full bitmap is kept.
     */
    public Bitmap selectedBitmap;
    public Uri imageUri;
    /**
     * File path of the photo being processed. It points into the cache when Photos.cache succeeds,
     * and otherwise to the resolved source path.
     */
    public String selectedImagePath;

    public ConversationWebFragment() {
        // Used as the tag for the permission log messages.
        logTag = getClass().getName();
    }

    public void chooseImage() {
        // Gallery pick. Result code 100 is handled by onActivityResult along the same path as the
        // camera's 200.
        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, 100);
    }

    /**
     * Customized bitmap creation by bounds. <br>
     * The size of the image is small to prevent out of memory error
     *
     * @return resulted bitmap
     */
    public final Bitmap decodeBitmap(File bitmapFile) throws IOException {
        // First pass reads only the image size (inJustDecodeBounds), so no pixel memory is
        // allocated yet.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        FileInputStream stream = new FileInputStream(bitmapFile);
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(stream, null, options);
        stream.close();
        // Target for the longer side. Images no larger than 300 on both sides keep a sample size
        // of 1.
        int MAX_IMAGE_SIZE = 300;
        int scale = 1;
        if (options.outHeight > MAX_IMAGE_SIZE
                || options.outWidth > MAX_IMAGE_SIZE) {
            // Sample size is 2 raised to the rounded number of halvings from the longer side down
            // to 300. For 1200x800, 300/1200 = 0.25, log(0.25)/log(0.5) = 2, so the scale is 4 and
            // the result is about 300x200. For 1000 px, the ratio 0.3 gives 1.74, which rounds to
            // 2, so the scale is again 4 and the long side is about 250.
            scale = (int) Math.pow(
                    2,
                    (int) Math.round(Math.log(MAX_IMAGE_SIZE
                            / (double) Math.max(options.outHeight,
                            options.outWidth))
                            / Math.log(0.5)));
        }

        final BitmapFactory.Options scaledOptions = new BitmapFactory.Options();
        scaledOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        scaledOptions.inSampleSize = scale;
        // The first decode used up the stream, so the file is opened again for the real decode.
        stream = new FileInputStream(bitmapFile);
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, scaledOptions);
        stream.close();
        return bitmap;
    }

    /**
     * This method get multiple ungrated permission and return Array.
     *
     * @return return Array of ungranted permission.
     */
    public final String[] getArryPermission() {
        // Collects only permissions that are not yet granted, so an empty array means everything
        // needed for the camera is in place. onRequestPermissionsResult relies on that empty
        // result.
        ArrayList<String> arryList = new ArrayList<String>();
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            arryList.add(Manifest.permission.CAMERA);
        }
        // Storage permissions are checked only when TBUtils.apiLevelCheck(TIRAMISU) is false.
        // Above that level only CAMERA can end up in the list.
        if (!TBUtils.apiLevelCheck(Build.VERSION_CODES.TIRAMISU)) {
            if (!TBUtils.apiLevelCheck(Build.VERSION_CODES.TIRAMISU) && ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                arryList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!TBUtils.apiLevelCheck(Build.VERSION_CODES.TIRAMISU) && ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                arryList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

        // The array is sized exactly to the list, so toArray fills it in place.
        String[] permissions = new String[arryList.size()];
        permissions = arryList.toArray(permissions);
        return permissions;
    }

    public String getPath(Uri uri) {
        // Asks the content resolver for the DATA column to get a file system path for a gallery
        // URI.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
        String result = null;
        if (cursor != null) {
            try {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // The result of moveToFirst is not checked. On an empty cursor, getString throws,
                // the exception is caught, and result stays null.
                cursor.moveToFirst();
                result = cursor.getString(column_index);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cursor.close();
        }
        // Falls back to the URI's own path when the cursor is null, the query fails or the column
        // is missing.
        if (result == null) {
            result = uri.getPath();
        }
        return result;
    }

    /**
     * This method get multiple ungrated storage permission and return Array.
     *
     * @return return Array of ungranted permission.
     */
    public final String[] getStorageArryPermission() {
        // Same rule as getArryPermission without CAMERA. At TIRAMISU and above the array is always
        // empty.
        ArrayList<String> arryList = new ArrayList<String>();
        if (!TBUtils.apiLevelCheck(Build.VERSION_CODES.TIRAMISU)) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                arryList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                arryList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        String[] permissions = new String[arryList.size()];
        permissions = arryList.toArray(permissions);
        return permissions;
    }

    /**
     * Returns true when the back press was used up. That happens either by going back among
     * conversation pages (not index.php or session_detail.php) or, when offline, by showing the
     * bundled error page. False tells onClick to pop the fragment instead.
     */
    public boolean goBack() {
        if (TBUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            if (webView != null && webView.canGoBack() && webView.getUrl().contains("conversation")
                    && !webView.getUrl().contains("index.php")
                    && !webView.getUrl().contains("session_detail.php")) {
                // Clears the cache before going back, so the earlier page is not taken from cached
                // resources.
                webView.clearCache(true);
                webView.goBack();
                return true;
            }
        } else {
            // Offline, this always counts as handled, so back never leaves the fragment while
            // there is no network.
            webView.loadUrl("file:///android_asset/errorpage.html");
            return true;
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The callback is tied to this fragment's lifecycle and starts enabled, so it takes back
        // presses ahead of the activity while the fragment is shown.
        requireActivity().getOnBackPressedDispatcher().addCallback(this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        if (TBUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
                            if (webView != null && webView.canGoBack() && webView.getUrl().contains("conversation")
                                    && !webView.getUrl().contains("index.php")
                                    && !webView.getUrl().contains("session_detail.php")) {
                                webView.clearCache(true);
                                webView.goBack();
                            }
                            // After the goBack attempt, the same page test runs again. If it
                            // fails, the callback removes itself, so the next back press reaches
                            // the activity's default handling. Offline, the callback stays in
                            // place.
                            if (webView.canGoBack() && webView.getUrl().contains("conversation")
                                    && !webView.getUrl().contains("index.php")
                                    && !webView.getUrl().contains("session_detail.php")) {
                            } else {
                                remove();
                            }
                        } else {
                            webView.loadUrl("file:///android_asset/errorpage.html");
                        }
                    }
                }
        );
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 comes from pickTicketImage (camera) and 100 from chooseImage (gallery). Any other
        // code, or a result that is not OK, is ignored.
        if ((requestCode == 200 && resultCode == Activity.RESULT_OK) ||
                (requestCode == 100 && resultCode == Activity.RESULT_OK)) {
            // A gallery result carries a content URI. A camera result with EXTRA_OUTPUT usually
            // has none, so the else branch reads the file that pickTicketImage created.
            if (data != null && data.getData() != null) {
                imageUri = data.getData();
                String realPath = getPath(imageUri);

                try {
                    // Photos.cache is given the resolved path under the name "selectedPhoto". If
                    // it throws, the resolved path is used directly.
                    selectedImagePath = Photos.cache(getContext(), "selectedPhoto", realPath);
                } catch (Exception e) {
                    selectedImagePath = realPath;
                }
            } else {
                selectedImagePath = tempImageFile.getAbsolutePath();
            }
            Logger.d("loading", "selectedImagePath: " + selectedImagePath);
            // Stays -1 if EXIF reading fails. -1 differs from ORIENTATION_NORMAL but matches no
            // rotation case, so the image is then not rotated.
            int orientation = -1;

            if (selectedImagePath != null) {
                try {
                    // Frees the previous photo's pixels before a new decode, to lower the chance
                    // of an OutOfMemoryError.
                    if (selectedBitmap != null && !selectedBitmap.isRecycled()) {
                        selectedBitmap.recycle();
                        selectedBitmap = null;
                    }
                    ExifInterface exif = new ExifInterface(selectedImagePath);
                    orientation = exif.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    // decodeBitmap keeps the longer side near 300 px. An OutOfMemoryError here is
                    // caught and leaves selectedBitmap null, which skips everything below.
                    selectedBitmap = decodeBitmap(new File(selectedImagePath));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }

            if (selectedBitmap != null) {
                Logger.d("Check: ", "Image props: " + selectedBitmap.getWidth() + ":"
                        + selectedBitmap.getHeight());
                // Passes the downsampled bitmap to Photos.writeBitmapToFile for the same path.
                // decodeFile below then reads that path instead of the original full-size source.
                Photos.writeBitmapToFile(selectedImagePath, selectedBitmap);
                //display scaled version of bitmap
                try {
                    final Bitmap bmp = BitmapFactory.decodeFile(selectedImagePath);

                    int width = bmp.getWidth();
                    int height = bmp.getHeight();

                    // finalScale takes the larger ratio, so the shorter side ends up at 500. For
                    // 300x200, the ratios are 1.67 and 2.5, so the scale is 2.5 and the output is
                    // 750x500.
                    float scaleWidth = 500.0f / width;
                    float scaleHeight = 500.0f / height;

                    float finalScale = Math.max(scaleWidth, scaleHeight);

                    // CREATE A MATRIX FOR THE MANIPULATION
                    Matrix matrix = new Matrix();
                    // RESIZE THE BIT MAP
                    matrix.postScale(finalScale, finalScale);

                    // Only the three plain rotations are applied. Mirrored or transposed EXIF
                    // values leave the image unrotated.
                    if (orientation != ExifInterface.ORIENTATION_NORMAL) {
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                            matrix.postRotate(90);
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                            matrix.postRotate(180);
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                            matrix.postRotate(270);
                        }
                    }

                    selectedBitmap = null;
                    // The filtered createBitmap applies the scale and the rotation in one step.
                    // The result is written back to the same path before it is encoded.
                    selectedBitmap = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);

                    Photos.writeBitmapToFile(selectedImagePath, selectedBitmap);

                    Logger.d("Check: ", "Image props2: " + selectedBitmap.getWidth()
                            + ":" + selectedBitmap.getHeight());

                    //Base64 encoding and sending to the web page
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // JPEG at quality 50 keeps the base64 string small, since it travels inside a
                    // javascript: URL.
                    selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                    byte[] byte_arr = stream.toByteArray();
                    String encodedImage = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                    // Points the next post's upload at the processed file, not the raw camera
                    // file.
                    tempImageFile = new File(selectedImagePath);
                    Logger.d("loading", "encodedImage: data:image/jpeg;base64, " + encodedImage);
                    // Calls the page function onPhotoURISuccess with a data URI. The page must
                    // define that function, or the call does nothing.
                    webView.loadUrl("javascript:onPhotoURISuccess('data:image/png;base64, "
                            + encodedImage + "');");
                } catch (Exception e) {
                    e.printStackTrace();
                    TBToast.makeToast(getActivity(), "Error while loading photo..", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast to ConversationInterface happens only on phones. There the host activity must
        // implement it, or a ClassCastException is thrown.
        isTablet = TBUtils.isTablet(activity);
        if (!isTablet)
            conversationInterface = (ConversationInterface) activity;
    }

    @Override
    public void onClick(final View v) {
        int buttonId = v.getId();
        if (buttonId == R.id.btn_help) {
            TBDialog.show(
                    getActivity(),
                    TBConfiguration.getInstence(getActivity().getApplicationContext())
                            .getAppConfig().getActivityFeedTip().getValue());

        } else if (buttonId == R.id.btn_back) {
            // With the can_back argument, back first tries goBack within the conversation pages
            // and pops the fragment only when goBack returns false.
            if (canBackFromArguments) {
                if (!goBack()) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            } else {
                // Otherwise it steps back in the WebView and hides the back button and its divider
                // once there is no more history.
                webView.goBack();
                if (!webView.canGoBack()) {
                    rootView.findViewById(R.id.btn_back).setVisibility(View.GONE);
                    rootView.findViewById(R.id.divider_back).setVisibility(View.GONE);
                }
            }
        } else if (buttonId == R.id.btn_sync_conv) {
            refreshData();
        } else if (buttonId == R.id.social_activityFeed_layout) {
            // Activity-feed tab: clears the highlight on every tab, then loadInitialUrl(null)
            // marks this tab active again and reloads the start page.
            clearSocialSelection();
            loadInitialUrl(null);

        }    // Social Links
        else if (buttonId == R.id.social_facebook_layout ||
                buttonId == R.id.social_flickr_layout ||
                buttonId == R.id.social_instagram_layout ||
                buttonId == R.id.social_linkedin_layout ||
                buttonId == R.id.social_youtube_layout ||
                buttonId == R.id.social_custom2_layout ||
                buttonId == R.id.social_custom3_layout ||
                buttonId == R.id.social_twitter_layout) {
            // Each social tab's tag is its index into socialItems. Tags above 2 sit inside the
            // "more" dropdown, so that button is highlighted too. For example, tag "4" opens
            // socialItems.get(4) and activates social_more_layout.
            clearSocialSelection();
            v.setActivated(true);
            if (Integer.parseInt(v.getTag().toString()) > 2) {
                rootView.findViewById(R.id.social_more_layout).setActivated(true);
            }
            String socialName = socialItems.get(Integer.parseInt(v.getTag().toString())).getSocialName();
            String socialURL = socialItems.get(Integer.parseInt(v.getTag().toString())).getSocialURL();
            String custom2_name =  socialItems.get(Integer.parseInt(v.getTag().toString())).getCustom2_name();
            String custom3_name =  socialItems.get(Integer.parseInt(v.getTag().toString())).getCustom3_name();
            // Records a click through ClickCountDAOImpl with a fixed id per network. Instagram and
            // the two custom slots are recorded under custom1_url, custom2_url and custom3_url. A
            // custom slot matches only when its stored name is non-empty and equals the item's
            // name. An SQLException is only printed, so navigation goes on.
            try {
                if ("Facebook".equalsIgnoreCase(socialName)) {
                    new ClickCountDAOImpl(getActivity()).insertClickCount(71, 0, "Facebook");
                } else if ("Twitter".equalsIgnoreCase(socialName)) {

                    new ClickCountDAOImpl(getActivity()).insertClickCount(72, 0, "Twitter");

                } else if ("LinkedIn".equalsIgnoreCase(socialName)) {
                    new ClickCountDAOImpl(getActivity()).insertClickCount(73, 0, "LinkedIn");

                } else if ("YouTube".equalsIgnoreCase(socialName)) {
                    new ClickCountDAOImpl(getActivity()).insertClickCount(74, 0, "YouTube");

                } else if ("Flickr".equalsIgnoreCase(socialName)) {
                    new ClickCountDAOImpl(getActivity()).insertClickCount(75, 0, "Flickr");
                } else if ("Instagram".equalsIgnoreCase(socialName)) {
                    new ClickCountDAOImpl(getActivity()).insertClickCount(20, 0, "custom1_url");

                } else if (!TextUtils.isEmpty(custom2_name) && custom2_name.equalsIgnoreCase(socialName)) {
                    new ClickCountDAOImpl(getActivity()).insertClickCount(21, 0, "custom2_url");

                } else if (!TextUtils.isEmpty(custom3_name) && custom3_name.equalsIgnoreCase(socialName)) {
                    new ClickCountDAOImpl(getActivity()).insertClickCount(22, 0, "custom3_url");

                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // social pages get no TBInterface
            webView.removeJavascriptInterface(jsInterfaceName);
            if (TBUtils.isNetworkAvailable(getActivity())) {
                if ("Twitter".equals(socialName) && !socialURL.contains("twitter.com")) {
                    if (socialURL.startsWith("<a")) {
                        String mobilePage = getString(R.string.main_url) + "mobileweb/twitter.php?website_id="
                                + ((TBApplication) getActivity().getApplicationContext()).getmWebsiteId();
                        webView.loadUrl(mobilePage);
                    } else if (socialURL.startsWith("#") || socialURL.startsWith("@")) {
                        String mobilePage = "http://twitter.com/"
                                + socialURL;
                        webView.loadUrl(mobilePage);
                    } else if (!socialURL.contains("http")) {
                        String mobilePage = "http://"
                                + socialURL;
                        webView.loadUrl(mobilePage);
                    } else {
                        webView.loadUrl(socialURL);
                    }
                } else {
                    if (!socialURL.contains("http")) {
                        socialURL = "http://" + socialURL;
                    }
                    webView.loadUrl(socialURL);
                }
            } else {
                // Offline, a dialog is shown, but the tab stays highlighted and the interface
                // stays removed.
                TBDialog.show(getActivity(), "This feature requires an internet connection.",
                        "No Internet Connection",
                        "OK");
            }
        }  else if (buttonId == R.id.social_more_layout) {
            // The dropdown and its overlay are always shown or hidden together.
            // clearSocialSelection hides both as well.
            if (rootView.findViewById(R.id.top_social_dropdown).getVisibility() == View.GONE) {
                rootView.findViewById(R.id.top_social_dropdown).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.overlay_view).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.top_social_dropdown).setVisibility(View.GONE);
                rootView.findViewById(R.id.overlay_view).setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        app = (TBApplication) getActivity().getApplicationContext();
        // A session_detail.php URL gets the plain web layout with no social bar. Every other case
        // gets the social layout and setupSocialLayout.
        if (getArguments() != null && getArguments().containsKey("EXTRA_URL") && getArguments().getString("EXTRA_URL").contains("session_detail.php")) {
            rootView = inflater.inflate(R.layout.fragment_conversation_web_view, container, false);
            isTablet = TBUtils.isTablet(rootView.getContext());
            viewContext = rootView.getContext();
        } else {
            rootView = inflater.inflate(R.layout.fragment_conversation_social_web_view, container, false);
            isTablet = TBUtils.isTablet(rootView.getContext());
            viewContext = rootView.getContext();
            // Phones hide this header; there the activity shows the title through
            // ConversationInterface.
            if (!isTablet)
                rootView.findViewById(R.id.conversationHeader).setVisibility(View.GONE);

            // The activity-feed tab is shown only when the config entry exists and its Is_active
            // value is exactly "1". loadInitialUrl applies the same test to pick the feed URL.
            if (TBConfiguration.getInstence(app).getAppConfig().
                    getConversationWithactivityFeed()!=null && TBConfiguration.getInstence(app).getAppConfig().
                    getConversationWithactivityFeed().getIs_active().equals("1")){
                rootView.findViewById(R.id.social_activityFeed_layout).setVisibility(View.VISIBLE);
            }else{
                rootView.findViewById(R.id.social_activityFeed_layout).setVisibility(View.GONE);
            }

            // Must run before loadInitialUrl, which reads socialItems to decide which tab to
            // highlight and which link to load.
            setupSocialLayout();
        }
        // Tablets resize the window for the keyboard while this fragment is shown. onDestroy sets
        // it back to pan.
        if (isTablet)
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Header wiring happens only on tablets. On phones titleView, handler and mImageView stay
        // null, so code using them checks for null or isTablet first.
        if (isTablet) {
            rootView.findViewById(R.id.btn_help).setOnClickListener(this);
            rootView.findViewById(R.id.btn_back).setOnClickListener(this);
            rootView.findViewById(R.id.btn_sync_conv).setOnClickListener(this);
            mImageView = (ImageView) rootView.findViewById(R.id.btn_sync_conv);
            handler = new Handler();
            titleView = (TextView) rootView.findViewById(R.id.webview_title);

            if (getArguments() != null && getArguments().containsKey("can_back")) {
                canBackFromArguments = getArguments().getBoolean("can_back");
                if (canBackFromArguments) {
                    rootView.findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.divider_back).setVisibility(View.VISIBLE);
                }
            }
        }

        webView = (WebView) rootView.findViewById(R.id.web_view);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pB1);
        // Clearing the cache and history at creation means back navigation never returns to pages
        // from an earlier instance.
        webView.clearCache(true);
        webView.clearHistory();
        // Remote debugging of WebView content is turned on only when the app is built debuggable.
        if ((app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setAllowContentAccess(true);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
            webView.getSettings().setAllowFileAccessFromFileURLs(true);
        }
        webView.requestFocusFromTouch();
        // keep every navigation inside this web view
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // On tablets without can_back, the page title is shown in upper case. The back
                // button appears only on conversation pages other than index.php that have
                // history.
                if (isTablet && !canBackFromArguments) {
                    if (titleView != null && !TextUtils.isEmpty(view.getTitle())) {
                        titleView.setText(view.getTitle().toUpperCase(Locale.getDefault()));
                    }
                    if (view != null && view.canGoBack() && view.getUrl().contains("conversation")
                            && !view.getUrl().contains("index.php")) {
                        rootView.findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.divider_back).setVisibility(View.VISIBLE);
                    } else {
                        rootView.findViewById(R.id.btn_back).setVisibility(View.GONE);
                        rootView.findViewById(R.id.divider_back).setVisibility(View.GONE);
                    }

                    //Clear WebView cache
                    view.clearCache(true);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page resets the sync icon: state "0" to the phone activity, and the
                // tablet image is hidden. Pages bring it back through showConvSync.
                if (conversationInterface != null) {
                    conversationInterface.setSyncIcon("0");
                }

                if (TBUtils.isTablet(viewContext)) {
                    mImageView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.d("url", url);
                if (url.startsWith("fb://")) {
                    return true;
                }

                // The URL is loaded here (or, offline, the error page), and returning true stops
                // the WebView from loading it a second time.
                if (TBUtils.isNetworkAvailable(viewContext)) {
                    webView.loadUrl(url);
                } else {
                    webView.loadUrl("file:///android_asset/errorpage.html");
                }

                // TBInterface only for pages of the app's own servers, by scheme, host and port
                Uri page = Uri.parse(url);
                Uri server = Uri.parse(getString(R.string.server_url));
                if ((server.getScheme().equalsIgnoreCase(page.getScheme()) && server.getHost().equalsIgnoreCase(page.getHost())
                        && server.getPort() == page.getPort()) ||
                        ("https".equalsIgnoreCase(page.getScheme()) && "www.eventportal.example".equalsIgnoreCase(page.getHost()))) {
                    WebAppInterface webInterface = new WebAppInterface(getActivity());
                    webView.addJavascriptInterface(webInterface, jsInterfaceName);
                } else {
                    webView.removeJavascriptInterface(jsInterfaceName);
                }

                // Every navigation drops the pending photo, so an image chosen on one page is not
                // uploaded with a post from another.
                tempImageFile = null;
                return true;
            }
        });

        //Track page loading progress and title
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar appears whenever loading is below 100 and disappears at exactly 100.
                if (newProgress < 100 && progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title goes to the phone activity and, upper-cased, to the tablet header.
                // Either one may be absent.
                if (conversationInterface != null) {
                    conversationInterface.setConversationTitle(title);
                }
                if (titleView != null) {
                    titleView.setText(title.toUpperCase(Locale.getDefault()));
                }
                super.onReceivedTitle(view, title);
            }
        });

        // Only a label containing "Social" is passed on; every other case uses null.
        if (getArguments() != null && getArguments().containsKey(EXTRA_LABEL) && getArguments().getString(EXTRA_LABEL).contains("Social")) {
            loadInitialUrl(getArguments().getString(EXTRA_LABEL));
        }else{
            loadInitialUrl(null);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d(jsInterfaceName, "onDestroy");
        // Undoes the SOFT_INPUT_ADJUST_RESIZE that onCreateView set on tablets.
        if (isTablet)
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Request the Camera and Storage permissions.
     * <p>
     * If the permission has been denied previously, a Dialog will prompt the user to grant the
     * permission, otherwise it is requested directly.
     */
    public final void requestCameraPermission() {
        // The explanation dialog appears if the system suggests a rationale for any of the three
        // permissions. Storage is considered only below TIRAMISU. Both paths request the list from
        // getArryPermission with code 7.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.CAMERA) ||
                (!TBUtils.apiLevelCheck(Build.VERSION_CODES.TIRAMISU) && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE)) ||
                (!TBUtils.apiLevelCheck(Build.VERSION_CODES.TIRAMISU) && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            TBDialog.show(getActivity(),
                    "Camera and Storage permission is needed to show the Files, Media, Images. Click OK to change the Permission.",
                    null, "OK", "Cancel", new ISimpleDialogListener() {
                        @Override
                        public void onPositiveButtonClicked(int requestCode) {
                            requestPermissions(getArryPermission(), 7);
                        }

                        @Override
                        public void onNegativeButtonClicked(int requestCode) {//DO NOTHING NOW
                        }
                    });
        } else {
            requestPermissions(getArryPermission(), 7);
        }
    }

    // Request storage permission
    public final void requestStoragePermission() {
        // The direct request with code 8 happens only below TIRAMISU when both storage permissions
        // are already granted. Otherwise, below TIRAMISU, the explanation dialog comes first. At
        // TIRAMISU and above nothing is requested.
        if (!TBUtils.apiLevelCheck(Build.VERSION_CODES.TIRAMISU) && (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(getStorageArryPermission(), 8);
        } else {
            if (!TBUtils.apiLevelCheck(Build.VERSION_CODES.TIRAMISU)) {
                TBDialog.show(getActivity(),
                        "Storage permission is needed to show the files, media, and images. Click OK to change the permission.",
                        null, "OK", "Cancel", new ISimpleDialogListener() {
                            @Override
                            public void onPositiveButtonClicked(int requestCode) {
                                requestPermissions(getStorageArryPermission(), 8);
                            }

                            @Override
                            public void onNegativeButtonClicked(int requestCode) {//DO NOTHING NOW
                            }
                        });
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions, final int[] grantResults) {
        // Code 7 ends in the camera and code 8 in the gallery. Both check the current grant state
        // again instead of reading grantResults, so a partial grant shows the refusal toast.
        if (requestCode == 7) {
            if (getArryPermission().length == 0) {
                Logger.d(logTag, "CAMERA and Storage permission has now been granted. " +
                        "Showing preview.");
                pickTicketImage();
            } else {
                TBToast.makeToast(
                        getActivity(),
                        "Camera and Storage permission are NOT granted. You can not use this feature to show the Files, Media, Images.",
                        Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 8) {
            if (getStorageArryPermission().length == 0) {
                Logger.d(logTag, "Storage permission has now been granted. " +
                        "Showing preview.");
                chooseImage();
            } else {
                TBToast.makeToast(
                        getActivity(),
                        "Storage permission are NOT granted. You can not use this feature to show the Files, Media, Images.",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public final void clearSocialSelection() {
        // Removes the highlight from the feed tab and every tab tagged "0" up to size-1, and
        // collapses the dropdown. With no social items it does nothing.
        if (socialItems != null && socialItems.size() > 0) {
            rootView.findViewById(R.id.social_activityFeed_layout).setActivated(false);
            for (int i = 0; i < socialItems.size(); i++) {
                (rootView.findViewWithTag(String.valueOf(i))).setActivated(false);
            }
            if (rootView.findViewById(R.id.social_more_layout) != null) {
                rootView.findViewById(R.id.social_more_layout).setActivated(false);
                rootView.findViewById(R.id.top_social_dropdown).setVisibility(View.GONE);
                rootView.findViewById(R.id.overlay_view).setVisibility(View.GONE);
            }
        }
    }

    public void pickTicketImage() {
        Intent tempImageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // The temp file goes in the app's external Pictures directory. If it cannot be
            // created, nothing is launched and no error is shown.
            tempImageFile = File.createTempFile("tempImage", ".jpg", getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The authority is the package name plus ".provider" and must be the one the FileProvider
        // is registered under, or getUriForFile throws.
        imageUri = FileProvider.getUriForFile(
                getActivity(),
                getActivity().getApplicationContext().getPackageName() + ".provider", tempImageFile);

        // The camera writes the full image to the temp file instead of returning it in the intent.
        // That is why onActivityResult falls back to tempImageFile.
        tempImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(tempImageIntent, 200);
    }

    public final void loadInitialUrl(String socialURl) {
        String socialName = null;

        String socialURL = null;
        // When social items exist, the feed tab is highlighted, and the first item's name and URL
        // are kept as the fallback page.
        if (socialItems != null && socialItems.size() > 0) {

            clearSocialSelection();

            rootView.findViewById(R.id.social_activityFeed_layout).setActivated(true);
            socialName = socialItems.get(0).getSocialName();

                socialURL = socialItems.get(0).getSocialURL();

        }

        // Page choice, in order: EXTRA_URL, then the activity feed with the user token when that
        // feature is active, then the first social link, then a "Link Issue" dialog.
        if (getArguments() != null && getArguments().containsKey("EXTRA_URL")) {
            webView.loadUrl(getArguments().getString("EXTRA_URL"));
        } else if (TBConfiguration.getInstence(app).getAppConfig().
                getConversationWithactivityFeed() != null && TBConfiguration.getInstence(app).getAppConfig().
                getConversationWithactivityFeed().getIs_active().equals("1")) {

            String user_token = ((TBApplication) getActivity().getApplicationContext()).getUserToken();
            // The query string is appended straight after the configured path, so the path must
            // end with its own "?" or "&". For example, ".../conv.php?" becomes
            // ".../conv.php?user_token=abc&via_native=1".
            String url = TBConfiguration.getInstence(getActivity()).getPathConfig().getBase_url() +
                    TBConfiguration.getInstence(getActivity()).getPathConfig().getConversation_main_url();
            url += "user_token=" + user_token + "&via_native=1";
            webView.loadUrl(url);
        } else if (!TextUtils.isEmpty(socialURL)) {
            (rootView.findViewWithTag(String.valueOf(0))).setActivated(true);
            if (TBUtils.isNetworkAvailable(getActivity())) {
                // Same Twitter and scheme rewriting as the social tabs in onClick, applied to the
                // first item.
                if ("Twitter".equals(socialName) && !socialURL.contains("twitter.com")) {
                    if (socialURL.startsWith("<a")) {
                        String mobilePage = getString(R.string.main_url) + "mobileweb/twitter.php?website_id="
                                + ((TBApplication) getActivity().getApplicationContext()).getmWebsiteId();
                        webView.loadUrl(mobilePage);
                    } else if (socialURL.startsWith("#") || socialURL.startsWith("@")) {
                        String mobilePage = "http://twitter.com/"
                                + socialURL;
                        webView.loadUrl(mobilePage);
                    } else if (!socialURL.contains("http")) {
                        String mobilePage = "http://"
                                + socialURL;
                        webView.loadUrl(mobilePage);
                    } else {
                        webView.loadUrl(socialURL);
                    }
                } else {
                    if (!socialURL.contains("http")) {
                        socialURL = "http://" + socialURL;
                    }
                    webView.loadUrl(socialURL);
                }
            } else {
                TBDialog.show(getActivity(), "This feature requires an internet connection.",
                        "No Internet Connection",
                        "OK");
            }
        } else {
            // The dialog names the network when a social item exists but has an empty URL.
            if (socialName == null) {
                TBDialog.show(getActivity(), "Link is not available or not valid",
                        "Link Issue",
                        "OK");
            } else {
                TBDialog.show(getActivity(), "Link is not available or not valid for " + socialName,
                        "Link Issue",
                        "OK");
            }
        }
    }

    public final void setupSocialLayout() {

        socialDao = new SocialDAOImpl(getActivity());
        // An empty result, or null, hides the whole social header instead of binding tabs.
        socialItems = socialDao.getContent(new SocialModel());

        if (socialItems != null && socialItems.size() > 0) {
            rootView.findViewById(R.id.social_activityFeed_layout).setOnClickListener(this);

            // More than three items turns on the "more" button, matching onClick, which treats
            // tags above 2 as dropdown entries.
            if (socialItems.size() > 3) {
                rootView.findViewById(R.id.social_more_layout).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.social_more_layout).setOnClickListener(this);
            }
            // Item i binds to the view tagged "i" and its divider "i_divider". Those views must
            // exist in the layout for every item, or findViewWithTag returns null. The icon is the
            // drawable id from getSocial_background.
            for (int i = 0; i < socialItems.size(); i++) {
                (rootView.findViewWithTag(String.valueOf(i))).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewWithTag(String.valueOf(i))).setCompoundDrawablesWithIntrinsicBounds(null, this.getResources().getDrawable(socialItems.get(i).getSocial_background()), null, null);
                (rootView.findViewWithTag((String.valueOf(i) + "_divider"))).setVisibility(View.VISIBLE);
                (rootView.findViewWithTag(String.valueOf(i))).setOnClickListener(this);
            }
            // Also shows the divider after the last tab when the layout has one. With two items,
            // "0_divider", "1_divider" and "2_divider" become visible.
            if (rootView.findViewWithTag((String.valueOf(socialItems.size()) + "_divider")) != null)
                (rootView.findViewWithTag(String.valueOf(socialItems.size()) + "_divider")).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.top_social_header).setVisibility(View.GONE);
        }
    }

    public void refreshData() {
        // Reloads through the page's own script, so it acts on the page as loaded. Offline it does
        // not switch to the error page.
        webView.loadUrl("javascript:window.location.reload(true)");
    }

    /**
     * Parameters, in order: event id, post text, is-question flag, success callback name, failure
     * callback name. The result is one of the two callback names, which onPostExecute calls as a
     * page function.
     */
    public class PostConversationTask extends AsyncTask<String, Void, String> {
        public String successText = "";
        public ProgressDialog progressDialog;

        @Override
        public String doInBackground(String... params) {
            String responseStatus = "";
            String result_status = "";
            // With no parameters the result stays an empty string.
            if (params != null && params.length > 0) {
                try {
                    // Kept so onPostExecute can tell success from failure by comparing callback
                    // names.
                    successText = params[3];
                    PostMethod httppost = new PostMethod(
                            getString(R.string.server_url)
                                    + getString(R.string.post_conversation));
                    // The user token is sent as a Bearer header. The form also carries
                    // via_native=1.
                    httppost.addRequestHeader("Authorization","Bearer " + ((TBApplication) getActivity().getApplicationContext()).getUserToken());
                    HttpClient httpClient = new HttpClient();
                    // The connection timeout is 100000 ms, so a server that cannot be reached can
                    // keep the progress dialog up for up to 100 seconds.
                    httpClient.getHttpConnectionManager()
                            .getParams().setConnectionTimeout(100000);

                    Part[] parts;

                    // Without a pending photo the form has four text parts. With one, the file
                    // goes in a fifth part named "post_img".
                    if (tempImageFile == null) {
                        parts = new Part[4];
                        parts[0] = new StringPart("event_id",
                                params[0]);
                        parts[1] = new StringPart("post_text",
                                params[1]);
                        parts[2] = new StringPart("is_question",
                                params[2]);
                        parts[3] = new StringPart("via_native",
                                "1");

                        //Added for Logging
                        Logger.e("Request",
                                getString(R.string.main_url)
                                        + getString(R.string.post_conversation));

                        httppost.setRequestEntity(new MultipartRequestEntity(parts,
                                httppost.getParams()));
                    } else {
                        FilePart fp = new FilePart("post_img", tempImageFile);
                        fp.setContentType("multipart/mixed");
                        fp.setCharSet(null);

                        parts = new Part[5];
                        parts[0] = new StringPart("event_id",
                                params[0]);
                        parts[1] = new StringPart("post_text",
                                params[1]);
                        parts[2] = new StringPart("is_question",
                                params[2]);
                        parts[3] = new StringPart("via_native",
                                "1");
                        parts[4] = fp;

                        //Added for Logging
                        Logger.e("Request",
                                getString(R.string.main_url)
                                        + getString(R.string.post_conversation));

                        httppost.setRequestEntity(new MultipartRequestEntity(parts,
                                httppost.getParams()));
                    }

                    String response;
                    try {
                        httpClient.executeMethod(httppost);
                        response = httppost.getResponseBodyAsString();
                    } finally {
                        httppost.releaseConnection();
                    }
                    // Only a JSON "result" of exactly "1" counts as success. Any other value
                    // selects the failure callback.
                    JSONObject resultJson = new JSONObject(response);
                    result_status = resultJson.getString("result");
                    Logger.e("httpPost",
                            "Response status: "
                                    + result_status);

                    if (!TextUtils.isEmpty(result_status) && "1".equals(result_status)) {
                        responseStatus = params[3];
                    } else {
                        responseStatus = params[4];
                    }
                } catch (IOException e) {
                    responseStatus = params[4];
                    e.printStackTrace();
                } catch (JSONException e) {
                    responseStatus = params[4];
                    e.printStackTrace();
                }
            }
            return responseStatus;
        }

        @Override
        public void onPostExecute(String status) {
            super.onPostExecute(status);
            // the screen was closed or rotated while posting
            if (getActivity() == null) {
                return;
            }

            // Dismisses the dialog opened in onPreExecute, which also ensures onPreExecute ran
            // first.
            if(progressDialog.isShowing())
                progressDialog.dismiss();

            // Calls the page function whose name was passed in, for example
            // "javascript:postDone();". The page must define it.
            webView.loadUrl("javascript:" + status + "();");
            // Only a successful post clears the attached photo. After a failure the same image is
            // sent again on retry.
            if (status.equals(successText)) {
                tempImageFile = null;
                TBToast.makeToast(getActivity(), "Post added successfully.", Toast.LENGTH_SHORT).show();
            } else {
                TBToast.makeToast(getActivity(), "Some error occure. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground. It blocks the screen until
            // onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(getActivity(), null, "Uploading Post..");

        }
    }

    /**
     * Page scripts call these methods as TBInterface.<name>. They run on a WebView thread, not the
     * UI thread, which is why showConvSync goes through handler.
     */
    public class WebAppInterface {
        public Context context;

        public WebAppInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void composePost(String eventID, String postText, String isQuestion,
                                String success, String failure) {
            // Maps the page's five arguments one to one onto PostConversationTask's parameters.
            new PostConversationTask().execute(eventID, postText, isQuestion, success,
                    failure);
        }

        @JavascriptInterface
        public void pickImage() {
            // Position 0 is the camera and 1 the gallery. Position 2, Cancel, only closes the
            // dialog.
            final CharSequence[] items = {"Take a Photo",
                    "Choose Existing From Library", "Cancel"};

            AlertDialog.Builder builder = new AlertDialog.Builder(
                    getActivity());
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog,
                                    int position) {
                    if (position == 0) {
                        // The camera path needs CAMERA plus both storage permissions, and storage
                        // is waived once apiLevelCheck(TIRAMISU) is true. Anything missing goes
                        // through requestCameraPermission, which ends in pickTicketImage from
                        // onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                && (ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || (TBUtils.apiLevelCheck(Build.VERSION_CODES.TIRAMISU)))
                                && (ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || (TBUtils.apiLevelCheck(Build.VERSION_CODES.TIRAMISU)))) {
                            pickTicketImage();
                        } else {
                            requestCameraPermission();
                        }
                    } else if (position == 1) {   //Choose From Library
                        // The gallery needs storage permissions only below TIRAMISU. From there on
                        // it opens directly.
                        if (!TBUtils.apiLevelCheck(Build.VERSION_CODES.TIRAMISU) && !(ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                            requestStoragePermission();
                        } else {
                            chooseImage();
                        }
                    }
                }
            });

            builder.create().show();
        }

        /**
         * Show the conversation sync indicator
         *
         * @param state "2" shows the red icon, "1" the normal icon, anything else hides it
         */
        @JavascriptInterface
        public void showConvSync(final String state) {
            // Tablets update the header image on the UI thread through handler; both exist only on
            // tablets. Phones pass the state string unchanged to the activity.
            if (TBUtils.isTablet(context)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("2".equals(state)) {
                            mImageView.setVisibility(View.VISIBLE);
                            mImageView
                                    .setImageResource(R.drawable.conv_sync_icn_red);
                        } else if ("1".equals(state)) {
                            mImageView
                                    .setImageResource(R.drawable.conv_sync_icn);
                            mImageView.setVisibility(View.VISIBLE);
                            Log.d(getTag(),
                                    "test" + mImageView.getVisibility());
                        } else {
                            mImageView.setVisibility(View.GONE);
                        }
                    }
                });

            } else {
                if (conversationInterface != null) {
                    conversationInterface.setSyncIcon(state);
                }
            }
        }
    }
}
