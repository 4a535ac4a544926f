/*
 * Shows a paged list of the user's appointments under two tabs and lets the user cancel one.
 * Requests go out through AppointmentHelper with this activity as the handler, and their answers
 * are handled in refresh. There the task code picks the branch: 3 is a page of items and 4 is a
 * finished cancel. The tab clicks, pull-to-refresh, scroll paging and refresh all share
 * currentPageIndex, showType and dataArray. Each request path therefore resets or advances the
 * page before it calls getData.
 */
package com.quaralia.wssb.actys;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.ListFootLoadView;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.task.TaskResult;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.adapter.AppointmentListAdapter;
import com.quaralia.wssb.api.AppointmentHelper;
import com.quaralia.wssb.models.AppointmentListModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MSBYuyueListActivity extends MOABaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, BaseTask.RefreshHandler, AppointmentListAdapter.DeleteItemListener {
    
    @InjectView(R.id.msb_yuyue_swipeRefreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @InjectView(R.id.msb_yuyue_listview)
    ListView listView;
    @InjectView(R.id.wdyy)
    TextView tvwdyy;
    @InjectView(R.id.yy_line)
    LinearLayout line;
    /**
     * Backing list shared with the adapter. refresh changes it in place and then notifies the
     * adapter, so it must not be replaced by a new list.
     */
    private List<AppointmentListModel> dataArray;
    private AppointmentListAdapter appointmentAdapter;
    
    /**
     * Page size sent with every request. It is also the threshold for deciding whether more pages
     * may exist.
     */
    private int pageSize = 20;
    /**
     * One-based number of the page to request. Pull-to-refresh and both tab clicks reset it to 1,
     * which makes refresh clear the list before adding.
     */
    private int currentPageIndex = 1;
    /**
     * The currently disabled tab. startLineAnim re-enables it before disabling the tapped one.
     */
    private View selectedTab;
    private ListFootLoadView footLoadView;
    /**
     * Row index saved by deleteItem. refresh uses it to remove that row once the cancel answer
     * (code 4) arrives.
     */
    private int deletePostion;
    /**
     * List type sent with each request: "yjyy" for the own tab, empty for the history tab.
     */
    private String showType = "yjyy";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.msb_yuyuelistactivity);
        getNbBar().setNBTitle("我的预约");
        initView();
        // Must be set before any tab click, or startLineAnim would call setEnabled on null.
        selectedTab = tvwdyy;
        showLoading();
        getData();
    }
    
    private void initView() {
        dataArray = new ArrayList<AppointmentListModel>();
        appointmentAdapter = new AppointmentListAdapter(this, dataArray);
        footLoadView = new ListFootLoadView(this);
        // The footer is added before setAdapter, which older ListView versions require. refresh
        // later removes it or adds it back.
        listView.addFooterView(footLoadView);
        listView.setAdapter(appointmentAdapter);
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
    public void onScroll(AbsListView absListView, int firstVisiblePosition, int visibleItemCount, int totalCount) {
        
    }
    
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Asks for the next page when the last position is visible and the count, footer included,
        // reaches pages times pageSize. Example: page 1 gives 20 rows plus the footer, so the
        // count is 21 and 21 >= 1*20 requests page 2. With only 15 rows the footer is removed, 15
        // < 20 holds, and no request is made.
        if (absListView.getLastVisiblePosition() == absListView.getCount() - 1
                && absListView.getCount() >= currentPageIndex * pageSize) {
            currentPageIndex += 1;
            getData();
        }
    }
    
    @OnClick(R.id.wdyy)
    public void ownTapClick(View v) {
        // Switching tabs goes back to page 1, so refresh drops the old tab's rows.
        startLineAnim(line, v);
        showType = "yjyy";
        currentPageIndex = 1;
        showLoading();
        getData();
    }
    
    @OnClick(R.id.lsyy)
    public void historyClick(View v) {
        startLineAnim(line, v);
        showType = "";
        currentPageIndex = 1;
        showLoading();
        getData();
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
    
    @Override
    public void refresh(Object obj) {
        // Both the loading indicator and the swipe spinner are cleared for every answer, before
        // the response is checked.
        hideLoading();
        mSwipeLayout.setRefreshing(false);
        final TaskResult data = (TaskResult)obj;
        new ResponseHandler(this, (JsonObject)data.data, new ResponseHandler.SuccessCallback() {
            
            @Override
            public void deal() {
                switch (data.code) {
                    case 4: {
                        // Drops the row recorded by deleteItem. This relies on the list staying
                        // unchanged between the cancel request and its answer.
                        dataArray.remove(deletePostion);
                        appointmentAdapter.notifyDataSetChanged();
                    }
                        break;
                    case 3: {
                        List<AppointmentListModel> pageModels =
                                ApiClient.getUserAreaList(data.data,
                                        AppointmentListModel.class,
                                        "AppointmentList",
                                        "AppointmentInfo");
                        // An empty first page toasts that there is no data. An empty later page
                        // toasts that there is no more.
                        if (pageModels.size() == 0) {
                            if (currentPageIndex > 1) {
                                ToastUtil.show(getActivity(), "没有更多数据!");
                            } else if (currentPageIndex == 1) {
                                ToastUtil.show(getActivity(), "无数据!");
                            }
                        }
                        // Page 1 replaces the list; later pages append to it.
                        if (currentPageIndex == 1)
                            dataArray.clear();
                        dataArray.addAll(pageModels);
                        // A page shorter than pageSize ends paging: the footer is removed, so the
                        // scroll check stops matching. A full page puts the footer back. Example:
                        // 7 rows removes it, 20 rows keeps it.
                        if (pageModels.size() < pageSize) {
                            if (listView.getFooterViewsCount() == 1)
                                listView.removeFooterView(footLoadView);
                        } else {
                            if (listView.getFooterViewsCount() == 0)
                                listView.addFooterView(footLoadView);
                        }
                        appointmentAdapter.notifyDataSetChanged();
                    }
                        break;
                }
            }
        }, null, null, null).handleResponse();
    }
    
    /**
     * Sends the page number and page size as strings, together with showType.
     */
    private void getData() {
        AppointmentHelper.startLoadAppointmentList(this,
                currentPageIndex + "",
                pageSize + "",
                showType);
    }
    
    /**
     * Re-enables the previous tab and disables the tapped one so it cannot be tapped again. It
     * then slides the indicator from its current x to the tab's x over 300 ms.
     */
    public void startLineAnim(View indicator, View tab) {
        selectedTab.setEnabled(true);
        tab.setEnabled(false);
        selectedTab = tab;
        ObjectAnimator anim =
                ObjectAnimator.ofFloat(indicator, "translationX", indicator.getX(), tab.getX());
        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.playTogether(anim);
        set.start();
    }
    
    @Override
    public void deleteItem(int postion) {
        deletePostion = postion;
        showLoading();
        AppointmentHelper.startCancelAppointment(this,
                dataArray.get(postion).AppointmentGuid);
    }
}
