/*
 * Lists work-news items page by page, twenty per request, with pull-to-refresh and load-more.
 * onRefresh resets page to 1 and onLoad increments it, and each then calls getData, which sends a
 * GetWorkNewsListTask for the current page. The callback stops the matching spinner and drops
 * replies whose page no longer matches. It then replaces the adapter's items (page 1) or appends
 * to them, or it steps page back after a failed later page. Tapping a row opens
 * SMZJAboutDetailActivity with the item's guid and type "gzdt".
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.adapter.WorkNewsAdapter;
import com.quaralia.wssb.models.WorkNewsModel;
import com.quaralia.wssb.request.GetWorkNewsListTask;
import com.quaralia.wssb.widget.RefreshLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class SMZJAboutGzdtListActivity extends MOABaseActivity implements
		SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, RefreshLayout.OnLoadListener {
	@InjectView(R.id.refresh)
	RefreshLayout refresh;
	@InjectView(R.id.lv)
	ListView lv;
	private WorkNewsAdapter adapter;

	/**
	 * The current page, counted from 1. getData and its callback read it, onRefresh, onLoad and
	 * the failure path write it, and each reply's requestPage is compared against it.
	 */
	private int page = 1;
	private int pagesize = 20;

	private void getData() {
		if (page == 1) {
			// The call is posted to the view's queue, so the spinner is switched on after the view
			// is attached; this includes the first call from onCreate.
			refresh.post(new Runnable() {
				@Override
				public void run() {
					refresh.setRefreshing(true);
				}
			});
		}
		GetWorkNewsListTask request = new GetWorkNewsListTask();
		// Both values go out as strings: page 3 sends pageIndex "3" and pageSize "20".
		request.pageIndex = "" + page;
		request.pageSize = "" + pagesize;
		// The page asked for is kept, so a reply that arrives after a refresh is not taken as page 1.
		final int requestPage = page;
		request.callback = new BaseTask.RefreshHandler() {
			@SuppressWarnings("unchecked")
			@Override
			public void refresh(Object data) {
				// The spinner to stop follows the page that was asked for. A page-1 reply turns
				// off pull-to-refresh and any other reply ends the load-more state, even when the
				// reply is then dropped.
				if (requestPage == 1) {
					refresh.post(new Runnable() {
						@Override
						public void run() {
							refresh.setRefreshing(false);
						}
					});
				} else
					refresh.setLoading(false);
				// A later page asked for before a refresh is dropped.
				if (requestPage != page)
					return;
				if (ApiClient.checkResult(data, true, getContext())) {
					JsonObject dataJsonObject = (JsonObject) data;
					JsonObject userAreaJsonObject = dataJsonObject
							.getAsJsonObject("UserArea");
					JsonArray workNewsListJsonArray = userAreaJsonObject
							.getAsJsonArray("WorkNewsList");

					ArrayList<WorkNewsModel> list = JsonUtil.parseList(workNewsListJsonArray, WorkNewsModel.class, "WorkNewsInfo");
					// At this point page equals requestPage, so a page-1 reply replaces the old
					// items and a later page appends to them.
					if (page == 1)
						adapter.clearItems();
					adapter.addItems(list);
				} else if (page > 1) {
					// A failed page is asked for again on the next load-more.
					page--;
				}
			}
		};
		request.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.activity_work_dynamic);
		refresh.setOnRefreshListener(this);
		refresh.setOnLoadListener(this);
		adapter = new WorkNewsAdapter();
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		getData();
	}

	@Override
	public void onRefresh() {
		page = 1;
		getData();
	}

	@Override
	public void onLoad() {
		// Page is advanced before the request. If the page-2 reply fails, the callback sets page
		// back to 1, so the next load asks for page 2 again.
		page++;
		getData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast relies on WorkNewsAdapter returning WorkNewsModel items from getItemAtPosition.
		WorkNewsModel model = (WorkNewsModel) parent.getItemAtPosition(position);
		Intent it = new Intent(this, SMZJAboutDetailActivity.class);
		it.putExtra("Guid", model.WorkNewsGuid);
		it.putExtra("type", "gzdt");
		it.putExtra("viewtitle", "详情");
		startActivity(it);
	}
}
