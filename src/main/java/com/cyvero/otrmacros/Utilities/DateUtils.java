/*
 * Date helpers for storing and labelling days. A fixed year-month-day text form turns a Date into
 * a string and back. Day arithmetic and same-day tests work through Calendar in the device's
 * default time zone, and getTitleString combines them into a relative label. The today, tomorrow
 * and yesterday tests all reduce to dateIsSameDayAsDate, comparing against the current moment
 * shifted by dateByAddingDaysToDate, and the weekday-or-date fallback uses daysBetweenDates. No
 * state is shared, since each call builds its own formatter or Calendar.
 */
package com.cyvero.otrmacros.Utilities;

import android.content.Context;

import com.cyvero.otrmacros.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    public final static String basicStringRepresentationDateFormat = "yyyy-MM-dd";

    /**
     * Drops the time of day, so any two moments on the same local day give the same string.
     */
    public static String basicStringRepresentation(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(basicStringRepresentationDateFormat, Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * Returns null instead of throwing when the text does not start with a year-month-day value. A
     * parsed result is the start of that day in the default time zone.
     */
    public static Date dateFromBasicStringRepresentation(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(basicStringRepresentationDateFormat, Locale.getDefault());
        try {
            return dateFormat.parse(dateString);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Counts calendar days from first to second. Both dates are truncated to local midnight, so
     * the sign follows the argument order and the times of day never matter: 23:00 on one day to
     * 01:00 the next gives 1, not 0.
     */
    public static long daysBetweenDates(Date first, Date second) {
        Calendar fromCal = Calendar.getInstance();
        fromCal.setTime(first);
        fromCal.set(Calendar.HOUR_OF_DAY, 0);
        fromCal.set(Calendar.MINUTE, 0);
        fromCal.set(Calendar.SECOND, 0);
        fromCal.set(Calendar.MILLISECOND, 0);
        Calendar toCal = Calendar.getInstance();
        toCal.setTime(second);
        toCal.set(Calendar.HOUR_OF_DAY, 0);
        toCal.set(Calendar.MINUTE, 0);
        toCal.set(Calendar.SECOND, 0);
        toCal.set(Calendar.MILLISECOND, 0);
        long diff = toCal.getTimeInMillis() - fromCal.getTimeInMillis();
        // Rounded, since a span across a daylight-saving change is an hour off whole days.
        return Math.round((double) diff / TimeUnit.DAYS.toMillis(1));
    }

    /**
     * Adds value days, going back when value is negative, and keeps the time of day. Calendar
     * carries into months and years, so adding 1 to a month's last day gives the next month's
     * first.
     */
    public static Date dateByAddingDaysToDate(Date input, int value) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(input);
        calendar.add(Calendar.DAY_OF_MONTH, value);
        return calendar.getTime();
    }

    public static Boolean dateIsToday(Date date) {
        return dateIsSameDayAsDate(date, new Date());
    }

    public static Boolean dateIsYesterday(Date date) {
        return dateIsSameDayAsDate(date, dateByAddingDaysToDate(new Date(), -1));
    }

    public static Boolean dateIsTomorrow(Date date) {
        return dateIsSameDayAsDate(date, dateByAddingDaysToDate(new Date(), 1));
    }

    /**
     * Compares the year, month and day-of-month fields in the default time zone and ignores the
     * time.
     */
    public static Boolean dateIsSameDayAsDate(Date first, Date second) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(first);

        Calendar c2 = Calendar.getInstance();
        c2.setTime(second);

        Boolean yearMatches = (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR));
        Boolean monthMatches = (c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH));
        Boolean dayMatches = (c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH));
        return yearMatches && monthMatches && dayMatches;
    }

    /**
     * The checks run in the order today, tomorrow, yesterday, so only a date at least two days
     * away reaches the weekday or full-date branch.
     */
    public static String getTitleString(Context context, Date date) {
        if (DateUtils.dateIsToday(date)) {
            return context.getResources().getString(R.string.today);
        } else if (DateUtils.dateIsTomorrow(date)) {
            return context.getResources().getString(R.string.tomorrow);
        } else if (DateUtils.dateIsYesterday(date)) {
            return context.getResources().getString(R.string.yesterday);
        } else {
            // Positive when date lies ahead of now, so a date three days ahead gives 3 and shows
            // its weekday name.
            long daysBetweenTodayAndDate = daysBetweenDates(new Date(), date);

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            String dayOfWeekString = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());

            // Dates 2 to 6 days ahead show just the weekday name. Dates 2 to 7 days back show
            // it after the last_weekday string.
            if (daysBetweenTodayAndDate >= -7 && daysBetweenTodayAndDate < 7) {
                if (daysBetweenTodayAndDate > 0 && daysBetweenTodayAndDate < 7) {
                    return dayOfWeekString;
                } else {
                    return String.format("%s %s", context.getResources().getString(R.string.last_weekday), dayOfWeekString);
                }
            } else {
                // Anything 7 or more days ahead, or more than 7 days back, falls back to an
                // abbreviated month, the day and the year.
                SimpleDateFormat backupDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
                return backupDateFormat.format(date);
            }
        }
    }
}
