/*
 * Turns date and time strings into display text, and writes, finds and deletes events in the
 * device calendar through the Android calendar provider. Date inputs are "year-month-day" strings,
 * parsed with the default locale and reformatted. The insert methods get a calendar id from
 * getPrimaryCalendarId, build start and end milliseconds from the event date and clock times in
 * the configured time zone, and insert an event with an alert. For sessions with a survey they add
 * a second, five-minute event near the session end. The remove methods delete events by decoded
 * title and location, which must be built the same way as at insert time, and the class keeps no
 * state between calls.
 */
package com.melmebex.utility;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ParseException;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.melmebex.schedule.ScheduleModel;
import com.melmebex.scheduleclone.ScheduleCloneModel;
import com.melmebex.surveys.SurveyDAOImpl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class TBDateUtils {

	/**
	 * Returns 0 only when READ_CALENDAR is not granted; the insert methods treat 0 as "skip every
	 * insert". Otherwise it walks all calendars, keeps each row's _ID and stops at the first row
	 * whose IS_PRIMARY reads "1". For example, rows (3, not primary), (7, primary), (9, not
	 * primary) give 7, and rows (3, not primary), (9, not primary) give 9.
	 */
	static public int getPrimaryCalendarId(Context mContext) {
		Uri calendars = CalendarContract.Calendars.CONTENT_URI;
		String[] projection = new String[] { CalendarContract.Calendars._ID,
				CalendarContract.Calendars.ACCOUNT_NAME,
				CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
				CalendarContract.Calendars.OWNER_ACCOUNT,
				CalendarContract.Calendars.IS_PRIMARY };
		// These positions must match the projection order, with _ID first and IS_PRIMARY fifth;
		// reordering the projection means changing them too.
		int projection_ID_index = 0;
		int projection_IS_PRIMARY_index = 4;
		int primaryCalendarID = 0;
		// The permission check comes before the query, because the provider rejects calendar reads
		// without this permission.
		if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
			return 0;
		}

		ContentResolver cr = mContext.getContentResolver();
		primaryCalendarID = 1; // used when no calendar is found
		// No selection or sort is given, so the order of the calendars, and so which one wins when
		// none is primary, is whatever the provider returns.
		Cursor calendarCursor = cr.query(calendars, projection, null, null, null);
		if (calendarCursor.moveToFirst()) {
			do {
				// The provider's long _ID is narrowed to int, which is the type every caller
				// stores.
				primaryCalendarID = (int) calendarCursor.getLong(projection_ID_index);
				// stop at the primary calendar, otherwise the last one is used
				if (calendarCursor.getString(projection_IS_PRIMARY_index).equals("1")) {
					break;
				}
			} while (calendarCursor.moveToNext());
		}
		calendarCursor.close();

		return primaryCalendarID;

	}

	/**
	 * Dashes are replaced with slashes so that "yyyy-MM-dd" and "yyyy/MM/dd" both parse with one
	 * pattern. The output is the weekday, short month with a period, and two-digit day. It returns
	 * null when the text can't be parsed, and throws NullPointerException on null input, since
	 * only parse errors are caught.
	 */
	public static String formateDate(String mDate1) {
		String mDate = null;
		// SimpleDateFormat parses leniently by default, so an out-of-range month such as 13 rolls
		// into January of the next year instead of failing.
		SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
		try {
			Date date = dateformat1.parse(mDate1.replace("-", "/"));
			SimpleDateFormat dateformat2 = new SimpleDateFormat("EEEE, MMM. dd", Locale.getDefault());
			SimpleDateFormat date_format3 = new SimpleDateFormat("EEEE, MMMM dd", Locale.getDefault());
			mDate = dateformat2.format(date);
			// In English the short and full names of May are the same word, so "May." would show a
			// period with nothing abbreviated; for that month the full-name pattern, which has no
			// period, is used.
			if (mDate.contains("May.")) {
				mDate = date_format3.format(date);
			}
		} catch (ParseException e) {
			Logger.d("TBDateUtils", e.getMessage());
		} catch (java.text.ParseException e) {
			// parse throws this when the text does not begin with a year, month and day; the
			// method logs it and returns null.
			Logger.d("TBDateUtils", e.getMessage());
		}

		return mDate;
	}

	/**
	 * Uses the same parsing as formateDate but prints weekday, short month, day and four-digit
	 * year, with no special case for May; it returns null on unreadable input.
	 */
	public static String formateNewsDate(String mDate1) {
		String mDate = null;
		SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
		try {
			Date date = dateformat1.parse(mDate1.replace("-", "/"));
			SimpleDateFormat dateformat2 = new SimpleDateFormat("EEEE, MMM dd yyyy", Locale.getDefault());
			mDate = dateformat2.format(date);
		} catch (ParseException e) {
			Logger.d("TBDateUtils", e.getMessage());
		} catch (java.text.ParseException e) {
			Logger.d("TBDateUtils", e.getMessage());
		}

		return mDate;
	}

	/**
	 * Prints short month, two-digit day and year, such as "Mar 05, ..." style text, and returns
	 * null when the input can't be parsed.
	 */
	public static String formateScheduleCloneDate(String mDate1) {
		String mDate = null;
		SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
		try {
			Date date = dateformat1.parse(mDate1.replace("-", "/"));
			SimpleDateFormat dateformat2 = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
			mDate = dateformat2.format(date);
		} catch (ParseException e) {
			Logger.d("TBDateUtils", e.getMessage());
		} catch (java.text.ParseException e) {
			Logger.d("TBDateUtils", e.getMessage());
		}

		return mDate;
	}

	/**
	 * Expects a two-digit hour at positions 0–1 and minutes at 3–4, such as "14:05" or "14:05:00".
	 * That input gives hour 14 and minute 5, formatted as "2:05PM" in an English locale. A
	 * one-digit hour such as "9:05" makes substring(0, 2) read "9:", and parseInt throws
	 * NumberFormatException.
	 */
	public static String formateTime(String inputDate) {
		int hour = Integer.parseInt(inputDate.substring(0, 2));
		int minute = Integer.parseInt(inputDate.substring(3, 5));
		Date date = null;
		String mTime = null;
		// The old Date constructor counts years from 1900 and rolls day 0 back a day; only hour
		// and minute are printed, so the date part has no effect on the result.
		date = new Date(0, 0, 0, hour, minute);

		SimpleDateFormat dateformat2 = new SimpleDateFormat("h:mmaa", Locale.getDefault());
		try {
			mTime = dateformat2.format(date);
		} catch (ParseException e) {
			Logger.d("TBDateUtils", e.getMessage());
		}

		return mTime;
	}

	/**
	 * Adds a cloned schedule session to the calendar with a 15-minute alert. It also adds a survey
	 * reminder event when a survey exists. It returns the survey event id when one was inserted,
	 * otherwise the session event id. It returns 0 when the calendar id is 0 or a failure happens
	 * before the first insert.
	 */
	public static int insertEvetsToCalendar(Context mContext, ScheduleCloneModel model) {
		int calendarId = getPrimaryCalendarId(mContext);
		int event_id = 0;
		int user_reminder_event_id = 0;
		try {
			ContentValues values = new ContentValues();
			Uri uri;
			Uri uriRem;
			long startTime = 0, endTime = 0;
			TimeZone tzObj;
			// Times are expected as "h:mm AM". For example, "2:30 PM" splits into ["2", "30 PM"];
			// the minute is the first two characters and the marker starts at index 3, after one
			// separator character.
			String sendR[] = model.getStartTime().split(":");


			String min = "0", AmPmR = "",AmPm = "";
			// With no colon, such as "3", the minute becomes 0 and the marker stays empty, so the
			// time is read as AM.
			if (sendR.length < 2) {
				min = "0";                       /// set min to zero if minute is missing
			} else {
				min = sendR[1].substring(0, 2);     // extract Minute part
				AmPm = sendR[1].substring(3);       // extract AM/PM part
			}
			// The date is split into year, month and day; a date that has fewer than three
			// dash-separated parts throws, and the outer catch returns 0.
			String[] sended=model.getEventDate().split("-"); // event date
			// These are the raw forms of the provider's events and reminders content URIs under
			// the "com.android.calendar" authority.
			uri = Uri.parse("content://com.android.calendar/events");
			uriRem = Uri.parse("content://com.android.calendar/reminders");
// Set start time
			Calendar cal = new GregorianCalendar(Integer.valueOf(sended[0])
					.intValue(), Integer.valueOf(sended[1]).intValue() - 1,
					Integer.valueOf(sended[2]).intValue());                   // Syntax is (YYYY, MM, DD) MM  is 0 based 0 is January and 11 is December
			// The calendar's time has not been computed yet, so the date and clock fields set here
			// are turned into milliseconds in this configured zone, not the device zone.
			tzObj = TBConfiguration.getInstence(mContext).getTimeZoneObject();  // time zone configured for the event
			cal.setTimeZone(tzObj);
			// Calendar.HOUR runs 0–11 within each half of the day, so 12 becomes 0. Then "12:15
			// AM" is 00:15 and "12:15 PM" is 12:15, while "2:30 PM" is HOUR 2 with PM, or 14:30.
			if (Integer.valueOf(sendR[0]).intValue() != 12)
				cal.set(Calendar.HOUR, Integer.valueOf(sendR[0]).intValue());         // Hour in 12 Hour Format
			else
				cal.set(Calendar.HOUR, 0);
			cal.set(Calendar.MINUTE, Integer.valueOf(min).intValue());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			// Only "pm" in any letter case selects PM; any other marker, including an empty one,
			// means AM.
			if("pm".equalsIgnoreCase(AmPm)){
				cal.set(Calendar.AM_PM, Calendar.PM);
			}else{
				cal.set(Calendar.AM_PM, Calendar.AM);
			}
			startTime = cal.getTime().getTime();

// Set END time
			String sendRe[] = model.getEndTime().split(":");                              //  get array of Hour and Minute
			// The end time is parsed the same way, reusing min but with its own marker, so an end
			// time with no colon is read as AM whatever the start marker was.
			if (sendRe.length < 2) {
				min = "0";
			} else {
				min = sendRe[1].substring(0, 2);
				AmPmR = sendRe[1].substring(3);
			}
			// The end uses the same date as the start and no day is added, so an end clock time
			// earlier than the start gives an end before the start.
			Calendar calR = new GregorianCalendar(Integer.valueOf(sended[0])
					.intValue(), Integer.valueOf(sended[1]).intValue() - 1,
					Integer.valueOf(sended[2]).intValue());                   // Syntax is (YYYY, MM, DD) MM  is 0 based 0 is January and 11 is December
			calR.setTimeZone(tzObj);
			if (Integer.valueOf(sendRe[0]).intValue() != 12)
				calR.set(Calendar.HOUR, Integer.valueOf(sendRe[0]).intValue());               // Hour in 12 Hour Format
			else
				calR.set(Calendar.HOUR, 0);
			calR.set(Calendar.MINUTE, Integer.valueOf(min).intValue());
			calR.set(Calendar.SECOND, 0);
			calR.set(Calendar.MILLISECOND, 0);
			if("pm".equalsIgnoreCase(AmPmR))
				calR.set(Calendar.AM_PM, Calendar.PM);
			else
				calR.set(Calendar.AM_PM, Calendar.AM);
			Date date = calR.getTime();
			Log.d("New End Date",date.toString());
			endTime = date.getTime();

			// A zero calendar id (permission missing) skips all inserts, and the method returns 0.
			if (calendarId != 0) {
				values.put(CalendarContract.Events.DTSTART, startTime);
				values.put(CalendarContract.Events.DTEND, endTime);
				values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
				// URL-decoding turns "+" into a space and "%xx" escapes into characters. A
				// malformed escape throws IllegalArgumentException, which the outer catch turns
				// into a return of 0.
				values.put(CalendarContract.Events.TITLE, java.net.URLDecoder.decode(model.getName(), "utf-8"));
				values.put(CalendarContract.Events.DESCRIPTION, java.net.URLDecoder.decode(model.getLongDesc(), "utf-8"));
				values.put(CalendarContract.Events.HAS_ALARM, true);
				// The location becomes "location - room" when a room is set;
				// removeEventfromCalendar builds the same string to find this event again.
				if(!TextUtils.isEmpty(model.getRoom()))
					values.put(CalendarContract.Events.EVENT_LOCATION, java.net.URLDecoder.decode(model.getLocation()+" - "+model.getRoom(), "utf-8"));
				else
					values.put(CalendarContract.Events.EVENT_LOCATION, java.net.URLDecoder.decode(model.getLocation(), "utf-8"));
				// DTSTART and DTEND are absolute milliseconds; the zone stored with the event is
				// the device default, which only affects how the provider shows it.
				values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

				try {
					// The query result is never read, and the insert below runs whatever it finds.
					Cursor cursor = mContext.getContentResolver()
							.query(uri,
									new String[] {CalendarContract.Events._ID},
									CalendarContract.Events.CALENDAR_ID + "=? and " + CalendarContract.Events.DESCRIPTION + "=? and " + CalendarContract.Events.EVENT_LOCATION + "=? and " + CalendarContract.Events.TITLE + "=?",
									new String[]{String.valueOf(calendarId), java.net.URLDecoder.decode(model.getLongDesc(), "utf-8"), java.net.URLDecoder.decode(model.getLocation(), "utf-8"), java.net.URLDecoder.decode(model.getName(), "utf-8")},
									null);
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The provider answers with the new row's URI, whose last segment is its id. A
				// null answer throws in getLastPathSegment, and the outer catch returns 0.
				Uri copyEventUri = mContext.getContentResolver().insert(uri, values);
				// Get the event ID that is the last element in the Uri
				event_id = Integer.parseInt(copyEventUri.getLastPathSegment());

				Log.d("TAG", "Original Calendar Inserted Id ::" + event_id);
				ContentValues values_rem = new ContentValues();
				// The reminder row is tied to the event by EVENT_ID and fires an alert 15 minutes
				// before DTSTART.
				values_rem.put(CalendarContract.Reminders.EVENT_ID, event_id);
				values_rem.put(CalendarContract.Reminders.MINUTES,15);
				values_rem.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
				copyEventUri = mContext.getContentResolver().insert(uriRem, values_rem);

				Log.d("Survey URL","Survey URL:"+model.getSurveyUrl());
				SurveyDAOImpl surveyDAO = new SurveyDAOImpl(mContext);
				// Generate New reminder for the session survey
				if (!TextUtils.isEmpty(model.getSurveyUrl()) || surveyDAO.hasSurvey(model.getEventId().toString())) {
					// By default the reminder starts 5 minutes before the session ends. A
					// configured value replaces it, and a non-numeric value throws, so the outer
					// catch returns the session event id alone.
					int SurveyReminderTime = -5;
					if (TBConfiguration.getInstence(mContext.getApplicationContext()).getAppConfig().getSchedule_SurveyReminderMins() != null) {
						SurveyReminderTime = Integer.parseInt(TBConfiguration.getInstence(mContext.getApplicationContext()).getAppConfig().getSchedule_SurveyReminderMins().getValue());
					}
					Log.d("ScheduleSurveye", "Time is:- " + SurveyReminderTime);
					ContentValues values_user_rem = new ContentValues();
					// The offset is in minutes from the session end. With end E and -5, the event
					// runs from E−300000 to E ms; with 10 it runs from E+600000 to E+900000, so it
					// always lasts five minutes. The multiply is int arithmetic and overflows
					// above 35791 minutes.
					values_user_rem.put(CalendarContract.Events.DTSTART, endTime + (SurveyReminderTime * 60 * 1000));
					values_user_rem.put(CalendarContract.Events.DTEND, endTime + ((SurveyReminderTime +5)* 60 * 1000));
					values_user_rem.put(CalendarContract.Events.CALENDAR_ID, calendarId);
					values_user_rem.put(CalendarContract.Events.TITLE, java.net.URLDecoder.decode(model.getName(), "utf-8"));
					// The reminder's description is the configured survey tip, not the session
					// text; title and location match the session, so the remove methods also
					// delete this event.
					values_user_rem.put(CalendarContract.Events.DESCRIPTION, java.net.URLDecoder.decode(TBConfiguration.getInstence(mContext).getAppConfig().getSurveyReminderTip().getValue(), "utf-8"));
					values_user_rem.put(CalendarContract.Events.HAS_ALARM, true);
					if(TextUtils.isEmpty(model.getRoom()))
						values_user_rem.put(CalendarContract.Events.EVENT_LOCATION, java.net.URLDecoder.decode(model.getLocation(), "utf-8"));
					else
						values_user_rem.put(CalendarContract.Events.EVENT_LOCATION, java.net.URLDecoder.decode(model.getLocation()+" - "+model.getRoom(), "utf-8"));

					values_user_rem.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

					try {
						Cursor cursor = mContext.getContentResolver()
								.query(uri,
										new String[] {CalendarContract.Events._ID},
										CalendarContract.Events.CALENDAR_ID + "=? and " + CalendarContract.Events.DESCRIPTION + "=? and " + CalendarContract.Events.EVENT_LOCATION + "=? and " + CalendarContract.Events.TITLE + "=?",
										new String[]{String.valueOf(calendarId), java.net.URLDecoder.decode(model.getLongDesc(), "utf-8"), java.net.URLDecoder.decode(model.getLocation(), "utf-8"), java.net.URLDecoder.decode(model.getName(), "utf-8")},
										null);
						cursor.close();
					} catch (Exception e) {
						e.printStackTrace();
					}

					Uri user_copyEventUri = mContext.getContentResolver().insert(uri, values_user_rem);
					// This id becomes the return value, as the survey event takes precedence over
					// the session event.
					user_reminder_event_id = Integer.parseInt(user_copyEventUri.getLastPathSegment());
					Log.d("TAG", "Original Calendar Inserted Id ::" + user_reminder_event_id);
					ContentValues user_rem_values_rem = new ContentValues();
					user_rem_values_rem.put(CalendarContract.Reminders.EVENT_ID, user_reminder_event_id);
					// Zero minutes makes the alert fire at the reminder event's own start.
					user_rem_values_rem.put(CalendarContract.Reminders.MINUTES,0);
					user_rem_values_rem.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
					user_copyEventUri = mContext.getContentResolver().insert(uriRem, user_rem_values_rem);
				}

			}
		} catch (Exception e) {
			// Any exception ends the work here; events already inserted stay in the calendar and
			// the ids set so far decide the return value.
			e.printStackTrace();
		}


		// the survey reminder event id takes precedence once it has been inserted
		return user_reminder_event_id != 0 ? user_reminder_event_id : event_id;


	}

	/**
	 * Adds a personal item with no alarm or reminder rows. Times are 24-hour "HH:mm", so "14:30"
	 * is 14:30 on the given date in the configured zone. It returns the new event id, or 0 when
	 * the calendar id is 0 or anything fails.
	 */
	public static int insertPersonalToCalendar(Context mContext, String name, String eventDate, String startTime, String endTime, String location, String description) {
		int calendarId = getPrimaryCalendarId(mContext);
		int event_id = 0;
		try {
			ContentValues values = new ContentValues();
			Uri uri;
			long startTimeMilli = 0, endTimeMilli = 0;
			TimeZone tzObj;
			// A time with no colon leaves no minute part, and reading it throws; the catch then
			// returns 0.
			String sendR[] = startTime.split(":");

			String[] sended=eventDate.split("-"); // event date
			uri = Uri.parse("content://com.android.calendar/events");
// Set start time
			Calendar cal = new GregorianCalendar(Integer.valueOf(sended[0])
					.intValue(), Integer.valueOf(sended[1]).intValue() - 1,
					Integer.valueOf(sended[2]).intValue());                   // Syntax is (YYYY, MM, DD) MM  is 0 based 0 is January and 11 is December
			tzObj = TBConfiguration.getInstence(mContext).getTimeZoneObject();  // time zone configured for the event
			// As in the other insert methods, the fields below are turned into milliseconds in the
			// configured zone.
			cal.setTimeZone(tzObj);
			// HOUR_OF_DAY is the 24-hour field, so an hour of 12 stays noon.
			if (Integer.valueOf(sendR[0]).intValue() != 12)
				cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(sendR[0]).intValue());         // Hour in 24 Hour Format
			else
				cal.set(Calendar.HOUR_OF_DAY, 12);
			// The minute must be digits only; "30" parses, while a trailing marker such as "30 PM"
			// throws and the method returns 0.
			cal.set(Calendar.MINUTE, Integer.valueOf(sendR[1]).intValue());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			startTimeMilli = cal.getTime().getTime();

// Set END time
			String sendRe[] = endTime.split(":");                              //  get array of Hour and Minute
			Calendar calR = new GregorianCalendar(Integer.valueOf(sended[0])
					.intValue(), Integer.valueOf(sended[1]).intValue() - 1,
					Integer.valueOf(sended[2]).intValue());                   // Syntax is (YYYY, MM, DD) MM  is 0 based 0 is January and 11 is December
			calR.setTimeZone(tzObj);
			// The end is parsed like the start and placed on the same date, so an end hour below
			// the start hour yields an end before the start.
			if (Integer.valueOf(sendRe[0]).intValue() != 12)
				calR.set(Calendar.HOUR_OF_DAY, Integer.valueOf(sendRe[0]).intValue());               // Hour in 24 Hour Format
			else
				calR.set(Calendar.HOUR_OF_DAY, 12);
			calR.set(Calendar.MINUTE, Integer.valueOf(sendRe[1]).intValue());
			calR.set(Calendar.SECOND, 0);
			calR.set(Calendar.MILLISECOND, 0);
			Date date = calR.getTime();
			Log.d("New End Date",date.toString());
			endTimeMilli = date.getTime();

			// Without a calendar id nothing is inserted and 0 is returned.
			if (calendarId != 0) {
				values.put(CalendarContract.Events.DTSTART, startTimeMilli);
				values.put(CalendarContract.Events.DTEND, endTimeMilli);
				values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
				// Name, description and location are URL-decoded before storing, so a malformed
				// "%" escape ends the method with 0.
				values.put(CalendarContract.Events.TITLE, java.net.URLDecoder.decode(name, "utf-8"));
				values.put(CalendarContract.Events.DESCRIPTION, java.net.URLDecoder.decode(description, "utf-8"));

				values.put(CalendarContract.Events.EVENT_LOCATION, java.net.URLDecoder.decode(location, "utf-8"));
				values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());


				try {
					Cursor cursor = mContext.getContentResolver()
							.query(uri,
									new String[] {CalendarContract.Events._ID},
									CalendarContract.Events.CALENDAR_ID + "=? and " + CalendarContract.Events.DESCRIPTION + "=? and " + CalendarContract.Events.EVENT_LOCATION + "=? and " + CalendarContract.Events.TITLE + "=?",
									new String[]{String.valueOf(calendarId), java.net.URLDecoder.decode(description, "utf-8"), java.net.URLDecoder.decode(location, "utf-8"), java.net.URLDecoder.decode(name, "utf-8")},
									null);
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The new row id is read from the returned URI's last segment; it is the only
				// value returned.
				Uri copyEventUri = mContext.getContentResolver().insert(uri, values);
				// Get the event ID that is the last element in the Uri
				event_id = Integer.parseInt(copyEventUri.getLastPathSegment());

				Log.d("TAG", "Original Calendar Inserted Id ::" + event_id);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}


		return event_id;


	}


	/**
	 * Adds a schedule session in the same way as insertEvetsToCalendar. The survey reminder event
	 * is added only when the app config's session-survey flag is "1" and the reminder-minutes
	 * setting exists with is_active equal to 1. It returns the survey event id when one was
	 * inserted, the session event id otherwise, and 0 when nothing was inserted.
	 */
	public static int insertToCalendar(Context mContext, ScheduleModel model) {
		int calendarId = getPrimaryCalendarId(mContext);
		int event_id = 0;
		int user_reminder_event_id = 0;
		try {
			ContentValues values = new ContentValues();
			Uri uri;
			Uri uriRem;
			long startTime = 0, endTime = 0;
			TimeZone tzObj;
			// The start time is "h:mm AM"; the minute is taken from characters 0–1 after the colon
			// and the marker from index 3 on.
			String sendR[] = model.getStartTime().split(":");


			String min = "0", AmPmR = "",AmPm = "";
			if (sendR.length < 2) {
				min = "0";                       /// set min to zero if minute is missing
			} else {
				min = sendR[1].substring(0, 2);     // extract Minute part
				AmPm = sendR[1].substring(3);       // extract AM/PM part
			}
			// The event date is "yyyy-MM-dd"; the month is reduced by one because Calendar months
			// count from 0.
			String[] sended=model.getEventDate().split("-"); // event date
			uri = Uri.parse("content://com.android.calendar/events");
			uriRem = Uri.parse("content://com.android.calendar/reminders");
// Set start time
			Calendar cal = new GregorianCalendar(Integer.valueOf(sended[0])
					.intValue(), Integer.valueOf(sended[1]).intValue() - 1,
					Integer.valueOf(sended[2]).intValue());                   // Syntax is (YYYY, MM, DD) MM  is 0 based 0 is January and 11 is December
			tzObj = TBConfiguration.getInstence(mContext).getTimeZoneObject();  // time zone configured for the event
			cal.setTimeZone(tzObj);
			// Hour 12 is stored as 0, so the AM_PM field alone decides midnight or noon.
			if (Integer.valueOf(sendR[0]).intValue() != 12)
				cal.set(Calendar.HOUR, Integer.valueOf(sendR[0]).intValue());         // Hour in 12 Hour Format
			else
				cal.set(Calendar.HOUR, 0);
			cal.set(Calendar.MINUTE, Integer.valueOf(min).intValue());
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND, 0);
			if("pm".equalsIgnoreCase(AmPm)){
				cal.set(Calendar.AM_PM, Calendar.PM);
			}else{
				cal.set(Calendar.AM_PM, Calendar.AM);
			}
			startTime = cal.getTime().getTime();

// Set END time
			String sendRe[] = model.getEndTime().split(":");                              //  get array of Hour and Minute
			// As for the start, an end time without a colon gets minute 0 and an empty marker, so
			// it is read as AM.
			if (sendRe.length < 2) {
				min = "0";
			} else {
				min = sendRe[1].substring(0, 2);
				AmPmR = sendRe[1].substring(3);
			}
			Calendar calR = new GregorianCalendar(Integer.valueOf(sended[0])
					.intValue(), Integer.valueOf(sended[1]).intValue() - 1,
					Integer.valueOf(sended[2]).intValue());                   // Syntax is (YYYY, MM, DD) MM  is 0 based 0 is January and 11 is December
			calR.setTimeZone(tzObj);
			if (Integer.valueOf(sendRe[0]).intValue() != 12)
				calR.set(Calendar.HOUR, Integer.valueOf(sendRe[0]).intValue());               // Hour in 12 Hour Format
			else
				calR.set(Calendar.HOUR, 0);
			calR.set(Calendar.MINUTE, Integer.valueOf(min).intValue());
			calR.set(Calendar.SECOND, 0);
			calR.set(Calendar.MILLISECOND, 0);
			if("pm".equalsIgnoreCase(AmPmR))
				calR.set(Calendar.AM_PM, Calendar.PM);
			else
				calR.set(Calendar.AM_PM, Calendar.AM);
			Date date = calR.getTime();
			Log.d("New End Date",date.toString());
			endTime = date.getTime();

			// A zero calendar id skips the inserts, and the method then falls through to the final
			// return of 0.
			if (calendarId != 0) {
				values.put(CalendarContract.Events.DTSTART, startTime);
				values.put(CalendarContract.Events.DTEND, endTime);
				values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
				values.put(CalendarContract.Events.TITLE, java.net.URLDecoder.decode(model.getName(), "utf-8"));
				values.put(CalendarContract.Events.DESCRIPTION, java.net.URLDecoder.decode(model.getLongDesc(), "utf-8"));
				values.put(CalendarContract.Events.HAS_ALARM, true);
				if(!TextUtils.isEmpty(model.getRoom()))
					values.put(CalendarContract.Events.EVENT_LOCATION, java.net.URLDecoder.decode(model.getLocation()+" - "+model.getRoom(), "utf-8"));
				else
					values.put(CalendarContract.Events.EVENT_LOCATION, java.net.URLDecoder.decode(model.getLocation(), "utf-8"));
				values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

				try {
					Cursor cursor = mContext.getContentResolver()
							.query(uri,
									new String[] {CalendarContract.Events._ID},
									CalendarContract.Events.CALENDAR_ID + "=? and " + CalendarContract.Events.DESCRIPTION + "=? and " + CalendarContract.Events.EVENT_LOCATION + "=? and " + CalendarContract.Events.TITLE + "=?",
									new String[]{String.valueOf(calendarId), java.net.URLDecoder.decode(model.getLongDesc(), "utf-8"), java.net.URLDecoder.decode(model.getLocation(), "utf-8"), java.net.URLDecoder.decode(model.getName(), "utf-8")},
									null);
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// A null result from insert throws in getLastPathSegment; the outer catch then
				// returns 0.
				Uri copyEventUri = mContext.getContentResolver().insert(uri, values);
				// Get the event ID that is the last element in the Uri
				event_id = Integer.parseInt(copyEventUri.getLastPathSegment());

				Log.d("TAG", "Original Calendar Inserted Id ::" + event_id);
				// Reminder row linking to the session event by id, with an alert 15 minutes before
				// it starts.
				ContentValues values_rem = new ContentValues();
				values_rem.put(CalendarContract.Reminders.EVENT_ID, event_id);
				values_rem.put(CalendarContract.Reminders.MINUTES,15);
				values_rem.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
				copyEventUri = mContext.getContentResolver().insert(uriRem, values_rem);

				Log.d("Survey URL", "Survey URL:" + model.getSurvey_url());
				SurveyDAOImpl surveyDAO = new SurveyDAOImpl(mContext);
                // Set UP CAlander Events for Surveys
				if((TBConfiguration.getInstence(mContext).getAppConfig().getSessionSurvey() !=null) && (TBConfiguration.getInstence(mContext).getAppConfig().getSessionSurvey().equals("1")) && (TBConfiguration.getInstence(mContext.getApplicationContext()).getAppConfig().getSchedule_SurveyReminderMins()!=null)  && (TBConfiguration.getInstence(mContext.getApplicationContext()).getAppConfig().getSchedule_SurveyReminderMins().getIs_active() == 1 )) {
					if (!TextUtils.isEmpty(model.getSurvey_url()) || surveyDAO.hasSurvey(model.getEventId().toString())) {
						// Default is 5 minutes before the session end; the configured value,
						// parsed as an int, replaces it.
						int SurveyReminderTime = -5;
						if (TBConfiguration.getInstence(mContext.getApplicationContext()).getAppConfig().getSchedule_SurveyReminderMins() != null) {
							SurveyReminderTime = Integer.parseInt(TBConfiguration.getInstence(mContext.getApplicationContext()).getAppConfig().getSchedule_SurveyReminderMins().getValue());
						}
						Log.d("ScheduleSurveye", "Time is:- " + SurveyReminderTime);
						ContentValues values_user_rem = new ContentValues();
						// Same timing as the clone path: with end E and -5 the event spans
						// E−300000 to E ms and always lasts five minutes, and the int multiply
						// overflows above 35791 minutes.
						values_user_rem.put(CalendarContract.Events.DTSTART, endTime + (SurveyReminderTime * 60 * 1000));
						values_user_rem.put(CalendarContract.Events.DTEND, endTime + ((SurveyReminderTime + 5) * 60 * 1000));
						values_user_rem.put(CalendarContract.Events.CALENDAR_ID, calendarId);
						values_user_rem.put(CalendarContract.Events.TITLE, java.net.URLDecoder.decode(model.getName(), "utf-8"));
						values_user_rem.put(CalendarContract.Events.DESCRIPTION, java.net.URLDecoder.decode(TBConfiguration.getInstence(mContext).getAppConfig().getSurveyReminderTip().getValue(), "utf-8"));
						values_user_rem.put(CalendarContract.Events.HAS_ALARM, true);
						if (TextUtils.isEmpty(model.getRoom())) {
							values_user_rem.put(CalendarContract.Events.EVENT_LOCATION, java.net.URLDecoder.decode(model.getLocation(), "utf-8"));
						} else {
							values_user_rem.put(CalendarContract.Events.EVENT_LOCATION, java.net.URLDecoder.decode(model.getLocation() + " - " + model.getRoom(), "utf-8"));
						}

						values_user_rem.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

						try {
							Cursor cursor = mContext.getContentResolver()
									.query(uri,
											new String[]{CalendarContract.Events._ID},
											CalendarContract.Events.CALENDAR_ID + "=? and " + CalendarContract.Events.DESCRIPTION + "=? and " + CalendarContract.Events.EVENT_LOCATION + "=? and " + CalendarContract.Events.TITLE + "=?",
											new String[]{String.valueOf(calendarId), java.net.URLDecoder.decode(model.getLongDesc(), "utf-8"), java.net.URLDecoder.decode(model.getLocation(), "utf-8"), java.net.URLDecoder.decode(model.getName(), "utf-8")},
											null);
							cursor.close();
						} catch (Exception e) {
							e.printStackTrace();
						}

						// The survey event shares the session's title and location, so
						// removefromCalendar deletes it along with the session.
						Uri user_copyEventUri = mContext.getContentResolver().insert(uri, values_user_rem);
						user_reminder_event_id = Integer.parseInt(user_copyEventUri.getLastPathSegment());
						Log.d("TAG", "Original Calendar Inserted Id ::" + user_reminder_event_id);
						ContentValues user_rem_values_rem = new ContentValues();
						user_rem_values_rem.put(CalendarContract.Reminders.EVENT_ID, user_reminder_event_id);
						user_rem_values_rem.put(CalendarContract.Reminders.MINUTES, 0);
						user_rem_values_rem.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
						user_copyEventUri = mContext.getContentResolver().insert(uriRem, user_rem_values_rem);
						// Returns at once with the survey event id; an exception before this point
						// falls to the final return below.
						return user_reminder_event_id;
					} else
						return event_id;
				}else
					return event_id;
			}
		} catch (Exception e) {
			// Errors are printed and swallowed; the final return then uses whichever ids were set.
			e.printStackTrace();
		}


		// the survey reminder event id takes precedence once it has been inserted
		return user_reminder_event_id != 0 ? user_reminder_event_id : event_id;

	}

	/**
	 * Deletes every event in every calendar whose title and location exactly match the model. The
	 * location is "location - room" when a room is set. Both are URL-decoded first, as the insert
	 * stored them.
	 */
	static public long removeEventfromCalendar(Context mContext, ScheduleCloneModel model) {


		// Title and location start from the raw model values; the location gains " - room" only
		// when the room is non-empty.
		String title = model.getName();
		String eventLocation = model.getLocation();
		if (!TextUtils.isEmpty(model.getRoom())) {
			eventLocation = model.getLocation() + " - " + model.getRoom();
		}
		// If decoding throws, title and location keep their raw encoded values, and only events
		// stored in that exact form match.
		try {
			title = java.net.URLDecoder.decode(title, "utf-8");
			eventLocation = java.net.URLDecoder.decode(eventLocation, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		Uri EVENTS_URI = Uri.parse("content://com.android.calendar/events");
		Cursor c = null;
		ContentResolver cr = mContext.getContentResolver();


		long result = 0; // number of deleted rows of the last match

		// All events are read with no filter.
		c = cr.query(EVENTS_URI, null, null, null, null);

		// With no events the loop is skipped and 0 is returned.
		if (c.moveToFirst()) {
			do {
				// The query used no projection, so every column is present and these indexes are
				// valid.
				String name = c.getString(c.getColumnIndex(CalendarContract.Events.TITLE));
				String location = c.getString(c.getColumnIndex(CalendarContract.Events.EVENT_LOCATION));
				String eventID = c.getString(c.getColumnIndex(CalendarContract.Events._ID));

				// Rows with a null title or location never match, even when the model values are
				// also null.
				if ((null != title && null != eventLocation) && (name != null && location != null)) {
					if (name.equals(title) && location.equals(eventLocation)) {

						// Each match is deleted by its own id URI while the cursor stays open, so
						// the session and its survey reminder, which share title and location, are
						// both removed.
						Uri deleteUri = ContentUris.withAppendedId(EVENTS_URI, Integer.parseInt(eventID));
						// Each delete overwrites result, so two matches that each remove one row
						// return 1, not 2.
						result = mContext.getContentResolver().delete(deleteUri, null, null);

					}
				}
			} while (c.moveToNext());
		}
		// The cursor is closed after the loop; an exception inside the loop would skip this line.
		c.close();

		return result;
	}

	/**
	 * Deletes every event whose decoded title and location match a ScheduleModel, using the same
	 * location rule and the same scan as removeEventfromCalendar. It returns the row count of the
	 * last delete, or 0 when nothing matched.
	 */
	static public long removefromCalendar(Context mContext, ScheduleModel model) {


		String title = model.getName();
		String eventLocation = model.getLocation();
		// Matching needs the same "location - room" form that insertToCalendar stored.
		if (!TextUtils.isEmpty(model.getRoom())) {
			eventLocation = model.getLocation() + " - " + model.getRoom();
		}
		// When decoding fails the raw strings are compared, so encoded text only matches events
		// that were stored encoded.
		try {
			title = java.net.URLDecoder.decode(title, "utf-8");
			eventLocation = java.net.URLDecoder.decode(eventLocation, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		Uri EVENTS_URI = Uri.parse("content://com.android.calendar/events");
		Cursor c = null;
		ContentResolver cr = mContext.getContentResolver();


		long result = 0; // number of deleted rows of the last match

		// Every event in every calendar is read, because the filtering on title and location is
		// done in Java below.
		c = cr.query(EVENTS_URI, null, null, null, null);

		if (c.moveToFirst()) {
			do {
				String name = c.getString(c.getColumnIndex(CalendarContract.Events.TITLE));
				String location = c.getString(c.getColumnIndex(CalendarContract.Events.EVENT_LOCATION));
				String eventID = c.getString(c.getColumnIndex(CalendarContract.Events._ID));

				// A row with a null title or location is skipped.
				if ((null != title && null != eventLocation) && (name != null && location != null)) {
					if (name.equals(title) && location.equals(eventLocation)) {

						Uri deleteUri = ContentUris.withAppendedId(EVENTS_URI, Integer.parseInt(eventID));
						// Every matching row is deleted, including the survey reminder event that
						// shares the session's title and location; result keeps only the last
						// delete's count.
						result = mContext.getContentResolver().delete(deleteUri, null, null);

					}
				}
			} while (c.moveToNext());
		}
		c.close();

		// Returns 0 when nothing matched, otherwise the rows removed by the last delete.
		return result;
	}

	/**
	 * Pads 0–9 with a leading zero, so 7 gives "07". Values of 10 or more keep only their last two
	 * digits, so 1234 gives "34". Negative values take the first branch, so -5 gives "0-5".
	 */
	public static String twoDigit(int num) {
		if (num < 10) {
			return "0" + num;
		} else {
			String numStr = Integer.toString(num);
			return numStr.substring(numStr.length() - 2);
		}
	}

}
