/*
 * Builds and launches a calendar insert intent from MRAID createCalendarEvent fields. The
 * constructor stores the strings and immediately calls insertEvent, so creating an instance is
 * what triggers the action. insertEvent first checks that some app resolves ACTION_INSERT on the
 * events URI, then adds each optional extra, parsing dates and recurrence through CalendarParser.
 * It stops at the first failure, writing a log entry and, for parse errors, also calling
 * notifyError on the ad view. The creatEvent argument is not stored.
 */
package com.zendelia.visx.sdk.mraid.calendar;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.zendelia.visx.sdk.VisxAdSDKManager;
import com.zendelia.visx.sdk.logger.LogType;
import com.zendelia.visx.sdk.logger.VISXLog;
import com.zendelia.visx.sdk.logger.VisxLogLevel;

import java.text.ParseException;

public class CalendarHandler {

    public final VisxAdSDKManager manager;

    public final String description;
    public final String location;
    public final String title;
    public final String startTime;
    public final String endTime;
    public final String eventStatus;
    public final String transparency;
    public final String recurrence;
    public final String extra;

    /**
     * Parameter order matters: x17start and x17end become startTime and endTime, and reminder is
     * stored as extra.
     */
    public CalendarHandler(VisxAdSDKManager manager, String creatEvent, String description, String location, String title,
                           String x17start, String x17end, String eventStatus, String transparency, String recurrence, String reminder){

        this.manager = manager;

        this.description = description;
        this.location = location;
        this.title = title;
        this.startTime = x17start;
        this.endTime = x17end;
        this.eventStatus = eventStatus;
        this.transparency =  transparency;
        this.recurrence = recurrence;
        this.extra = reminder;

        // insertEvent reads every field, so it is called only after all assignments above.
        this.insertEvent();
    }

    public final void logError(String errorMessage) {

        VISXLog.log(LogType.REMOTE_LOGGING, "CalendarHandler",
                "MraidCreateCalenderFailed" + " " + errorMessage,
                VisxLogLevel.INFO,
                "initCalendarEvent",
                manager);
    }

    public final void insertEvent(){

        Intent calendar = new Intent(Intent.ACTION_INSERT);
        calendar.setData(CalendarContract.Events.CONTENT_URI);

        PackageManager pm = manager.context.getPackageManager();
        ResolveInfo resolveInfo = calendar.resolveActivity(pm);

        // With no matching activity the method returns before any extra is added, and no intent is
        // sent.
        if (resolveInfo == null) {
            logError("Calendar Application NOT found on device!");
            return;
        }

        if (!TextUtils.isEmpty(this.location)) calendar.putExtra(CalendarContract.Events.EVENT_LOCATION, this.location);
        if (!TextUtils.isEmpty(this.title)) calendar.putExtra(CalendarContract.Events.TITLE, this.title);
        if (!TextUtils.isEmpty(this.description)) calendar.putExtra(CalendarContract.Events.DESCRIPTION, this.description);

        // Start time is the one required field: if it is null or empty, the flow ends with only a
        // log entry, and unlike the parse errors no notifyError reaches the ad.
        if (TextUtils.isEmpty(startTime)) {
            logError("Start time null or empty");
            return;
        }
        else {
            try {
                // getTime() on the parsed value supplies the long that EXTRA_EVENT_BEGIN_TIME
                // takes, in milliseconds since the epoch.
                calendar.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, CalendarParser.parseDate(startTime).getTime());
            } catch (ParseException e) {
                manager.visxAdView.notifyError("Date format for start time is invalid.", "createCalendarEvent");
                logError("Date format for start time is invalid.");
                return;
            }
        }

        // End time is optional and is skipped when empty, but a value that fails to parse aborts
        // the whole insert.
        if (!TextUtils.isEmpty(endTime)) {
            try {
                calendar.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, CalendarParser.parseDate(endTime).getTime());
            } catch (ParseException e) {
                manager.visxAdView.notifyError("Date format for end time is invalid.", "createCalendarEvent");
                logError("Date format for end time is invalid.");
                return;
            }
        }

        // "pending", an empty value and any unrecognized string all add no STATUS extra; only
        // tentative, confirmed and cancelled map to CalendarContract constants, and the match is
        // case-sensitive.
        if (!TextUtils.isEmpty(eventStatus) && !eventStatus.equals("pending")) {
            if (eventStatus.equals("tentative")) {
                calendar.putExtra(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_TENTATIVE);
            } else if (eventStatus.equals("confirmed")) {
                calendar.putExtra(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CONFIRMED);
            } else if (eventStatus.equals("cancelled")) {
                calendar.putExtra(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CANCELED);
            }
        }

        // Only the exact value "transparent" has any effect, and it marks the event as free.
        if (!TextUtils.isEmpty(transparency) && (transparency.equals("transparent"))) {
            calendar.putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_FREE);
        }

        // CalendarParser converts the recurrence string into the RRULE value; a ParseException
        // there, reported as an expiration date problem, aborts the insert.
        if (!TextUtils.isEmpty(recurrence)) {
            try {
                calendar.putExtra(CalendarContract.Events.RRULE, CalendarParser.parseRecurrence(recurrence));
            } catch (ParseException e) {
                manager.visxAdView.notifyError("Date format for recurrence expiration date is invalid.", "createCalendarEvent");
                logError("Date format for recurrence expiration date is invalid.");
                return;
            }
        }

        if (!TextUtils.isEmpty(extra)) {
            // TODO: implement reminder(s)
        }

        // Reached only when no early return occurred; the intent carries whichever optional extras
        // were present.
        manager.context.startActivity(calendar);
    }
}
