/*
 * Gives today's day of month, the month's length, and the weekday of the 1st, each from a fresh
 * Calendar in the default time zone. Because each call builds its own Calendar, calls made across
 * midnight at a month's end can describe different months.
 */
package cn.net.calridor.dlfstore.views.dialog;

import java.util.Calendar;

/**
 * 签到日历用的日期工具（当月）
 */
public class DateUtil {

    /**
     * 今天是几号
     */
    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 当月天数
     */
    public static int getCurrentMonthLastDay() {
        // getActualMaximum follows the real month, so February gives 28 or 29.
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 当月 1 号是星期几：1 星期日 … 7 星期六
     */
    public static int getFirstDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // Only the day changes; the weekday is recomputed for the 1st of the same month and year.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}
