/*
 * Turns epoch timestamps into local-time date strings and counts whole days from the start of
 * today to a given moment. toDateOne and toDateTwo take seconds and scale them by 1000, while
 * toDateThree, toDateFour, isToday and get_days(long) take milliseconds, so a value in the wrong
 * unit lands decades off. Every call builds its own formatter or Calendar in the default time
 * zone, so no state is shared between calls.
 */
package com.lm.zk.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 类描述：日期相关工具类
 */
public class DateUtils {

    /**
     * 时间戳(秒)转换成：yyyy-MM-dd HH:mm:ss
     */
    public static String toDateOne(long sTime) {
        String time;
        // Zero and negative inputs both give the fixed unknown-time text instead of a 1970 date.
        if (sTime <= 0) {
            time = "未知时间";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Seconds are scaled to milliseconds: 86400 becomes 86,400,000, one day after the
            // epoch in the device's time zone.
            time = format.format(sTime * 1000L);
        }
        return time;
    }

    /**
     * 时间戳(秒)转换成：yyyy-MM-dd
     */
    public static String toDateTwo(long sTime) {
        String time;
        if (sTime <= 0) {
            time = "未知时间";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            time = format.format(sTime * 1000L);
        }
        return time;
    }

    /**
     * 时间戳(毫秒)转换成：yyyy.MM.dd HH:mm
     */
    public static String toDateThree(long sTime) {
        String time;
        if (sTime <= 0) {
            time = "未知时间";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            // There is no scaling here, so a seconds value passed by mistake prints a date in
            // January 1970.
            time = format.format(sTime);
        }
        return time;
    }

    /**
     * 时间戳(毫秒)转换成：HH:mm
     */
    public static String toDateFour(long sTime) {
        String time;
        if (sTime <= 0) {
            time = "未知时间";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            time = format.format(sTime);
        }
        return time;
    }

    /**
     * 判断时间戳是否在当天
     * @param time 时间
     * @return boolean
     */
    public static boolean isToday(long time) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");//设置日期格式
        String curTime = df.format(System.currentTimeMillis());
        // Both sides are compared as calendar-day strings, so 23:59 yesterday and 00:01 today
        // differ even though they are two minutes apart.
        String oldTime = df.format(time);
        return curTime.equals(oldTime);
    }

    /**
     * 获取距今天n天的日期
     * @param n 相对今天的天数
     * @return yyyy-MM-dd 格式的日期
     */
    public static String get_day_of_day(int n) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Calendar rolls months and years over, so n = 1 on 31 December gives 1 January of the
        // next year; a negative n goes back.
        calendar.add(Calendar.DATE, n);
        date = calendar.getTime();
        return sdf.format(date);
    }

    /**
     * 获取将要过期的天数
     *
     * @param time   传递过来的时间字符串
     * @param format 时间格式化字符串
     * @return 返回将要过去的天数，如果是负数说明已经过期，给出提示
     */
    public static int get_days(String time, String format) {
        int days = 0;
        DateFormat fmt = new SimpleDateFormat(format);
        try {
            Date date = fmt.parse(time);
            //1.取得本地时间：
            Calendar cal = Calendar.getInstance();
            //1.1取当天0时
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            //代表一天的时间段用于判断一天
            long oneDay = 86400000;
            // Rounded down: 36 hours after midnight gives 1, and noon yesterday (-12 hours) gives
            // -1, so any moment before midnight comes out negative. A parse failure leaves days at 0.
            days = (int) Math.floor((double) (date.getTime() - cal.getTime().getTime()) / (oneDay));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * 获取将要过期的天数
     *
     * @param time 传递过来的时间戳
     * @return 返回将要过去的天数，如果是负数说明已经过期，给出提示
     */
    public static int get_days(long time) {
        int days = 0;
        try {
            //1.取得本地时间：
            Calendar cal = Calendar.getInstance();
            //1.1取当天0时
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            //代表一天的时间段用于判断一天
            long oneDay = 86400000;
            // Same count for a millisecond timestamp; any moment of the current day gives 0.
            days = (int) Math.floor((double) (time - cal.getTime().getTime()) / (oneDay));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }
}
