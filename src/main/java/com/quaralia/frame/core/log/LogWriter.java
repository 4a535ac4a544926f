/*
 * Appends one timestamped UTF-8 line per call to a per-day file, creating the log directory on
 * each call.
 */
package com.quaralia.frame.core.log;

import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.date.DateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Date;

/**
 * 日志追加到 <存储目录>/log/yyyy-MM-dd.log，每条前加时间
 */
public class LogWriter {

    /**
     * The class lock keeps concurrent calls in this process from interleaving lines.
     */
    public static synchronized void write(String text) {
        // One Date drives both the file name and the time prefix, so they always agree near
        // midnight.
        Date now = new Date();
        File dir = new File(AppUtil.getStoragePath() + "/log");
        dir.mkdirs();
        File file = new File(dir, DateUtil.format(now, "yyyy-MM-dd") + ".log");
        try {
            Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
            writer.write(DateUtil.format(now, "HH:mm:ss") + " " + text + "\n");
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
