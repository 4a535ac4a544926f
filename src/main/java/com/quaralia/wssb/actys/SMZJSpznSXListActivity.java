/*
 * Pages through a task list from the server 20 rows at a time and opens the detail screen for a
 * tapped task. onCreate picks the filters from the "type" extra, sets up search, pull-to-refresh
 * and the list footer, and loads page 1. Scrolling to the end advances PageIndex and loads the
 * next page, while search and pull-to-refresh reset it to 1. Every response arrives in refresh,
 * which reads the shared PageIndex to decide whether to replace the list or append to it.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.ListFootLoadView;
import com.quaralia.frame.core.controls.SearchBar;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.adapter.SpznTaskAdapter;
import com.quaralia.wssb.api.AttachHelper;
import com.quaralia.wssb.models.SMZJSpznTaskListModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SMZJSpznSXListActivity extends MOABaseActivity implements
		AbsListView.OnScrollListener,
		SearchBar.OnSearchListener, BaseTask.RefreshHandler {

	@InjectView(R.id.spzn_sx_srl)
	SwipeRefreshLayout srl;
	@InjectView(R.id.spzn_sx_lv)
	ListView lv;
	private final int PageSize = 20;
	/**
	 * 1-based page number sent to the server. It must be set before getData, because refresh reads
	 * it to tell a first page from a later one.
	 */
	private int PageIndex = 1;
	private String type = "0";// 0 个人。1 企业

	ListFootLoadView footLoadView;
	private SpznTaskAdapter adapter;
	private List<SMZJSpznTaskListModel> list;
	private String ApplyerType = "";
	private String TaskName = "";
	private String OUGuid = "";
	private String TASKCLASS_FORPERSION = "";
	private String TASKCLASS_FORCOMPANY = "";
	
	/**
	 * All five filters are always sent, blank when not chosen, with page number and size converted
	 * to strings.
	 */
	private void getData() {
		AttachHelper
				.startLoadTaskList(this, ApplyerType, TaskName, OUGuid,
						TASKCLASS_FORPERSION, TASKCLASS_FORCOMPANY, PageIndex + "",
						PageSize + "");
	}

	// ---------生命周期方法-----------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.smzj_spzn_sxlistactivity);
		// Callers must pass type, because the equals checks below are called on it.
		type = getIntent().getStringExtra("type");
		if (getIntent().hasExtra("TaskName")) {
			TaskName = getIntent().getStringExtra("TaskName");
			getNbBar().setNBTitle("\u641c\u7d22");
		}
		// "0" sends ApplyerType "20" with the person class, "1" sends "10" with the company class,
		// and "2" filters by OUGuid. Any other value leaves every filter blank.
		if (type.equals("0")) {
			ApplyerType = "20";
			TASKCLASS_FORPERSION = getIntent().getStringExtra("ItemValue");
		} else if (type.equals("1")) {
			ApplyerType = "10";
			TASKCLASS_FORCOMPANY = getIntent().getStringExtra("ItemValue");
		} else if (type.equals("2")) {
			OUGuid =  getIntent().getStringExtra("OUGuid");
		}
		// The SearchBar is not kept. It reports submitted text back through search().
		new SearchBar(getRootView(), this);
		srl.setColorSchemeColors(Color.BLUE);
		srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Pull-to-refresh skips showLoading; the layout's own indicator is stopped in
				// refresh.
				PageIndex = 1;
				getData();
			}
		});
		footLoadView = new ListFootLoadView(getActivity());
		list = new ArrayList<SMZJSpznTaskListModel>();
		adapter = new SpznTaskAdapter(list, this);
		// The footer is added before setAdapter, which older platform versions require for footers
		// to appear.
		lv.addFooterView(footLoadView);
		lv.setAdapter(adapter);
		lv.setOnScrollListener(this);
		showLoading();
		getData();
	}

	@OnItemClick(R.id.spzn_sx_lv)
	public void onItemClickLv(AdapterView<?> parent, View view, int position,
			long id) {
		// The footer row sits at position list.size(), so this check ignores taps on it.
		if (position < list.size()) {
			SMZJSpznTaskListModel task = list.get(position);
			Intent i = new Intent(this, SMZJSpznSXDetailActivity.class);
			i.putExtra("TaskGuid", task.TaskGuid);
			// bsType is forwarded only if this screen received it; otherwise the detail screen
			// falls back to its "0" default.
			if(getIntent().hasExtra("bsType")){
				i.putExtra("bsType", getIntent().getStringExtra("bsType"));
			}
			startActivity(i);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the footer while it is attached. For example, with PageIndex 1 and 20
		// rows plus the footer, the count is 21, which is at least 20, so page 2 is loaded. If
		// page 2 brings only 15 rows, the footer is removed and the count of 35 stays below 40, so
		// loading stops.
		if (view.getLastVisiblePosition() == view.getCount() - 1) {
			if (view.getCount() >= PageIndex * PageSize) {
				if (list.size() == PageIndex * PageSize)
					if (lv.getFooterViewsCount() <= 0) {
						lv.addFooterView(footLoadView);
					}
				PageIndex++;
				getData();
			}
		}
	}

	@Override
	public void refresh(final Object result) {
		hideLoading();
		srl.setRefreshing(false);
		 new ResponseHandler(this, (JsonObject)result,
				 new ResponseHandler.SuccessCallback() {
					
					@Override
					public void deal() {
						List<SMZJSpznTaskListModel> data = ApiClient
								.getUserAreaList(result,
										SMZJSpznTaskListModel.class, "TaskList",
										"TaskInfo");
						// An empty response shows one toast on page 1 and a different one on later
						// pages.
						if (data.size() == 0) {
							if (PageIndex > 1)
								ToastUtil.show(getActivity(),
										"\u6ca1\u6709\u66f4\u591a\u6570\u636e!");
							else if (PageIndex == 1)
								ToastUtil.show(getActivity(),
										"\u6570\u636e\u4ecd\u5728\u5f55\u5165\u4e2d!");
						}

						// Page 1 replaces the list contents; later pages are appended.
						if (PageIndex == 1)
							list.clear();
						list.addAll(data);
						// A short page marks the end and removes the footer. A full page keeps or
						// restores it, so the scroll check still finds a row past the data.
						if (data.size() < PageSize) {
							if (lv.getFooterViewsCount() == 1)
								lv.removeFooterView(footLoadView);
						} else {
							if (lv.getFooterViewsCount() == 0)
								lv.addFooterView(footLoadView);
						}
						adapter.notifyDataSetChanged();
					}
				},
				null, 
				null, 
				null).handleResponse();
        

	}

	@Override
	public void search(String value) {
		TaskName = value;
		// A new search restarts at page 1, so its response clears the previous results.
		PageIndex = 1;
		showLoading();
		getData();
	}
}
