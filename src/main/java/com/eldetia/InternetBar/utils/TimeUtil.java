package com.eldetia.InternetBar.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Describe: 时间格式化
 */

public class TimeUtil {
    /**
     * Milliseconds since the epoch to the time of day, "HH:mm".
     */
    public static String getHourAndMin(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /**
     * A duration in milliseconds to "H小时M分S秒".
     */
    public static String getHourAndMinSec(long millis) {
        long seconds = millis / 1000;
        return seconds / 3600 + "小时" + seconds % 3600 / 60 + "分" + seconds % 60 + "秒";
    }
}
