package com.melmebex;

import android.content.Intent;
import android.os.Bundle;

import com.melmebex.asynctask.ServiceInterfaceNew;
import com.melmebex.customViews.TBDialog;
import com.melmebex.network.GetConfigurationTask;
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
                if ("0".equals(code)) {
                    openNextScreen();
                } else if (!isFinishing()) {
                    TBDialog.show(SplashActivity.this, getString(R.string.error_config_response), getString(R.string.error));
                }
            }
        }).execute();
    }

    private void openNextScreen() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
