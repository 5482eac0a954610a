/*
 * Binds schedule events to rows of a sticky-header list, groups neighbouring rows under a date or
 * start-time header, and handles taps on rows, map-it buttons, rate-it buttons and add-to-schedule
 * checkboxes. restore fills the list and rebuilds the parallel sectionIndices and sectionsLetters
 * arrays that the SectionIndexer methods read, while getHeaderId and getHeaderView derive headers
 * from the same getSectionHeader string. Checkbox taps go from mClickListener through the
 * listener's permission request to grantedPermission and then addToMySchedule, which updates the
 * local database, the device calendar and a background server sync, detouring through
 * showOverlapDialog when times clash. On tablets, row, map-it and survey taps hand new fragments
 * to the interaction listener; on phones, map-it and survey taps start activities instead.
 */
package com.melmebex.schedule;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melmebex.ClickCountDAOImpl;
import com.melmebex.HomeActivity;
import com.melmebex.R;
import com.melmebex.app.TBApplication;
import com.melmebex.asynctask.GetRelData;
import com.melmebex.asynctask.ServiceInterface;
import com.melmebex.common.ui.MapItActivity;
import com.melmebex.common.ui.MapItContainerFragment;
import com.melmebex.common.ui.TBWebViewActivity;
import com.melmebex.common.ui.TBWebViewContainer;
import com.melmebex.customViews.TBDialog;
import com.melmebex.db.handler.DatabaseHandler;
import com.melmebex.network.SyncDeleteMyShowOnline;
import com.melmebex.network.SyncInsertMyShowOnline;
import com.melmebex.surveys.ScheduleSurveyActivity;
import com.melmebex.surveys.ScheduleSurveyContainerFragment;
import com.melmebex.surveys.ScheduleSurveysFragment;
import com.melmebex.surveys.SurveyDAOImpl;
import com.melmebex.surveys.SurveyFragment;
import com.melmebex.utility.Logger;
import com.melmebex.utility.TBConfiguration;
import com.melmebex.utility.TBDateUtils;
import com.melmebex.utility.TBToast;
import com.melmebex.utility.TBUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class ScheduleListAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer, View.OnClickListener {

    private final String TAG = this.getClass().getName();
    /**
     * When true, headers are event dates; otherwise they are decoded start times. Only
     * restore(list, true) sets it.
     */
    private boolean isFullHeader = false;
    /**
     * Event id of the last tapped row; getView highlights the matching row on tablets. It starts
     * at 0, and resetSelection sets it to -1.
     */
    private int currentEventId = 0;
    private boolean isTablet = false;
    private boolean isForSpeakerDetail = false;
    private boolean isMyshowEnable = true;
    private boolean isForGlobalSearch = false;
    private LayoutInflater inflater;
    /**
     * This is the caller's list object itself, not a copy, so clear() empties the same list the
     * caller passed in.
     */
    private ArrayList<ScheduleModel> mItems;

    private Context mContext;
    /**
     * Last tapped add-to-schedule checkbox. grantedPermission reads its tag and checked state, so
     * that method works only after a checkbox tap has stored it here.
     */
    private View mView;
    private ScheduleListFragment.OnScheduleInteractionListener mFragmentInteractionListener;
    /**
     * Start position of each header group, ascending and beginning at 0. sectionsLetters holds the
     * header text at the same index.
     */
    private int[] sectionIndices;
    private String[] sectionsLetters;
    /**
     * Module label overrides, read by key in getView and in both click handlers.
     */
    public JsonObject jsonreturnObject;

    public ScheduleListAdapter(Context context, ArrayList<ScheduleModel> items, ScheduleListFragment.OnScheduleInteractionListener fragmentInteractionListener) {
        inflater = LayoutInflater.from(context);
        this.mItems = items;
        this.mContext = context;
        isTablet = TBUtils.isTablet(context);
        this.mFragmentInteractionListener = fragmentInteractionListener;

        // Sections are built only for a non-empty list, because getSectionIndices reads the first
        // item without checking.
        if (mItems != null && !mItems.isEmpty() && !isForSpeakerDetail) {
            sectionIndices = getSectionIndices();
            sectionsLetters = getStartingLetters();
        }


        // Requests four module labels with empty defaults. These are the keys later read with
        // get(...).getAsString(); a blank label means the plain value is shown without a prefix.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Schedule_MapIt", "");
        jsonObject.addProperty("Schedule_EventNumber", "");
        jsonObject.addProperty("Schedule_RoomNumber", "");
        jsonObject.addProperty("Schedule_Surveys", "");

        jsonreturnObject = TBConfiguration.getInstence(context.getApplicationContext()).getModuleLabels(jsonObject);

    }

    /**
     * Toggles one event's membership of My Schedule, based on the model's flag as it was before
     * the tap: true means remove and false means add. Removal updates the local table at once and
     * syncs the server in the background. Addition goes through an overlap check and, for
     * capacity-limited events, waits for the server's answer.
     */
    private void addToMySchedule(ScheduleModel model, final CheckBox chk_add_toschedule) {
        try {
            final ScheduleDAOImpl dao = new ScheduleDAOImpl(mContext);
            if (model.isAddedToMyshow()) {
                // Calendar removal needs three conditions: the add-to-calendar setting (default
                // true), no stored calendar permission denial, and both read and write calendar
                // permissions granted.
                if (TBUtils.getPreferences("settingAddToCalendar", true, mContext.getApplicationContext())) {
                    if (!TBUtils.getPreferences("CalendarPermissionDeny", false, mContext) &&
                            ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                        TBDateUtils.removefromCalendar(mContext, model);
                    }
                }
                // The delete request runs asynchronously, and the local row is removed below
                // without waiting for it. An empty or "0" response records a pending delete
                // through insertOperation, using the same table, key column, event id and user id
                // as the request.
                new SyncDeleteMyShowOnline(mContext, new GetRelData("tb_user_event_relation", ((TBApplication) mContext.getApplicationContext()).getSignedInUserId(), "event_id", model.getEventId().toString()), new ServiceInterface<String>() {
                    @Override
                    public void onComplete(String responseTxt) {
                        if (TextUtils.isEmpty(responseTxt) || "0".equals(responseTxt)) {
                            dao.insertOperation("tb_user_event_relation", "event_id", model.getEventId().toString(), "delete", model.getUserId().toString());
                        }
                    }
                }).execute();
                TBToast.makeToast(mContext, mContext.getString(R.string.remove_from_myschedule, TBConfiguration.getInstence(mContext).getAppConfig().getMySchedule().getValue()), "Removed", Toast.LENGTH_SHORT).show();
                // The flag is cleared before the row is deleted; getView reads this flag to set
                // the checkbox on the next bind.
                model.setAddedToMyshow(false);
                dao.delete(model);
            } else {
                // Event type 1 and every other type are logged under different click-count ids and
                // labels.
                if (model.getEventType() == 1) {
                    new ClickCountDAOImpl(mContext.getApplicationContext()).insertClickCount(239, model.getEventId(), "Schedule AddMyShow");
                } else {
                    new ClickCountDAOImpl(mContext.getApplicationContext()).insertClickCount(242, model.getEventId(), "Poster AddMyShow");
                }

                // A clash with an already scheduled event hands the whole add to the dialog. The
                // dialog repeats the insert flow only if the user confirms.
                if (dao.checkSessionTimeOverlap(model)) {
                    showOverlapDialog(model, chk_add_toschedule);
                } else {

                    // Response handling: empty or "0" records a pending insert; "2" shows the
                    // time-booked dialog and unchecks the box. Any other response completes the
                    // add, but only for capacity-limited events, because other events were already
                    // added locally below.
                    new SyncInsertMyShowOnline(mContext, new GetRelData("tb_user_event_relation", ((TBApplication) mContext.getApplicationContext()).getSignedInUserId(), "event_id", model.getEventId().toString()), new ServiceInterface<String>() {
                        @Override
                        public void onComplete(String responseTxt) {
                            if (TextUtils.isEmpty(responseTxt) || "0".equals(responseTxt)) {
                                dao.insertOperation("tb_user_event_relation", "event_id", model.getEventId().toString(), "insert", model.getUserId().toString());
                            } else if (!TextUtils.isEmpty(responseTxt) && "2".equals(responseTxt)) {
                                TBDialog.show((FragmentActivity) mContext, mContext.getString(R.string.timeBooked_popup));
                                if (chk_add_toschedule.isChecked()) {
                                    chk_add_toschedule.setChecked(false);
                                }
                            } else {
                                // Capacity-limited events are only added once the server confirms the booking
                                if (!TextUtils.isEmpty(model.getCapacity()) && ((model.getEventType() == 2 && TBConfiguration.getInstence(mContext).getAppConfig().getPosterCapacityFeature().getIs_active().equals("1") || model.getEventType() == 1
                                        && TBConfiguration.getInstence(mContext).getAppConfig().getScheduleCapacityFeature().getIs_active().equals("1")))) {
                                    if (TBUtils.getPreferences("settingAddToCalendar", true, mContext)) {
                                        TBDateUtils.insertToCalendar(mContext, model);
                                    }
                                    TBToast.makeToast(mContext, mContext.getString(R.string.add_to_myschedule, TBConfiguration.getInstence(mContext).getAppConfig().getMySchedule().getValue()), "Added", Toast.LENGTH_SHORT).show();
                                    model.setAddedToMyshow(true);
                                    dao.addEventToMySchedule(model);
                                }
                            }
                        }
                    }).execute();
                    // This condition is the complement of the capacity check inside the callback.
                    // Events without a capacity limit, of another type, or whose capacity feature is
                    // inactive, are added locally without waiting for the server. Capacity-limited
                    // events are added only in onComplete. Change both conditions together or an
                    // event can be added twice or never.
                    if (TextUtils.isEmpty(model.getCapacity()) || !((model.getEventType() == 2 && TBConfiguration.getInstence(mContext).getAppConfig().getPosterCapacityFeature().getIs_active().equals("1") || model.getEventType() == 1
                            && TBConfiguration.getInstence(mContext).getAppConfig().getScheduleCapacityFeature().getIs_active().equals("1")))) {
                        if (TBUtils.getPreferences("settingAddToCalendar", true, mContext)) {
                            TBDateUtils.insertToCalendar(mContext, model);
                        }
                        TBToast.makeToast(mContext, mContext.getString(R.string.add_to_myschedule, TBConfiguration.getInstence(mContext).getAppConfig().getMySchedule().getValue()), "Added", Toast.LENGTH_SHORT).show();
                        model.setAddedToMyshow(true);
                        dao.addEventToMySchedule(model);
                    }

                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, and the checkbox keeps whatever state the
            // tap gave it.
            e.printStackTrace();
        }
    }

    /**
     * Header key for a row: the event date when isFullHeader is set, otherwise the URL-decoded
     * start time. getSectionIndices, getHeaderId and getHeaderView all derive their groups from
     * this string.
     */
    private String getSectionHeader(ScheduleModel item) {
        if (isFullHeader) {
            return item.getEventDate();
        }
        return Uri.decode(item.getStartTime());
    }


    /**
     * Records each index where the header differs from the previous item's, so the list must
     * already be sorted by header for each header to form one group. For headers 9:00am, 9:00am,
     * 10:00am, 10:00am, 11:00am the result is [0, 2, 4]. A header that reappears later starts a
     * new section.
     */
    private int[] getSectionIndices() {
        ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
        String lastFirstLetter = getSectionHeader(mItems.get(0));
        sectionIndices.add(0);

        for (int i = 1; i < mItems.size(); i++) {
            String startDate = getSectionHeader(mItems.get(i));
            if (!startDate.equalsIgnoreCase(lastFirstLetter)) {
                lastFirstLetter = startDate;
                sectionIndices.add(i);
            }
        }

        int[] sections = new int[sectionIndices.size()];
        for (int i = 0; i < sectionIndices.size(); i++) {
            sections[i] = sectionIndices.get(i);
        }

        return sections;
    }

    /**
     * Header text at each section start, parallel to sectionIndices. The example above gives
     * 9:00am, 10:00am and 11:00am.
     */
    private String[] getStartingLetters() {
        String[] letters = new String[sectionIndices.length];
        for (int i = 0; i < sectionIndices.length; i++) {
            letters[i] = getSectionHeader(mItems.get(sectionIndices[i]));
        }
        return letters;
    }


    /**
     * Asks whether to add an event that overlaps one already scheduled. Dismissing by touching
     * outside or by Back is disabled, so the checkbox is reset only through the No button.
     */
    private void showOverlapDialog(final ScheduleModel model, final CheckBox checkBox) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            // Yes repeats the insert path of addToMySchedule without the overlap check, then
            // notifies HomeActivity. grantedPermission already notified as soon as addToMySchedule
            // returned, before the user answered, so this second call follows the completed add.
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    final ScheduleDAOImpl dao = new ScheduleDAOImpl(mContext);
                    new SyncInsertMyShowOnline(mContext, new GetRelData("tb_user_event_relation", ((TBApplication) mContext.getApplicationContext()).getSignedInUserId(), "event_id", model.getEventId().toString()), new ServiceInterface<String>() {
                        @Override
                        public void onComplete(String responseTxt) {
                            if (TextUtils.isEmpty(responseTxt) || "0".equals(responseTxt)) {
                                dao.insertOperation("tb_user_event_relation", "event_id", model.getEventId().toString(), "insert", model.getUserId().toString());
                            } else if (!TextUtils.isEmpty(responseTxt) && "2".equals(responseTxt)) {
                                TBDialog.show((FragmentActivity) mContext, mContext.getString(R.string.timeBooked_popup));
                                if (checkBox.isChecked()) {
                                    checkBox.setChecked(false);
                                }
                            } else {
                                // && binds tighter than ||, so this reads as (type 2 and poster
                                // capacity feature active) or (type 1 and schedule capacity
                                // feature active). The check after the callback tests the negation
                                // of the same expression, so every other event is added at once.
                                if (!TextUtils.isEmpty(model.getCapacity()) && ((model.getEventType() == 2 && TBConfiguration.getInstence(mContext).getAppConfig().getPosterCapacityFeature().getIs_active().equals("1") || model.getEventType() == 1
                                        && TBConfiguration.getInstence(mContext).getAppConfig().getScheduleCapacityFeature().getIs_active().equals("1")))) {
                                    if (TBUtils.getPreferences("settingAddToCalendar", true, mContext)) {
                                        TBDateUtils.insertToCalendar(mContext, model);
                                    }
                                    TBToast.makeToast(mContext, mContext.getString(R.string.add_to_myschedule, TBConfiguration.getInstence(mContext).getAppConfig().getMySchedule().getValue()), "Added", Toast.LENGTH_SHORT).show();
                                    model.setAddedToMyshow(true);
                                    dao.addEventToMySchedule(model);
                                }
                            }
                        }
                    }).execute();
                    if (TextUtils.isEmpty(model.getCapacity()) || !((model.getEventType() == 2 && TBConfiguration.getInstence(mContext).getAppConfig().getPosterCapacityFeature().getIs_active().equals("1") || model.getEventType() == 1
                                    && TBConfiguration.getInstence(mContext).getAppConfig().getScheduleCapacityFeature().getIs_active().equals("1")))) {
                        if (TBUtils.getPreferences("settingAddToCalendar", true, mContext)) {
                            TBDateUtils.insertToCalendar(mContext, model);
                        }
                        TBToast.makeToast(mContext, mContext.getString(R.string.add_to_myschedule, TBConfiguration.getInstence(mContext).getAppConfig().getMySchedule().getValue()), "Added", Toast.LENGTH_SHORT).show();
                        model.setAddedToMyshow(true);
                        dao.addEventToMySchedule(model);
                    }

                    if (mContext instanceof HomeActivity)
                        ((HomeActivity) mContext).onDetailDataChanged();

                }
            });
            // No only unchecks the box; nothing was written locally or sent to the server before
            // the dialog appeared.
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Action for 'NO' Button
                    dialog.cancel();
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                    }
                }
            });
            AlertDialog alert = builder.create();
            alert.setTitle("Confirm Action");
            alert.setMessage("The time for this event conflicts with an event already on your Schedule. Would you still like to add this event?");
            alert.setCanceledOnTouchOutside(false);
            alert.setCancelable(false);
            alert.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves empty section arrays, so getSections returns an empty array and getSectionForPosition
     * returns -1.
     */
    public void clear() {
        sectionIndices = new int[0];
        sectionsLetters = new String[0];
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so the same id names a different event after the list changes.
        return position;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows whose header strings are equal get the same hash and so share one sticky header.
        return getSectionHeader(mItems.get(position)).hashCode();
    }

    /**
     * Out-of-range section numbers are clamped to the first or last section before indexing.
     */
    @Override
    public int getPositionForSection(int section) {
        if (section >= sectionIndices.length) {
            section = sectionIndices.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return sectionIndices[section];
    }

    /**
     * Returns the section before the first start greater than position. With starts [0, 2, 4],
     * position 3 stops at index 2 and returns 1; position 5 passes every start and returns the
     * last section, 2.
     */
    @Override
    public int getSectionForPosition(int position) {
        for (int i = 0; i < sectionIndices.length; i++) {
            if (position < sectionIndices[i]) {
                return i - 1;
            }
        }
        return sectionIndices.length - 1;
    }

    /**
     * Start row of the group that holds position. With starts [0, 2, 4], position 3 maps to
     * section 1 and then to row 2.
     */
    public int getSectionStart(int position) {
        int section = getSectionForPosition(position);
        return getPositionForSection(section);
    }

    @Override
    public Object[] getSections() {
        Logger.d(TAG, Arrays.toString(sectionsLetters));
        return sectionsLetters;
    }

    /**
     * Reuses header views through HeaderViewHolder. Full headers show the date through
     * TBDateUtils.formateDate. Time headers get a space and upper case applied to the first of am,
     * AM, pm or PM found, so 9:30am becomes 9:30 AM and 9:30PM becomes 9:30 PM.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.list_header, parent, false);
            holder.text1 = (TextView) convertView.findViewById(R.id.txt_list_header);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        if (isFullHeader) {
            holder.text1.setText(TBDateUtils.formateDate(getSectionHeader(mItems.get(position))));
        } else {
            String str = getSectionHeader(mItems.get(position));
            if (str.contains("am")) {
                str = str.replaceAll("am", " AM");
            } else if (str.contains("AM")) {
                str = str.replaceAll("AM", " AM");
            } else if (str.contains("pm")) {
                str = str.replaceAll("pm", " PM");
            } else if (str.contains("PM")) {
                str = str.replaceAll("PM", " PM");
            }
            holder.text1.setText(str);
        }

        return convertView;
    }

    /**
     * Builds one event row. A recycled view is reused when one is given, so each branch below sets
     * visibility and text for every field it touches; otherwise values from the previously bound
     * event would show.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final View view;
        if (convertView == null) {
            view = inflater.inflate(R.layout.schedule_list_item, null);
        } else {
            view = convertView;
        }

        TextView name = (TextView) view.findViewById(R.id.txt_name);
        TextView date = (TextView) view.findViewById(R.id.txt_schedule_date);
        TextView room = (TextView) view.findViewById(R.id.txt_schedule_room);
        TextView speaker = (TextView) view.findViewById(R.id.txt_schedule_speaker);
        TextView eventNumber = (TextView) view.findViewById(R.id.txt_event_room);
        TextView location = (TextView) view.findViewById(R.id.txt_schedule_location);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.check_add_toschedule);
        TextView mapIt = (TextView) view.findViewById(R.id.btn_event_mapit);
        Button rateIt = (Button) view.findViewById(R.id.btn_rate_it);
        ScheduleModel model = mItems.get(position);

        // The row's tag holds its position, and mClickListener reads it back to find the model.
        view.setTag(position);
        view.setOnClickListener(mClickListener);

        // Parent rows turn the map-it button into an About button that shows the long description
        // and has its own listener. mClickListener's TextView branch therefore sees only map-it
        // taps from other rows.
        if (model.isParent()) {
            final String desc = Html.fromHtml(model.getLongDesc()).toString();
            if (!TextUtils.isEmpty(desc)) {
                mapIt.setVisibility(View.VISIBLE);

                mapIt.setText("About");
                mapIt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.about_icon, 0, 0);
                mapIt.setTag(position);
                mapIt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TBDialog.show((FragmentActivity) mContext, desc, "About Event");
                    }
                });
            } else {
                mapIt.setVisibility(View.GONE);
            }
        } else if (isForSpeakerDetail) {
            mapIt.setVisibility(View.GONE);
        } else {
            // Map-it shows when either a floor plan name or a map-it address is set. Its label
            // defaults to a single space unless a Schedule_MapIt label is configured.
            if (!TextUtils.isEmpty(model.getFloorplanName()) || !TextUtils.isEmpty(model.getEvent_mapit_address())) {
                mapIt.setVisibility(View.VISIBLE);
                mapIt.setTag(position);
                mapIt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.map_it_icn, 0, 0);
                mapIt.setText(" ");
                if (!TextUtils.isEmpty(jsonreturnObject.get("Schedule_MapIt").getAsString()))
                    mapIt.setText(jsonreturnObject.get("Schedule_MapIt").getAsString());
                mapIt.setOnClickListener(mClickListener);
            } else {
                mapIt.setVisibility(View.GONE);
            }
        }

        SurveyDAOImpl surveyDAOImpl = new SurveyDAOImpl(mContext);
        // Rate-it needs all of: the session survey setting equal to "1", the rate-it feature
        // active, a non-parent row, and either a locally stored survey for the event or a survey
        // URL.
        if (TBConfiguration.getInstence(mContext).getAppConfig().getSessionSurvey() != null && TBConfiguration.getInstence(mContext).getAppConfig().getSessionSurvey().equals("1") && TBConfiguration.getInstence(mContext.getApplicationContext()).getAppConfig().getSchedule_RateIt().getIs_active() == 1 && !model.isParent() && (surveyDAOImpl.hasSurvey(model.getEventId().toString()) || !TextUtils.isEmpty(model.getSurvey_url()))) {
            rateIt.setVisibility(View.VISIBLE);
            rateIt.setText(TBConfiguration.getInstence(mContext.getApplicationContext()).getAppConfig().getSchedule_RateIt().getValue());
            rateIt.setOnClickListener(this);
            rateIt.setTag(position);
        } else {
            rateIt.setVisibility(View.GONE);
        }


        name.setText(Html.fromHtml(Uri.decode(model.getName())));
        // Global search and speaker detail rows also prefix the formatted date, giving "<date> |
        // 9:00am - 10:00am" instead of "9:00am - 10:00am".
        date.setText(Html.fromHtml((isForGlobalSearch || isForSpeakerDetail) ? Uri.decode((TBDateUtils.formateDate(model.getEventDate()) + " | " + model.getStartTime() + " - " + model.getEndTime())) : Uri.decode(model.getStartTime() + " - " + model.getEndTime())));


        // Checkbox rules: it is hidden in speaker detail or when My Schedule is disabled;
        // otherwise parent rows show the parent icon in its place. The block below then overrides
        // these rules for disabled My Schedule and for global search.
        if (!isForSpeakerDetail && isMyshowEnable) {
            if (model.isParent()) {
                view.findViewById(R.id.icn_parent).setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.INVISIBLE);
            } else {
                view.findViewById(R.id.icn_parent).setVisibility(View.INVISIBLE);
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setOnClickListener(mClickListener);
                checkBox.setTag(position);

                if (model.isAddedToMyshow()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }
        } else {
            checkBox.setVisibility(View.GONE);
        }

        // First match wins. A parent row with My Schedule disabled, outside speaker detail, shows
        // the parent icon even in global search; all other global search rows hide both the icon
        // and the checkbox.
        if (model.isParent() && !isMyshowEnable && !isForSpeakerDetail) {
            view.findViewById(R.id.icn_parent).setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.INVISIBLE);

        } else if (isForGlobalSearch) {
            view.findViewById(R.id.icn_parent).setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
        } else if (!model.isParent() && !isMyshowEnable && !isForSpeakerDetail) {
            view.findViewById(R.id.icn_parent).setVisibility(View.INVISIBLE);
            checkBox.setVisibility(View.INVISIBLE);
        }

        if (isForSpeakerDetail) {
            view.findViewById(R.id.list_item).setBackgroundColor(Color.WHITE);
        }

        if (TextUtils.isEmpty(model.getRoom())) {
            room.setVisibility(View.GONE);
        } else {
            room.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(jsonreturnObject.get("Schedule_RoomNumber").getAsString().trim()))
                room.setText(jsonreturnObject.get("Schedule_RoomNumber").getAsString() + Html.fromHtml(Uri.decode(model.getRoom())));
            else
                room.setText(Html.fromHtml(Uri.decode(model.getRoom())));
        }

        if (TextUtils.isEmpty(model.getEventSem())) {
            eventNumber.setVisibility(View.GONE);
        } else {
            eventNumber.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(jsonreturnObject.get("Schedule_EventNumber").getAsString().trim()))
                eventNumber.setText(jsonreturnObject.get("Schedule_EventNumber").getAsString() + Html.fromHtml(Uri.decode(model.getEventSem())));
            else
                eventNumber.setText(Html.fromHtml(Uri.decode(model.getEventSem())));
        }

        if (TextUtils.isEmpty(model.getSpeakers())) {
            speaker.setVisibility(View.GONE);
        } else {
            speaker.setVisibility(View.VISIBLE);
            speaker.setText(Html.fromHtml(Uri.decode(model.getSpeakers())));
        }

        if (TextUtils.isEmpty(model.getLocation())) {
            location.setVisibility(View.GONE);
        } else {
            location.setVisibility(View.VISIBLE);
            location.setText(Html.fromHtml(Uri.decode(model.getLocation())));
        }

        // Tablet rows are activated when their event id equals currentEventId.
        if (!isForSpeakerDetail && isTablet) {

            if (model.getEventId() == currentEventId) {
                TBUtils.setActivatedCompat(mContext, view, true);
            } else {
                TBUtils.setActivatedCompat(mContext, view, false);
            }

        }

        // For rows with any capacity value, this overrides the tablet highlight above. The row is
        // activated only when capacity is "0" and the capacity feature for its type is on, and
        // never in global search.
        if (!TextUtils.isEmpty(model.getCapacity())) {
            if (!isForGlobalSearch && (model.getEventType() == 2 && model.getCapacity().equals("0") && TBConfiguration.getInstence(mContext).getAppConfig().getPosterCapacityFeature().getIs_active().equals("1") || model.getEventType() == 1
                    && model.getCapacity().equals("0") && TBConfiguration.getInstence(mContext).getAppConfig().getScheduleCapacityFeature().getIs_active().equals("1"))) {
                TBUtils.setActivatedCompat(mContext, view, true);
            } else
                TBUtils.setActivatedCompat(mContext, view, false);

        }

        return view;
    }

    /**
     * Handles rate-it taps only, since other views use mClickListener. Without a survey URL it
     * opens the in-app event survey, after resetting the survey page to 0: as a fragment through
     * the listener on tablets, or as an activity on phones.
     */
    @Override
    public void onClick(View v) {
        ScheduleModel model = mItems.get(Integer.parseInt(v.getTag().toString()));
        if(v.getId() == R.id.btn_rate_it) {
            if (TextUtils.isEmpty(model.getSurvey_url())) {
                if (isTablet) {
                    ScheduleSurveyContainerFragment scheduleSurveyContainerFragment = new ScheduleSurveyContainerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(Intent.EXTRA_TITLE, jsonreturnObject.get("Schedule_Surveys").getAsString());
                    bundle.putInt("EXTRA_EVENT_ID", model.getEventId());
                    bundle.putString("EXTRA_EVENT_NAME", model.getName());
                    bundle.putString("EXTRA_EVENT_DATE", model.getEventDate());
                    bundle.putBoolean("can_back",false);
                    bundle.putSerializable(SurveyFragment.EXTRA_SURVEY_TYPE, SurveyFragment.SURVEY_TYPE.EVENT_SURVEY);
                    ScheduleSurveysFragment.mSelectedPage = 0;
                    bundle.putString("EXTRA_EVENT_TIME", model.getStartTime().toUpperCase() + " - " + model.getEndTime().toUpperCase());
                    scheduleSurveyContainerFragment.setArguments(bundle);
                    mFragmentInteractionListener.onFragmentInteraction(false, model, scheduleSurveyContainerFragment);
                } else {
                    Intent i = new Intent(mContext, ScheduleSurveyActivity.class);
                    i.putExtra(Intent.EXTRA_TITLE, jsonreturnObject.get("Schedule_Surveys").getAsString());
                    i.putExtra("EXTRA_EVENT_ID", model.getEventId());
                    i.putExtra("EXTRA_EVENT_NAME", model.getName());
                    i.putExtra("EXTRA_EVENT_DATE", model.getEventDate());
                    i.putExtra(SurveyFragment.EXTRA_SURVEY_TYPE, SurveyFragment.SURVEY_TYPE.EVENT_SURVEY);
                    ScheduleSurveysFragment.mSelectedPage = 0;
                    i.putExtra("EXTRA_EVENT_TIME", model.getStartTime().toUpperCase() + " - " + model.getEndTime().toUpperCase());
                    mContext.startActivity(i);
                }
            } else {
                String url = model.getSurvey_url();
                if (!url.contains("http")) {
                    url = "http://" + url;
                }
                if (isTablet) {
                    TBWebViewContainer webViewContainer = new TBWebViewContainer();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString(Intent.EXTRA_TITLE, jsonreturnObject.get("Schedule_Surveys").getAsString());
                    bundle1.putString("extra_url", url);
                    bundle1.putBoolean("can_back",false);
                    webViewContainer.setArguments(bundle1);
                    mFragmentInteractionListener.onFragmentInteraction(false, model, webViewContainer);
                } else {
                    Intent i = new Intent(mContext, TBWebViewActivity.class);
                    i.putExtra("extra_url", url);
                    i.putExtra(Intent.EXTRA_TITLE, jsonreturnObject.get("Schedule_Surveys").getAsString());
                    mContext.startActivity(i);
                }
            }

        }
    }

    /**
     * Dispatches by view class. The CheckBox test must come before the TextView test because
     * CheckBox is a TextView subclass; swapping them would treat checkbox taps as map-it taps.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            if (v instanceof LinearLayout) {
                Logger.d(TAG, "Clicked on Position " + v.getTag());

                // Row tap: records the event as current and redraws so the tablet highlight moves,
                // then hands a new ScheduleDetail to the listener. The model is passed both as
                // JSON in arg_detail and through the static ScheduleDetailFragment.scheduleModel,
                // and the first listener argument is the parent flag.
                if (v.getTag() instanceof Integer) {
                    ScheduleModel model = mItems.get(Integer.parseInt(v.getTag().toString()));
                    currentEventId = model.getEventId();
                    Logger.d(TAG, "Ecvent Id" + currentEventId);
                    notifyDataSetChanged();
                    if (mFragmentInteractionListener != null) {

                        ScheduleDetail scheduleDetail = new ScheduleDetail();
                        Bundle bundle = new Bundle();
                        ScheduleDetailFragment.scheduleModel = model;
                        Gson gson = new Gson();
                        bundle.putString("arg_detail", gson.toJson(model));
                        scheduleDetail.setArguments(bundle);

                        if (model.isParent()) {
                            mFragmentInteractionListener.onFragmentInteraction(true, model, scheduleDetail);
                        } else {
                            mFragmentInteractionListener.onFragmentInteraction(false, model, scheduleDetail);
                        }
                    }
                    // Hides the soft keyboard for the tapped row's window.
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                }
            } else if (v instanceof CheckBox) {
                // The checkbox is stored before the permission request. When onPermissionRequest
                // returns true, the add or remove proceeds at once through grantedPermission.
                mView = v;
                if (mFragmentInteractionListener.onPermissionRequest()) {
                    Logger.d(TAG, "Check Box clicked " + v.getTag());
                    grantedPermission();
                }

            } else if (v instanceof TextView) {
                ScheduleModel model = mItems.get(Integer.parseInt(v.getTag().toString()));
                try {
                    // Click counts use a different id for type 1 than for other types. A counting
                    // failure is caught, so it does not stop the map from opening.
                    if (model.getEventType() == 1) {
                        new ClickCountDAOImpl(mContext.getApplicationContext()).insertClickCount(54, model.getEventId(), "MapIt");
                    } else {
                        new ClickCountDAOImpl(mContext.getApplicationContext()).insertClickCount(57, model.getEventId(), "MapIt");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                ScheduleDetailFragment.scheduleModel = model;
                Logger.d(TAG, "MapIt clicked for Position " + v.getTag());

                if (mFragmentInteractionListener != null) {

                    // Both paths pass the same decoded floor plan, map-it address, room and name.
                    // The tablet fragment also disables back navigation with can_back set to
                    // false.
                    if (isTablet) {
                        MapItContainerFragment mapItFragment = new MapItContainerFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("floorplan_name", Uri.decode(model.getFloorplanName()));
                        bundle.putString("EVENT_MAPIT_NAME", Uri.decode(model.getEvent_mapit_address()));
                        bundle.putString("BOOTH_LOCATION", Uri.decode(model.getRoom()));
                        bundle.putString("BOOTH_NAME", Uri.decode(model.getName()));
                        bundle.putSerializable("MAPIT_TYPE", DatabaseHandler.CSVTYPE.SCHEDULE);
                        bundle.putBoolean("can_back", false);

                        bundle.putString("MAPIT_TITLE", jsonreturnObject.get("Schedule_MapIt").getAsString());
                        mapItFragment.setArguments(bundle);
                        mFragmentInteractionListener.onFragmentInteraction(false, model, mapItFragment);
                    } else {
                        Intent mapItActivity = new Intent(mContext, MapItActivity.class);
                        mapItActivity.putExtra("floorplan_name", Uri.decode(model.getFloorplanName()));
                        mapItActivity.putExtra("EVENT_MAPIT_NAME", Uri.decode(model.getEvent_mapit_address()));
                        mapItActivity.putExtra("BOOTH_LOCATION", Uri.decode(model.getRoom()));
                        mapItActivity.putExtra("BOOTH_NAME", Uri.decode(model.getName()));
                        mapItActivity.putExtra("MAPIT_TYPE", DatabaseHandler.CSVTYPE.SCHEDULE);
                        mapItActivity.putExtra(Intent.EXTRA_TITLE, jsonreturnObject.get("Schedule_MapIt").getAsString());
                        mContext.startActivity(mapItActivity);
                    }
                }
            }
        }
    };

    /**
     * Acts on the checkbox stored in mView. Capacity-limited events need the network; when
     * offline, the tap is undone by flipping the checkbox back, because the click had already
     * toggled it.
     */
    public void grantedPermission() {
        Logger.d(TAG, "Check Box clicked " + mView.getTag());
        ScheduleModel model = mItems.get(Integer.parseInt(mView.getTag().toString()));
        final CheckBox checkBox = CheckBox.class.cast(mView);

        if (!TextUtils.isEmpty(model.getCapacity()) && !TBUtils.isNetworkAvailable(mContext) && ((model.getEventType() == 2 && TBConfiguration.getInstence(mContext).getAppConfig().getPosterCapacityFeature().getIs_active().equals("1") || model.getEventType() == 1
                && TBConfiguration.getInstence(mContext).getAppConfig().getScheduleCapacityFeature().getIs_active().equals("1")))) {
            TBDialog.show((FragmentActivity) mContext, R.string.intetnet_connection_is_required);
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);
            }
        } else {
            // The signed-in user id is parsed as an integer, with 0 when nobody is signed in.
            // addToMySchedule passes this user id to insertOperation when it records a pending
            // operation.
            if (!TextUtils.isEmpty(((TBApplication) mContext.getApplicationContext()).getSignedInUserId())) {
                model.setUserId(Integer.parseInt(((TBApplication) mContext.getApplicationContext()).getSignedInUserId()));
            } else {
                model.setUserId(0);
            }
            model.setWebsiteId(((TBApplication) mContext.getApplicationContext()).getmWebsiteId());


            addToMySchedule(model, checkBox);

            // Runs as soon as addToMySchedule returns, which can be before the overlap dialog is
            // answered or the server callback arrives.
            if (mContext instanceof HomeActivity)
                ((HomeActivity) mContext).onDetailDataChanged();

            Logger.d(TAG, "Status " + checkBox.isChecked());
        }
    }

    /**
     * Holds the header text view, so reused header views skip findViewById.
     */
    public class HeaderViewHolder {
        public TextView text1;
    }

    /**
     * Setting -1 leaves no row highlighted unless some event has id -1.
     */
    public void resetSelection() {
        currentEventId = -1;
        notifyDataSetChanged();
    }

    /**
     * Restores the list with start-time headers, since isFullHeader is passed as false.
     */
    public void restore(ArrayList<ScheduleModel> mFilterdList) {
        restore(mFilterdList, false);
    }

    /**
     * These setters take effect on the next getView; none of them rebuilds sections or calls
     * notifyDataSetChanged.
     */
    public void setForGlobalSearch(boolean forGlobalSearch) {
        isForGlobalSearch = forGlobalSearch;
    }

    public void setForSpeakerDetail(boolean forSpeakerDetail) {
        isForSpeakerDetail = forSpeakerDetail;
    }

    public void setMyshowEnable(boolean myshowEnable) {
        isMyshowEnable = myshowEnable;
    }

    /**
     * Replaces the list and header mode, then rebuilds both section arrays before notifying, so
     * the SectionIndexer methods read positions for the new list. A null or empty list goes
     * through clear() instead.
     */
    public void restore(ArrayList<ScheduleModel> mItems, boolean isFullHeader) {
        this.mItems = mItems;
        this.isFullHeader = isFullHeader;
        if (mItems != null && !mItems.isEmpty()) {
            sectionIndices = getSectionIndices();
            sectionsLetters = getStartingLetters();
            this.notifyDataSetChanged();

        } else {
            this.clear();
        }
    }
}
