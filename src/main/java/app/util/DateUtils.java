/*
 * Converts Unix timestamps in seconds, formatted date strings and durations, building a new
 * SimpleDateFormat on each call and using the default time zone. The timestamp formatters share
 * one rule: an empty string, or any string containing a dash, is returned unchanged, so
 * already-formatted dates pass through, and any other text is parsed as seconds. minutesBetween
 * relies on formatDateTimeSeconds to accept either form.
 */
package app.util;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Splits seconds into zero-padded hours, minutes and seconds; for example, 3725 gives
     * 01:02:05. Hours are not capped at 24, so 90000 gives 25:00:00.
     */
    public static String formatDuration(int second) {
        int mHour, mMin, mSec;

        mHour = second / 3600;
        String mHourStr = String.valueOf(mHour);
        if (mHourStr.length() == 1) {
            mHourStr = "0" + mHour;
        }

        int mRemain = second % 3600;
        mMin = mRemain / 60;
        String mMinStr = String.valueOf(mMin);
        if (mMinStr.length() == 1) {
            mMinStr = "0" + mMin;
        }

        mRemain = mRemain % 60;
        mSec = mRemain;
        String mSecStr = String.valueOf(mSec);
        if (mSecStr.length() == 1) {
            mSecStr = "0" + mSec;
        }

        return mHourStr + ":" + mMinStr + ":" + mSecStr;
    }

    public static String formatMonthDay(String dateTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
        // Empty or dash-containing text is returned as is. Anything else must be a decimal count
        // of seconds, or parseLong throws NumberFormatException, and a null argument throws at
        // equals. Multiplying by 1000 gives the milliseconds that Date expects, so 86400 becomes a
        // Date one day after the epoch.
        if (dateTime.equals("") || dateTime.contains("-")) {
            return dateTime;
        } else {
            return simpleDateFormat.format(new Date(Long.parseLong(dateTime) * 1000));
        }
    }

    public static String formatTime(String dateTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        if (dateTime.equals("") || dateTime.contains("-")) {
            return dateTime;
        } else {
            return simpleDateFormat.format(new Date(Long.parseLong(dateTime) * 1000));
        }
    }

    public static String formatMinute(String dateTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        if (dateTime.equals("") || dateTime.contains("-")) {
            return dateTime;
        } else {
            return simpleDateFormat.format(new Date(Long.parseLong(dateTime) * 1000));
        }
    }

    public static String formatMonthDayMinute(String dateTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        if (dateTime.equals("") || dateTime.contains("-")) {
            return dateTime;
        } else {
            return simpleDateFormat.format(new Date(Long.parseLong(dateTime) * 1000));
        }
    }

    public static String formatDateTimeSeconds(String dateTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Same pass-through rule as the other formatters. minutesBetween depends on this output
        // matching its own yyyy-MM-dd HH:mm:ss parser.
        if (dateTime.equals("") || dateTime.contains("-")) {
            return dateTime;
        } else {
            return simpleDateFormat.format(new Date(Long.parseLong(dateTime) * 1000));
        }
    }

    public static String formatDateTimeLines(String dateTime) {
        // The newline in the pattern puts the date and the time on separate lines.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss", Locale.CHINA);
        if (dateTime.equals("") || dateTime.contains("-")) {
            return dateTime;
        } else {
            return simpleDateFormat.format(new Date(Long.parseLong(dateTime) * 1000));
        }
    }

    public static String formatDateOnly(String dateTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        if (dateTime.equals("") || dateTime.contains("-")) {
            return dateTime;
        } else {
            return simpleDateFormat.format(new Date(Long.parseLong(dateTime) * 1000));
        }
    }

    public static String currentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis()));
    }

    public static String currentTime() {
        // The spaces around the colons are part of the output, for example 09 : 05 : 00.
        return new SimpleDateFormat("HH : mm : ss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
    }

    public static String currentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
    }

    @NonNull
    public static String currentTimestamp() {
        // Whole seconds, truncated, which is the same unit the formatters above multiply by 1000.
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    @SuppressLint("SimpleDateFormat")
    public static String dateIn30Days() {
        // Calendar.add rolls over month and year ends, so the result is always 30 calendar days
        // ahead, written with Chinese year, month and day markers.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 30);
        Date date = cal.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return simpleDateFormat.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static long minutesBetween(String beginDate, String endDate) {
        long diff;
        Date d1 = null;
        Date d2 = null;
        long minutes = 0;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            d1 = df.parse(formatDateTimeSeconds(beginDate));
            d2 = df.parse(formatDateTimeSeconds(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (d1 != null && d2 != null) {
            diff = d1.getTime() - d2.getTime();
            minutes = Math.abs(diff / 1000 / 60);
        }

        return minutes;
    }

    /**
     * Splits seconds into zero-padded days, hours, minutes and seconds; for example, 90061 gives
     * 01:01:01:01. Each unit is found by subtracting the larger units already taken.
     */
    public static String formatElapsed(long timePastSeconds) {
        int day = (int)(timePastSeconds / (60 * 60 * 24L));
        String strDay = String.valueOf(day);
        if (strDay.length() == 1) {
            strDay = "0" + day;
        }

        int hour = (int)(timePastSeconds / (60 * 60L) - day * 24);
        String strHour = String.valueOf(hour);
        if (strHour.length() == 1) {
            strHour = "0" + hour;
        }

        int minute = (int)(timePastSeconds / 60L - day * 24 * 60 - hour * 60);
        String strMinute = String.valueOf(minute);
        if (strMinute.length() == 1) {
            strMinute = "0" + minute;
        }

        int second = (int)(timePastSeconds - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60);
        String strSecond = String.valueOf(second);
        if (strSecond.length() == 1) {
            strSecond = "0" + second;
        }

        return strDay + ":" + strHour + ":" + strMinute + ":" + strSecond;
    }

    /**
     * The lines flag picks a two-line or a one-line layout. Both follow the same pass-through
     * rule, and Long.valueOf throws on any other non-numeric text.
     */
    public static String formatMonthDayTime(String timestamp, boolean lines) {
        if (lines) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd\nHH:mm:ss", Locale.CHINA);
            if (timestamp.equals("") || timestamp.contains("-")) {
                return timestamp;
            } else {
                return simpleDateFormat.format(new Date(Long.valueOf(timestamp) * 1000));
            }
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA);
            if (timestamp.equals("") || timestamp.contains("-")) {
                return timestamp;
            } else {
                return simpleDateFormat.format(new Date(Long.valueOf(timestamp) * 1000));
            }
        }
    }

    public static String currentDateDashed() {
        return new SimpleDateFormat("yyyy - MM - dd", Locale.CHINA).format(new Date(System.currentTimeMillis()));
    }

    @SuppressLint("SimpleDateFormat")
    public static String previousDay(String date) {
        Calendar calendar = Calendar.getInstance();

        Date currentDate = null;
        try {
            currentDate = new SimpleDateFormat("yyyy-MM-dd").parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        calendar.setTime(currentDate);
        // Setting DATE to one less than the current day relies on the lenient Calendar, so the
        // first of a month rolls back to the last day of the previous month. Unparseable input is
        // returned unchanged.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);

        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    @SuppressLint("SimpleDateFormat")
    public static boolean isDateOrdered(String earlierDate, String laterDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date earlier = null, later = null;
        try {
            earlier = dateFormat.parse(earlierDate);
            later = dateFormat.parse(laterDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return earlier != null && later != null && earlier.getTime() <= later.getTime() && earlier.getTime() <= later.getTime();
    }
}
