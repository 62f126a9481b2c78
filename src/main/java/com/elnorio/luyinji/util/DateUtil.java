/*
 * Converts between date strings and Calendar values and formats them for display, mostly in the
 * yyyy-MM-dd HH:mm:ss form. Input strings are parsed with shared static formatters, and any
 * ParseException is printed and replaced by the current time, so a parse failure never reaches the
 * caller but bad input yields the current date and time. Results are written back with the same
 * shared pattern or with Chinese labels and patterns built per call.
 */
package com.elnorio.luyinji.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * Shared by every method that takes a full date-time string, both for parsing and for
     * formatting.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * dateFormat serves only getDayCalendar, and detailFormat only getDetailTime.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat detailFormat = new SimpleDateFormat("HH:mm:ss");


    /**
     * Returns 17 digits, year through milliseconds with no separators, in the default time zone; a
     * new formatter is made on each call.
     */
    public static String getCurMillis() {
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return formatter.format(currentTime);
    }

    /**
     * 获取日期(年月日时分秒)
     *
     * @return
     */
    public static String getCurDate() {
        long currentTime = System.currentTimeMillis();
        // Same pattern the string parsers expect, so the result can be passed back to getCalendar
        // and the others.
        return sdf.format(currentTime);
    }

    /**
     * 根据日期(年月日时分秒)获取日历
     *
     * @param dateStr
     * @return
     */
    public static Calendar getCalendar(String dateStr) {
        // A new Calendar is made on each call, so callers may change the returned one freely.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
            calendar.setTime(new Date());
        }
        return calendar;
    }

    /**
     * 根据日期(年月日)获取日历
     *
     * @param dateStr
     * @return
     */
    public static Calendar getDayCalendar(String dateStr) {
        Calendar calendar = Calendar.getInstance();
        try {
            // parse(String) need not use the whole text, so a string with a trailing time still
            // parses here and the time is dropped, leaving midnight.
            calendar.setTime(dateFormat.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
            calendar.setTime(new Date());
        }
        return calendar;
    }

    /**
     * 获取月
     *
     * @param dateStr
     * @return
     */
    public static String getMonth(String dateStr) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
            calendar.setTime(new Date());
        }
        // Only year and month are kept, in the Chinese 年/月 pattern with a space between them.
        return new SimpleDateFormat("yyyy年 MM月").format(calendar.getTime());
    }

    /**
     * 根据日期(年月日时分秒)获取日期(中文)
     *
     * @param dateStr
     * @return
     */
    public static String getDateStr(String dateStr) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
            calendar.setTime(new Date());
        }
        return new SimpleDateFormat("yyyy年MM月dd日").format(calendar.getTime());
    }

    /**
     * 根据毫秒数获取日期(年月日时分秒)
     *
     * @param millisecond
     * @return
     */
    public static String getDateStr(long millisecond) {
        // Formats a millisecond timestamp directly, with no parsing and so no fallback.
        return sdf.format(millisecond);
    }

    /**
     * 获取某天开始时间
     *
     * @param startDateTime
     * @return
     */
    public static String getDayStart(String startDateTime) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(startDateTime));
        } catch (ParseException e) {
            e.printStackTrace();
            calendar.setTime(new Date());
        }
        // All four time fields are zeroed, so an input time of 15:30:45 comes back as 00:00:00 on
        // the same day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return sdf.format(calendar.getTime());
    }

    /**
     * 获取某天结束时间
     *
     * @param endDateTime
     * @return
     */
    public static String getDayEnd(String endDateTime) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(endDateTime));
        } catch (ParseException e) {
            e.printStackTrace();
            calendar.setTime(new Date());
        }
        // The 999 milliseconds are not in the output pattern, so the result always ends in
        // 23:59:59.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return sdf.format(calendar.getTime());
    }

    /**
     * 获取天在月份中的位置
     *
     * @param dateStr
     * @return
     */
    public static int getDay(String dateStr) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
            calendar.setTime(new Date());
        }
        // Calendar.DATE is the day of the month, counted from 1.
        return calendar.get(Calendar.DATE);
    }

    /**
     * 获取周详情
     *
     * @param dateStr
     * @return
     */
    public static String getWeekday(String dateStr) {
        String weekday = "周日";
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
            calendar.setTime(new Date());
        }
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7); each value has a case, so the initial
        // 周日 is always overwritten.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                weekday = "周一";
                break;
            case Calendar.TUESDAY:
                weekday = "周二";
                break;
            case Calendar.WEDNESDAY:
                weekday = "周三";
                break;
            case Calendar.THURSDAY:
                weekday = "周四";
                break;
            case Calendar.FRIDAY:
                weekday = "周五";
                break;
            case Calendar.SATURDAY:
                weekday = "周六";
                break;
            case Calendar.SUNDAY:
                weekday = "周日";
                break;
        }
        return weekday;
    }

    /**
     * 获取月详情
     *
     * @param dateStr
     * @return
     */
    public static String getMonthHx(String dateStr) {
        String month = "一  月,";
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
            calendar.setTime(new Date());
        }
        // Calendar.MONTH is zero-based, so JANUARY is 0 and DECEMBER 11; one-character numerals
        // are padded with two spaces to line up with 十一 and 十二, and every label ends with a comma.
        switch (calendar.get(Calendar.MONTH)) {
            case Calendar.JANUARY:
                month = "一  月,";
                break;
            case Calendar.FEBRUARY:
                month = "二  月,";
                break;
            case Calendar.MARCH:
                month = "三  月,";
                break;
            case Calendar.APRIL:
                month = "四  月,";
                break;
            case Calendar.MAY:
                month = "五  月,";
                break;
            case Calendar.JUNE:
                month = "六  月,";
                break;
            case Calendar.JULY:
                month = "七  月,";
                break;
            case Calendar.AUGUST:
                month = "八  月,";
                break;
            case Calendar.SEPTEMBER:
                month = "九  月,";
                break;
            case Calendar.OCTOBER:
                month = "十  月,";
                break;
            case Calendar.NOVEMBER:
                month = "十一月,";
                break;
            case Calendar.DECEMBER:
                month = "十二月,";
                break;
        }
        return month;
    }

    /**
     * 获取时间(时分秒)
     *
     * @param dateStr
     * @return
     */
    public static String getDetailTime(String dateStr) {
        // No Calendar is needed here: the parsed Date goes straight to detailFormat.
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return detailFormat.format(new Date());
        }
        return detailFormat.format(date);
    }

    /**
     * 将秒数格式化为 时:分:秒
     *
     * @param second
     * @return
     */
    public static String getDateFromSecond(Integer second) {

        // Hours are not wrapped at 24: 3725 gives 1, 2 and 5, printed 01:02:05, and 90000 gives
        // 25:00:00. A null Integer throws NullPointerException when unboxed.
        int h = second / 3600;

        int m = second % 3600 / 60;

        int s = second % 3600 % 60;
        return formatInteger(h, 2) + ":" + formatInteger(m, 2) + ":" + formatInteger(s, 2);
    }

    private static String formatInteger(int value, int width) {
        // Zero-pads to at least width digits; wider values are kept whole, so 123 at width 2
        // stays 123.
        return String.format("%0" + width + "d", value);
    }
}
