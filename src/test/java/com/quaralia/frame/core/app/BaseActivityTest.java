package com.quaralia.frame.core.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.quaralia.JobTest;
import com.quaralia.frame.R;
import com.quaralia.frame.util.theme.ThemeManager;
import com.quaralia.wssb.actys.SMZJBmdhLobbyActivity;
import com.quaralia.wssb.actys.SMZJHtmlActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The screen base: the title from the caller's viewtitle, back closes the screen, and the status page over the content. */
public class BaseActivityTest extends JobTest {

	@Test
	public void titleFromCallerAndBackCloses() {
		Intent intent = new Intent().putExtra("viewtitle", "公积金查询").putExtra("url", "http://203.0.113.13/pages/gjj");
		SMZJHtmlActivity page = Robolectric.buildActivity(SMZJHtmlActivity.class, intent).setup().get();
		assertEquals("公积金查询", page.getNbBar().nbTitle.getText().toString());
		page.getNbBar().nbBack.performClick();
		assertTrue(page.isFinishing());
	}

	/** What a list screen's task delivers when the network fails (null) or the server refuses (Code 0) shows on the status page. */
	@Test
	public void statusPageOnEmptyOrRefusedResponse() {
		SMZJBmdhLobbyActivity lobby = Robolectric.buildActivity(SMZJBmdhLobbyActivity.class).setup().get();
		View status = lobby.findViewById(R.id.frm_status);
		assertEquals(View.GONE, status.getVisibility());
		lobby.refresh(null);
		assertEquals(View.VISIBLE, status.getVisibility());
		assertEquals(ThemeManager.getNoNetworkMessage(), ((TextView) lobby.findViewById(R.id.frm_status_text)).getText().toString());
		lobby.refresh(JsonParser.parseString("{\"ReturnInfo\":{\"Code\":\"0\",\"Description\":\"服务暂停\"}}").getAsJsonObject());
		assertEquals("服务暂停", ((TextView) lobby.findViewById(R.id.frm_status_text)).getText().toString());
	}
}
