/*
 * Formats amounts to two decimals and cuts date-time text down to its date.
 */
package com.meltevel.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    /**
     * 12.5 gives "12.50".
     */
    public static String formatMoney(double money) {
        // Rounds to two places, e.g. 3.456 gives "3.46".
        return String.format("%.2f", money);
    }

    /**
     * "2018-05-06 12:30:00" gives "2018-05-06". Text in another form comes back unchanged.
     */
    public static String formatDate(String dateTime) {
        try {
            // New formatters are made per call, since SimpleDateFormat instances are not safe to
            // share between threads. parse ignores any text after the seconds, and a null input
            // throws NullPointerException instead of coming back.
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            return out.format(in.parse(dateTime));
        } catch (ParseException e) {
            return dateTime;
        }
    }
}
