/*
 * Shows one hall's service windows in a grid, together with its waiting count and working hours.
 * Each load goes through LobbyListBuilder.startLoadLobbyDetail with this activity as the handler.
 * The response comes back in refresh, which fills the list shared with the adapter and updates the
 * header views. Loads are started by onResume, the refresh button, search, and the all/starred
 * buttons. The lobby type, the query QNO and the collectedOnly filter are fields, so every later
 * reload reuses the last values set.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.adapter.WindowListAdapter;
import com.quaralia.wssb.api.LobbyListBuilder;
import com.quaralia.wssb.models.SMZJBsrsWindowModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class SMZJBsrsWindowActivity extends MOABaseActivity implements
		BaseTask.RefreshHandler {

	@InjectView(R.id.bsrs_dtname)
	TextView tvDtName;

	@InjectView(R.id.bsrs_window_start)
	LinearLayout llStart;

	@InjectView(R.id.bsrs_window_rs)
	TextView tvNumber;

	@InjectView(R.id.bsrs_window_unstart)
	TextView tvUnStart;

	@InjectView(R.id.bsrs_worktime)
	TextView tvTime;

	@InjectView(R.id.bsrs_window_pdh)
	EditText etSearchWindow;

	@InjectView(R.id.bsrs_window_gv)
	GridView gv;

	private WindowListAdapter adapter;

	private List<SMZJBsrsWindowModel> list;

	@OnClick(R.id.bsrs_window_search)
	public void onClickSearch(View v) {
		// The trimmed query stays in QNO, so later reloads from onResume or the refresh button
		// search the same number until it is changed.
		QNO = etSearchWindow.getText().toString().trim();
		getData();
	}

	@OnClick(R.id.bsrs_window_remind)
	public void onClickRemind(View v) {
		startActivity(new Intent(this, SMZJBsrsRemindActivity.class));
	}

	@OnClick(R.id.bsrs_window_yy)
	public void onClickYuyue(View v) {
		Intent intent = new Intent(this, SMZJBsrsOuListActivity.class);
		// Passes on the hall type and name received from the launching intent.
		intent.putExtra("LobbyType", LobbyType);
		intent.putExtra("LobbyName", LobbyName);
		startActivity(intent);
	}

	@OnClick(R.id.bsrs_window_all)
	public void onClickAll(View v) {
		collectedOnly = false;
		getData();
	}

	@OnClick(R.id.bsrs_window_collected)
	public void onClickCollected(View v) {
		collectedOnly = true;
		getData();
	}

	private void getData() {
		showLoading();
		// Unlike onResume, this shows the loading indicator before the request starts.
		LobbyListBuilder.startLoadLobbyDetail(this, LobbyType, QNO);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.smzj_bsrs_windowactivity);
		getNbBar().nbTitle.setText("办事人数");
		getNbBar().nbRight.setVisibility(View.VISIBLE);
		getNbBar().nbRight.setImageResource(R.drawable.smzj_bsrs_refresh_normal);
		LobbyName = getIntent().getStringExtra("LobbyName");
		tvDtName.setText(LobbyName);
		LobbyType = getIntent().getStringExtra("LobbyType");
		// The adapter holds this same list instance, and refresh mutates it in place, so the list
		// must not be reassigned.
		list = new ArrayList<SMZJBsrsWindowModel>();
		adapter = new WindowListAdapter(list, this, LobbyType);
		gv.setAdapter(adapter);
		// No request is made here, because onResume runs next and starts the first load.
		showLoading();
	}

	@Override
	public void onNBRight() {
		super.onNBRight();
		getData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every return to the screen, e.g. coming back from the reminder or booking
		// screens.
		LobbyListBuilder.startLoadLobbyDetail(this, LobbyType, QNO);
	}

	private String LobbyType = "";
	private String LobbyName = "";
	private String QNO = "";
	// 已收藏: every load then keeps only this hall's starred windows
	private boolean collectedOnly = false;

	@SuppressWarnings("unchecked")
	@Override
	public void refresh(final Object o) {
		hideLoading();
		// deal is passed as the success callback, and the three trailing nulls leave the handler's
		// other callbacks unset.
		final ResponseHandler handler = new ResponseHandler(this,
				(JsonObject) o, new ResponseHandler.SuccessCallback() {
					@Override
					public void deal() {
						list.clear();
						list.addAll((List<SMZJBsrsWindowModel>) ApiClient
								.getUserAreaList(o, SMZJBsrsWindowModel.class,
										"WindowList", "WindowInfo"));
						if (collectedOnly) {
							// Walks backward so that removing index i does not shift the entries
							// still to be checked.
							for (int i = list.size() - 1; i >= 0; i--) {
								if (!adapter.isCollected(list.get(i))) {
									list.remove(i);
								}
							}
						}
						adapter.notifyDataSetChanged();
						// Reads UserArea.WaitNum and UserArea.WorkTime as strings, so both must be
						// present in the response.
						String waitnum = ((JsonObject) o)
								.get("UserArea").getAsJsonObject()
								.get("WaitNum").getAsString();
						String worktime = ((JsonObject) o)
								.get("UserArea").getAsJsonObject()
								.get("WorkTime").getAsString();
						try {
							// The parse is only a test. An integer such as "5" shows the count
							// block, and any other text shows the not-started label instead.
							Integer.parseInt(waitnum);
							tvUnStart.setVisibility(View.GONE);
							llStart.setVisibility(View.VISIBLE);
							tvNumber.setText(waitnum);
						} catch (Exception e) {
							tvUnStart.setVisibility(View.VISIBLE);
							llStart.setVisibility(View.GONE);
							tvNumber.setText(waitnum);
						}
						tvTime.setText(worktime);
					}
				}, null, null, null);
		handler.handleResponse();
	}
}
