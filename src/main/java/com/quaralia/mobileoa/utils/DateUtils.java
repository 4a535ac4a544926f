/*
 * Formats the current time as fourteen digits, from the year down to the seconds, with no
 * separators.
 */
package com.quaralia.mobileoa.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static String getTimestamp() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return sDateFormat.format(new Date());
    }
}
