/*
 * Drives the common search screen through its static commonSearch entry. A plain host activity
 * makes the call, and the intent it starts is built into the real screen. Queries and cancels come
 * back through the listener into the shared got buffer, each ending in a semicolon, so one assert
 * can check the whole sequence in order. History is read from the populated history ListView, is
 * kept per logged-in user and survives reopening the screen.
 */
package com.quaralia.frame.actys.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.quaralia.JobTest;
import com.quaralia.frame.R;
import com.iflytek.cloud.RecognizerResult;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 通用搜索 (the page's historySearch): type and search, history per user, tap a history row, clear it, voice, cancel. */
public class EpointCommonSearchActivityTest extends JobTest {

	/**
	 * Not reset between open() calls, so later asserts include every earlier query; for example,
	 * two searches and one history tap give 公积金;社保;公积金;.
	 */
	final StringBuilder got = new StringBuilder();

	EpointCommonSearchActivity open() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		EpointCommonSearchActivity.commonSearch(host, null, new EpointCommonSearchActivity.EpointCommonSearchListener() {
			public void searchResult(String query) {
				got.append(query).append(';');
			}

			public void searchCancel() {
				got.append("取消;");
			}
		});
		return Robolectric.buildActivity(EpointCommonSearchActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
	}

	static String history(EpointCommonSearchActivity s) {
		ListView lv = (ListView) s.findViewById(R.id.lv);
		// The ListView has no rows to read until populateItems creates them, so without this call
		// the history text would come back empty.
		shadowOf(lv).populateItems();
		return texts(lv);
	}

	@Test
	public void searchWithHistoryPerUser() {
		loginAs("zhangsan", "123456", "13800138000");
		EpointCommonSearchActivity s = open();
		EditText et = (EditText) s.findViewById(R.id.etKeyWord);
		Button bt = (Button) s.findViewById(R.id.btSearch);
		assertEquals("请输入关键字", et.getHint().toString());
		et.setText("公积金");
		assertEquals("搜索", bt.getText().toString());
		bt.performClick();
		assertTrue(s.isFinishing());

		s = open();
		et = (EditText) s.findViewById(R.id.etKeyWord);
		et.setText("社保");
		et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("公积金;社保;", got.toString());

		s = open();
		// The newest search comes first and the clear row comes last; tapping row 1, the older
		// query, searches it again and moves it to the top for the next open.
		assertEquals("社保\n公积金\n清除历史记录\n", history(s));
		shadowOf((ListView) s.findViewById(R.id.lv)).performItemClick(1);
		assertEquals("公积金;社保;公积金;", got.toString());
		assertEquals("公积金\n社保\n清除历史记录\n", history(open()));

		// another user has a history of his own
		loginAs("lisi", "123456", "");
		s = open();
		assertEquals("清除历史记录\n", history(s));
		// After a voice tap the search button reads as cancel, and pressing it reports
		// searchCancel instead of a query.
		s.findViewById(R.id.ivVoice).performClick();
		assertEquals("取消", ((Button) s.findViewById(R.id.btSearch)).getText().toString());
		s.findViewById(R.id.btSearch).performClick();
		assertTrue(got.toString().endsWith("取消;"));

		loginAs("zhangsan", "123456", "13800138000");
		s = open();
		// Row 2 is the clear row here; it empties this user's history on screen and for later
		// opens.
		shadowOf((ListView) s.findViewById(R.id.lv)).performItemClick(2);
		assertEquals("清除历史记录\n", history(s));
		assertEquals("清除历史记录\n", history(open()));
	}

	/** The recognizer's result as it delivers one piece: numbered by "sn" from 1 in each dictation. */
	static RecognizerResult piece(int sn, String word) {
		return new RecognizerResult("{\"sn\":" + sn + ",\"ws\":[{\"cw\":[{\"w\":\"" + word + "\"}]}]}");
	}

	@Test
	public void dictatingAgainGivesTheNewWords() {
		EpointCommonSearchActivity s = open();
		EditText et = (EditText) s.findViewById(R.id.etKeyWord);
		s.findViewById(R.id.ivVoice).performClick();
		s.recognizerDialogListener.onResult(piece(1, "社保"), false);
		s.recognizerDialogListener.onResult(piece(2, "查询"), true);
		assertEquals("社保查询", et.getText().toString());
		// A second dictation numbers its pieces from sn 1 again, and the field is replaced with
		// the new words instead of appended to 社保查询.
		s.findViewById(R.id.ivVoice).performClick();
		s.recognizerDialogListener.onResult(piece(1, "公积金"), true);
		assertEquals("公积金", et.getText().toString());
	}
}
