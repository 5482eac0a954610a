package com.melmebex.login;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.melmebex.R;
import com.melmebex.SplashActivity;
import com.melmebex.asynctask.ServiceInterface;
import com.melmebex.customViews.TBDialog;
import com.melmebex.network.GetConfigurationTask;
import com.melmebex.network.ServerRequest;
import com.melmebex.utility.CONSTANTS;
import com.melmebex.utility.TBUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Signs the user in to the current website with the server, stores the session and opens the
 * event's first screen. Requests run on a background thread; their answers are handled through the
 * Handler, so on the thread that created it.
 */
public class LoginController {

    private final Context mContext;
    private final Handler mHandler;

    public LoginController(Context context, Handler handler) {
        // The context must be a FragmentActivity, because the dialogs cast it. The handler must
        // belong to the main thread, because answers and dialogs run through it.
        mContext = context;
        mHandler = handler;
    }

    /**
     * Logs in again, to the website id now set, with the login stored at the last sign-in. With none
     * stored, the website's first screen decides what comes next.
     */
    public void doLogin() {
        String loginName = TBUtils.getPreferences("KEY_LOGIN_NAME", mContext);
        // A missing login and an empty one are treated alike.
        if (TextUtils.isEmpty(loginName)) {
            open(new Intent(mContext, SplashActivity.class));
        } else {
            login(loginName, TBUtils.getPreferences("KEY_LOGIN_PASSWORD", mContext));
        }
    }

    /**
     * Signs in without an account: the server issues a token of the given login type.
     */
    public void doSelfLoginAndGoHome(CONSTANTS.LoginType loginType) {
        // No email is passed, so no login is stored, and a later doLogin goes to the splash
        // screen.
        signIn(R.string.login_url, null, null, "login_type", loginType.name());
    }

    void login(String email, String password) {
        signIn(R.string.login_url, email, password, "email", email, "password", password);
    }

    void register(String email, String password) {
        signIn(R.string.register_url, email, password, "email", email, "password", password);
    }

    /**
     * Asks the server to reset the password of the email and shows its answer.
     */
    void resetPassword(String email) {
        request(R.string.reset_password_url, new ServiceInterface<JSONObject>() {
            @Override
            public void onComplete(JSONObject answer) {
                TBDialog.show((FragmentActivity) mContext, answer.optString("message"),
                        mContext.getString(R.string.reset_password));
            }
        }, "email", email);
    }

    /**
     * A "result" object in the answer is the session: it is stored (with the login, when there is
     * one), the configuration loaded and the first screen opened. Otherwise the answer's message
     * shows.
     */
    private void signIn(int pathResId, final String email, final String password, String... keyValues) {
        request(pathResId, new ServiceInterface<JSONObject>() {
            @Override
            public void onComplete(JSONObject answer) {
                JSONObject result = answer.optJSONObject("result");
                // A result without a token counts as a failed sign-in.
                if (result == null || TextUtils.isEmpty(result.optString("token"))) {
                    TBDialog.show((FragmentActivity) mContext, answer.optString("message"),
                            mContext.getString(R.string.login_failed));
                    return;
                }
                String attendeeId = result.optString("attendee_id");
                TBUtils.addPreferences("key_user_token", result.optString("token"), mContext);
                // Attendee id "0" is stored as null, meaning the session has no attendee.
                TBUtils.addPreferences("attendee_id", "0".equals(attendeeId) ? null : attendeeId, mContext);
                // Only email sign-ins are stored for doLogin. A self login leaves any earlier
                // stored login as it was.
                if (email != null) {
                    TBUtils.addPreferences("KEY_LOGIN_NAME", email, mContext);
                    TBUtils.addPreferences("KEY_LOGIN_PASSWORD", password, mContext);
                    TBUtils.addPreferences("KEY_USER_EMAIL", email, mContext);
                }
                // The first screen opens only after the configuration load reports code "0".
                new GetConfigurationTask(mContext, (loaded, message, code) -> {
                    if ("0".equals(code)) {
                        open(SplashActivity.nextScreen(mContext));
                    } else {
                        TBDialog.show((FragmentActivity) mContext, mContext.getString(R.string.error_config_response),
                                mContext.getString(R.string.error));
                    }
                }).execute();
            }
        }, keyValues);
    }

    /**
     * keyValues alternate key and value, for example "email", a, "password", b.
     */
    private void request(final int pathResId, final ServiceInterface<JSONObject> onAnswer, final String... keyValues) {
        // The network call runs off the main thread, and its answer returns through mHandler.
        new Thread(() -> {
            JSONObject answer;
            try {
                answer = new JSONObject(ServerRequest.post(mContext, pathResId, keyValues));
            } catch (IOException | JSONException e) {
                // A network or parse failure becomes null and shows the no-connection dialog.
                answer = null;
            }
            final JSONObject received = answer;
            mHandler.post(() -> {
                if (received == null) {
                    TBDialog.show((FragmentActivity) mContext, mContext.getString(R.string.internet_connection_not_available),
                            mContext.getString(R.string.try_again));
                } else {
                    onAnswer.onComplete(received);
                }
            });
        }).start();
    }

    private void open(Intent intent) {
        // CLEAR_TASK needs NEW_TASK. Together they remove the login screens, so Back does not
        // return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
    }
}
