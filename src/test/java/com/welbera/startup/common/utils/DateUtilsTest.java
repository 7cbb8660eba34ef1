package com.welbera.startup.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/** The date helpers behind the lists, pickers and attendance months. */
public class DateUtilsTest {

    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    @Test
    public void pickerTextsParseBackToTheTimesTheyShow() {
        long time = at(2024, 3, 15, 18, 30);
        assertEquals("2024.03.15 18:30", DateUtils.getFormatDate(time, "yyyy.MM.dd HH:mm"));
        assertEquals(time, DateUtils.strToDate("2024.03.15 18:30", "yyyy.MM.dd HH:mm"));
        assertEquals("2024-03-15", DateUtils.getFormatDateToYMD(time));
        assertEquals("周五", DateUtils.getDayOfWeekCN(new Date(time)));
        // what the screens get for missing or unreadable values
        assertEquals("", DateUtils.getFormatDateToYMD(null));
        assertEquals(0, DateUtils.strToDate("15/03/2024", "yyyy-MM-dd"));
        assertTrue(DateUtils.compareDate("2024.03.15 18:00", "2024.03.15 09:00"));
        assertFalse(DateUtils.compareDate("2024.03.15 09:00", "2024.03.15 18:00"));
    }

    @Test
    public void listTimesAreRelativeToNow() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateUtils.getTime(now - 20_000));
        assertEquals("5分钟前", DateUtils.getTime(now - 5 * 60_000 - 1_000));
        assertEquals(DateUtils.getFormatDate(at(2019, 3, 15, 18, 30), "yyyy-MM-dd HH:mm"),
                DateUtils.getTime(at(2019, 3, 15, 18, 30)));
        assertEquals("", DateUtils.getTime(null));
    }

    @Test
    public void calendarDaysCountWholeDaysWhateverTheHours() {
        Date lateYesterday = new Date(at(2024, 2, 28, 23, 59));
        Date earlyToday = new Date(at(2024, 2, 29, 0, 1));
        assertEquals(1, DateUtils.getDateDifferenceDays(earlyToday, lateYesterday));
        assertEquals(-1, DateUtils.getDateDifferenceDays(lateYesterday, earlyToday));
        // month -1 is December of the year before, as the month pickers step back
        assertEquals(at(2023, 12, 1, 0, 0), DateUtils.getDateStmp(2024, -1, 1));
        assertEquals(3, DateUtils.getDateMonthInt(new Date(at(2024, 3, 1, 0, 0))));

        Calendar monday = Calendar.getInstance();
        monday.setTimeInMillis(DateUtils.getMondayOFWeek());
        assertEquals(Calendar.MONDAY, monday.get(Calendar.DAY_OF_WEEK));
        assertEquals(0, monday.get(Calendar.HOUR_OF_DAY));
        assertTrue(System.currentTimeMillis() - monday.getTimeInMillis() < 7 * 24 * 3600_000L);
    }
}
