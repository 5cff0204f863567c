package cn.bravelix.common.ext.date;

import cn.bravelix.common.lang.FormaterParseUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Tests two DateUtil classes with the same method names, one in the ext package and one in this
 * date package, plus TimeShowUtil and FormaterParseUtil. Expected dates come from the helper in
 * default-zone local time, and one test drives the formatters from eight threads at once.
 */
public class DateTest {

    private static Date date(String s) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
    }

    @Test
    public void extDateUtilFormatsParsesAndCounts() throws Exception {
        Date d = date("2020-03-31 08:09:10");
        assertEquals("2020-03-31 08:09:10", cn.bravelix.common.ext.DateUtil.getTime(d));
        assertEquals("2020-03-31", cn.bravelix.common.ext.DateUtil.getDate(d));
        assertEquals(date("2020-03-31 00:00:00"), cn.bravelix.common.ext.DateUtil.getDateFromString("2020-03-31"));
        assertEquals(d, cn.bravelix.common.ext.DateUtil.getTimeFromString("2020-03-31 08:09:10"));
        assertNull(cn.bravelix.common.ext.DateUtil.getDateFromString("abc"));
        // Each parser needs its exact pattern, so a date-only string given to the time parser
        // returns null, as does "abc"; a date-only string parses to midnight.
        assertNull(cn.bravelix.common.ext.DateUtil.getTimeFromString("2020-03-31"));
        // 2020 is a leap year, so Feb 27 to Mar 2 steps through Feb 28, Feb 29 and Mar 1, giving 4
        // days.
        assertEquals(4, cn.bravelix.common.ext.DateUtil.getDayRange("2020-02-27", "2020-03-02"));
        // Only whole days count: 36 hours gives 1.
        assertEquals(1, cn.bravelix.common.ext.DateUtil.getDayRange(date("2020-01-01 00:00:00"), date("2020-01-02 12:00:00")));
        // An unparseable argument yields 0 rather than an exception.
        assertEquals(0, cn.bravelix.common.ext.DateUtil.getDayRange("2020-01-01", "abc"));
        // Months come back as a yyyyMM int, e.g. 2019-08-15 gives 201908.
        assertEquals(201908, cn.bravelix.common.ext.DateUtil.getNatureMonth("2019-08-15"));
        // One month back from March 31 gives February even though February has no 31st; three
        // months back from March 2020 crosses into 201912.
        assertEquals(202002, cn.bravelix.common.ext.DateUtil.getNatureMonthBefore("2020-03-31", 1));
        assertEquals(201912, cn.bravelix.common.ext.DateUtil.getNatureMonthBefore(d, 3));
    }

    @Test
    public void dateDateUtilFormatsParsesCountsAndAddsDays() throws Exception {
        Date d = date("2020-12-30 08:09:10");
        assertEquals("2020-12-30 08:09:10", DateUtil.getTime(d));
        assertEquals("2020-12-30", DateUtil.getDate(d));
        assertEquals(date("2020-12-30 00:00:00"), DateUtil.getDateFromString("2020-12-30"));
        assertEquals(d, DateUtil.getTimeFromString("2020-12-30 08:09:10"));
        assertNull(DateUtil.getDateFromString("abc"));
        assertNull(DateUtil.getTimeFromString("2020-12-30"));
        // Here the count is signed: an end before the start gives -4.
        assertEquals(-4, DateUtil.getDayRange("2020-03-02", "2020-02-27"));
        assertEquals(0, DateUtil.getDayRange("abc", "2020-01-01"));
        assertEquals(201908, DateUtil.getNatureMonth("2019-08-15"));
        assertEquals(202002, DateUtil.getNatureMonthBefore("2020-03-31", 1));
        // A negative count moves forward, from December 2020 to 202101.
        assertEquals(202101, DateUtil.getNatureMonthBefore(d, -1));
        // The Date overload shifts by whole days and keeps the time of day, crossing the year end
        // from Dec 30 to Jan 2.
        assertEquals(date("2021-01-02 08:09:10"), DateUtil.getDayRange(d, 3));
        assertEquals(date("2020-12-28 08:09:10"), DateUtil.getDayRange(d, -2));
    }

    @Test
    public void timeShowUtilShowsHowLongAgo() throws Exception {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeShowUtil.show(new Date(now)));
        assertEquals("5分钟前", TimeShowUtil.show(new Date(now - 5 * TimeShowUtil.ONE_MIN - 1000)));
        // 90 minutes shows as 1 hour, so values are cut down to whole units.
        assertEquals("1小时前", TimeShowUtil.show(new Date(now - 90 * TimeShowUtil.ONE_MIN)));
        // The String overload parses the text first; text that fails to parse shows as "刚刚", the
        // same as the current time.
        assertEquals("2天前", TimeShowUtil.show(DateUtil.getTime(new Date(now - 2 * TimeShowUtil.ONE_DAY - 1000))));
        assertEquals("刚刚", TimeShowUtil.show("not a time"));
        Date old = new Date(now - 40 * TimeShowUtil.ONE_DAY);
        // Times 40 days old are shown as their plain date.
        assertEquals(DateUtil.getDate(old), TimeShowUtil.show(old));
    }

    @Test
    public void dateUtilsParseAndFormatAcrossThreads() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(8);
        List<Future<Boolean>> results = new ArrayList<>();
        for (int t = 0; t < 8; t++) {
            // For t = 3 this gives "2013-04-13" and "2013-04-13 03:13:23", so each thread checks
            // different values.
            String day = "201" + t + "-0" + (t + 1) + "-1" + t;
            String time = day + " 0" + t + ":1" + t + ":2" + t;
            results.add(pool.submit(() -> {
                for (int i = 0; i < 2000; i++) {
                    // Round trips must reproduce the input on all 2000 passes; show on such an old
                    // time returns just its date, which must equal day.
                    if (!day.equals(cn.bravelix.common.ext.DateUtil.getDate(cn.bravelix.common.ext.DateUtil.getDateFromString(day)))
                            || !time.equals(DateUtil.getTime(DateUtil.getTimeFromString(time)))
                            || !day.equals(TimeShowUtil.show(time))) {
                        return false;
                    }
                }
                return true;
            }));
        }
        for (Future<Boolean> result : results) {
            assertTrue(result.get());
        }
        pool.shutdown();
    }

    @Test
    public void formaterParseUtilParsesAndFormats() throws Exception {
        Date d = date("2021-01-05 00:00:00");
        assertEquals(d, FormaterParseUtil.parseDate("2021-01-05", "yyyy-MM-dd"));
        assertEquals(d, FormaterParseUtil.parseEnDate("05-Jan-21", "dd-MMM-yy"));
        assertEquals(d, FormaterParseUtil.parseDate(new SimpleDateFormat("yyyyMMdd"), "20210105"));
        // Blank or null text, and text that does not match, give null instead of throwing.
        assertNull(FormaterParseUtil.parseDate(" ", "yyyy-MM-dd"));
        assertNull(FormaterParseUtil.parseEnDate(null, "dd-MMM-yy"));
        assertNull(FormaterParseUtil.parseDate("Jan", "yyyy-MM-dd"));
        // The one-argument dateToString uses yyyy-MM-dd, and a null date gives an empty string.
        assertEquals("2021-01-05", FormaterParseUtil.dateToString(d));
        assertEquals("2021/01/05", FormaterParseUtil.dateToString(d, "yyyy/MM/dd"));
        assertEquals("", FormaterParseUtil.dateToString(null));
        assertEquals("", FormaterParseUtil.dateToString(null, "yyyy"));
    }
}
