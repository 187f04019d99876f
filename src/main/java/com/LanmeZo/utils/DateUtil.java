package com.LanmeZo.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Current date and time as text, for log lines and the time-sync frame.
 */
public class DateUtil {

    /** "yyyy-MM-dd HH:mm:ss" of now. */
    public static String getDate() {
        // Locale.US keeps ASCII digits whatever the device locale is. A new formatter is made per
        // call because SimpleDateFormat is not safe to share across threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** Hour of day now, 0..23, as unpadded decimal text. */
    public static String getDateHour() {
        // No padding: 9 o'clock gives "9". StringUtils.supplement makes it "09".
        return String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    /** Minute now, 0..59, as unpadded decimal text. */
    public static String getDateMinute() {
        return String.valueOf(Calendar.getInstance().get(Calendar.MINUTE));
    }
}
