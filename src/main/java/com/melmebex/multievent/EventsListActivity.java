/*
 * Shows the event list screen and adapts its toolbar, menu and Back handling to the app type held
 * in TBConfiguration. In multi-event mode it registers a broadcast receiver so alert pushes
 * refresh a count badge on an alerts action view. Multi-event and passcode modes may show a
 * terms-of-use dialog when the stored counter differs from the configured one. Passcode mode hides
 * the toolbar and adds a search view whose queries reload the event list fragment. Menu items get
 * the fixed ids 111, 222 and 333, which onOptionsItemSelected matches, and any fragment
 * interaction restarts the app from the splash screen in a cleared task.
 */
package com.melmebex.multievent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.melmebex.BaseActivity;
import com.melmebex.BaseFragment;
import com.melmebex.HomeActivity;
import com.melmebex.OnFragmentInteractionListener;
import com.melmebex.R;
import com.melmebex.SplashActivity;
import com.melmebex.TBWebsiteModel;
import com.melmebex.about.AboutActivity;
import com.melmebex.alert.AlertsActivity;
import com.melmebex.app.TBApplication;
import com.melmebex.customViews.BadgeView;
import com.melmebex.login.TermsAndConditionDialog;
import com.melmebex.settings.SettingPrivacyActivity;
import com.melmebex.utility.CONSTANTS;
import com.melmebex.utility.TBConfiguration;
import com.melmebex.utility.TBPushnotificationUtilities;
import com.melmebex.utility.TBUtils;

public class EventsListActivity extends BaseActivity implements OnFragmentInteractionListener, SearchView.OnQueryTextListener, SearchView.OnCloseListener {
    /**
     * Created only by onCreateOptionsMenu in multi-event mode, so showAlertBadgeIfReq needs the
     * menu built first.
     */
    public BadgeView alertBadge;
    public Toolbar toolbar;
    public boolean isMultiEvent=false;
    public boolean isPasscodeMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reloads configuration through the application when no parent website id is set, before
        // the app type is read below.
        if (TBConfiguration.getInstence(this).getParentWebsiteId() == null) {
            ((TBApplication) getApplicationContext()).loadConfiguration();
        }



        setContentView(R.layout.activity_events_list);
        toolbar = (Toolbar) findViewById(R.id.tb_toolbar);
        setSupportActionBar(toolbar);

        isMultiEvent = TBConfiguration.getInstence(this).getCuppAppType() == CONSTANTS.ApplicationType.MelmeBex_MultiEvent;
        isPasscodeMode = TBConfiguration.getInstence(this).getCuppAppType() == CONSTANTS.ApplicationType.MelmeBex_MultiEvent_PASSCODE;

        Bundle extras = getIntent().getExtras();
        if (extras != null  && extras.containsKey(Intent.EXTRA_TITLE)) {
            setTitle(extras.getString(Intent.EXTRA_TITLE));
        } else {
            setTitle(R.string.events);
        }

        // The up arrow shows only when "can_back" is present and true; android.R.id.home is
        // handled in onOptionsItemSelected.
        if (extras != null && extras.containsKey("can_back") && extras.getBoolean("can_back")) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        if(isMultiEvent) {
            // Registered only in multi-event mode; onDestroy unregisters regardless of mode.
            registerReceiver(alertReceiver, new IntentFilter(
                    "com.melmebex.DISPLAY_MESSAGE"));
            showTermOfUsePopup();
        }

        if(isPasscodeMode) {
            showTermOfUsePopup();
        }

        // Passcode mode hides the toolbar and shows the empty view.
        if (TBConfiguration.getInstence(this).getCuppAppType() == CONSTANTS.ApplicationType.MelmeBex_MultiEvent_PASSCODE) {
            toolbar.setVisibility(View.GONE);
            findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
        }


        // In multi-parent-home mode Back always opens HomeActivity with CLEAR_TOP, which removes
        // the activities above it, this one included, when HomeActivity is already in the task.
        if (TBConfiguration.getInstence(this).getCuppAppType() == CONSTANTS.ApplicationType.MelmeBex_MultiParentHome) {
            OnBackPressedCallback callback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    Intent intent = new Intent(EventsListActivity.this, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }
            };
            getOnBackPressedDispatcher().addCallback(this, callback);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Recomputed from configuration each time the menu is built.
        isMultiEvent = TBConfiguration.getInstence(this).getCuppAppType() == CONSTANTS.ApplicationType.MelmeBex_MultiEvent;
        isPasscodeMode = TBConfiguration.getInstence(this).getCuppAppType() == CONSTANTS.ApplicationType.MelmeBex_MultiEvent_PASSCODE;
        if (isMultiEvent) {
            View view = LayoutInflater.from(this).inflate(R.layout.alert_actionbar_icon, null);
            // The badge attaches to the icon inside the inflated action view, which is also the
            // view given to the alerts item below.
            alertBadge = new BadgeView(this, view.findViewById(R.id.alertIcon));
            alertBadge.setBadgePosition(2);
            alertBadge.setTextSize(12);
            // Shows the stored alert count as soon as the menu is built.
            showAlertBadgeIfReq();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(EventsListActivity.this, AlertsActivity.class);
                    intent.putExtra(Intent.EXTRA_TITLE, getString(R.string.alerts));
                    startActivity(intent);
                }
            });

            // The settings item, id 333, is added only when the terms-of-use feature reports "1".
            if(TBConfiguration.getInstence(this).getAppConfig().getHasTermsOfUse()!=null && "1".equals(TBConfiguration.getInstence(this).getAppConfig().getHasTermsOfUse().getIs_active())){
                MenuItem settingItem = menu.add(0, 333, 0, R.string.about).setIcon(getResources().getDrawable(R.drawable.icon_settings));
                MenuItemCompat.setShowAsAction(settingItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
            }

            if (TBConfiguration.getInstence(this).getAlertModuleInfo().getIs_active() == 1) {
                // With the inflated view as action view, taps reach the click listener above,
                // which opens the same AlertsActivity as case 222.
                MenuItem alertItem = menu.add(0,222, 0, R.string.alerts).setActionView(view);
                MenuItemCompat.setShowAsAction(alertItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
            }
            // The about item, id 111, appears for any nonzero active value.
            if (TBConfiguration.getInstence(this).getAboutModuleInfo().getIs_active() != 0) {
                MenuItem aboutItem = menu.add(0,111, 0, R.string.about).setIcon(getResources().getDrawable(R.drawable.about_icn_60));
                MenuItemCompat.setShowAsAction(aboutItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
            }
        } else {
            if(isPasscodeMode) {
                // Uses the action bar's themed context so the search field matches the toolbar
                // styling.
                SearchView searchView = new SearchView(getSupportActionBar().getThemedContext());
                searchView.setQueryHint(getString(R.string.search_schedule_hint));
                searchView.setOnQueryTextListener(EventsListActivity.this);
                searchView.setOnCloseListener(EventsListActivity.this);
                MenuItem searchItem = menu.add(0,0, 0, R.string.search).setIcon(R.drawable.search_icn_phone).setActionView(searchView);
                // COLLAPSE_ACTION_VIEW shows a search icon that expands into the field when
                // tapped.
                MenuItemCompat.setShowAsAction(searchItem, MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
            }
        }


        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, which is the case outside multi-event mode; the catch logs it and lets
        // destruction finish.
        try {
            unregisterReceiver(alertReceiver);
        } catch (Exception e) {
            Log.e("UnRegister Receiver Error", "> " + e.getMessage());
        }
    }

    @Override
    public void onFragmentInteraction(BaseFragment fragment) {
        // CLEAR_TASK with NEW_TASK starts SplashActivity as the only activity in a fresh task,
        // dropping this screen and everything under it.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Ids match the items added in onCreateOptionsMenu.
        switch (itemId){
            case 111:
                Intent aboutIntent = new Intent(this, AboutActivity.class);
                aboutIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.about));
                startActivity(aboutIntent);
                return true;
            case 222:
                Intent alertIntent = new Intent(this, AlertsActivity.class);
                alertIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.alerts));
                startActivity(alertIntent);
                return true;
            case 333:
                Intent settingsIntent = new Intent(this, SettingPrivacyActivity.class);
                settingsIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.settings));
                startActivity(settingsIntent);
                // Unlike 111 and 222, this case breaks instead of returning, so the superclass
                // also receives the item.
                break;
            case android.R.id.home:
                // In passcode mode up asks the list fragment to showUp and returns to the logo
                // layout with the toolbar hidden; other modes go to HomeActivity and finish this
                // screen.
                if(TBConfiguration.getInstence(this).getCuppAppType() == CONSTANTS.ApplicationType.MelmeBex_MultiEvent_PASSCODE) {
                    EventsListFragment eventsListFragment = (EventsListFragment) getSupportFragmentManager().findFragmentById(R.id.event_list_fragment);
                    if (eventsListFragment != null) {
                        eventsListFragment.showUp();
                    }
                    if (TBConfiguration.getInstence(this).getCuppAppType() == CONSTANTS.ApplicationType.MelmeBex_MultiEvent_PASSCODE) {
                        toolbar.setVisibility(View.GONE);
                        findViewById(R.id.event_logo_fragment).setVisibility(View.VISIBLE);
                        findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
                    }
                } else {
                    Intent intent = new Intent(this, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    return true;
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    public final BroadcastReceiver alertReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // The extras have to carry a serializable "message"; only ALERT refreshes the badge,
            // and other values are ignored.
            TBPushnotificationUtilities.BroadcastMessage message =(TBPushnotificationUtilities.BroadcastMessage)extras.getSerializable("message");
            if (message == TBPushnotificationUtilities.BroadcastMessage.ALERT) {
                showAlertBadgeIfReq();
            }
        }
    };

    public void showAlertBadgeIfReq() {
        // The count comes from global preferences with default 0; for example, 3 shows "3" on the
        // badge, while 0 or a negative value hides it.
        int count = TBUtils.getGlobalPreferences("KEY_ALERT_COUNT", 0, this);
        if (count > 0) {
            alertBadge.setText(String.valueOf(count));
            alertBadge.show();
        } else {
            alertBadge.hide();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        ((EventsListFragment) getSupportFragmentManager().findFragmentById(R.id.event_list_fragment)).loadEventData(query);
        // Returning false leaves the SearchView to perform its default submit action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Only clearing the field reloads the list, passing the empty text; typed characters wait
        // for submit.
        if (TextUtils.isEmpty(s)) {
            ((EventsListFragment) getSupportFragmentManager().findFragmentById(R.id.event_list_fragment)).loadEventData(s);
        }

        return false;
    }

    @Override
    public boolean onClose() {
        // Returning false lets the SearchView clear and collapse as usual.
        return false;
    }

    /**
     * Shows the terms dialog when the feature is active and the stored counter differs from the
     * configured count; the stored default of -1 means a first run shows it unless the configured
     * count is also -1, and stored 2 against configured 3 shows it too. The counter is not written
     * here.
     */
    public final void showTermOfUsePopup() {

        TBWebsiteModel.FeatureInfo termsOfUse = TBConfiguration.getInstence(this).getAppConfig().getHasTermsOfUse();

        if (termsOfUse != null && !TextUtils.isEmpty(termsOfUse.getIs_active())
                && "1".equalsIgnoreCase(termsOfUse.getIs_active())) {

            int preTC_Count = TBUtils.getPreferences("STR_TERMS_OF_USE_COUNTER", -1, this);
            int newTC_Count = TBConfiguration.getInstence(this).getTC_Count();
            if (preTC_Count != newTC_Count) {

                final TermsAndConditionDialog dialog = new TermsAndConditionDialog(this);
                // The dialog goes through the platform fragment manager, not the support one used
                // for the list fragment.
                dialog.show(getFragmentManager(), "terms_dialog");
            }

        }
    }

}
