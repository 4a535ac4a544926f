/*
 * Paged list of the user's favourites with pull-to-refresh, loading on scroll to the end, a tap
 * that opens the item's detail, and deletion started from the adapter. Loads and deletes both
 * answer through refresh: code 1 carries a page and code 2 a finished delete. currentPageIndex is
 * the shared state here. Page 1 replaces dataArray, a later page appends to it, and a delete
 * resets the index to 1 and reloads. The footer view stays in the list while more pages may exist.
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

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.ListFootLoadView;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.task.TaskResult;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.adapter.CollectListAdapter;
import com.quaralia.wssb.api.FavoriteActions;
import com.quaralia.wssb.models.SMZJCollectModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SMZJCollectListActivity extends MOABaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, BaseTask.RefreshHandler, CollectListAdapter.ItemDeleteListener{

	@InjectView(R.id.msb_collect_swipeRefreshLayout)
	SwipeRefreshLayout mSwipeLayout;
	@InjectView(R.id.msb_collect_listview)
	ListView listView;
	
	private CollectListAdapter collectAdapter;
	private List<SMZJCollectModel> dataArray;
	private ListFootLoadView footLoadView;
	/**
	 * Used both as the request size and as the test for the last page: a page shorter than this
	 * ends paging.
	 */
	private int pageSize = 20; //每一页显示的数据个数
	/**
	 * Starts at 1. Pull-to-refresh and a finished delete reset it to 1, so the next response
	 * replaces the list instead of appending to it.
	 */
	private int currentPageIndex=1;
	/**
	 * Set by deleteItem and read when the code-2 response arrives, so it names the row from the
	 * most recent delete request.
	 */
	private int deletePostion; //待删除item的位置

	
	private void getData(){
		// The page and size go as strings, and the last argument is sent empty.
		FavoriteActions.startLoadFavorites(this, currentPageIndex+"", pageSize+"","");
	}
	
	private void initView(){
		dataArray = new ArrayList<SMZJCollectModel>();
		collectAdapter = new CollectListAdapter(this, dataArray);
		footLoadView = new ListFootLoadView(this);
		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(footLoadView);
		listView.setAdapter(collectAdapter);
		mSwipeLayout.setColorSchemeColors(Color.BLUE);
		mSwipeLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh() {
						currentPageIndex = 1;
						getData();
					}
				});
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLayout(R.layout.smzj_collectlistactivity);
		getNbBar().setNBTitle("我的收藏");
		initView();
		showLoading();
		getData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Excludes the footer row, which sits at index dataArray.size().
		if(position < dataArray.size()){
			SMZJCollectModel collect = dataArray.get(position);
			Intent info = new Intent(this, SMZJSpznSXDetailActivity.class);
			info.putExtra("TaskGuid", collect.TaskGuid);
			if(getIntent().hasExtra("bsType")){
				info.putExtra("bsType", getIntent().getStringExtra("bsType"));
			}
			startActivity(info);
		}
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		// Example: pageSize 20 on page 1 with 20 rows plus the footer gives a count of 21. The
		// last visible row is 20 and 21 >= 20, so page 2 is requested. With 12 rows the footer is
		// removed, and 12 < 20 stops paging.
		if(view.getLastVisiblePosition() == view.getCount()-1){
			if(view.getCount() >= pageSize*currentPageIndex){
				// Puts the footer back if it was removed while exactly full pages are loaded.
				if(dataArray.size() == pageSize * currentPageIndex && listView.getFooterViewsCount()<=0){
					listView.addFooterView(footLoadView);
				}
				currentPageIndex ++;
				getData();
			}
		}
		
	}

	@Override
	public void refresh(Object o) {
		hideLoading();
		mSwipeLayout.setRefreshing(false);
		// o must be a TaskResult whose data is the JsonObject response.
		final TaskResult result = (TaskResult)o;
		// A later page that failed goes back to the previous index, so the next scroll to the end
		// asks for it again.
		if (result.code == 1 && currentPageIndex > 1 && !ApiClient.checkResult(result.data, false, this)) {
			currentPageIndex--;
		}
		final ResponseHandler handler = new ResponseHandler(this,(JsonObject)result.data,new ResponseHandler.SuccessCallback() {
			
			@Override
			public void deal() {
				switch (result.code) {
				case 1:
					List<SMZJCollectModel> collects = ApiClient.getUserAreaList(
							result.data, SMZJCollectModel.class, "ClientList","ClientInfo");
					// An empty later page only shows a toast.
					if (collects.size() == 0 && currentPageIndex > 1)
						ToastUtil.show(getActivity(), "没有更多数据!");
					// Page 1 replaces the list, whether from first load, pull-to-refresh or a
					// delete.
					if (currentPageIndex == 1) {
						dataArray.clear();
					}
					dataArray.addAll(collects);
					// A short page means there is no more data, so the footer is removed; a full
					// page keeps it for the next scroll.
					if (collects.size() < pageSize) {
						if (listView.getFooterViewsCount() == 1)
							listView.removeFooterView(footLoadView);
					} else {
						if (listView.getFooterViewsCount() == 0)
							listView.addFooterView(footLoadView);
					}
					collectAdapter.notifyDataSetChanged();
					break;
				case 2:
					// Removes the row locally first, so the list updates before the reload
					// answers.
					dataArray.remove(deletePostion);
					collectAdapter.notifyDataSetChanged();
					// The server's later favourites have moved up by one, so the pages are read
					// again from the first.
					currentPageIndex = 1;
					showLoading();
					getData();
					break;
				default:
					break;
				}
			}
		}, null, null, null);
		handler.handleResponse();
	}

	@Override
	public void deleteItem(int position) {
		// The position is stored because the delete response does not carry it.
		this.deletePostion = position;
		showLoading();
		FavoriteActions.startDeleteFavorite(this,
				dataArray.get(position).ClientIdentifier);
	}

}
