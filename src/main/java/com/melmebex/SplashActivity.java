/*
 * Chooses the first screen at launch. A stored parent website id counts as a loaded configuration
 * and skips the fetch. Otherwise GetConfigurationTask fetches the configuration, and its callback
 * either moves on or shows an error and stays. openNextScreen finishes the splash so that Back
 * does not return to it.
 */
package com.melmebex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.melmebex.app.TBApplication;
import com.melmebex.asynctask.ServiceInterfaceNew;
import com.melmebex.customViews.TBDialog;
import com.melmebex.login.LoginActivity;
import com.melmebex.multievent.EventsListActivity;
import com.melmebex.network.GetConfigurationTask;
import com.melmebex.utility.CONSTANTS;
import com.melmebex.utility.TBConfiguration;

/**
 * The launcher: loads the event configuration when none is stored, then opens the first screen.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (TBConfiguration.getInstence(this).getParentWebsiteId() != null) {
            openNextScreen();
            return;
        }
        new GetConfigurationTask(this, new ServiceInterfaceNew<String>() {
            @Override
            public void onComplete(String result, String message, String code) {
                // Any code other than "0" counts as a failure. The dialog is skipped when the
                // activity is already finishing, since the task can complete after the screen is
                // closing.
                if ("0".equals(code)) {
                    openNextScreen();
                } else if (!isFinishing()) {
                    TBDialog.show(SplashActivity.this, getString(R.string.error_config_response), getString(R.string.error));
                }
            }
        }).execute();
    }

    private void openNextScreen() {
        startActivity(nextScreen(this));
        finish();
    }

    /**
     * The first screen of the configured event: the login chooser when no user token is stored and
     * the configuration offers a login choice, the events list for the multi-event app types, else
     * Home.
     */
    public static Intent nextScreen(Context context) {
        TBConfiguration configuration = TBConfiguration.getInstence(context);
        AppModules modules = configuration.getAppConfig();
        // The login chooser appears only when no token is stored and at least one of the three
        // login combinations has is_active 1. A stored token skips it, whatever the modules say.
        if (TextUtils.isEmpty(((TBApplication) context.getApplicationContext()).getUserToken())
                && (modules.getLoginCombinatio_LoginOnly().getIs_active() == 1
                || modules.getLoginCombinatio_LoginAndRegister().getIs_active() == 1
                || modules.getLoginCombinatio_NoLogin().getIs_active() == 1)) {
            return new Intent(context, LoginActivity.class)
                    .putExtra("login_view", LoginActivity.LoginView.LoginCombination);
        }
        CONSTANTS.ApplicationType type = configuration.getCuppAppType();
        // Both multi-event types, with or without a passcode, lead to the events list. Every other
        // type falls through to Home.
        if (type == CONSTANTS.ApplicationType.MelmeBex_MultiEvent
                || type == CONSTANTS.ApplicationType.MelmeBex_MultiEvent_PASSCODE) {
            return new Intent(context, EventsListActivity.class);
        }
        return new Intent(context, HomeActivity.class);
    }
}
