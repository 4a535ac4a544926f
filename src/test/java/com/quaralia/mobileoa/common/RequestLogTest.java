/*
 * Logs in and opens an item's detail screen, then polls today's log file until it holds the login
 * request's address line and reply line. It also waits for the line recording the detail screen's
 * first fragment.
 */
package com.quaralia.mobileoa.common;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quaralia.JobTest;
import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.date.DateUtil;
import com.quaralia.wssb.actys.SMZJSpznSXDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

/** 请求日志: every API address and reply, and each fragment entered, become lines of today's log. */
public class RequestLogTest extends JobTest {

	private static String todaysLog() {
		File f = new File(AppUtil.getStoragePath() + "/log", DateUtil.format(new Date(), "yyyy-MM-dd") + ".log");
		try {
			// A log that has not been written yet reads as empty, so the polling conditions stay
			// false until it appears.
			return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
		} catch (IOException e) {
			// A read failure fails the test at once instead of being polled again.
			throw new AssertionError(e);
		}
	}

	@Test
	public void requestsAndFragmentsAreLogged() {
		loginAs("zhangsan", "123456", "13800138000");
		assertTrue(waitFor(() -> todaysLog().contains("请求的接口地址－>http://203.0.113.13/WSBSDTAPI/User/userLogin\n")
				&& todaysLog().contains("请求接口返回数据－>{\"ReturnInfo\"")));

		// an item's detail screen enters its first page (a MOABaseFragment)
		Robolectric.buildActivity(SMZJSpznSXDetailActivity.class, new Intent().putExtra("TaskGuid", "task-05")).setup();
		assertTrue(waitFor(() -> todaysLog().contains("Fragment_进入模类名－>com.quaralia.wssb.frags.SMZJSpznSxBaseInfoFragment\n")));
	}
}
