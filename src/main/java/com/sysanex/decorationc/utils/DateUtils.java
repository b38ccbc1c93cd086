/*
 * Date helpers built on SimpleDateFormat: re-formatting an epoch time to "yyyy-MM-dd HH:mm" in
 * Shanghai time, formatting the current time with a caller's pattern, and the minute gap between
 * two formatted times.
 */
package com.sysanex.decorationc.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * 格林尼治时间转化为北京时间
     */
    public static String getGeLinNiTime(long msgTime) {
        TimeZone tzz = TimeZone.getTimeZone("Asia/Shanghai");
        // Sets the JVM-wide default time zone, which every later Date and formatter in the process
        // then uses.
        TimeZone.setDefault(tzz);
        Date dd = new Date(msgTime);
        // Date.toString output depends on the platform, so the branches below pick a parse pattern
        // from markers found in that text.
        String timestr = dd.toString();
        String format = "";
        SimpleDateFormat sdf;
        try {
            if (timestr.contains("格林尼治标准时间")) {
                sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss 格林尼治标准时间+0800 yyyy", Locale.ENGLISH);
            } else if (timestr.contains("-")) {
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            } else if (timestr.contains("/")) {
                sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            } else {
                // Matches the standard Date.toString layout, such as "Mon Jan 05 14:30:00 CST
                // 2015".
                sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
            }
            Date d = sdf.parse(timestr);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            format = sdf2.format(d);
        } catch (Exception e) {
            // On any parse failure the raw toString text is returned unchanged.
            format = timestr;
        }
        return format;
    }

    public static String getCurrentDate(String type) {
        Date currentTime = new Date();
        // An invalid pattern makes this constructor throw IllegalArgumentException, which is not
        // caught here.
        SimpleDateFormat formatter = new SimpleDateFormat(type);
        return formatter.format(currentTime);
    }

    /**
     * Both inputs use the "yyyy-MM-dd HH:mm" layout. The whole span is returned in minutes; for a
     * span of 1h25m that is "85".
     */
    public static String TimeDiff(String pBeginTime,String pEndTime) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // The count is negative when the end precedes the begin: a begin of 10:30 and end of
            // 10:00 gives "-30".
            Long beginL = format.parse(pBeginTime).getTime();
            Long endL = format.parse(pEndTime).getTime();
            Long day = (endL - beginL) / (24 * 60 * 60 * 1000);
            Long hour = (endL - beginL) % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
            Long min = ((endL - beginL) % (60 * 60 * 1000)) / (60 * 1000);
            // day, hour and min are computed but never returned.
            pEndTime = (endL - beginL) / (60 * 1000) + "";
        } catch (Exception e) {
            // If either input fails to parse, there is no minute count: null.
            return null;
        }

        // The parameter was reused to hold the minute count computed above.
        return pEndTime;
    }
}
