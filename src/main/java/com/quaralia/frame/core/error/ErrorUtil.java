/*
 * Returns the text printStackTrace would print, including cause chains, by printing into a
 * StringWriter and flushing before reading it.
 */
package com.quaralia.frame.core.error;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常信息
 */
public class ErrorUtil {

    public static String getStackTraceString(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }
}
