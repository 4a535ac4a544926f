/*
 * Shows a paged list of service organizations for the category passed in the "value" extra, 20
 * rows per page. Pull-to-refresh resets PageIndex to 1, and reaching the list's end raises it;
 * either way getData then requests that page. The reply handler ignores later pages overtaken by a
 * refresh and lowers PageIndex again after a failed later page. On success it replaces the list
 * for page 1 or appends otherwise, and keeps the loading footer only while full pages arrive. The
 * list, adapter, footer and PageIndex are shared by these callbacks.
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
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.controls.ListFootLoadView;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.api.ReplyTaskLauncher;
import com.quaralia.wssb.adapter.SMZJZjfwListAdapter;
import com.quaralia.wssb.models.SMZJZjfwListModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 中介服务列表
 * 
 * @ClassName: SMZJZjfwListActivity
 */

public class SMZJZjfwListActivity extends MOABaseActivity implements
		AbsListView.OnScrollListener
{

	@InjectView(R.id.yd_list_srl)
	SwipeRefreshLayout srl;
	@InjectView(R.id.yd_list_lv)
	ListView lv;
	ListFootLoadView footLoadView;

	private List<SMZJZjfwListModel> list;
	private SMZJZjfwListAdapter adapter;

	/**
	 * PageSize is sent as the row count of each request and also marks a reply with fewer rows as
	 * the last page.
	 */
	private final int PageSize = 20;
	/**
	 * 1-based number of the newest page requested; raised by the scroll listener, reset to 1 by a
	 * refresh, lowered after a failed later page.
	 */
	private int PageIndex = 1;
	private String value = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setLayout(R.layout.smzj_yd_listactivity);
		// The category value chosen in SMZJZjfwCateActivity, sent with every page request; null if
		// the intent has no "value" extra.
		value = getIntent().getStringExtra("value");
		srl.setColorSchemeColors(Color.BLUE);
		srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{

			@Override
			public void onRefresh()
			{
				PageIndex = 1;
				getData();
			}
		});
		this.footLoadView = new ListFootLoadView(
				this.getActivity());
		// The footer is added before setAdapter, as ListView requires on older Android versions.
		this.lv.addFooterView(footLoadView);
		this.list = new ArrayList<SMZJZjfwListModel>();
		this.adapter = new SMZJZjfwListAdapter(list, this);
		this.lv.setAdapter(this.adapter);
		this.lv.setOnScrollListener(this);
		this.showLoading();
		getData();
	}

	private void getData()
	{
		// The page asked for is kept, so a reply that arrives after a refresh is not taken as page 1.
		final int requestPage = PageIndex;
		ReplyTaskLauncher.loadServiceOrgList(
				new BaseTask.RefreshHandler()
				{

					@Override
					public void refresh(Object response)
					{
						SMZJZjfwListActivity.this.hideLoading();
						// A later page asked for before a refresh is dropped.
						if (requestPage > PageIndex)
							return;
						SMZJZjfwListActivity.this.srl.setRefreshing(false);
						// A failed later page is asked for again when the end of the list is reached.
						if (requestPage > 1 && !ApiClient.checkResult(response, false, getContext()))
							PageIndex--;
						new ResponseHandler(
								(BaseActivity) SMZJZjfwListActivity.this
										.getContext(),
								(JsonObject) response, new ResponseHandler.SuccessCallback()
								{

									@Override
									public void deal()
									{
										List<SMZJZjfwListModel> listTemp = ApiClient
												.getUserAreaList(
														response,
														SMZJZjfwListModel.class,
														"ServiceOrganizationList",
														"ServiceOrganizationInfo");
										// An empty later page shows this toast; 0 is also below
										// PageSize, so the footer is removed below as well.
										if (listTemp.size() == 0
												&& requestPage > 1)
										{
											ToastUtil.show(
													SMZJZjfwListActivity.this
															.getActivity(),
													"没有更多数据!");
										}
										// A page-1 reply replaces the rows, so a refresh does not
										// leave the old rows in front of the new ones.
										if (requestPage == 1)
										{
											list.clear();
										}
										SMZJZjfwListActivity.this.list
												.addAll(listTemp);
										// A short page ends paging. After pages of 20 and 12 rows
										// the list holds 32 rows and no footer, so getCount stays
										// below 40 and no page 3 is requested.
										if (listTemp.size() < PageSize)
										{
											if (lv.getFooterViewsCount() == 1)
												lv.removeFooterView(footLoadView);
										}
										else
										{
											if (lv.getFooterViewsCount() == 0)
												lv.addFooterView(footLoadView);
										}
										SMZJZjfwListActivity.this.adapter
												.notifyDataSetChanged();
									};
								}, null, null, null).handleResponse();
					}
				}, PageIndex + "", PageSize + "", value);

	}

	/**
	 * 加载更多信息
	 */

	@OnItemClick(R.id.yd_list_lv)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{

		// Positions at list.size() or beyond are the footer row, which has no model behind it.
		if (position < this.list.size())
		{
			SMZJZjfwListModel model = this.list.get(position);
			Intent i = new Intent(this, SMZJYdDetailActivity.class);
			i.putExtra("viewtitle", "详情");
			i.putExtra("Guid", model.ServiceOrganizationGuid);
			i.putExtra("name", model.ORG_NAME);
			i.putExtra("type", "zjfw");
			startActivity(i);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// 滑动到底部且已加载满一页时加载下一页
		if (view.getLastVisiblePosition() == view.getCount() - 1)
		{
			// getCount counts the footer too. With PageIndex 1, 20 rows and the footer it is 21,
			// at least 20, so page 2 is requested.
			if (view.getCount() >= (PageIndex * PageSize))
			{
				if (list.size() == PageIndex * PageSize
						&& this.lv.getFooterViewsCount() <= 0)
				{
					lv.addFooterView(this.footLoadView);
				}
				PageIndex++;
				getData();
			}
		}
	}
}
