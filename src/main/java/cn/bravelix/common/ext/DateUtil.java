/*
 * Formats and parses dates through two shared SimpleDateFormat patterns, one with time of day and
 * one date-only, and derives whole-day differences and yyyymm month numbers from them. Each method
 * that touches a formatter is static synchronized, so they all lock on the class. Parse failures
 * in the two string-to-Date methods return null, while the day-range variants log the failure and
 * return 0.
 */
package cn.bravelix.common.ext;

import cn.bravelix.common.ext.log.GLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * Shared across threads; SimpleDateFormat keeps mutable state while it works, so each method
     * that uses SF or SF1 is synchronized.
     */
    public static final SimpleDateFormat SF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static final SimpleDateFormat SF1 = new SimpleDateFormat("yyyy-MM-dd");

    public static String getCurrentTime() {
        return getTime(new Date());
    }

    public static synchronized String getTime(Date date) {
        return SF.format(date);
    }

    public static synchronized String getDate(Date date) {
        return SF1.format(date);
    }

    public static synchronized Date getDateFromString(String dateStr) {
        try {
            return SF1.parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    public static synchronized Date getTimeFromString(String dateStr) {
        try {
            return SF.parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    public static long getDayRange(Date beginDate, Date endDate) {
        // Divides the millisecond gap by 86,400,000 and truncates toward zero: 2020-03-01 to
        // 2020-03-03 gives 2, the reversed pair gives -2, and a 47-hour gap gives 1.
        return (endDate.getTime() - beginDate.getTime()) / (1000L * 3600 * 24);
    }

    public static synchronized long getDayRange(String beginDateStr, String endDateStr) {
        long day = 0;
        try {
            Date beginDate = SF1.parse(beginDateStr);
            Date endDate = SF1.parse(endDateStr);
            day = getDayRange(beginDate, endDate);
        } catch (ParseException e) {
            GLog.error("日期相减异常", e);
        }
        return day;
    }

    public static synchronized long getDayRangeWithCurrent(String endDateStr) {
        long day = 0;
        // Begin keeps the current time of day while the end parses to midnight, so part of today
        // is dropped: at 15:00 on 2020-03-01, an end of 2020-03-03 is 33 hours away and yields 1.
        Date beginDate = new Date();
        try {
            Date endDate = SF1.parse(endDateStr);
            day = getDayRange(beginDate, endDate);
        } catch (ParseException e) {
            GLog.error("日期相减异常", e);
        }
        return day;
    }

    public static int getNatureMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        // Packs the year and one-based month as yyyymm, so 2019-08-15 becomes 2019*100+8 = 201908.
        return year * 100 + month;
    }

    /**
     * 获取日期的自然月 201908之类,yyyymm
     */
    public static synchronized int getNatureMonth(String dateStr) {
        Date date = null;
        try {
            date = SF1.parse(dateStr);
        } catch (ParseException e) {
            GLog.error("日期解析异常", e);
        }
        return getNatureMonth(date);
    }

    /**
     * 获取当前自然月 201908之类,yyyymm
     */
    public static int getCurrentNatureMonth() {
        return getNatureMonth(new Date());
    }

    public static int getNatureMonthBefore(Date date, int dif) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.add carries across years and clamps the day to the month's end: 2020-03-31
        // minus 1 month is 2020-02-29, giving 202002, and 2020-01-15 minus 1 gives 201912.
        c.add(Calendar.MONTH, -dif);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        return year * 100 + month;
    }

    public static synchronized int getNatureMonthBefore(String dateStr, int dif) {
        Date date = null;
        try {
            date = SF1.parse(dateStr);
        } catch (ParseException e) {
            GLog.error("日期解析异常", e);
        }
        return getNatureMonthBefore(date, dif);
    }

    public static void main(String[] args) {
        System.out.println(DateUtil.getNatureMonthBefore("2020-03-31", 1));
    }
}
