/*
 * Shows a paged list of the user's consultations or complaints, filtered by type and search
 * keyword. Every load goes through getData, and the reply arrives in refresh, which replaces the
 * list on page 1 or appends on later pages and shows or hides the footer loader. Page 1 is
 * requested from onResume, pull-to-refresh and search, and scrolling to the bottom requests the
 * next page. currentPageIndex is shared state: it must be set before getData, because refresh
 * reads it to choose between clearing and appending.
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
import com.quaralia.frame.core.controls.SearchBar;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.api.DetailTaskLauncher;
import com.quaralia.wssb.adapter.TszxListAdapter;
import com.quaralia.wssb.models.SMZJTszxListModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询投诉列表
 * 
 */
public class SMZJTszxListActivity extends MOABaseActivity implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, SearchBar.OnSearchListener, BaseTask.RefreshHandler {

    @InjectView(R.id.msb_zixuntousu_swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @InjectView(R.id.msb_zixuntousu_listview)
    ListView listView;

    private TszxListAdapter adapter;
    private List<SMZJTszxListModel> list;
    private ListFootLoadView footLoadView;

    /**
     * pageSize × currentPageIndex is the row count expected once every page loaded so far came
     * back full; both the scroll test and the footer logic rely on it.
     */
    private int pageSize = 20;
    private int currentPageIndex = 1;
    private String type;
    private String QUESTION = "";

    /**
     * 加载咨询投诉列表
     */
    private void getData() {
        // The activity, which is the RefreshHandler, is passed in, and the page size and index are
        // sent as strings.
        DetailTaskLauncher.loadConsultList(this, type, QUESTION, pageSize + "",
                currentPageIndex + "");
    }

    private void initView() {
        list = new ArrayList<SMZJTszxListModel>();
        adapter = new TszxListAdapter(this, list);
        footLoadView = new ListFootLoadView(this);
        listView.addFooterView(footLoadView);
        listView.setAdapter(adapter);
        mSwipeLayout.setColorSchemeColors(Color.BLUE);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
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
        setLayout(R.layout.smzj_tszxlistactivity);
        type = getIntent().getStringExtra("type");
        // Type "21" gets the consultation title; any other value gets the complaint title.
        if (type.equals("21")) {
            getNbBar().setNBTitle("我的咨询");
        } else {
            getNbBar().setNBTitle("我的投诉");
        }
        getNbBar().nbRightText.setVisibility(View.VISIBLE);
        getNbBar().nbRightText.setText("新增");
        initView();
        new SearchBar(getRootView(), this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past list.size() belong to the footer loader and are ignored. Only
        // answered items (ISANSWER "1") open the detail screen, keyed by RowGuid.
        if (position < list.size()) {
            if (list.get(position).ISANSWER.equals("1")) {
                Intent intent = new Intent(this, SMZJTszxDetailActivity.class);
                intent.putExtra("rowGuid", list.get(position).RowGuid);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onNBRight() {
        Intent intent = new Intent();
        intent.setClass(this, SMZJTszxSubmitActivity.class);
        intent.putExtra("ConsultType", type);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again on return from the submit or detail screen. The
        // first load happens here, and new submissions show up on return.
        currentPageIndex = 1;
        showLoading();
        getData();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * 滚动到底部
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 滑到底部自动加载数据
        if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
            // view.getCount() includes the footer. With 20 rows plus the footer the count is 21 ≥
            // 20, so page 2 is requested. If page 2 returns 5 rows, the footer is removed and the
            // count is 25 < 40, so no further request is made.
            if (view.getCount() >= pageSize * currentPageIndex) {
                // Puts the footer back when the list holds exactly the full pages loaded so far
                // and no footer is attached.
                if (list.size() == pageSize * currentPageIndex  && listView.getFooterViewsCount() <= 0) {
                    listView.addFooterView(footLoadView);
                }
                currentPageIndex++;
                getData();
            }
        }
    }

    /**
     * 获取咨询投诉列表
     */
    @Override
    public void refresh(final Object o) {
        hideLoading();
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(false);
            }
        });
        new ResponseHandler(this, (JsonObject) o, new ResponseHandler.SuccessCallback() {
            @Override
            public void deal() {
            	 List<SMZJTszxListModel> templist = ApiClient.getUserAreaList(o, SMZJTszxListModel.class,"ConsultList","ConsultInfo");
            	 // An empty page beyond the first means the end was reached. The toast is the only
            	 // feedback, and currentPageIndex is not stepped back.
            	 if(templist.size() == 0 && currentPageIndex > 1){
            		ToastUtil.show(getActivity(), "没有更多数据!");
            	 }
            	 // Page 1 replaces the whole list, which is what onResume, pull-to-refresh and
            	 // search rely on.
            	 if(currentPageIndex == 1){
            		 list.clear();
            	 }
            	 list.addAll(templist);
            	 // Fewer rows than pageSize marks the last page, so the footer is removed. A full
            	 // page keeps or restores the footer so more can be loaded.
            	 if(templist.size() < pageSize ){
            		 if(listView.getFooterViewsCount() == 1){
            			 listView.removeFooterView(footLoadView); 
            		 }
            	 }else{
            		 if(listView.getFooterViewsCount() == 0){
            			 listView.addFooterView(footLoadView);
            		 }
            	 }
                 adapter.notifyDataSetChanged();
            }
        }, null, null, null).handleResponse();
    }

	@Override
	public void search(String key) {
		// The keyword is kept for every later getData call, including paging and pull-to-refresh,
		// until the next search.
		this.QUESTION = key;
		currentPageIndex = 1;
        showLoading();
        getData();
	}
}
