package com.ixnenor.hapjia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** A birthday as the profile shows and sends it: yyyy-MM-dd. */
    public static String getDateStr(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * Whole days, rounded up, from the time now to endTime ("yyyy-MM-dd HH:mm:ss" or
     * "yyyy-MM-dd", a date alone meaning the end of that day); 0 when endTime cannot be read.
     */
    public static long equation(long now, String endTime) {
        if (endTime == null) {
            return 0;
        }
        try {
            long end;
            if (endTime.length() > 10) {
                end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(endTime).getTime();
            } else {
                end = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(endTime).getTime() + DAY_MILLIS - 1000;
            }
            return (long) Math.ceil((end - now) / (double) DAY_MILLIS);
        } catch (ParseException e) {
            return 0;
        }
    }
}
