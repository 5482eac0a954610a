/*
 * Hosts the login flow in one container, swapping in a registration, login, password-reset,
 * login-choice or OAuth web page fragment based on the "login_view" intent extra and on calls from
 * those fragments. When the configured parent website id is anything but "0", the Back button, the
 * Up arrow and the login-failure dialog all route through goParentScreen. That method resets the
 * configuration and database instance to the parent site and logs in again through
 * LoginController. The loginType read in onCreate decides whether later fragment swaps go on the
 * back stack, so that only in LoginCombination mode can the user step back to the choice screen.
 */
package com.melmebex.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melmebex.BaseActivity;
import com.melmebex.R;
import com.melmebex.app.TBApplication;
import com.melmebex.common.ui.WebViewFragment;
import com.melmebex.customViews.ISimpleDialogListener;
import com.melmebex.customViews.TBDialog;
import com.melmebex.db.handler.DatabaseHandler;
import com.melmebex.utility.CONSTANTS;
import com.melmebex.utility.TBConfiguration;
import com.melmebex.utility.TBUtils;

public class LoginActivity extends BaseActivity {

    /**
     * Screen requested through the "login_view" extra; onCreate acts on Login, Registration and
     * LoginCombination.
     */
    public enum LoginView {Login,
        Registration,
        ForgotPassward,
        LoginCombination};

    /**
     * Set once in onCreate from the intent extra and left null when no extras arrive; the login,
     * registration and OAuth setup methods compare it with LoginCombination to decide on back
     * stack use.
     */
    private LoginView loginType;

    private Toolbar toolbar;

    // Handler passed to the LoginController so it can post UI updates.
    private Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        // Created on the main thread during onCreate, so runnables LoginController posts to it run
        // on the main looper.
        mHandler=new Handler();

        toolbar = findViewById(R.id.tb_toolbar);
        setSupportActionBar(toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setHomeButtonEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);

        ab.setTitle("Login".toUpperCase());

        TBConfiguration.getInstence(this).getAppConfig().getHasTermsOfUse();

        // With extras, the enum stored under "login_view" picks the first screen; any other value,
        // including ForgotPassward or a missing key, adds no fragment here. With no extras at all,
        // registration is shown.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().size() > 0) {
            loginType = (LoginView) getIntent().getExtras().get("login_view");

            if(loginType==LoginView.Login)
                setUpLoginView();
            else if(loginType==LoginView.Registration){
                // Registration entry sets LOGINONLY to false, the same value the create-account
                // choice on the combination screen stores.
                TBUtils.addPreferences("LOGINONLY",false,LoginActivity.this);
                setUpRegistrationView();
            }else if(loginType==LoginView.LoginCombination){
                setUpLoginComboView();
            }
        } else {
            setUpRegistrationView();
        }

        // Back is intercepted only for a child site, meaning the configured parent website id is
        // not "0"; the callback is tied to this activity's lifecycle.
        if (!"0".equals(TBConfiguration.getInstence(this).getParentWebsiteId())) {

            OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
                @Override
                public void handleOnBackPressed() {
                    // Handle the back button event
                    goParentScreen();

                }
            };

            this.getOnBackPressedDispatcher().addCallback(this, callback);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow restores the logo header that setOAuthLoginView hid, then leaves either to
        // the parent site or through the normal back path. The super call below still runs for
        // every item, including home.
        if (item.getItemId() == android.R.id.home) {
            toolbar.setVisibility(View.GONE);
            findViewById(R.id.event_logo_fragment).setVisibility(View.VISIBLE);
            // If parent website id in TBConfiguration is not 0, go back to the parent screen
            if (!"0".equals(TBConfiguration.getInstence(this).getParentWebsiteId())) {
                goParentScreen();
            } else {
                super.onBackPressed();
            }

        }
      return  super.onOptionsItemSelected(item);

    }

    public void setOAuthLoginView() {

        findViewById(R.id.event_logo_fragment).setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);

        // Arguments for WebViewFragment: a title, the configured OAuth URL and a flag marking the
        // page as opened from login. LoginCombinationFragment checks that this URL is non-empty
        // before calling here.
        Bundle bundle = new Bundle();
        bundle.putString(Intent.EXTRA_TITLE, "LOGIN");
        bundle.putString("extra_url", TBConfiguration.getInstence(getApplicationContext()).getAppConfig().getOauthAndroidURL().getValue());

        bundle.putBoolean("is_from_login", true);

        Fragment internetBrowserFragment = new WebViewFragment();
        internetBrowserFragment.setArguments(bundle);
        FragmentTransaction fragmentTransactionTwo = getSupportFragmentManager().beginTransaction();
        fragmentTransactionTwo.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        fragmentTransactionTwo.replace(R.id.login_fragment_container, internetBrowserFragment, "web_view");
        // The transaction goes on the back stack only in combination mode, so Back pops to the
        // choice screen instead of leaving the activity.
        if (loginType == LoginView.LoginCombination)
            fragmentTransactionTwo.addToBackStack(null);
        fragmentTransactionTwo.commit();
    }

    public void setUpLoginComboView() {
        LoginCombinationFragment fragment = new LoginCombinationFragment();

        FragmentTransaction fragmentTransactionTwo = getSupportFragmentManager().beginTransaction();
        fragmentTransactionTwo.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        fragmentTransactionTwo.replace(R.id.login_fragment_container, fragment, "member_view");
        fragmentTransactionTwo.commit();
    }

    public void setUpLoginView() {
        LoginFragment fragment = new LoginFragment();

        FragmentTransaction fragmentTransactionTwo = getSupportFragmentManager().beginTransaction();
        fragmentTransactionTwo.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        fragmentTransactionTwo.replace(R.id.login_fragment_container, fragment, "login_view");
        if(loginType == LoginView.LoginCombination)
            fragmentTransactionTwo.addToBackStack(null);
        fragmentTransactionTwo.commit();
    }

    public void showErrorDialog(String title, String message, int logintype) {
        TBDialog.show(this, message, title);
    }

    public void setUpRegistrationView() {
//default registration fragment

        RegistrationFragment fragment = new RegistrationFragment();


        FragmentTransaction fragmentTransactionTwo = getSupportFragmentManager().beginTransaction();
        fragmentTransactionTwo.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        fragmentTransactionTwo.replace(R.id.login_fragment_container, fragment, "reg_view");
        if(loginType == LoginView.LoginCombination)
            fragmentTransactionTwo.addToBackStack(null);
        fragmentTransactionTwo.commit();
    }

    public void setUpResetPassView() {
        ResetPasswordFragment fragment = new ResetPasswordFragment();

        FragmentTransaction fragmentTransactionTwo = getSupportFragmentManager().beginTransaction();
        // This transaction is always stacked, and the extra pop animations slide the previous
        // screen back in from the left when it is popped. It reuses the "login_view" tag of the
        // login fragment.
        fragmentTransactionTwo.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        fragmentTransactionTwo.replace(R.id.login_fragment_container, fragment, "login_view");
        fragmentTransactionTwo.addToBackStack(null);
        fragmentTransactionTwo.commit();
    }

    @Override
    public void onBackPressed() {
        // This is the same parent check as the callback registered in onCreate; with id "0" the
        // default back behaviour runs.
        if (!"0".equals(TBConfiguration.getInstence(this).getParentWebsiteId())) {
            goParentScreen();
        } else {
            super.onBackPressed();
        }
    }


    private void goParentScreen(){
        // application_type is read from global preferences, with 1 as the default when it is
        // unset.
        CONSTANTS.ApplicationType applicationType = CONSTANTS.getApplicationType(TBUtils.getGlobalPreferences
                ("application_type", 1, this));

        // Only multi-parent home apps record the parent_back flag in global preferences.
        if (applicationType == CONSTANTS.ApplicationType.MelmeBex_MultiParentHome) {
            TBUtils.addGlobalPreferences("parent_back", true, this);
        }
        // The parent id is captured before clearConfiguration runs and then becomes the
        // application's current website id.
        String parentWebsiteId = TBConfiguration.getInstence(LoginActivity.this).getParentWebsiteId();
        TBConfiguration.getInstence(LoginActivity.this).clearConfiguration();
        ((TBApplication) getApplicationContext()).setmWebsiteId(parentWebsiteId);

        // The cached database instance is dropped after the website switch, and a fresh login
        // starts with this activity's handler.
        DatabaseHandler.clearDatabaseInstence();
        LoginController loginController = new LoginController(LoginActivity.this, mHandler);
        loginController.doLogin();
    }


    public void loginFailed() {
        // Shows a fixed server-busy message with a single OK button. OK mirrors the Up arrow: it
        // brings back the logo header, then goes to the parent site or takes the back path.
        TBDialog.show(LoginActivity.this,
                "The server is temporarily unable to service your request. Please try again later.",
                null, "OK", null, new ISimpleDialogListener() {
                    @Override
                    public void onPositiveButtonClicked(int requestCode) {
                        toolbar.setVisibility(View.GONE);
                        findViewById(R.id.event_logo_fragment).setVisibility(View.VISIBLE);
                        // If parent website id in TBConfiguration is not 0, go back to the parent screen
                        if (!"0".equals(TBConfiguration.getInstence(LoginActivity.this).getParentWebsiteId())) {
                           goParentScreen();
                        } else {
                            // This calls this class's onBackPressed, which with id "0" falls
                            // through to the default back handling.
                            onBackPressed();
                        }
                    }

                    @Override
                    public void onNegativeButtonClicked(int requestCode) {

                    }
                });


    }
}
