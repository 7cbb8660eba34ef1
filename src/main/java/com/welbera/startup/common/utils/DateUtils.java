package com.welbera.startup.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time helpers: formatting epoch milliseconds and dates for display, parsing the text of
 * date pickers back to milliseconds, and calendar questions (today, this month, days between).
 * Times are epoch milliseconds; everything works in the device's time zone. A null time is shown
 * as "".
 */
public class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] WEEK_DAYS_SHORT = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private DateUtils() {
    }

    // ---- formatting ----

    /**
     * The time in the given SimpleDateFormat pattern, e.g. "yyyy.MM.dd HH:mm"; "" for null.
     */
    public static String getFormatDate(Long time, String pattern) {
        if (time == null) {
            return "";
        }
        return format(new Date(time), pattern);
    }

    /**
     * Same as {@link #getFormatDate}.
     */
    public static String getFormatDateFromPartten(Long time, String pattern) {
        return getFormatDate(time, pattern);
    }

    /**
     * The day of the time as "yyyy-MM-dd"; "" for null.
     */
    public static String getFormatDateToYMD(Long time) {
        return getFormatDate(time, "yyyy-MM-dd");
    }

    /**
     * Same as {@link #getFormatDate}, e.g. "yyyy年MM月dd日 HH:mm:ss" for a payment time.
     */
    public static String date2TimeStamp(Long time, String pattern) {
        return getFormatDate(time, pattern);
    }

    /**
     * The clock time as "HH:mm", 24-hour.
     */
    public static String getDateToString_HH_MM_EN_24(Date date) {
        return date == null ? "" : format(date, "HH:mm");
    }

    /**
     * The day as "yyyy-MM-dd".
     */
    public static String getDateToString_YYYY_MM_DD_EN(Date date) {
        return date == null ? "" : format(date, "yyyy-MM-dd");
    }

    /**
     * The time as "yyyy.MM.dd HH:mm:ss"; "" for null. The context is not needed for this fixed
     * pattern.
     */
    public static String getStringToDate_YYYY_MM_DD_HH_MM_SS_EN_point(Context context, Long time) {
        return getFormatDate(time, "yyyy.MM.dd HH:mm:ss");
    }

    /**
     * The day of the week, "星期一" to "星期日".
     */
    public static String getWeekDay(Date date) {
        return WEEK_DAYS[dayOfWeekIndex(date)];
    }

    /**
     * The short day of the week, "周一" to "周日".
     */
    public static String getDayOfWeekCN(Date date) {
        return WEEK_DAYS_SHORT[dayOfWeekIndex(date)];
    }

    /**
     * How long ago the time was, for lists: "刚刚" under a minute, "5分钟前" under an hour,
     * "3小时前" earlier today, "昨天 18:30", "03-15 18:30" earlier this year and
     * "2019-03-15 18:30" before. A time in the future is given in the last form. "" for null.
     */
    public static String getTime(Long time) {
        if (time == null) {
            return "";
        }
        long now = System.currentTimeMillis();
        long diff = now - time;
        Date date = new Date(time);
        if (diff >= 0) {
            if (diff < MINUTE) {
                return "刚刚";
            }
            if (diff < HOUR) {
                return diff / MINUTE + "分钟前";
            }
            int days = getDateDifferenceDays(new Date(now), date);
            if (days == 0) {
                return diff / HOUR + "小时前";
            }
            if (days == 1) {
                return "昨天 " + format(date, "HH:mm");
            }
            if (isSameYear(date, new Date(now))) {
                return format(date, "MM-dd HH:mm");
            }
        }
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * A chat time with the 24-hour clock: "18:30" today, "昨天 18:30", "03月15日 18:30" earlier this
     * year and "2019年03月15日 18:30" before.
     */
    public static String getDateToStringSpecialH(Date date) {
        if (date == null) {
            return "";
        }
        String clock = format(date, "HH:mm");
        Date now = new Date();
        int days = getDateDifferenceDays(now, date);
        if (days == 0) {
            return clock;
        }
        if (days == 1) {
            return "昨天 " + clock;
        }
        if (isSameYear(date, now)) {
            return format(date, "MM月dd日") + " " + clock;
        }
        return format(date, "yyyy年MM月dd日") + " " + clock;
    }

    /**
     * A post time with the clock as the device shows it: 24-hour ("18:30") or with the
     * morning/afternoon mark ("下午 6:30"), following the system setting. Today gives the clock
     * only, yesterday "昨天" and the clock; earlier days give "03月15日" this year or
     * "2019年03月15日" before, followed by the clock only with withClock.
     */
    public static String getDateToStringSpecialA(Context context, Date date, boolean withClock) {
        if (date == null) {
            return "";
        }
        boolean is24Hour = context == null || android.text.format.DateFormat.is24HourFormat(context);
        String clock = format(date, is24Hour ? "HH:mm" : "a h:mm");
        Date now = new Date();
        int days = getDateDifferenceDays(now, date);
        if (days == 0) {
            return clock;
        }
        if (days == 1) {
            return "昨天 " + clock;
        }
        String day = isSameYear(date, now) ? format(date, "MM月dd日") : format(date, "yyyy年MM月dd日");
        return withClock ? day + " " + clock : day;
    }

    // ---- parsing ----

    /**
     * Milliseconds of a date text in the given pattern, e.g. "2024-03-15" with "yyyy-MM-dd";
     * 0 when the text doesn't parse.
     */
    public static long strToDate(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Same as {@link #strToDate}.
     */
    public static long date2Time(String text, String pattern) {
        return strToDate(text, pattern);
    }

    /**
     * Same as {@link #strToDate}: a date text back to its milliseconds.
     */
    public static long date2TimeStamp(String text, String pattern) {
        return strToDate(text, pattern);
    }

    /**
     * True when the first time is after the second; both are "yyyy.MM.dd HH:mm" texts, e.g.
     * compareDate("2024.03.15 18:00", "2024.03.15 09:00") is true. False if either doesn't parse.
     */
    public static boolean compareDate(String first, String second) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA);
        try {
            return format.parse(first).after(format.parse(second));
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }

    // ---- calendar ----

    public static Date getTimeStampToDate(long time) {
        return new Date(time);
    }

    /**
     * Start (00:00) of the given day; month is zero-based as in Calendar, and out-of-range
     * values roll over (month -1 is December of the year before).
     */
    public static long getDateStmp(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, 0, 0, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Start (00:00) of Monday of the current week; the week runs Monday to Sunday.
     */
    public static long getMondayOFWeek() {
        Calendar calendar = Calendar.getInstance();
        int daysSinceMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DATE, -daysSinceMonday);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Calendar days from the second date to the first: 1 when the second is yesterday and the
     * first today, whatever the hours; negative when the second is later.
     */
    public static int getDateDifferenceDays(Date first, Date second) {
        return (int) (dayNumber(first) - dayNumber(second));
    }

    /**
     * Whole minutes from the second time to the first; negative when the second is later.
     */
    public static long getDateDifferenceMinutes(Date first, Date second) {
        return (first.getTime() - second.getTime()) / MINUTE;
    }

    public static boolean isToday(Date date) {
        return date != null && getDateDifferenceDays(new Date(), date) == 0;
    }

    /**
     * True when the calendar's month is the current month of the current year.
     */
    public static boolean isCurrentMonth(Calendar calendar) {
        Calendar now = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH);
    }

    public static boolean isCurrentYear(Calendar calendar) {
        return calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getDateYearInt(Date date) {
        return field(date, Calendar.YEAR);
    }

    /**
     * The month, 1 to 12 (not zero-based).
     */
    public static int getDateMonthInt(Date date) {
        return field(date, Calendar.MONTH) + 1;
    }

    /**
     * The day of the month, 1 to 31.
     */
    public static int getDateDayInt(Date date) {
        return field(date, Calendar.DAY_OF_MONTH);
    }

    /**
     * The hour of the day, 0 to 23.
     */
    public static int getDateHourInt(Date date) {
        return field(date, Calendar.HOUR_OF_DAY);
    }

    // ---- internals ----

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static int field(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    /** Index into the week-day names, 0 for Sunday. */
    private static int dayOfWeekIndex(Date date) {
        return field(date, Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    private static boolean isSameYear(Date a, Date b) {
        return field(a, Calendar.YEAR) == field(b, Calendar.YEAR);
    }

    /** Number of the local calendar day the date falls on, counted from 1970-01-01. */
    private static long dayNumber(Date date) {
        long time = date.getTime();
        long local = time + TimeZone.getDefault().getOffset(time);
        return Math.floorDiv(local, DAY);
    }
}
