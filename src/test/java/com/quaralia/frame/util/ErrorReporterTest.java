package com.quaralia.frame.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quaralia.JobTest;
import com.quaralia.frame.application.FrmApplication;
import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.date.DateUtil;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.TimeZone;

/** 崩溃日志: a crash is written to today's file under <storage>/log/; logs 5 days old or older are deleted at start. */
public class ErrorReporterTest extends JobTest {

	private static File log(int daysAgo) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -daysAgo);
		return new File(AppUtil.getStoragePath() + "/log", DateUtil.format(c.getTime(), "yyyy-MM-dd") + ".log");
	}

	@Test
	public void crashIsWrittenToTodaysLog() throws Exception {
		// the application's crash handler logs through ErrorReporter.logError, then ends the process (not called here)
		assertEquals(FrmApplication.class, Thread.getDefaultUncaughtExceptionHandler().getClass().getEnclosingClass());
		ErrorReporter.logError(new IllegalStateException("测试崩溃"));
		String text = new String(Files.readAllBytes(log(0).toPath()), StandardCharsets.UTF_8);
		assertTrue(text, text.contains("ERR: java.lang.IllegalStateException: 测试崩溃"));
		assertTrue(text, text.contains("at com.quaralia.frame.util.ErrorReporterTest.crashIsWrittenToTodaysLog"));
	}

	@Test
	public void oldLogsAreDeletedAtStart() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		try {
			File old = log(5), kept = log(4);
			assertTrue(old.createNewFile() && kept.createNewFile());
			AppStorage.initDirectories();
			assertFalse(old.exists());
			assertTrue(kept.exists());
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void startsWhenTheLogFolderCannotBeRead() throws Exception {
		// a file stands where the log folder would be, so the folder can be neither made nor listed
		File dir = new File(AppUtil.getStoragePath() + "/log");
		assertTrue(dir.delete() && dir.createNewFile());
		AppStorage.initDirectories();
		assertTrue(new File(AppUtil.getStoragePath() + "/attach").isDirectory());
	}
}
