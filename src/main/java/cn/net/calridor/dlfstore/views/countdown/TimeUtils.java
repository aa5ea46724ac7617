/*
 * Turns a timestamp string into seconds from now, and splits a second count into zero-padded day,
 * hour, minute and second strings used by CountDownView.setTextTime.
 */
package cn.net.calridor.dlfstore.views.countdown;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    /**
     * 计算两个时间差，返回的是的秒s
     */
    public static long convertTime(String date) {
        long converTime = 0;
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Formatting now and reparsing it with the same pattern drops its milliseconds, so
            // both sides compare in whole seconds.
            String sysTime = sdf.format(new Date());
            SimpleDateFormat buyTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long diff = 0;
            try {
                Date d1 = buyTime.parse(date);
                if(d1 == null)
                {
                    return 0;
                }
                Date d2 = buyTime.parse(sysTime);
                diff = d1.getTime() - d2.getTime();// 这样得到的差值是毫秒级别
                converTime = diff;
            } catch (ParseException e) {
                // Input not matching yyyy-MM-dd HH:mm:ss leaves converTime at 0, so 0 is returned.
                e.printStackTrace();
            }
            // Example: a date 90 seconds ahead gives 90000 ms and returns 90; past dates give
            // negative values.
            converTime = converTime / 1000;
        }
        return converTime;
    }

    /**
     * 格式化时间 使之呈现出00 00 00 00
     */
    public static String[] formatTimer(long time) {
        String[] str = new String[4];
        // Example: 90061 gives 1 day, then 3661 left is 1 hour, 1 minute and 1 second, so
        // "01","01","01","01"; more than 99 days shows "99".
        long hourc = time / (60 * 60 * 24);
        long hours = (time % (60 * 60 * 24)) / (60 * 60);
        long minutes = (time % (60 * 60)) / 60;
        long seconds = time % 60;

        if (hourc < 10) {
            str[0] = "0" + hourc;
        } else if (hourc > 99) {
            str[0] = "99";
        } else {
            str[0] = "" + hourc;
        }
        if (hours < 10) {
            str[1] = "0" + hours;
        } else {
            str[1] = "" + hours;
        }
        if (minutes < 10) {
            str[2] = "0" + minutes;
        } else {
            str[2] = "" + minutes;
        }
        if (seconds < 10) {
            str[3] = "0" + seconds;
        } else {
            str[3] = "" + seconds;
        }
        return str;
    }
}
