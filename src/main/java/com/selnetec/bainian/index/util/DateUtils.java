package com.selnetec.bainian.index.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * Seconds as mm:ss, e.g. 75 gives "01:15".
     */
    public static String secondTFormat(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A Unix time in seconds as yyyy-MM-dd.
     */
    public static String timesTwo(String time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(time) * 1000L));
    }
}
