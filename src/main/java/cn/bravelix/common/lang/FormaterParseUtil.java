/*
 * Converts between strings and java.util.Date with SimpleDateFormat, mapping blank input and parse
 * failures to null and a null date to an empty string. Each method builds its own formatter per
 * call, except the overload that takes one from the caller, so no formatter is shared between
 * threads here.
 */
package cn.bravelix.common.lang;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化方法类。
 * 
 */
public class FormaterParseUtil {

    /**
     * Eager singleton; every method is static, so the instance carries no state.
     */
    private static FormaterParseUtil instance = new FormaterParseUtil();

    public static FormaterParseUtil getInstatnce() {
        return instance;
    }

    /**
     * 按指定格式将字符串转化为Date型日期，空串或解析失败返回null
     * 
     * @param dateStr
     *            String
     * @param timeFormate
     *            String
     * @return Date
     */
    public static Date parseDate(String dateStr, String timeFormate) {
        // The formatter is built outside the try, so an invalid pattern throws
        // IllegalArgumentException to the caller instead of returning null.
        SimpleDateFormat timeFormater = new SimpleDateFormat(timeFormate);
        try {
            if (!StringUtil.isNotBlank(dateStr)) {
                return null;
            }
            // Parsing is lenient by default: with "yyyy-MM-dd", "2020-13-01" rolls over to
            // 2021-01-01, and trailing text after a valid prefix is ignored.
            return timeFormater.parse(dateStr);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将形如dd-MMM-yy'的英语日期字符串转为java.util.Date
     * 
     * @param dateStr
     *            String
     * @param timeFormate
     *            String
     * @return Date
     */
    public static Date parseEnDate(String dateStr, String timeFormate) {
        // Locale.ENGLISH lets month names such as "Mar" parse with a pattern like "dd-MMM-yy"
        // whatever the default locale is.
        SimpleDateFormat timeFormater = new SimpleDateFormat(timeFormate, Locale.ENGLISH);
        try {
            if (!StringUtil.isNotBlank(dateStr)) {
                return null;
            }
            return timeFormater.parse(dateStr);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将java.util.Date格式的日期转化为“yyyy-MM-dd”格式的字符串日期
     * 
     * @param date
     *            Date
     * 
     * @return String
     */
    public static String dateToString(Date date) {
        SimpleDateFormat timeFormater = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (null == date) {
                return "";
            }
            return timeFormater.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 将java.util.Date格式的日期按指定格式转化为字符串日期
     * 
     * @param date
     *            Date
     * @param timeFormate
     *            String
     * @return String
     */
    public static String dateToString(Date date, String timeFormate) {
        SimpleDateFormat timeFormater = new SimpleDateFormat(timeFormate);
        try {
            if (null == date) {
                return "";
            }
            return timeFormater.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 用给定的格式化器将字符串转化为Date型日期，空串或解析失败返回null
     * 
     * @param timeFormater
     *            SimpleDateFormat
     * @param dateStr
     *            String
     * @return Date
     */
    public static Date parseDate(SimpleDateFormat timeFormater, String dateStr) {
        try {
            if (!StringUtil.isNotBlank(dateStr)) {
                return null;
            }
            // Uses the caller's formatter as it is, so its pattern, lenience and time zone apply,
            // and sharing it across threads is the caller's concern.
            return timeFormater.parse(dateStr);
        } catch (Exception e) {
            return null;
        }
    }

}
