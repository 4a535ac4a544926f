/*
 * Lists policy and regulation records page by page, twenty at a time, filtered by the "value"
 * intent extra. getData calls TaskDispatcher.startLoadLawsByOu with the current PageIndex. Its
 * callback hides the loading view, skips outdated later pages, and on success replaces or extends
 * list before notifying the adapter. Pull-to-refresh resets PageIndex to 1, and reaching the last
 * row while scrolling advances it. A footer row stays while full pages arrive and is removed once
 * a short page marks the end. Tapping a row opens SMZJAboutDetailActivity with the record's
 * LawGuid and type "zcfg".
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
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.controls.ListFootLoadView;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.adapter.AboutZcfgAdapter;
import com.quaralia.wssb.api.TaskDispatcher;
import com.quaralia.wssb.models.SMZJAboutZcfgListModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SMZJAboutListActivity extends MOABaseActivity implements AbsListView.OnScrollListener {

	@InjectView(R.id.zcfg_list_srl)
	SwipeRefreshLayout srl;
	@InjectView(R.id.zcfg_list_lv)
	ListView lv;
	/**
	 * The footer is first added in onCreate before setAdapter, which older ListView versions
	 * require. getData later adds or removes it depending on whether the last page was full.
	 */
	ListFootLoadView footLoadView;
	
	private final int PageSize = 20;
	private int PageIndex = 1;
	/**
	 * A filter sent with every request. It is taken from the intent and is null when no "value"
	 * extra was given.
	 */
	private String value = "";
	/**
	 * This is the adapter's own backing list, so clear and addAll change what the list shows once
	 * notifyDataSetChanged runs.
	 */
	private List<SMZJAboutZcfgListModel> list;
	private AboutZcfgAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.smzj_about_listactivity);
		
		value = getIntent().getStringExtra("value");
		srl.setColorSchemeColors(Color.BLUE);
		srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				PageIndex = 1;
				getData();
			}
		});
		footLoadView = new ListFootLoadView(getActivity());
		lv.addFooterView(footLoadView);
		list = new ArrayList<>();
		adapter = new AboutZcfgAdapter(list, this);
		lv.setAdapter(adapter);
		lv.setOnScrollListener(this);
		
		showLoading();
		getData();
	}
	
	private void getData() {
		// The page asked for is kept, so a reply that arrives after a refresh is not taken as page 1.
		final int requestPage = PageIndex;
		TaskDispatcher.startLoadLawsByOu(new BaseTask.RefreshHandler() {
			@Override
			public void refresh(final Object data) {
				hideLoading();
				// A later page asked for before a refresh is dropped.
				if (requestPage > PageIndex) {
					return;
				}
				srl.setRefreshing(false);
				// A failed later page is asked for again when the end of the list is reached.
				if (requestPage > 1 && !ApiClient.checkResult(data, false, getContext())) {
					PageIndex--;
				}
				// list changes only inside deal, the success callback handed to ResponseHandler.
				new ResponseHandler((BaseActivity) getContext(), (JsonObject) data, new ResponseHandler.SuccessCallback() {
					@Override
					public void deal() {
						List<SMZJAboutZcfgListModel> laws = ApiClient.getUserAreaList(data, SMZJAboutZcfgListModel.class, "LawList", "lawInfo");
						// An empty later page shows a toast, while an empty page 1 simply leaves
						// the list cleared.
						if (laws.size() == 0 && requestPage > 1) {
							ToastUtil.show(getActivity(), "没有更多数据!");
						}
						if (requestPage == 1){
							list.clear();
						}
						list.addAll(laws);
						// A page with fewer than 20 rows is the last one: 7 rows removes the
						// footer, while exactly 20 keeps or restores it. The footer-count checks
						// stop it from being added twice or removed when it is already gone.
						if (laws.size() < PageSize) {
							if (lv.getFooterViewsCount() == 1) {
								lv.removeFooterView(footLoadView);
							}
						} else {
							if (lv.getFooterViewsCount() == 0) {
								lv.addFooterView(footLoadView);
							}
						}
						adapter.notifyDataSetChanged();
					}
				}, null, null, null).handleResponse();
			}
		}, PageIndex + "", PageSize + "", value);
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the footer row. Example: page 1 with 20 rows plus the footer gives 21
		// >= 20, so page 2 is requested. After a short second page of 7 rows has removed the
		// footer, 27 < 40, and no further loads start.
		if (view.getLastVisiblePosition() == view.getCount()-1 && view.getCount() >= PageIndex * PageSize) {
			// The footer is re-added only when list holds exactly PageIndex full pages, meaning
			// the last page came back full.
			if (list.size() == PageIndex * PageSize) {
				if(lv.getFooterViewsCount() <= 0){
					lv.addFooterView(footLoadView);
				}
			}
			// PageIndex advances before the request, and getData's callback steps it back if that
			// page fails.
			PageIndex++;
			getData();
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
	
	@OnItemClick(R.id.zcfg_list_lv)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or beyond list.size() belong to the footer row, which has no model behind
		// it.
		if (position < list.size()) {
			SMZJAboutZcfgListModel model = list.get(position);
			Intent it = new Intent(SMZJAboutListActivity.this, SMZJAboutDetailActivity.class);
			it.putExtra("viewtitle", "政策法规");
			it.putExtra("type", "zcfg");
			it.putExtra("Guid", model.LawGuid);
			startActivity(it);
		}
	}
}
