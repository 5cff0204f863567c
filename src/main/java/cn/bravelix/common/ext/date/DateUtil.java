/*
 * Formats, parses and does arithmetic on dates using two shared SimpleDateFormat instances, SF for
 * "yyyy-MM-dd HH:mm:ss" and SF1 for "yyyy-MM-dd". SimpleDateFormat keeps mutable state, so every
 * method that uses SF or SF1 is static synchronized and locks DateUtil.class; TimeShowUtil takes
 * the same lock when it parses with SF. Months are encoded as year*100+month, and day spans divide
 * by TimeShowUtil.ONE_DAY.
 */
package cn.bravelix.common.ext.date;

import cn.bravelix.common.ext.log.GLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * These formatters are public; any outside caller must synchronize on DateUtil.class as the
     * methods here do.
     */
    public static final SimpleDateFormat SF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat SF1 = new SimpleDateFormat("yyyy-MM-dd");


    /**
     * 获取当前的时间字符串
     * @return
     */
    public static String getCurrentTime(){
        // Not synchronized itself, because getTime takes the class lock.
        return getTime(new Date());
    }

    /**
     * 根据Date获取时间字符串
     * @param date
     * @return
     */
    public static synchronized String getTime(Date date){
        return SF.format(date);
    }


    /**
     * 根据日期格式获取日期
     * @param date
     * @return
     */
    public static synchronized String getDate(Date date){
        return SF1.format(date);
    }
    /**
     * 根据日期字符串获取时间（年月日）
     * @param str
     * @return
     */
    public static synchronized Date getDateFromString(String str){
        try {
            // Returns null for unparseable text, so callers must check the result.
            return SF1.parse(str);
        } catch (ParseException e) {
            return null;
        }
    }
    /**
     * 根据时间字符串获取时间（时分秒）
     * @param str
     * @return
     */
    public static synchronized Date getTimeFromString(String str){
        try {
            return SF.parse(str);
        } catch (ParseException e) {
            return null;
        }
    }
    /**
     * 求算beginDate, enddate之间的天数
     */
    public static long getDayRange(Date beginDate,Date endDate){
        // Integer division truncates toward zero: 36 hours gives 1, and an end before the begin
        // gives a negative count.
        return (endDate.getTime() - beginDate.getTime()) / TimeShowUtil.ONE_DAY;
    }
    /**
     * 求算beginDate, enddate之间的天数
     */
    public static synchronized long getDayRange(String beginDateStr,String endDateStr){
        // A parse failure is logged and returns 0, the same as for equal dates.
        long day = 0;
        try {
            Date beginDate = SF1.parse(beginDateStr);
            Date endDate = SF1.parse(endDateStr);
            day = getDayRange(beginDate, endDate);
        } catch (ParseException e) {
            GLog.error("日期相减异常",e);
        }
        return day;
    }
    /**
     * 求算当前时间与enddate之间的天数
     */
    public static synchronized long getDayRangeWithCurrent(String endDateStr){
        long day = 0;
        // The begin value keeps the current time of day while the end parses to midnight, so for
        // tomorrow's date the gap is under 24 hours and truncates to 0.
        Date beginDate = new Date();
        try {
            Date endDate = SF1.parse(endDateStr);
            day = getDayRange(beginDate, endDate);
        } catch (ParseException e) {
            GLog.error("日期相减异常",e);
        }
        return day;
    }

    /**
     * 获取指定日期的自然月，年*100+月 201801的形式
     * @param d
     * @return
     */
    public static int getNatureMonth(Date d){

        Calendar c = Calendar.getInstance();
        c.setTime(d);
        int year = c.get(Calendar.YEAR);
        // Calendar months are 0-based, so 1 is added: March 2020 gives 2020*100+3 = 202003.
        int month = c.get(Calendar.MONTH)+1;
        return year*100 + month;
    }


    /**
     * 获取指定日期的自然月，年*100+月 201801的形式
     * @param dateStr
     * @return
     */
    public static synchronized int getNatureMonth(String dateStr){
        Date d = null;
        try {
            d = SF1.parse(dateStr);
        } catch (ParseException e) {
            GLog.error("日期解析异常",e);
        }

        return getNatureMonth(d);
    }

    /**
     * 获取当前时间的 自然月
     * @return
     */
    public static int getCurrentNatureMonth(){
        return getNatureMonth(new Date());
    }

    /**
     * 求算指定时间前dif个月的自然月
     * @return
     */
    public static int getNatureMonthBefore(Date d,int dif){
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // Calendar clamps the day to the target month's length, so 2020-03-31 minus one month is
        // 2020-02-29, which gives 202002.
        c.add(Calendar.MONTH, -dif);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH)+1;
        return year*100 + month;
    }

    /**
     * 求算指定时间前dif个月的自然月
     * @return
     */
    public static synchronized int getNatureMonthBefore(String dateStr,int dif){
        Date d = null;
        try {
            d = SF1.parse(dateStr);
        } catch (ParseException e) {
            GLog.error("日期解析异常",e);
        }
        return getNatureMonthBefore(d,dif);
    }

    /**
     * 在指定的时间上添加天
     * @param d
     * @param dayDif
     * @return
     */
    public static Date getDayRange(Date d,int dayDif){
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // A negative dayDif subtracts days, and adding to DAY_OF_YEAR carries over into adjacent
        // years.
        c.add(Calendar.DAY_OF_YEAR, dayDif);
        return c.getTime();
    }


    /**
     * Prints 202002, the month before 2020-03-31.
     */
    public static void main(String[] args){
        System.out.println(getNatureMonthBefore("2020-03-31",1));
    }
}
