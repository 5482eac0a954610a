/*
 * Backs a sticky-header schedule list whose rows are grouped by start time, binding each
 * ScheduleModel to a recycled row and handling the map-it, delete and rate-it buttons on those
 * rows. The section arrays are filled only by notifyDataSetChanged, which computes group start
 * positions and then their labels, so it must run before the SectionIndexer methods are used.
 * getView stores each row's list position in the button tags, and onClick reads that tag back to
 * find the model. Navigation goes through the hosting context as a
 * MyShowFragmentTransitionListener on tablets, while phones start activities directly.
 */
package com.melmebex.myshow;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.google.gson.JsonObject;
import com.melmebex.ClickCountDAOImpl;
import com.melmebex.R;
import com.melmebex.app.TBApplication;
import com.melmebex.asynctask.GetRelData;
import com.melmebex.asynctask.ServiceInterface;
import com.melmebex.common.ui.TBWebViewActivity;
import com.melmebex.db.handler.DatabaseHandler;
import com.melmebex.network.SyncDeleteMyShowOnline;
import com.melmebex.schedule.ScheduleDAOImpl;
import com.melmebex.schedule.ScheduleDetailFragment;
import com.melmebex.schedule.ScheduleModel;
import com.melmebex.surveys.ScheduleSurveyActivity;
import com.melmebex.surveys.ScheduleSurveysFragment;
import com.melmebex.surveys.SurveyDAOImpl;
import com.melmebex.surveys.SurveyFragment;
import com.melmebex.utility.Logger;
import com.melmebex.utility.TBConfiguration;
import com.melmebex.utility.TBDateUtils;
import com.melmebex.utility.TBToast;
import com.melmebex.utility.TBUtils;

import java.util.ArrayList;

/**
 * @file com.melmebex.myshow.MyShowMyScheduleListAdapter
 * @description MyShow My Schedule Module - Adapter class
 */
public class MyShowMyScheduleListAdapter extends BaseAdapter implements MyShowEditListener, View.OnClickListener,
		StickyListHeadersAdapter, SectionIndexer {
	private LayoutInflater inflater;
	public Context context;
	/**
	 * List positions where a new start-time group begins, rebuilt on every notifyDataSetChanged;
	 * null while the list is empty.
	 */
	private int[] sectionIndices;
	/**
	 * Start-time label of each group, parallel to sectionIndices.
	 */
	private String[] sectionNames;
	/**
	 * Cached once in the constructor and used by onClick to choose between fragment navigation and
	 * starting an activity.
	 */
	private boolean isTablet = false;
	public MyShowMyScheduleListFragment mlistFragment;
	/**
	 * When true, getView shows and wires the delete button on every row.
	 */
	public boolean isEdit = false;
	/**
	 * Event id whose row is drawn as activated on tablets; resetSelection sets it to -1.
	 */
	public int currentEventId = 0;
	public String TAG = getClass().getName();
	public ArrayList<ScheduleModel> myScheduleList;
	/**
	 * Configurable labels looked up for the four keys requested in the constructor; getView and
	 * onClick read them by key with getAsString.
	 */
	public JsonObject jsonreturnObject;
	public MyShowEditListener myShowEditListener;
	public MyShowFragmentTransitionListener myShowFragmentTransitionListener;

	/**
	 * Stores the list by reference, so removals in onClick change the caller's list too.
	 */
	public MyShowMyScheduleListAdapter(Context _context, ArrayList<ScheduleModel> _myScheduleList, MyShowEditListener listener) {
		this.context = _context;
		this.inflater = LayoutInflater.from(context);
		this.myScheduleList = _myScheduleList;
		this.myShowEditListener = listener;
		this.isTablet = TBUtils.isTablet(context);

		// Request object naming the wanted label keys with empty values, filled in by
		// getModuleLabels.
		JsonObject _jsonObject = new JsonObject();
		_jsonObject.addProperty("Schedule_MapIt", "");
		_jsonObject.addProperty("Schedule_EventNumber", "");
		_jsonObject.addProperty("Schedule_RoomNumber", "");
		_jsonObject.addProperty("Schedule_Surveys", "");
		TBConfiguration tbconfiguration = TBConfiguration.getInstence(context.getApplicationContext());
		jsonreturnObject = tbconfiguration.getModuleLabels(_jsonObject);

		// If the context does not implement the listener, the cast failure is only logged and the
		// field stays null, yet map-it and tablet rate-it clicks call it.
		try {
			myShowFragmentTransitionListener = (MyShowFragmentTransitionListener) context;
		} catch (ClassCastException e) {
			Logger.d(TAG, "Activity: " + context.getClass().getName() + " must implement: " + MyShowFragmentTransitionListener.class.getName());
		}
	}

	/**
	 * Scans adjacent rows and records each index where the start time differs ignoring case, e.g.
	 * times 9:00, 9:00, 10:00, 10:00, 11:00 give [0, 2, 4]; the list must already be ordered by
	 * start time, because a time repeated after a different one starts a new group.
	 */
	private int[] getSectionIndices() {
		if (myScheduleList == null || myScheduleList.isEmpty()) {
			return null;
		}

		ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
		String lastFirstName = myScheduleList.get(0).getStartTime();
		// add first
		sectionIndices.add(0);

		for (int i = 1; i < myScheduleList.size(); i++) {
			String currentFirstName = myScheduleList.get(i).getStartTime();
			if (!currentFirstName.equalsIgnoreCase(lastFirstName)) {
				lastFirstName = currentFirstName;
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
	 * Reads sectionIndices, so it must run after getSectionIndices; for indices [0, 2, 4] above it
	 * returns the labels 9:00, 10:00, 11:00.
	 */
	private String[] getSectionNames() {
		if (this.sectionIndices == null) {
			return null;
		}

		String[] sectionNames = new String[sectionIndices.length];
		for (int i = 0; i < sectionIndices.length; i++) {
			sectionNames[i] = myScheduleList.get(sectionIndices[i]).getStartTime();
		}

		return sectionNames;
	}

	@Override
	public int getCount() {
		return myScheduleList.size();
	}

	@Override
	public long getHeaderId(int position) {
		// Rows share a sticky header when their start-time strings hash equally; this comparison
		// is case-sensitive, unlike the section grouping.
		return myScheduleList.get(position).getStartTime().hashCode();
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;

		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = inflater.inflate(R.layout.list_header, parent, false);
			holder.txt_list_header = (TextView) convertView.findViewById(R.id.txt_list_header);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}

		holder.txt_list_header.setText(myScheduleList.get(position).getStartTime());

		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return myScheduleList.get(position);
	}

	@Override
	public int getPositionForSection(int section) {
		if (section >= sectionIndices.length) {
			section = sectionIndices.length - 1;
		} else if (section < 0) {
			section = 0;
		}
		return sectionIndices[section];
	}

	@Override
	public int getSectionForPosition(int position) {
		for (int i = 0; i < sectionIndices.length; i++) {
			if (position < sectionIndices[i]) {
				return i - 1;
			}
		}
		return sectionIndices.length - 1;
	}

	@Override
	public Object[] getSections() {
		return sectionNames;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.myshow_schedule_list_item, parent, false);
			holder.roomNo = (TextView) convertView.findViewById(R.id.txt_schedule_room);
			holder.eventRoom = (TextView) convertView.findViewById(R.id.txt_event_room);
			holder.txt_name = (TextView) convertView.findViewById(R.id.txt_name);
			holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
			holder.txt_location = (TextView) convertView.findViewById(R.id.txt_location);
			holder.btn_event_mapit = (TextView) convertView.findViewById(R.id.btn_event_mapit);
			holder.imageButtonDelete = (ImageButton) convertView.findViewById(R.id.imageButtonDelete);
			holder.speakerName = (TextView) convertView.findViewById(R.id.txt_schedule_speaker);

			holder.btnRateIt = (Button) convertView.findViewById(R.id.btn_rate_it);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.txt_name.setText(Html.fromHtml(Uri.decode(myScheduleList.get(position).getName())));
		holder.txt_time.setText(Uri.decode(myScheduleList.get(position).getStartTime() + " - " + myScheduleList.get(position).getEndTime()));

		// A new DAO is built on every bind to check for a stored survey for the event.
		SurveyDAOImpl surveyDAOImpl = new SurveyDAOImpl(context);
		// Rate-it appears only when session surveys are configured as "1", the entry is not
		// personal, the rate-it setting is active, and either a stored survey or a survey URL
		// exists.
		if (TBConfiguration.getInstence(context).getAppConfig().getSessionSurvey() != null
				&& TBConfiguration.getInstence(context).getAppConfig().getSessionSurvey().equals("1") && !myScheduleList.get(position).isPersonalSchedule()
				&& TBConfiguration.getInstence(context.getApplicationContext()).getAppConfig().getSchedule_RateIt().getIs_active() == 1
				&& (surveyDAOImpl.hasSurvey(myScheduleList.get(position).getEventId().toString()) || !TextUtils.isEmpty(myScheduleList.get(position).getSurvey_url()))) {
			holder.btnRateIt.setVisibility(View.VISIBLE);
			holder.btnRateIt.setText(TBConfiguration.getInstence(context.getApplicationContext()).getAppConfig().getSchedule_RateIt().getValue());
			holder.btnRateIt.setOnClickListener(this);
			// The position tag lets onClick find the model the button belongs to.
			holder.btnRateIt.setTag(position);
		} else {
			holder.btnRateIt.setVisibility(View.GONE);
		}

		// Personal entries show their room in eventRoom with a fixed "Room #: " prefix and hide
		// roomNo.
		if (myScheduleList.get(position).isPersonalSchedule()) {
			holder.roomNo.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(myScheduleList.get(position).getRoom())) {
				holder.eventRoom.setVisibility(View.VISIBLE);
				holder.eventRoom.setText("Room #: " + Html.fromHtml(Uri.decode(myScheduleList.get(position).getRoom())));
			} else {
				holder.eventRoom.setVisibility(View.GONE);
			}

		} else {
			if (TextUtils.isEmpty(myScheduleList.get(position).getEventSem())) {
				holder.eventRoom.setVisibility(View.GONE);
			} else {
				holder.eventRoom.setVisibility(View.VISIBLE);
				// The configured event-number label is prefixed only when it is not blank after
				// trimming.
				if (!TextUtils.isEmpty(jsonreturnObject.get("Schedule_EventNumber").getAsString().trim())) {
					holder.eventRoom.setText(jsonreturnObject.get("Schedule_EventNumber").getAsString()
							+ Html.fromHtml(Uri.decode(myScheduleList.get(position).getEventSem())));
				} else {
					holder.eventRoom.setText(Html.fromHtml(Uri.decode(myScheduleList.get(position).getEventSem())));
				}
			}

			if (TextUtils.isEmpty(myScheduleList.get(position).getRoom())) {
				holder.roomNo.setVisibility(View.GONE);
			} else {

				holder.roomNo.setVisibility(View.VISIBLE);

				// Same prefix rule for the room label.
				if (!TextUtils.isEmpty(jsonreturnObject.get("Schedule_RoomNumber").getAsString().trim())) {
					holder.roomNo.setText(jsonreturnObject.get("Schedule_RoomNumber").getAsString()
							+ Html.fromHtml(Uri.decode(myScheduleList.get(position).getRoom())));
				} else {
					holder.roomNo.setText(Html.fromHtml(Uri.decode(myScheduleList.get(position).getRoom())));
				}
			}
		}

		if (TextUtils.isEmpty(myScheduleList.get(position).getSpeakers())) {
			holder.speakerName.setVisibility(View.GONE);
		} else {
			holder.speakerName.setVisibility(View.VISIBLE);
			holder.speakerName.setText(Html.fromHtml(Uri.decode(myScheduleList.get(position).getSpeakers())));
		}

		if (TextUtils.isEmpty(myScheduleList.get(position).getLocation())) {
			holder.txt_location.setVisibility(View.GONE);
		} else {
			holder.txt_location.setVisibility(View.VISIBLE);
			holder.txt_location.setText(Uri.decode(myScheduleList.get(position).getLocation()));
		}

		// Listener and tag are set on each bind so a recycled row always points at its current
		// position.
		if (isEdit) {
			holder.imageButtonDelete.setVisibility(View.VISIBLE);
			holder.imageButtonDelete.setOnClickListener(this);
			holder.imageButtonDelete.setTag(position);
		} else {
			holder.imageButtonDelete.setVisibility(View.GONE);
		}
		// Map-it needs either a floor plan name or a map address; otherwise it is hidden with
		// INVISIBLE, which keeps its layout space.
		if ((!TextUtils.isEmpty(myScheduleList.get(position).getFloorplanName()) || !TextUtils.isEmpty(myScheduleList.get(position)
				.getEvent_mapit_address()))) {
			holder.btn_event_mapit.setVisibility(View.VISIBLE);
			holder.btn_event_mapit.setTag(position);
			// Without a configured label the button keeps the text it already has.
			if (!TextUtils.isEmpty(jsonreturnObject.get("Schedule_MapIt").getAsString())) {
				holder.btn_event_mapit.setText(jsonreturnObject.get("Schedule_MapIt").getAsString());
			}
			holder.btn_event_mapit.setOnClickListener(this);
		} else {
			holder.btn_event_mapit.setVisibility(View.INVISIBLE);
		}

		// Only tablets highlight the row matching currentEventId; each row is set explicitly on or
		// off because views are recycled.
		if (TBUtils.isTablet(context)) {
			if (myScheduleList.get(position).getEventId() == this.currentEventId) {
				TBUtils.setActivatedCompat(context, convertView, true);
			} else {
				TBUtils.setActivatedCompat(context, convertView, false);
			}
		}
		return convertView;
	}

	@Override
	public void isEdit(boolean isEdit) {
		this.isEdit = isEdit;
		notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		this.sectionIndices = getSectionIndices();
		this.sectionNames = getSectionNames();
		super.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_event_mapit:
			final ScheduleModel scheduleModel = myScheduleList.get((Integer) v.getTag());

			try {

				// insert click count for MapIt
				ClickCountDAOImpl clickCountDAOImpl = new ClickCountDAOImpl(context);
				// Click logging failures are caught and printed so the map-it navigation still
				// runs.
				clickCountDAOImpl.insertClickCount(54, scheduleModel.getEventId(), "MapIt");
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The selected model goes into a static field of ScheduleDetailFragment, shared by
			// every instance of it, before navigating.
			ScheduleDetailFragment.scheduleModel = scheduleModel;
			Bundle mapitArgs = new Bundle();
			mapitArgs.putString("floorplan_name", Uri.decode(scheduleModel.getFloorplanName()));
			mapitArgs.putString("EVENT_MAPIT_NAME", Uri.decode(scheduleModel.getEvent_mapit_address()));
			mapitArgs.putString("BOOTH_LOCATION", Uri.decode(scheduleModel.getRoom()));
			mapitArgs.putString("BOOTH_NAME", Uri.decode(scheduleModel.getName()));
			mapitArgs.putSerializable("MAPIT_TYPE", DatabaseHandler.CSVTYPE.SCHEDULE);
			mapitArgs.putBoolean("can_back", false);
			myShowFragmentTransitionListener.navigateFragmentTo(MyShowFragmentTransitionListener.MyShowModule.MYSHOW_MYSCHEDULE_MAP_IT_EVENT,mapitArgs);

			break;
		case R.id.imageButtonDelete:

			final ScheduleModel sModelToDelete = myScheduleList.get((Integer) v.getTag());
			// The signed-in user id is parsed to an int; a non-numeric id makes parseInt throw.
			sModelToDelete.setUserId(Integer.parseInt(((TBApplication) context.getApplicationContext()).getSignedInUserId()));
			final ScheduleDAOImpl scheduleDAOImpl = new ScheduleDAOImpl(context);

			// Starts the server-side deletion asynchronously; when the response is empty or "0", a
			// delete operation for this user and event is recorded through insertOperation.
			new SyncDeleteMyShowOnline(context, new GetRelData("tb_user_event_relation", ((TBApplication) context.getApplicationContext())
					.getSignedInUserId(), "event_id", sModelToDelete.getEventId().toString()), new ServiceInterface<String>() {

				@Override
				public void onComplete(final String responseTxt) {
					if (TextUtils.isEmpty(responseTxt) || "0".equals(responseTxt)) {
						scheduleDAOImpl.insertOperation("tb_user_event_relation", "event_id", sModelToDelete.getEventId().toString(), "delete",
								sModelToDelete.getUserId().toString());
					}
				}

			}).execute();

			// The local removal runs right away whatever the server answers: personal entries go
			// through removeCustomEvent, the rest through delete.
			if (sModelToDelete.isPersonalSchedule()) {
				scheduleDAOImpl.removeCustomEvent(sModelToDelete);
			} else {
				scheduleDAOImpl.delete(sModelToDelete);
			}

			// Removes the model from the shared list that backs the adapter.
			myScheduleList.remove(sModelToDelete);

			// Calendar cleanup runs only when the add-to-calendar setting is on (default true),
			// the user has not denied calendar access, and both read and write permissions are
			// granted.
			if (TBUtils.getPreferences("settingAddToCalendar", true, context.getApplicationContext())
					&& !TBUtils.getPreferences("CalendarPermissionDeny", false, context)) {
				if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
						&& ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
					TBDateUtils.removefromCalendar(context, sModelToDelete);
				}
			}

			// Tells the listener whether anything is left to edit, then rebuilds sections; an
			// empty list leaves the section arrays null.
			showEdit(myScheduleList != null && !myScheduleList.isEmpty());
			notifyDataSetChanged();

			TBToast.makeToast(
					context,
					context.getString(R.string.remove_from_myschedule,
							TBConfiguration.getInstence(context).getAppConfig().getMySchedule().getValue()), "Removed", Toast.LENGTH_SHORT).show();
			break;

		// With no survey URL, the built-in event survey opens with the event details;
		// ScheduleSurveysFragment starts on its first page.
		case R.id.btn_rate_it:
			final ScheduleModel sModelForRateIt = myScheduleList.get((Integer) v.getTag());
			if (TextUtils.isEmpty(sModelForRateIt.getSurvey_url())) {
				if (isTablet) {
					Bundle bundle = new Bundle();
					bundle.putString(Intent.EXTRA_TITLE, jsonreturnObject.get("Schedule_Surveys").getAsString());
					bundle.putInt("EXTRA_EVENT_ID", sModelForRateIt.getEventId());
					bundle.putString("EXTRA_EVENT_NAME", sModelForRateIt.getName());
					bundle.putString("EXTRA_EVENT_DATE", sModelForRateIt.getEventDate());
					bundle.putSerializable(SurveyFragment.EXTRA_SURVEY_TYPE, SurveyFragment.SURVEY_TYPE.EVENT_SURVEY);
					ScheduleSurveysFragment.mSelectedPage = 0;
					bundle.putBoolean("can_back", false);
					// The time range is sent upper-cased, e.g. "9:00 am" and "10:00 am" become
					// "9:00 AM - 10:00 AM".
					bundle.putString("EXTRA_EVENT_TIME", sModelForRateIt.getStartTime().toUpperCase() + " - " + sModelForRateIt.getEndTime().toUpperCase());
					myShowFragmentTransitionListener.navigateFragmentTo(MyShowFragmentTransitionListener.MyShowModule.MYSHOW_MYSCHEDULE_RATE_IT_SURVEY, bundle);
				} else {
					Intent intent = new Intent(context, ScheduleSurveyActivity.class);
					intent.putExtra(Intent.EXTRA_TITLE, jsonreturnObject.get("Schedule_Surveys").getAsString());
					intent.putExtra("EXTRA_EVENT_ID", sModelForRateIt.getEventId());
					intent.putExtra("EXTRA_EVENT_NAME", sModelForRateIt.getName());
					intent.putExtra("EXTRA_EVENT_DATE", sModelForRateIt.getEventDate());
					intent.putExtra(SurveyFragment.EXTRA_SURVEY_TYPE, SurveyFragment.SURVEY_TYPE.EVENT_SURVEY);
					ScheduleSurveysFragment.mSelectedPage = 0;
					intent.putExtra("EXTRA_EVENT_TIME", sModelForRateIt.getStartTime().toUpperCase() + " - " + sModelForRateIt.getEndTime().toUpperCase());
					context.startActivity(intent);
				}
			} else {
				String url = sModelForRateIt.getSurvey_url();
				if (!url.contains("http")) {
					url = "http://" + url;
				}
				// Tablets open the survey page through the transition listener; phones start the
				// web view activity.
				if (isTablet) {
					Bundle sessionSurveyWebArgs = new Bundle();
					sessionSurveyWebArgs.putString(Intent.EXTRA_TITLE, jsonreturnObject.get("Schedule_Surveys").getAsString());
					sessionSurveyWebArgs.putString("extra_url", url);
					sessionSurveyWebArgs.putBoolean("can_back", false);
					myShowFragmentTransitionListener.navigateFragmentTo(MyShowFragmentTransitionListener.MyShowModule.MYSHOW_MYSCHEDULE_RATE_IT_SURVEY_URL,sessionSurveyWebArgs);
				} else {
					Intent intent = new Intent(context, TBWebViewActivity.class);
					intent.putExtra("extra_url", url);
					intent.putExtra(Intent.EXTRA_TITLE, jsonreturnObject.get("Schedule_Surveys").getAsString());
					context.startActivity(intent);
				}

			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sets an id that no row is expected to match and redraws, clearing the tablet highlight.
	 */
	public void resetSelection() {
		this.currentEventId = -1;
		notifyDataSetChanged();

	}

	/**
	 * Holds the header label found once at inflation, so rebinding skips the view lookup.
	 */
	public class HeaderViewHolder {
		public TextView txt_list_header;
	}

	/**
	 * Caches the row's child views, found once when the row layout is inflated.
	 */
	public class ViewHolder {

		public TextView roomNo;
		public TextView eventRoom;
		public TextView txt_name;
		public TextView txt_time;
		public TextView txt_location;
		public TextView btn_event_mapit;
		public ImageButton imageButtonDelete;
		public TextView speakerName;
		public Button btnRateIt;

	}

	@Override
	public void toggleEdit() {
	}

	@Override
	public void showEdit(boolean enableEdit) {
		if (null != myShowEditListener) {
			this.myShowEditListener.showEdit(enableEdit);
		}
	}

	/**
	 * Only stores the id; the highlight changes after the next notifyDataSetChanged redraws the
	 * rows.
	 */
	public void setcurrenteventId(int currentEventId) {
		this.currentEventId = currentEventId;
	}

}
