/*
 * Writes a throwable's full stack trace as text to the config log under the ERR tag.
 */
package com.quaralia.frame.util;

import com.quaralia.frame.core.config.store.ConfigUtil;
import com.quaralia.frame.core.error.ErrorUtil;

public class ErrorReporter {


    public static void logError(Throwable throwable) {
        ConfigUtil.writeLog("ERR", ErrorUtil.getStackTraceString(throwable));
    }
}
