/*
 * A new SimpleDateFormat is made on every call, so no formatter instance is shared between
 * threads; Locale.CHINA fixes month and weekday names.
 */
package com.quaralia.frame.core.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析
 */
public class DateUtil {

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 文本不符合格式时返回null
     */
    public static Date parse(String text, String pattern) {
        try {
            // Parsing may stop before the end of the text, so trailing characters after a full
            // match are accepted.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
