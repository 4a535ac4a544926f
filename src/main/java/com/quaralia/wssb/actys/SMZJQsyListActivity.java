/*
 * Shows a paged list of items fetched for the category value passed in by intent, with
 * pull-to-refresh and a further page loaded when scrolling reaches the end. PageIndex is shared
 * state: a refresh resets it to 1, reaching the bottom increments it, and getData sends it and
 * records it so the reply can be checked against later changes. Page 1 replaces the list contents
 * and later pages append to it. The footer view stays while pages come back full and is removed
 * when one comes back short.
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
import com.quaralia.wssb.adapter.QsyListAdapter;
import com.quaralia.wssb.api.ListTaskLauncher;
import com.quaralia.wssb.models.SMZJQsyListModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SMZJQsyListActivity extends MOABaseActivity implements AbsListView.OnScrollListener {
    @InjectView(R.id.zcfg_list_srl)
    SwipeRefreshLayout srl;
    @InjectView(R.id.zcfg_list_lv)
    ListView lv;
    private List<SMZJQsyListModel> list;
    private QsyListAdapter adapter;
    /**
     * Items per page; a reply with fewer rows than this is taken as the last page.
     */
    private final int PageSize = 20;
    /**
     * 1-based number of the page most recently asked for.
     */
    private int PageIndex = 1;
    /**
     * Category value from the intent, sent as the filter with each page request.
     */
    private String value = "";
    /**
     * Loading footer. The code reads lv's footer count as whether this view is attached, since it
     * is the only footer ever added.
     */
    ListFootLoadView footLoadView;

    /**
     * The handler comes first, then the page number, the page size and the value; the number and
     * size are sent as strings.
     */
    private void getData() {
        // The page asked for is kept, so a reply that arrives after a refresh is not taken as page 1.
        final int requestPage = PageIndex;
        ListTaskLauncher.loadAuditOrgTasksByType(new BaseTask.RefreshHandler() {
            @Override
            public void refresh(final Object result) {
                hideLoading();
                // A later page asked for before a refresh is dropped.
                if (requestPage > PageIndex) {
                    return;
                }
                srl.setRefreshing(false);
                // A failed later page is asked for again when the end of the list is reached.
                if (requestPage > 1 && !ApiClient.checkResult(result, false, getContext())) {
                    // Example: page 3 fails, so PageIndex goes from 3 back to 2, and the next
                    // scroll to the bottom raises it to 3 again and repeats the request.
                    PageIndex--;
                }
                new ResponseHandler((BaseActivity) getContext(),
                        (JsonObject) result, new ResponseHandler.SuccessCallback() {
                    @Override
                    public void deal() {
                        List<SMZJQsyListModel> tempList = ApiClient.getUserAreaList(result, SMZJQsyListModel.class, "LawList", "Audit_Org_TaskInfo");
                        // An empty later page means the end was already reached, so a toast is
                        // shown instead of changing the list.
                        if (tempList.size() == 0 && requestPage > 1) {
                            ToastUtil.show(getActivity(), "没有更多数据!");
                        }
                        if (requestPage == 1) {
                            list.clear();
                        }
                        list.addAll(tempList);

                        // Example: with PageSize 20, a reply of 7 rows removes the footer, while a
                        // reply of 20 keeps or restores it because another page may exist.
                        if (tempList.size() < PageSize) {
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

    @OnItemClick(R.id.zcfg_list_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer row's position equals list.size(), so taps on it are ignored here.
        if (position < list.size()) {
            SMZJQsyListModel itemModel = list.get(position);
            Intent intent = new Intent(this, SMZJAboutDetailActivity.class);
            intent.putExtra("viewtitle", "企事业");
            intent.putExtra("type", "qsy");
            intent.putExtra("Guid", itemModel.Audit_Org_TaskGuid);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_about_listactivity);
        // Must be read before getData, which sends it with every request.
        value = getIntent().getStringExtra("value");
        srl.setColorSchemeColors(Color.BLUE);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next reply clear the list, and any reply for a later
                // page still in flight is then dropped.
                PageIndex = 1;
                getData();
            }
        });
        footLoadView = new ListFootLoadView(getActivity());
        // Older Android versions only accept footers added before setAdapter, so the footer is
        // added here first.
        lv.addFooterView(footLoadView);
        list = new ArrayList<SMZJQsyListModel>();
        adapter = new QsyListAdapter(list, this);
        lv.setAdapter(adapter);
        lv.setOnScrollListener(this);
        showLoading();
        getData();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load the next page once the last row is visible and the loaded pages are full
        if (view.getLastVisiblePosition() == view.getCount() - 1 && view.getCount() >= PageIndex * PageSize) {
            if (list.size() == PageIndex * PageSize && lv.getFooterViewsCount() <= 0) {
                lv.addFooterView(footLoadView);
            }
            // Example: after pages of 20, 20 and 7 rows, PageIndex is 3 and getCount is 47, below
            // 60, so no further page is requested. When the condition holds, PageIndex is raised
            // before getData so the request carries the next page number.
            PageIndex++;
            getData();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
