/*
 * Converts between Date values and text in the yyyy-MM-dd HH:mm:ss pattern and turns time spans
 * into short Chinese labels. Both natureTime overloads sort a span into the same fixed millisecond
 * buckets. parseActivityDate uses the int overload to say how long remains until an activity
 * starts or ends. Each method builds its own SimpleDateFormat.
 */
package com.fenvania.tunine.common.time;

import android.annotation.SuppressLint;

import com.fenvania.tunine.common.string.Strings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Times {

    /**
     * 毫秒为单位的一分钟
     */
    private static final long MINUTE = 60 * 1000;

    /**
     * 毫秒为单位的一小时
     */
    private static final long HOUR = 60 * 60 * 1000;

    /**
     * 毫秒为单位的一天
     */
    private static final long DAY = 24 * 60 * 60 * 1000;

    /**
     * 毫秒为单位的一个月
     */
    private static final long MONTH = 30L * 24 * 60 * 60 * 1000;

    /**
     * 毫秒为单位的一年
     */
    private static final long YEAR = 365L * 24 * 60 * 60 * 1000;

    /**
     * 将日期对象转换成字符串
     *
     * @param date 日期
     * @return 字符串
     */
    public static String dateToStr(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    /**
     * 将字符串转换成日期对象
     *
     * @param str 日期字符串
     * @return 日期对象
     */
    @SuppressLint("SimpleDateFormat")
    public static Date strToDate(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * @param endDate 较小的时间
     * @return 相差 （年、月、日 、小时、分钟），不足一分钟为"刚刚"
     */
    @SuppressLint("SimpleDateFormat")
    public static String natureTime(Date endDate) {
        Date startDate = new Date();
        long diff = startDate.getTime() - endDate.getTime();
        // Comparisons are strict and (diff - X) / X + 1 equals diff / X here: 90 minutes gives
        // (5,400,000 - 3,600,000) / 3,600,000 + 1 = 1, so "1小时前". A future endDate gives a
        // negative diff and falls through to "刚刚".
        if (diff > YEAR) {
            return ((diff - YEAR) / YEAR + 1) + "年前";
        } else if (diff > MONTH) {
            return ((diff - MONTH) / MONTH + 1) + "月前";
        } else if (diff > DAY) {
            return ((diff - DAY) / DAY + 1) + "天前";
        } else if (diff > HOUR) {
            return ((diff - HOUR) / HOUR + 1) + "小时前";
        } else if (diff > MINUTE) {
            return ((diff - MINUTE) / MINUTE + 1) + "分钟前";
        } else {
            return "刚刚";
        }
    }

    public static String getYaerMD(String time) {
        if (Strings.isBlank(time)) {
            return "";
        }
        // A value shaped yyyy-MM-dd HH:mm:ss yields its yyyy-MM-dd part; text without a space
        // comes back unchanged.
        return time.contains(" ") ? time.split(" ")[0] : time;
    }

    @SuppressLint("SimpleDateFormat")
    public static String natureTime(int expiredTime) {
        Date endDate = new Date();
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.SECOND, expiredTime);
        // diff is about expiredTime * 1000 ms, taken from two clock reads. For example, 3700
        // seconds passes HOUR and gives "1小时", while a few seconds return the raw count, such as
        // "45秒".
        long diff = instance.getTime().getTime() - endDate.getTime();
        if (diff > YEAR) {
            return ((diff - YEAR) / YEAR + 1) + "年";
        } else if (diff > MONTH) {
            return ((diff - MONTH) / MONTH + 1) + "月";
        } else if (diff > DAY) {
            return ((diff - DAY) / DAY + 1) + "天";
        } else if (diff > HOUR) {
            return ((diff - HOUR) / HOUR + 1) + "小时";
        } else if (diff > MINUTE) {
            return ((diff - MINUTE) / MINUTE + 1) + "分钟";
        } else {
            return expiredTime + "秒";
        }
    }

    public static boolean hasVip(String expireTime) {
        if (Strings.isNotBlank(expireTime)) {
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = formatter.parse(expireTime);
                // Only an expiry that parses and lies strictly after now counts; blank or
                // malformed text gives false.
                return new Date().before(date);
            } catch (Exception ignored) {

            }
        }
        return false;
    }


    public static String toString(Date time, String format) {
        try {
            // An invalid pattern, a null argument or any other exception yields "--".
            return new SimpleDateFormat(format).format(time);
        } catch (Exception ignored) {
        }
        return "--";
    }

    @SuppressLint("SimpleDateFormat")
    public static Date parseDate(String time) {
        // Unlike strToDate, blank input returns null without parsing, and a parse failure prints
        // nothing.
        if (Strings.isBlank(time)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return format.parse(time);
        } catch (ParseException ignored) {
            return null;
        }
    }

    /**
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @return 计算活动日期
     */
    @SuppressLint("SimpleDateFormat")
    public static String parseActivityDate(Date startDate, Date endDate) {
        String date = null;
        Date currentDate = new Date();
        if (startDate != null) {
            //判断当前时间和开始时间
            if (startDate.before(currentDate) && endDate != null && endDate.after(currentDate)) {
                date = "进行中";
                return date;
            }
            // Reached when the start is not yet past. A start two hours away gives 7200 seconds,
            // which natureTime turns into "2小时后开始"; a start equal to now gives "0秒后开始".
            if (endDate != null && endDate.after(currentDate)) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                int differTime = (int) ((calendar.getTimeInMillis() - currentDate.getTime()) / 1000);
                date = Times.natureTime(differTime) + "后开始";
                return date;
            }
        }
        // With startDate set, this block only sees an ended or missing endDate, so "后结束" appears
        // only when startDate is null. An endDate at or before now gives "已结束", and a null endDate
        // returns null.
        if (endDate != null) {
            if (endDate.after(currentDate)) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(endDate);
                int differTime = (int) ((calendar.getTimeInMillis() - currentDate.getTime()) / 1000);
                date = Times.natureTime(differTime) + "后结束";
            } else {
                //活动已结束
                date = "已结束";
            }
            return date;
        }
        return null;
    }
}
