/*
 * Hosts a WebView that shows either a URL or an inline HTML string from the fragment arguments,
 * and also serves as a web login screen. After each page load, the WebViewClient injects script
 * that passes the whole page HTML to WebLoginBridge. The bridge first checks that the page has the
 * host and scheme of the requested URL, then looks for login markers. On success it parses the
 * embedded JSON, registers push notifications with the token, saves the user details to
 * preferences and loads configuration before starting the next activity. Links to document files
 * and mailto links open in an external app, and back presses move through WebView history first.
 * The argument bundle, the tablet flag and the userName set during login are shared by the view
 * setup and the bridge.
 */
package com.melmebex.common.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.melmebex.BaseFragment;
import com.melmebex.HomeActivity;
import com.melmebex.R;
import com.melmebex.asynctask.ServiceInterface;
import com.melmebex.asynctask.ServiceInterfaceNew;
import com.melmebex.customViews.TBDialog;
import com.melmebex.login.LoginActivity;
import com.melmebex.multievent.EventsListActivity;
import com.melmebex.network.GetConfigurationTask;
import com.melmebex.utility.CONSTANTS;
import com.melmebex.utility.Logger;
import com.melmebex.utility.TBConfiguration;
import com.melmebex.utility.TBPushnotificationUtilities;
import com.melmebex.utility.TBToast;
import com.melmebex.utility.TBUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewFragment extends BaseFragment {
    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_DATA = "extra_data";
    public static final String EXTRA_FROM = "extra_from";
    public WebView webView;
    public ProgressBar progressBar;
    public View rootView;
    /**
     * Argument bundle, read again by the page-finished callback and by the bridge's origin check,
     * so both depend on the arguments given at creation.
     */
    public Bundle bundle;
    public boolean tablet;
    /**
     * Set only when the login response has both a first and a last name; otherwise it keeps its
     * earlier value, initially null, and that value is what gets saved as the user name.
     */
    public String userName = null;
    /**
     * Lowercase file extensions that mark a link as a document to hand off to another app; filled
     * in onCreateView before the WebViewClient can use it.
     */
    public ArrayList<String> documentExtensions;

    /**
     * Returns true when it used a step of WebView history and false when there is none, so the
     * caller knows it must handle back itself.
     */
    public boolean goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // This callback will only be called when this fragment is at least Started.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            // Goes back one page per press. With no history left, the callback steps aside for that
            // press, so it goes to the activity's default back handling.
            @Override
            public void handleOnBackPressed() {
                if (null != webView && webView.canGoBack())
                    webView.goBack();
                else {
                    // The dispatcher would call this same enabled callback again, so it is
                    // disabled around the re-dispatch and then re-enabled for the next press.
                    setEnabled(false);
                    requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    setEnabled(true);
                }
            }
        };

        // Passing this fragment as lifecycle owner ties the callback to the fragment's lifecycle,
        // so the dispatcher removes it when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);

    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_web_view, container, false);

        documentExtensions = new ArrayList<>();
        documentExtensions.add("doc");
        documentExtensions.add("docx");
        documentExtensions.add("xls");
        documentExtensions.add("xlsx");
        documentExtensions.add("ppt");
        documentExtensions.add("pptx");
        documentExtensions.add("odt");
        documentExtensions.add("ods");
        documentExtensions.add("pages");
        documentExtensions.add("ai");
        documentExtensions.add("zip");
        documentExtensions.add("txt");
        documentExtensions.add("pdf");
        documentExtensions.add("rar");


        webView = (WebView) rootView.findViewById(R.id.web_view);

        bundle = getArguments();
        // When opened from login, all cookies are cleared so the web login does not reuse an
        // earlier session.
        if (bundle != null && bundle.containsKey("is_from_login") && bundle.getBoolean("is_from_login")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // runs on Lollipop and above
                CookieManager.getInstance().removeAllCookies(null);
            } else {
                // runs below Lollipop
                CookieManager.getInstance().removeAllCookie();
            }

            if (TBUtils.isTablet(getActivity()))
                rootView.findViewById(R.id.back_container).setVisibility(View.GONE);
        }

        progressBar = (ProgressBar) rootView.findViewById(R.id.pB1);
        // Clearing cache and history here means a new view starts with no back history, so the
        // first back press passes to the activity.
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setSavePassword(true);

        // The name "HtmlViewer" must match the object the script injected in onPageFinished calls.
        webView.addJavascriptInterface(new WebLoginBridge(getActivity()), "HtmlViewer");
        webView.requestFocusFromTouch();
        bundle = getArguments();
        tablet = TBUtils.isTablet(getActivity().getApplicationContext());
        // A non-empty EXTRA_URL wins over EXTRA_DATA; with neither, or with no arguments at all, a
        // "URL not available" dialog is shown instead of loading anything.
        if (bundle != null && bundle.size() > 0) {


            if (bundle.containsKey(EXTRA_URL) && !TextUtils.isEmpty(bundle.getString(EXTRA_URL))) {
                webView.loadUrl(bundle.getString(EXTRA_URL));
            } else if (bundle.containsKey(EXTRA_DATA)) {
                // The HTML is Base64 encoded and loadData is told "base64", so characters such as
                // '#' or '%' in the markup are not read as URL syntax.
                webView.loadData(Base64.encodeToString(bundle.getString(EXTRA_DATA).getBytes(), Base64.NO_PADDING), "text/html", "base64");
            } else {
                TBDialog.show(getActivity(), R.string.url_not_available);
            }
            // On tablets, the header with its back button appears only when EXTRA_FROM names a
            // caller; otherwise it is hidden.
            if (tablet) {


                if (bundle.containsKey(EXTRA_FROM) && !TextUtils.isEmpty(bundle.getString(EXTRA_FROM))) {
                    rootView.findViewById(R.id.headerContainer).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.btn_back).setOnClickListener(backClickListener);
                } else {
                    rootView.findViewById(R.id.headerContainer).setVisibility(View.GONE);
                }
            }
        } else {
            TBDialog.show(getActivity(), R.string.url_not_available);
        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This call inject JavaScript into the page which just finished loading.
                webView.loadUrl("javascript:HtmlViewer.showHTML" +
                        "('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
                // On a tablet opened from HomeActivity, the back button and handout icon are shown
                // only while the page has history to go back to.
                if (bundle.containsKey(EXTRA_FROM) && bundle.getString(EXTRA_FROM).equals("HomeActivity") && tablet) {
                    if (view != null && view.canGoBack()) {
                        rootView.findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.img_handout_type).setVisibility(View.VISIBLE);
                    } else {
                        rootView.findViewById(R.id.btn_back).setVisibility(View.GONE);
                        rootView.findViewById(R.id.img_handout_type).setVisibility(View.GONE);
                    }

                    view.clearCache(true);

                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.d("url", url);

                // The text after the last '.' is lowercased and compared with the list, so a path
                // ending in Report.PDF gives "pdf" and goes to an external app. A URL whose last
                // dot is in the host, such as one ending ".com/page", gives "com/page" and stays
                // in the WebView. Links on the docs host are never handed off.
                if (url.contains(".")
                        && !url.startsWith("http://docs.google.com")
                        && !url.startsWith("https://docs.google.com")
                        && documentExtensions.contains(url.substring(url.lastIndexOf(".") + 1).toLowerCase())) {
                    openURL(url);
                } else if (url.startsWith("mailto:")) {
                    openURL(url);
                } else {
                    webView.loadUrl(url);
                }
                // Returning true stops the WebView's own navigation; every URL is either loaded
                // here by loadUrl or handed to another app.
                return true;

            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {

                // The bar is shown again when a new load starts below 100 and is hidden when
                // progress reaches 100.
                if (progress < 100 && progressBar.getVisibility() == ProgressBar.GONE){
                    progressBar.setVisibility(ProgressBar.VISIBLE);


                }

                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(ProgressBar.GONE);

                }
            }

        });

        return rootView;
    }

    public View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_back:
                    // Pops the fragment back stack before stepping back in the WebView; the button
                    // and icon are hidden once no history remains.
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                    webView.goBack();
                    if (!webView.canGoBack()) {
                        rootView.findViewById(R.id.btn_back).setVisibility(View.GONE);
                        rootView.findViewById(R.id.img_handout_type).setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens the browser as per the url
     *
     * @param url - URL to open in web browser
     */
    public final void openURL(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /*
     * Bridge to play as Javascript interface and get data from HTML
     */
    public class WebLoginBridge {
        public Context context;

        public WebLoginBridge(Context context) {
            this.context = context;
        }

        /**
         * Returns false when there is no requested URL, so pages loaded from EXTRA_DATA are never
         * treated as login responses.
         */
        private boolean isFromRequestedOrigin() {
            String requested = bundle != null ? bundle.getString(EXTRA_URL) : null;
            if (TextUtils.isEmpty(requested))
                return false;
            Uri requestedUri = Uri.parse(requested);
            // JavaScript interface methods run off the main thread, but WebView.getUrl must be
            // read on it, so the read is posted to the main looper and get() blocks until it has
            // run.
            FutureTask<String> currentUrl = new FutureTask<>(new Callable<String>() {
                @Override
                public String call() {
                    return webView != null ? webView.getUrl() : null;
                }
            });
            new Handler(Looper.getMainLooper()).post(currentUrl);
            try {
                String url = currentUrl.get();
                if (url == null)
                    return false;
                Uri currentUri = Uri.parse(url);
                // Only host and scheme are compared, ignoring case; port and path may differ. A
                // failed or interrupted read counts as a mismatch.
                return requestedUri.getHost() != null
                        && requestedUri.getHost().equalsIgnoreCase(currentUri.getHost())
                        && requestedUri.getScheme() != null
                        && requestedUri.getScheme().equalsIgnoreCase(currentUri.getScheme());
            } catch (InterruptedException | ExecutionException e) {
                return false;
            }
        }

        @JavascriptInterface
        public void showHTML(String html) {
            // Pages that fail the origin check or hold neither marker are ignored, so ordinary
            // pages loaded in this view have no effect.
            if (html == null || !isFromRequestedOrigin())
                return;

            // The success marker is a JSON field in the page text, and the failure marker is a
            // span whose text ends in false.
            String loginSuccess = "\"status_code\":\"LOGIN_SUCCESS\"";
            String loginFailed = "false</span>";
            String endTag = "</span></body></html>";
            if (html.contains(loginSuccess)) {
                // Keeps the text from the start of the JSON object that begins with the "error"
                // key up to the closing span, body and html tags, leaving just the JSON for
                // parsing.
                html = html.substring(html.indexOf("{\"error\""), html.indexOf(endTag));
                handleLoginResponse(html);
            } else if (html.contains(loginFailed)) {

                class LoginFailedRunnable implements Runnable {
                    @Override
                    public void run() {

                        if (getActivity() instanceof LoginActivity)
                            ((LoginActivity) getActivity()).loginFailed();
                    }
                }
                // loginFailed is posted to the main looper because this method runs on the
                // JavaScript bridge thread.
                Handler mainHandler = new Handler(Looper.getMainLooper());

                LoginFailedRunnable loginFailedRunnable = new LoginFailedRunnable();
                mainHandler.post(loginFailedRunnable);
            }
        }


        public void handleLoginResponse(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // "result" is read as a string: the text "false" means the login was rejected, and
                // anything else is parsed again as a nested JSON object.
                String jsonLoginObject = jsonObject.getString("result");
                String message = jsonObject.getString("message");


                if (!TextUtils.isEmpty(jsonLoginObject)) {
                    if (TextUtils.isEmpty(jsonLoginObject) || jsonLoginObject.equalsIgnoreCase("false")) {
                        if (getActivity() instanceof LoginActivity)
                            ((LoginActivity) getActivity()).showErrorDialog(getActivity().getString(R.string.login_failed), message, 0);

                    } else {
                        JSONObject result = new JSONObject(jsonLoginObject);
                        String token = result.getString("token");

                        String attendee_id = result.getString("attendee_id");
                        // Optional fields that are JSON null become Java null instead of the text
                        // "null".
                        String user_group = result.isNull("user_group") ? null : result.getString("user_group");
                        String firstName = result.isNull("first_name") ? null : result.getString("first_name");
                        String lastName = result.isNull("last_name") ? null : result.getString("last_name");
                        String email = result.isNull("email") ? null : result.getString("email");
                        String userUniqueID = result.isNull("user_unique_id") ? null : result.getString("user_unique_id");
                        if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName))
                            userName = firstName + " " + lastName;
                        // An attendee id of "0" is stored as null.
                        if ("0".equals(attendee_id)) {
                            attendee_id = null;

                        }
                        if (!TextUtils.isEmpty(token)) {

                            // The unique id is saved as the login name only when the response
                            // includes one.
                            if (!TextUtils.isEmpty(userUniqueID)) {
                                TBUtils.addPreferences("KEY_LOGIN_NAME", userUniqueID, getActivity());
                                TBUtils.addPreferences("KEY_LOGIN_PASSWORD", "YOUR_LOGIN_PASSWORD", getActivity());
                            }
                            final String finalMessage = message;
                            final String finalAttendee_id = attendee_id;
                            final String finalUser_group = user_group;
                            final String finalEmail = email;
                            // User details are written only after push registration reports
                            // success; on failure a generic error is shown and no token is saved.
                            TBPushnotificationUtilities.getInstence(getActivity().getApplicationContext()).registerPushNotification(token, new ServiceInterface<Boolean>() {
                                @Override
                                public void onComplete(Boolean aBoolean) {
                                    if (aBoolean) {
                                        TBToast.makeToast(getActivity().getApplicationContext(), finalMessage, Toast.LENGTH_SHORT).show();
                                        TBUtils.addPreferences("key_user_token", token, getActivity());
                                        TBUtils.addPreferences("key_user_id", "0", getActivity());
                                        TBUtils.addPreferences("attendee_id", finalAttendee_id, getActivity());
                                        TBUtils.addPreferences("user_group", finalUser_group, getActivity());
                                        TBUtils.addPreferences("KEY_USER_NAME", userName, getActivity());
                                        TBUtils.addPreferences("KEY_USER_EMAIL", finalEmail, getActivity());

                                        // A non-empty user group resets "latest_time" to an empty
                                        // string.
                                        if (!TextUtils.isEmpty(finalUser_group))
                                            TBUtils.addPreferences("latest_time", "", getActivity());
                                        showFragment();
                                    } else {
                                        TBDialog.show(getActivity(), R.string.error_msg);
                                    }

                                }
                            });

                        } else {
                            if (getActivity() instanceof LoginActivity)
                                ((LoginActivity) getActivity()).showErrorDialog(getActivity().getString(R.string.login_failed), getActivity().getString(R.string.invalid_response), 0);
                        }
                    }
                } else {

                    // An empty "result" is reported as a connection problem with a try-again
                    // title.
                    if (getActivity() instanceof LoginActivity)
                        ((LoginActivity) getActivity()).showErrorDialog(getActivity().getString(R.string.try_again), getActivity().getString(R.string.internet_connection_not_available), 0);
                }
            } catch (JSONException e) {
                // A missing required key or malformed JSON from the substring lands here and shows
                // the generic error dialog.
                Logger.d("loginfragment", e.getMessage());
                TBDialog.show(getActivity(), R.string.error_msg);
            }

        }

        /**
         * Shows a progress dialog while configuration loads, then starts the events list for the
         * two multi-event app types or HomeActivity for any other type, and finishes the current
         * activity.
         */
        public final void showFragment() {

            final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.getting_config_detail));
            new GetConfigurationTask(getActivity(), new ServiceInterfaceNew<String>() {


                @Override
                public void onComplete(String result, String message, String errorCode) {
                    // Success needs error code "0", a non-empty result and a result other than
                    // LOAD_CONFIG_ERROR; anything else shows a configuration error and the user
                    // stays on this screen.
                    if (errorCode.equals("0") && !TextUtils.isEmpty(result) && !result.equals("LOAD_CONFIG_ERROR")) {
                        if (TBConfiguration.getInstence(getActivity()).getCuppAppType() == CONSTANTS.ApplicationType.MelmeBex_MultiEvent || TBConfiguration.getInstence(getActivity()).getCuppAppType() == CONSTANTS.ApplicationType.MelmeBex_MultiEvent_PASSCODE) {

                            startActivity(new Intent(getActivity(), EventsListActivity.class));
                        } else {
                            startActivity(new Intent(getActivity(), HomeActivity.class));
                        }

                        getActivity().finish();
                    } else {
                        TBDialog.show(getActivity(), getString(R.string.error_config_response), getString(R.string.error));

                    }

                    // The progress dialog is dismissed on both success and failure.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }).execute();

        }
    }
}
