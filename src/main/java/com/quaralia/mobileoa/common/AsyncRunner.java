/*
 * Each writeLog call starts its own thread to pass label plus content to LogWriter, so separate
 * calls may be written out of order.
 */
package com.quaralia.mobileoa.common;

import com.quaralia.frame.core.log.LogWriter;

public class AsyncRunner {
	// 在后台线程中将两段文字拼接后写入日志
	public static synchronized void writeLog(final String label, final String content) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				LogWriter.write(label+content);
			}
		}).start();
	}
}
