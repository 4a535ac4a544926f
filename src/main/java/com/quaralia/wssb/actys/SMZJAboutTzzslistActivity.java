/*
 * Lists team news page by page, ten per request, with pull-to-refresh and load-more on a
 * RefreshLayout. onRefresh resets page to 1 and onLoad increments it before calling getData, which
 * sends a GetTeamNewsListTask. Its callback stops the spinner for the page it asked for and
 * ignores replies whose page no longer matches. It then replaces or extends the adapter's items
 * from TeamNewsList, or steps page back after a failed later page. Tapping a row opens
 * SMZJHtmlActivity on the item's DetailUrl.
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
import com.quaralia.wssb.adapter.TeamAppearAdapter;
import com.quaralia.wssb.models.TeamAppearModel;
import com.quaralia.wssb.request.GetTeamNewsListTask;
import com.quaralia.wssb.widget.RefreshLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class SMZJAboutTzzslistActivity extends MOABaseActivity implements
		SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, RefreshLayout.OnLoadListener {
	@InjectView(R.id.refresh)
	RefreshLayout refresh;
	@InjectView(R.id.lv)
	ListView lv;
	private TeamAppearAdapter adapter;

	/**
	 * The current page, counted from 1. getData and its callback read it, and onRefresh, onLoad
	 * and the failure path write it.
	 */
	private int page = 1;

	private void getData() {
		if (page == 1) {
			// Posted to the view's queue, so the spinner is switched on after the view is
			// attached, including on the first call from onCreate.
			refresh.post(new Runnable() {
				@Override
				public void run() {
					refresh.setRefreshing(true);
				}
			});
		}
		GetTeamNewsListTask request = new GetTeamNewsListTask();
		request.pageIndex = "" + page;
		// The page size is the fixed string "10", so page 3 sends pageIndex "3" with pageSize
		// "10".
		request.pageSize = "10";
		// The page asked for is kept, so a reply that arrives after a refresh is not taken as page 1.
		final int requestPage = page;
		request.callback = new BaseTask.RefreshHandler() {
			@SuppressWarnings("unchecked")
			@Override
			public void refresh(Object data) {
				// A page-1 reply turns off pull-to-refresh and any other reply ends the load-more
				// state, even when the reply is then ignored.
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
					JsonArray teamNewsListJsonArray = userAreaJsonObject
							.getAsJsonArray("TeamNewsList");

					ArrayList<TeamAppearModel> list = JsonUtil.parseList(teamNewsListJsonArray, TeamAppearModel.class, "TeamNewsInfo");
					// At this point page equals requestPage, so page 1 replaces the old items and
					// a later page appends to them.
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
		adapter = new TeamAppearAdapter();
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
		// Page is advanced before the request. A failed page-2 reply sets it back to 1, so the
		// next load asks for page 2 again.
		page++;
		getData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast relies on TeamAppearAdapter holding TeamAppearModel items. Both the page URL
		// and the item's TeamsNewsGuid are passed on.
		TeamAppearModel model = (TeamAppearModel) parent.getItemAtPosition(position);
		Intent it=new Intent(this, SMZJHtmlActivity.class);
		it.putExtra("url", model.DetailUrl);
		it.putExtra("viewtitle", "详情");
		it.putExtra("TeamsNewsGuid", model.TeamsNewsGuid);
		startActivity(it);
	}

}
