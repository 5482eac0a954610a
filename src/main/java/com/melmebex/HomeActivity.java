/*
 * Builds a list of the screens in SCREENS, each titled with its manifest label, and starts the
 * screen that is tapped. Titles are added in the same order as SCREENS, one per screen, so a list
 * position is also an index into SCREENS.
 */
package com.melmebex;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melmebex.common.ui.LinkedinWebviewActivity;
import com.melmebex.help.TicketActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The hub: one entry for each screen that has no other way in, titled with its label.
 */
public class HomeActivity extends BaseActivity {

    /**
     * The order here is the order on screen, because the click listener maps a tapped position
     * straight back into this list.
     */
    static final List<Class<?>> SCREENS = Arrays.asList(
            TicketActivity.class,
            com.melmebex.clientChallenge.ClientChallengeActivity.class,
            com.melmebex.social.SocialListActivity.class,
            com.melmebex.conversation.ConversationActivity.class,
            com.melmebex.schedule.ScheduleListActivity.class,
            com.melmebex.myshow.MyShowMyScheduleActivity.class,
            LinkedinWebviewActivity.class
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        List<String> titles = new ArrayList<>();
        for (Class<?> screen : SCREENS) {
            try {
                // Reads the activity's label from the package manager. If the component is not
                // found, the class's simple name is used instead, e.g. "TicketActivity".
                titles.add(getPackageManager().getActivityInfo(new ComponentName(this, screen), 0)
                        .loadLabel(getPackageManager()).toString());
            } catch (PackageManager.NameNotFoundException e) {
                titles.add(screen.getSimpleName());
            }
        }
        ListView list = findViewById(R.id.home_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        // The position needs no range check because the adapter holds exactly one title per entry
        // of SCREENS.
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, SCREENS.get(position))));
    }

    /**
     * A list changed the user's data (My Schedule); the hub shows no detail of it to refresh.
     */
    public void onDetailDataChanged() {
    }
}
