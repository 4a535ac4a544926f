/*
 * Shows a paged list of guide services, 20 rows per page, filtered by the "value" extra.
 * Pull-to-refresh resets PageIndex to 1, and the scroll listener raises it at the list's end; both
 * then call getData. getData captures the page it asks for. Its reply handler drops stale later
 * pages and rolls PageIndex back on a failed later page. On success it clears the list for page 1,
 * appends the rows, and adds or removes the loading footer by page size. PageIndex, list, adapter
 * and the footer are shared by these callbacks.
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
import com.quaralia.wssb.api.RecordTaskLauncher;
import com.quaralia.wssb.adapter.SMZJYdListAdapter;
import com.quaralia.wssb.models.SMZJYdListModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导服务列表
 * 
 * @ClassName: SMZJYdListActivity
 */

public class SMZJYdListActivity extends MOABaseActivity implements AbsListView.OnScrollListener
{

	@InjectView(R.id.yd_list_srl)
	SwipeRefreshLayout srl;
	@InjectView(R.id.yd_list_lv)
	ListView lv;
	ListFootLoadView footLoadView;

	private List<SMZJYdListModel> list;
	private SMZJYdListAdapter adapter;

	/**
	 * PageSize is both the row count sent with each request and the size below which a reply is
	 * taken as the last page.
	 */
	private final int PageSize = 20;
	/**
	 * 1-based number of the newest page requested; the scroll listener raises it, a refresh resets
	 * it to 1 and a failed later page lowers it again.
	 */
	private int PageIndex = 1;
	private String value = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setLayout(R.layout.smzj_yd_listactivity);
		// Sent as the filter argument of every page request; it is null when the starting intent
		// has no "value" extra.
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
		this.footLoadView = new ListFootLoadView(this
				.getActivity());
		// The footer goes in before setAdapter, which ListView requires on older Android versions.
		this.lv.addFooterView(footLoadView);
		this.list = new ArrayList<SMZJYdListModel>();
		this.adapter = new SMZJYdListAdapter(
				this, list);
		this.lv.setAdapter(this.adapter);
		this.lv.setOnScrollListener(this);
		this.showLoading();
		getData();
	}

	private void getData()
	{
		// The page asked for is kept, so a reply that arrives after a refresh is not taken as page 1.
		final int requestPage = PageIndex;
		RecordTaskLauncher.loadGuideServicesByType(
				new BaseTask.RefreshHandler()
				{

					@Override
					public void refresh(Object response)
					{
						SMZJYdListActivity.this.hideLoading();
						// A later page asked for before a refresh is dropped.
						if (requestPage > PageIndex)
							return;
						SMZJYdListActivity.this.srl.setRefreshing(false);
						// A failed later page is asked for again when the end of the list is reached.
						if (requestPage > 1 && !ApiClient.checkResult(response, false, getContext()))
							PageIndex--;
						new ResponseHandler(
								(BaseActivity) SMZJYdListActivity.this
										.getContext(),
								(JsonObject) response, new ResponseHandler.SuccessCallback()
								{

									@Override
									public void deal()
									{
										// 处理成功业务逻辑
										List<SMZJYdListModel> listTemp = ApiClient
												.getUserAreaList(response,
														SMZJYdListModel.class,
														"GuideServiceList",
														"GuideServiceInfo");
										// An empty later page only adds this toast; since 0 is
										// below PageSize, the footer is still removed below.
										if (listTemp.size() == 0
												&& requestPage > 1)
										{
											ToastUtil.show(
													SMZJYdListActivity.this
															.getActivity(),
													"没有更多数据!");
										}
										// Page 1 replaces the list, so a pull-to-refresh shows
										// fresh rows instead of appending them to the old ones.
										if (requestPage == 1)
										{
											list.clear();
										}
										SMZJYdListActivity.this.list
												.addAll(listTemp);
										// A short page ends paging. With pages of 20 and 7 rows,
										// the list holds 27 rows and no footer, so getCount stays
										// below 40 and the scroll listener asks for no page 3.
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
										SMZJYdListActivity.this.adapter
												.notifyDataSetChanged();
									};
								}, null, null, null).handleResponse();
					}
				}, PageIndex + "", PageSize + "", value);
	}

	/**
	 * 加载网点更多信息
	 */

	@OnItemClick(R.id.yd_list_lv)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{

		// Positions from list.size() on belong to the footer row, which has no model.
		if (position < list.size())
		{
			SMZJYdListModel model = this.list.get(position);
			Intent i = new Intent(this, SMZJYdDetailActivity.class);
			i.putExtra("viewtitle", "详情");
			i.putExtra("Guid", model.GuideServiceGUID);
			i.putExtra("name", model.HallName);
			i.putExtra("type", "yd");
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
			// getCount includes the footer. With PageIndex 1, 20 rows and the footer it is 21,
			// which reaches 20, so page 2 is asked for.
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
