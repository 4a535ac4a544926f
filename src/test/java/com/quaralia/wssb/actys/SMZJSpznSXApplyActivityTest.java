/*
 * Walks the online application end to end under Robolectric. The applicant form saves a project
 * and starts the material list, and each material row opens an upload screen that is fed real
 * files. The commit goes through an OK screen whose RESULT_OK is handed back up the chain. Results
 * are checked on screen and by reading the saved project back through the app's own detail task.
 * Other tests reopen an unsubmitted draft from the progress list, resubmit a case awaiting
 * supplement, switch the applicant type and type an applicant by hand.
 */
package com.quaralia.wssb.actys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaralia.JobTest;
import com.quaralia.frame.R;
import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.frame.core.task.CallbackTask;
import com.quaralia.wssb.models.SMZJBsjdApplyListModel;
import com.quaralia.wssb.request.GetProjectDetailTask;
import com.swipemenulistview.SwipeMenuListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** 在线申报: form → material list → attachments → submit; drafts reopened and 待补办 cases resubmitted. */
public class SMZJSpznSXApplyActivityTest extends JobTest {

	/**
	 * setup() runs the activity through create, start and resume. The controller is returned so a
	 * test can later pause and resume the screen to make it reload.
	 */
	static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent caller) {
		// The caller's intent is copied before its class is changed, so the original stays usable
		// as the key for a later receiveResult.
		return Robolectric.buildActivity(cls, new Intent(caller).setClass(RuntimeEnvironment.getApplication(), cls)).setup();
	}

	static EditText field(Activity a, int id) {
		return a.findViewById(id);
	}

	/**
	 * Fails if the newest dialog is not an AlertDialog or shows another message; otherwise presses
	 * the positive button, as a user confirming would.
	 */
	static void confirm(String message) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Clicks the view; only what this click starts is then on record. */
	static void tap(View v) {
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		v.performClick();
	}

	/** The screen started for a result, once the task before it has finished. */
	static Intent forResult(Activity a) {
		// Polls until a for-result start appears; if it never does, the assertion message is the
		// latest toast, showing what the screen reported instead.
		assertTrue(ShadowToast.getTextOfLatestToast(), waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null));
		// get, unlike peek, takes the start off the record, so a later call waits for a new one.
		return shadowOf(a).getNextStartedActivityForResult().intent;
	}

	/** The project as the app's own detail call reads it. */
	static JsonObject project(String projectGuid) {
		// A one-slot array, because the anonymous listener can only capture effectively final
		// locals yet must hand the result out.
		final Object[] out = new Object[1];
		GetProjectDetailTask task = new GetProjectDetailTask(0, new CallbackTask.Listener() {
			@Override
			public void refresh(int id, Object result) {
				out[0] = result;
			}
		});
		// The guid is set before start, and the reply is read only once the listener has stored a
		// non-null result.
		task.projectGuid = projectGuid;
		task.start();
		assertTrue(waitFor(() -> out[0] != null));
		// Only the UserArea object is returned; the cast fails if the result is not a JSON object.
		return ((JsonObject) out[0]).getAsJsonObject("UserArea");
	}

	/** 增加 → 本地文件 → the chooser returns a real file, which is uploaded. */
	static void addFile(MSBUpLoadActivity up, String name, String content) throws Exception {
		// The right-hand bar text opens a sheet whose third entry, index 2, starts the file
		// chooser.
		up.getNbBar().nbRightText.performClick();
		ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.frm_sheet_items);
		tap(items.getChildAt(2));
		Intent chooser = shadowOf(up).getNextStartedActivity();
		// The chooser is started only to check that it offers 本地文件; its pick is then simulated by
		// the result delivered below.
		assertTrue(texts(start(SMZJFileChoeseActivity.class, chooser).getWindow().getDecorView()).contains("本地文件"));
		// A real file is written under the app's storage path so the upload has content; mkdirs
		// covers a missing upload folder.
		File f = new File(AppUtil.getStoragePath() + "/upload", name);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
		// Clearing toasts keeps the 附件上传成功 of an earlier call from satisfying this call's wait.
		ShadowToast.reset();
		shadowOf(up).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("path", f.getAbsolutePath()));
		// Both the toast and the file's name in the attachment list must appear, since the upload
		// finishes in the background.
		assertTrue(waitFor(() -> "附件上传成功".equals(ShadowToast.getTextOfLatestToast())
				&& texts(up.findViewById(R.id.msb_upload_attach_lv)).contains(name)));
	}

	/** From the material list: row 附件 → upload screen, add one file, back to the list. */
	static void uploadFor(ActivityController<SMZJSpznSXApplyNextActivity> next, int row, String name) throws Exception {
		ListView lv = next.get().findViewById(R.id.msb_shenbao_next_lv);
		// getChildAt counts visible rows, so row must be on screen; tap clears earlier starts so
		// the next line gets the upload screen.
		tap(lv.getChildAt(row).findViewById(R.id.msb_material_upload));
		MSBUpLoadActivity up = start(MSBUpLoadActivity.class, shadowOf(next.get()).getNextStartedActivity());
		addFile(up, name, "内容 " + name);
		// Pausing and resuming the list makes it reload; the row view is looked up again inside
		// the wait because the reload can replace it.
		next.pause().resume();
		assertTrue(waitFor(() -> lv.getChildAt(row) != null && texts(lv.getChildAt(row)).contains("附件(1)")));
	}

	/** 提交 on the material list, then the OK screen's button closes the chain with RESULT_OK. */
	static void submit(ActivityController<SMZJSpznSXApplyNextActivity> next) {
		tap(next.get().findViewById(R.id.msb_shenbao_next_commit_btn));
		Intent toOk = forResult(next.get());
		SMZJSpznSXApplyOKActivity ok = start(SMZJSpznSXApplyOKActivity.class, toOk);
		assertTrue(texts(ok.getWindow().getDecorView()).contains("提交成功"));
		ok.findViewById(R.id.msb_shenbao_sucess_btn).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(ok).getResultCode());
		// The OK screen's RESULT_OK, handed to the list under the same intent, closes the list;
		// the caller then does the same for the form.
		shadowOf(next.get()).receiveResult(toOk, Activity.RESULT_OK, null);
		assertTrue(next.get().isFinishing());
	}

	@Test
	public void applyUploadAndSubmit() throws Exception {
		loginAs("zhangsan", "123456", "13800138000");
		SMZJSpznSXDetailActivity d = SMZJCollectListActivityTest.detail("task-02");
		d.findViewById(R.id.spzn_sx_sb).performClick();
		Intent toApply = shadowOf(d).getNextStartedActivity();
		// The detail screen passes the item's applicant type on to the form.
		assertEquals("20", toApply.getStringExtra("APPLYERTYPE"));

		SMZJSpznSXApplyActivity apply = start(SMZJSpznSXApplyActivity.class, toApply);
		// the default saved applicant (张三) is chosen and its details fill the form
		assertTrue(waitFor(() -> loaded(apply) && "510122199001011234".equals(field(apply, R.id.msb_shenbao_et_4).getText().toString())));
		assertEquals("13800138000", field(apply, R.id.msb_shenbao_et_6).getText().toString());
		// The phone is changed before saving, so the check below shows that the edited value is
		// stored and not the saved applicant's.
		field(apply, R.id.msb_shenbao_et_6).setText("13912345678");
		tap(apply.findViewById(R.id.msb_shenbao_base_next_btn));
		confirm("确定提交吗?");
		Intent toNext = forResult(apply);
		String projectGuid = toNext.getStringExtra("ProjectGuid");
		JsonObject saved = project(projectGuid);
		assertEquals("13912345678", saved.get("ContactPhone").getAsString());
		assertEquals("张三", saved.get("ApplyerName").getAsString());

		ActivityController<SMZJSpznSXApplyNextActivity> next = open(SMZJSpznSXApplyNextActivity.class, toNext);
		ListView lv = next.get().findViewById(R.id.msb_shenbao_next_lv);
		assertTrue(waitFor(() -> texts(lv).contains("1、居民身份证")));
		// Committing before any material has a file is refused with a toast and starts nothing.
		next.get().findViewById(R.id.msb_shenbao_next_commit_btn).performClick();
		assertEquals("您有材料没提交", ShadowToast.getTextOfLatestToast());

		tap(lv.getChildAt(0).findViewById(R.id.msb_material_upload));
		Intent toUpload = shadowOf(next.get()).getNextStartedActivity();
		MSBUpLoadActivity up = start(MSBUpLoadActivity.class, toUpload);
		TextView count = up.findViewById(R.id.msb_upload_attach_tv);
		// This material allows two files: the counter reads 0 with 2 left, then 2 with 0 left, and
		// a third add is refused.
		assertTrue(waitFor(() -> "已上传0个附件,还能上传2个".equals(count.getText().toString())));
		addFile(up, "身份证正面.txt", "正面");
		addFile(up, "身份证反面.txt", "反面");
		assertEquals("已上传2个附件,还能上传0个", count.getText().toString());
		up.getNbBar().nbRightText.performClick();
		assertEquals("已超过最大附件数量", ShadowToast.getTextOfLatestToast());

		SwipeMenuListView attachLv = up.findViewById(R.id.msb_upload_attach_lv);
		// Menu item 0 of row 1 deletes the second file; after confirming, only the first file
		// written is left, and row 0 then opens it.
		attachLv.performMenuItemClick(1, 0);
		confirm("确定删除吗?");
		assertTrue(waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("已上传1个附件,还能上传1个", count.getText().toString());
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		attachLv.performItemClick(attachLv.getChildAt(0), 0, 0);
		assertTrue(waitFor(() -> shadowOf(up).peekNextStartedActivity() != null));
		Intent view = shadowOf(up).getNextStartedActivity();
		// Tapping the file opens it with ACTION_VIEW, and the bytes at the intent's path are the
		// content written for that file.
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("正面", new String(Files.readAllBytes(new File(view.getData().getPath()).toPath()), StandardCharsets.UTF_8));

		// The list reloads on resume and shows the row's new count before submit.
		next.pause().resume();
		assertTrue(waitFor(() -> texts(lv).contains("附件(1)")));
		submit(next);
		// Feeding the list's RESULT_OK back to the form closes the form too.
		shadowOf(apply).receiveResult(toNext, Activity.RESULT_OK, null);
		assertTrue(apply.isFinishing());
		assertEquals("已提交", project(projectGuid).get("Status").getAsString());

		// the project shows in the progress list
		SMZJBsjdApplyListActivity progress = start(SMZJBsjdApplyListActivity.class, new Intent());
		ListView plv = progress.findViewById(R.id.bsjd_lv);
		assertTrue(waitFor(() -> rowOf(plv, projectGuid) != null));
		assertEquals("已提交", rowOf(plv, projectGuid).Status);
	}

	@Test
	public void formRulesAndDraftReopened() throws Exception {
		// A user with no saved applicant, so the form shows the name field instead of a picker.
		SMZJCollectListActivityTest.loginAsNewUser();
		SMZJSpznSXApplyActivity apply = start(SMZJSpznSXApplyActivity.class,
				new Intent().putExtra("TaskGuid", "task-01").putExtra("APPLYERTYPE", "20"));
		EditText name = field(apply, R.id.msb_shenbao_et_1);
		// no saved applicant: the name is typed
		assertTrue(waitFor(() -> loaded(apply) && name.isShown()));
		View nextBtn = apply.findViewById(R.id.msb_shenbao_base_next_btn);
		// Next checks name, then certificate number, then its format; each toast is read right
		// after its click.
		nextBtn.performClick();
		assertEquals("申请人不能为空!", ShadowToast.getTextOfLatestToast());
		name.setText("王五");
		// idle runs what the text change queued on the main looper before the next click reads the
		// form.
		SMZJSpznSXDetailActivityTest.idle();
		nextBtn.performClick();
		assertEquals("证件号码不能为空!", ShadowToast.getTextOfLatestToast());
		// One digit short of the number typed below, so it is refused on format and not on
		// emptiness.
		field(apply, R.id.msb_shenbao_et_4).setText("51012219920304567");
		SMZJSpznSXDetailActivityTest.idle();
		nextBtn.performClick();
		assertEquals("身份证格式不对!", ShadowToast.getTextOfLatestToast());
		String[] typed = {"510122199203045678", "王五", "13912340000", "双流区九江街道1号", "下午来取"};
		int[] ids = {R.id.msb_shenbao_et_4, R.id.msb_shenbao_et_5, R.id.msb_shenbao_et_6, R.id.msb_shenbao_et_7, R.id.msb_shenbao_et_8};
		for (int k = 0; k < ids.length; k++) field(apply, ids[k]).setText(typed[k]);
		SMZJSpznSXDetailActivityTest.idle();
		// next confirms and returns the guid of the saved, not yet committed project.
		String projectGuid = next(apply);

		// not submitted: the progress list shows a draft, which reopens the form with what was typed
		SMZJBsjdApplyListActivity progress = start(SMZJBsjdApplyListActivity.class, new Intent());
		ListView plv = progress.findViewById(R.id.bsjd_lv);
		assertTrue(waitFor(() -> rowOf(plv, projectGuid) != null));
		assertEquals("外网申报未提交", rowOf(plv, projectGuid).Status);
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		// Clicks row 0, relying on the new user's draft being the first row.
		plv.performItemClick(plv.getChildAt(0), 0, 0);
		Intent reopen = shadowOf(progress).getNextStartedActivity();
		assertEquals("banjian", reopen.getStringExtra("from"));
		SMZJSpznSXApplyActivity again = start(SMZJSpznSXApplyActivity.class, reopen);
		// The reopened form holds every typed value, and saving it again returns the same guid, so
		// a reopened draft is updated and not saved as a new project.
		assertTrue(waitFor(() -> loaded(again) && "王五".equals(field(again, R.id.msb_shenbao_et_1).getText().toString())));
		for (int k = 0; k < ids.length; k++) assertEquals(typed[k], field(again, ids[k]).getText().toString());
		assertEquals(projectGuid, next(again));
	}

	@Test
	public void supplementResubmitted() throws Exception {
		loginAs("zhangsan", "123456", "13800138000");
		SMZJBsjdApplyListActivity progress = start(SMZJBsjdApplyListActivity.class, new Intent());
		ListView plv = progress.findViewById(R.id.bsjd_lv);
		assertTrue(waitFor(() -> rowOf(plv, "prj-10") != null));
		// Row index comes from the adapter; performItemClick needs only the position here, not a
		// view.
		int row = SMZJBsjdApplyListActivityTest.row(plv, "prj-10");
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		plv.performItemClick(null, row, row);
		Intent toDetail = shadowOf(progress).getNextStartedActivity();
		// A case awaiting supplement opens its detail screen with type 待补办.
		assertEquals("待补办", toDetail.getStringExtra("type"));

		SMZJBsjdApplyDetailActivity detail = start(SMZJBsjdApplyDetailActivity.class, toDetail);
		tap(detail.findViewById(R.id.msb_banjian_detail_correct_btn));
		Intent toNext = shadowOf(detail).getNextStartedActivity();
		// The correct button goes straight to the material list, marked as coming from banjian.
		assertEquals("banjian", toNext.getStringExtra("from"));
		ActivityController<SMZJSpznSXApplyNextActivity> next = open(SMZJSpznSXApplyNextActivity.class, toNext);
		ListView lv = next.get().findViewById(R.id.msb_shenbao_next_lv);
		assertTrue(waitFor(() -> texts(lv).contains("2、近期免冠彩色照片")));
		next.get().findViewById(R.id.msb_shenbao_next_commit_btn).performClick();
		assertEquals("您有材料没提交", ShadowToast.getTextOfLatestToast());
		// One file for row 0 is enough for the commit to pass.
		uploadFor(next, 0, "户口簿首页.txt");
		submit(next);
		assertEquals("已提交", project("prj-10").get("Status").getAsString());
	}

	@Test
	public void companyApplicantChosenByType() {
		loginAs("zhangsan", "123456", "13800138000");
		SMZJSpznSXApplyActivity apply = open(SMZJSpznSXApplyActivity.class,
				new Intent().putExtra("TaskGuid", "task-04").putExtra("APPLYERTYPE", "10;20")).get();
		assertTrue(waitFor(() -> loaded(apply) && "510122199001011234".equals(field(apply, R.id.msb_shenbao_et_4).getText().toString())));
		Spinner type = apply.findViewById(R.id.msb_shenbao_spinner_2);
		// Selecting the second type refills the form with the organisation applicant's code, name,
		// label and phone.
		type.setSelection(1);
		assertTrue(waitFor(() -> loaded(apply) && "91510122MA6C7Q1X2B".equals(field(apply, R.id.msb_shenbao_et_4).getText().toString())));
		Spinner person = apply.findViewById(R.id.msb_shenbao_spinner_1);
		assertEquals("成都蓉航科技有限公司", person.getSelectedItem());
		assertEquals("组织机构代码", ((TextView) apply.findViewById(R.id.msb_shenbao_et_3)).getText().toString());
		assertEquals("13900139000", field(apply, R.id.msb_shenbao_et_6).getText().toString());
		// 切换 lets the name be typed instead of picked
		apply.findViewById(R.id.msb_shenbao_input_change_btn).performClick();
		assertTrue(field(apply, R.id.msb_shenbao_et_1).isShown());
		assertFalse(person.isShown());
	}

	/** zhangsan's form for task-02, once his default applicant (张三) has filled it in. */
	static SMZJSpznSXApplyActivity zhangsanForm() {
		// Logs in, then waits until the default applicant has filled field 4, so callers start
		// from a loaded form.
		loginAs("zhangsan", "123456", "13800138000");
		SMZJSpznSXApplyActivity apply = start(SMZJSpznSXApplyActivity.class,
				new Intent().putExtra("TaskGuid", "task-02").putExtra("APPLYERTYPE", "20"));
		assertTrue(waitFor(() -> loaded(apply) && "510122199001011234".equals(field(apply, R.id.msb_shenbao_et_4).getText().toString())));
		return apply;
	}

	/** 下一步 and 确定: the guid of the project saved. */
	static String next(SMZJSpznSXApplyActivity apply) {
		tap(apply.findViewById(R.id.msb_shenbao_base_next_btn));
		confirm("确定提交吗?");
		return forResult(apply).getStringExtra("ProjectGuid");
	}

	/** 切换, then a typed applicant: the typed name is stored with the typed ID, not the spinner's name, also when the draft is resumed. */
	@Test
	public void typedApplicantAfterSwitch() {
		SMZJSpznSXApplyActivity apply = zhangsanForm();
		click(apply.findViewById(R.id.msb_shenbao_input_change_btn));
		field(apply, R.id.msb_shenbao_et_1).setText("赵敏");
		field(apply, R.id.msb_shenbao_et_4).setText("510122199203045678");
		String projectGuid = next(apply);
		JsonObject saved = project(projectGuid);
		// The stored name and ID are the typed ones.
		assertEquals("赵敏", saved.get("ApplyerName").getAsString());
		assertEquals("510122199203045678", saved.get("CertNum").getAsString());

		SMZJSpznSXApplyActivity again = start(SMZJSpznSXApplyActivity.class,
				new Intent().putExtra("from", "banjian").putExtra("ProjectGuid", projectGuid));
		// Waits until the reopened form has loaded and shows the switch button before saving it
		// again.
		assertTrue(waitFor(() -> loaded(again) && again.findViewById(R.id.msb_shenbao_input_change_btn).isShown()));
		assertEquals("赵敏", project(next(again)).get("ApplyerName").getAsString());
	}

	/** A resumed draft (from 我的办件) keeps its own values: the saved applicant's are not fetched over them. */
	@Test
	public void resumedDraftKeepsItsValues() {
		SMZJSpznSXApplyActivity apply = zhangsanForm();
		field(apply, R.id.msb_shenbao_et_6).setText("13912345678");
		field(apply, R.id.msb_shenbao_et_7).setText("双流区九江街道1号");
		String projectGuid = next(apply);
		SMZJSpznSXApplyActivity again = start(SMZJSpznSXApplyActivity.class,
				new Intent().putExtra("from", "banjian").putExtra("ProjectGuid", projectGuid));
		// Waits until the reopened form shows its applicant picker, then saves at once; the stored
		// phone and address must still be the edited ones.
		assertTrue(waitFor(() -> loaded(again) && again.findViewById(R.id.msb_shenbao_spinner_1).isShown()));
		JsonObject saved = project(next(again));
		assertEquals("13912345678", saved.get("ContactPhone").getAsString());
		assertEquals("双流区九江街道1号", saved.get("Address").getAsString());
	}

	/**
	 * Scans adapter items, not child views, so off-screen rows count and items that are not list
	 * models are skipped. Returns null when absent, so callers poll it with waitFor.
	 */
	static SMZJBsjdApplyListModel rowOf(ListView lv, String projectGuid) {
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			Object o = lv.getAdapter().getItem(i);
			if (o instanceof SMZJBsjdApplyListModel && projectGuid.equals(((SMZJBsjdApplyListModel) o).ProjectGuid)) {
				return (SMZJBsjdApplyListModel) o;
			}
		}
		return null;
	}
}
