/*
 * Shows a paged category list in which each request asks for page PageIndex of PageSize rows, and
 * this activity itself receives the answer in refresh. Pull-to-refresh resets to page one, and
 * reaching the end of the list while scrolling asks for the next page. Refresh either replaces the
 * list (page one) or appends to it. It then adds or drops the loading footer depending on whether
 * a full page came back. Tapping a row opens the task list for that row's Rowguid.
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
import com.quaralia.frame.core.controls.ListFootLoadView;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.api.QueryTaskLauncher;
import com.quaralia.wssb.adapter.WybCateAdapter;
import com.quaralia.wssb.models.SMZJWybCateModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SMZJWybCateListActivity extends MOABaseActivity implements AbsListView.OnScrollListener, BaseTask.RefreshHandler {

    @InjectView(R.id.wyb_cate_srl)
    SwipeRefreshLayout srl;
    @InjectView(R.id.wyb_cate_lv)
    ListView lv;

    private List<SMZJWybCateModel> list;
    private WybCateAdapter adapter;

    ListFootLoadView footLoadView;
    private final int PageSize = 20;
    /**
     * One-based index of the last page requested. It is raised before a request and stepped back
     * in refresh when a later page fails.
     */
    private int PageIndex = 1;

    private void getData() {
        // Both numbers go to the launcher as decimal strings, so page 2 of size 20 is sent as "2"
        // and "20".
        QueryTaskLauncher.loadSBingLianList(PageIndex + "", PageSize + "", this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_wyb_catelistactivity);

        srl.setColorSchemeColors(Color.BLUE);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                PageIndex = 1;
                getData();
            }
        });

        footLoadView = new ListFootLoadView(getActivity());
        list = new ArrayList<>();
        adapter = new WybCateAdapter(this, list);
        // The footer is added before setAdapter, which older platform versions require for a
        // footer to show.
        lv.addFooterView(footLoadView);
        lv.setAdapter(adapter);
        lv.setOnScrollListener(this);

        showLoading();
        getData();
    }

    @OnItemClick(R.id.wyb_cate_lv)
    public void onItemClickLv(AdapterView<?> parent, View view, int position, long id) {
        // The footer sits at index list.size(), so this check ignores taps on it.
        if (position < list.size()) {
            SMZJWybCateModel model = list.get(position);
            Intent intent = new Intent(this, SMZJWybSxListActivity.class);
            intent.putExtra("BusinessGuid", model.Rowguid);
            startActivity(intent);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The list count includes the footer. After page one returns 20 rows the count is 21 and
        // the last index is 20, so 21 >= 1*20 requests page 2. If page 2 then returns 7 rows, the
        // footer is removed and the count is 27, which stays below 2*20, so no more pages load.
        if (view.getLastVisiblePosition() == view.getCount() - 1 && view.getCount() >= PageIndex * PageSize) {
            if (list.size() == PageIndex * PageSize) {
                if (lv.getFooterViewsCount() <= 0) {
                    lv.addFooterView(footLoadView);
                }
            }
            PageIndex++;
            getData();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void refresh(final Object response) {
        hideLoading();
        srl.setRefreshing(false);
        // A later page that failed goes back to the previous index, so the next scroll to the end
        // asks for it again.
        if (PageIndex > 1 && !ApiClient.checkResult(response, false, this)) {
            PageIndex--;
        }

        new ResponseHandler(this, (JsonObject) response, new ResponseHandler.SuccessCallback() {
            @Override
            public void deal() {
                List<SMZJWybCateModel> tList = ApiClient
                        .getUserAreaList(response, SMZJWybCateModel.class, "SBingLianlist", "");
                if (tList.size() == 0) {
                    if (PageIndex > 1) {
                        ToastUtil.show(getActivity(), "没有更多数据!");
                    }
                    else if (PageIndex == 1) {
                        ToastUtil.show(getActivity(), "数据仍在录入中!");
                    }
                }
                // Page one replaces the list, so a pull-to-refresh does not duplicate rows.
                if(PageIndex == 1){
                    list.clear();
                }
                list.addAll(tList);
                // A page shorter than PageSize is taken as the last one and drops the footer,
                // while a full page keeps or restores it.
                if (tList.size() < PageSize) {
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
}
