package com.welbera.startup.common.utils;

import java.util.Calendar;

/**
 * Bounds of the day, month or year around a selected date, in epoch milliseconds, for report
 * queries. Each works on a copy, so the caller's Calendar is left as it was.
 */
public class CalendarUtils {

    private CalendarUtils() {
    }

    /**
     * Start (00:00:00.000) of the selected day, or with fromMonthStart of the first day of its
     * month.
     */
    public static long getCalendarMinTime(Calendar calendar, boolean fromMonthStart) {
        Calendar c = (Calendar) calendar.clone();
        if (fromMonthStart) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        toDayStart(c);
        return c.getTimeInMillis();
    }

    /**
     * End (23:59:59.999) of the selected day.
     */
    public static long getCalendarMaxTime(Calendar calendar) {
        Calendar c = (Calendar) calendar.clone();
        toDayEnd(c);
        return c.getTimeInMillis();
    }

    /**
     * End of the last day of the selected month with toMonthEnd; otherwise the end of the
     * selected day, so days not yet reached stay out of the range.
     */
    public static long getMonthMaxTime(Calendar calendar, boolean toMonthEnd) {
        Calendar c = (Calendar) calendar.clone();
        if (toMonthEnd) {
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
        toDayEnd(c);
        return c.getTimeInMillis();
    }

    /**
     * Start of 1 January of the selected year with fromYearStart; otherwise the start of the
     * selected day.
     */
    public static long getYearMinTime(Calendar calendar, boolean fromYearStart) {
        Calendar c = (Calendar) calendar.clone();
        if (fromYearStart) {
            c.set(Calendar.MONTH, Calendar.JANUARY);
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        toDayStart(c);
        return c.getTimeInMillis();
    }

    /**
     * End of 31 December of the selected year with toYearEnd; otherwise the end of the selected
     * day, so days not yet reached stay out of the range.
     */
    public static long getYearMaxTime(Calendar calendar, boolean toYearEnd) {
        Calendar c = (Calendar) calendar.clone();
        if (toYearEnd) {
            c.set(Calendar.MONTH, Calendar.DECEMBER);
            c.set(Calendar.DAY_OF_MONTH, 31);
        }
        toDayEnd(c);
        return c.getTimeInMillis();
    }

    private static void toDayStart(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    private static void toDayEnd(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MILLISECOND, 999);
    }
}
