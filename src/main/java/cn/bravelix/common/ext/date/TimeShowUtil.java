/*
 * Turns a timestamp into a relative label. Times more than 30 days ago give the "yyyy-MM-dd" date;
 * otherwise the label counts whole days, hours or minutes ago, and falls back to "刚刚". The string
 * overload parses with DateUtil's shared SF under the DateUtil class lock.
 */
package cn.bravelix.common.ext.date;

import java.text.ParseException;
import java.util.Date;

/**
 * 时间显示工具类
 *
 */
public class TimeShowUtil {

    /**
     * These are millisecond units, and ONE_MONTH is a fixed 30 days rather than a calendar month.
     */
    public static final long ONE_MIN = 60*1000;
    public static final long ONE_HOUR = 60*ONE_MIN;
    public static final long ONE_DAY = 24*ONE_HOUR;
    public static final long ONE_MONTH = 30*ONE_DAY;


    /**
     * 根据各种时间计算 ，如果超过30天就直接返回日期，否则计算出天，小时，分钟；
     * @param timeStr
     * @return
     */
    public static String show(String timeStr){
        Date d = null;
        try {
            synchronized (DateUtil.class) {
                d = DateUtil.SF.parse(timeStr);
            }
        } catch (ParseException e) {
            // Unparseable text is treated as now, so the label becomes "刚刚".
            d = new Date();
        }
        return show(d);
    }

    /**
     * 根据各种时间计算 ，如果超过30天就直接返回日期，否则计算出天，小时，分钟；
     * @param d
     * @return
     */
    public static String show(Date d){
        long dlong = d.getTime();
        long clong = System.currentTimeMillis();
        long dif = clong - dlong;

        // Units are tried largest first with truncating division: 90 minutes gives "1小时前" and 59
        // seconds gives "刚刚". A future date makes dif negative and also ends at "刚刚".
        if(dif > ONE_MONTH){
            return DateUtil.getDate(d);
        }else{
            long dif_day = dif/ONE_DAY;
            if(dif_day>0){
                return dif_day+"天前";
            }
            long dif_hour = dif/ONE_HOUR;
            if(dif_hour>0){
                return dif_hour+"小时前";
            }
            long dif_min = dif/ONE_MIN;
            if(dif_min>0){
                return dif_min+"分钟前";
            }
        }

        return "刚刚";
    }

}
