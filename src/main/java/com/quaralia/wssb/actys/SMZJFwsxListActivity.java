/*
 * Shows a paged list of service items for the "value" extra, twenty per page, with pull-to-refresh
 * and load-more on scroll. PageIndex is the shared page cursor: refresh resets it to 1, reaching
 * the bottom increments it, and getData sends it to loadBmServicesByOu. Page 1 replaces the rows
 * and later pages append to them. Tapping a row opens SMZJAboutDetailActivity with the item's
 * FWGuid.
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
import com.quaralia.wssb.adapter.AboutListAdapter;
import com.quaralia.wssb.api.FormTaskLauncher;
import com.quaralia.wssb.models.SMZJFwsxListModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SMZJFwsxListActivity extends MOABaseActivity implements AbsListView.OnScrollListener {

    ListFootLoadView footLoadView;

    @InjectView(R.id.zcfg_list_srl)
    SwipeRefreshLayout srl;

    @InjectView(R.id.zcfg_list_lv)
    ListView lv;

    private List<SMZJFwsxListModel> list;

    private AboutListAdapter adapter;

    private final int PageSize = 20;

    /**
     * Page numbering starts at 1; this is the page number sent with the next request.
     */
    private int PageIndex = 1;

    /**
     * onCreate overwrites this with the "value" extra, which is null when the extra is missing.
     */
    private String value = "";

    private void getData() {
        FormTaskLauncher.loadBmServicesByOu(new BaseTask.RefreshHandler() {

            @Override
            public void refresh(final Object result) {
                hideLoading();
                new ResponseHandler((BaseActivity) getContext(), (JsonObject) result, new ResponseHandler.SuccessCallback() {

                    @Override
                    public void deal() {
                        srl.setRefreshing(false);
                        List<SMZJFwsxListModel> model = ApiClient.getUserAreaList(result, SMZJFwsxListModel.class, "BMServiceList", "FWInfo");
                        // An empty page after the first shows a toast, while an empty first page
                        // shows none.
                        if (model.size() == 0 && PageIndex > 1) {
                            ToastUtil.show(getActivity(), "没有更多数据!");
                        }
                        // Page 1 means a first load or a pull-to-refresh, so the old rows are
                        // dropped instead of kept.
                        if (PageIndex == 1) {
                            list.clear();
                        }
                        list.addAll(model);
                        // A short page means there is no more data. For example, 7 items with
                        // PageSize 20 drop the footer, while a full page of 20 puts it back if it
                        // was removed.
                        if (model.size() < PageSize) {
                            if (lv.getFooterViewsCount() == 1) {
                                lv.removeFooterView(footLoadView);
                            }
                        }
                        else if (lv.getFooterViewsCount() == 0) {
                            lv.addFooterView(footLoadView);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, null, null, null).handleResponse();
            }
        }, PageIndex + "", PageSize + "", value);
    }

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
        // foot view
        footLoadView = new ListFootLoadView(getActivity());
        // The footer is added before setAdapter, and each response then keeps it or removes it.
        lv.addFooterView(footLoadView);

        list = new ArrayList<SMZJFwsxListModel>();
        adapter = new AboutListAdapter(list, this);
        lv.setAdapter(adapter);
        lv.setOnScrollListener(this);
        showLoading();
        getData();
    }

    @OnItemClick(R.id.zcfg_list_lv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer row sits at position list.size(), so taps on it are ignored.
        if (position < list.size()) {
            SMZJFwsxListModel item = list.get(position);
            Intent intent = new Intent(this, SMZJAboutDetailActivity.class);
            intent.putExtra("viewtitle", "服务事项");
            intent.putExtra("type", "fwsx");
            intent.putExtra("Guid", item.FWGuid);
            startActivity(intent);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // This runs on every scroll state change while the last row is visible, and getCount
        // includes an attached footer. After a full first page, the count is 21 and the last
        // position is 20; since 21 >= 1*20, page 2 is requested. After a first page of 15, the
        // footer is gone and 15 < 20, so nothing is requested.
        if (view.getLastVisiblePosition() == view.getCount() - 1 && view.getCount() >= PageIndex * PageSize) {
            // The footer is restored only when the list holds exactly the pages loaded so far and
            // no footer is attached.
            if (list.size() == PageIndex * PageSize && lv.getFooterViewsCount() <= 0) {
                lv.addFooterView(footLoadView);// 只添加一次
            }
            PageIndex += 1;
            getData();
        }

    }

}
