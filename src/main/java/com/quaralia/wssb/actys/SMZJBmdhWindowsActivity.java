/*
 * Shows a lobby's windows as a paged, searchable list with pull-to-refresh, and opens the phone
 * screen for a tapped window. Each page of 20 is requested from SubmitDispatcher with the current
 * search text, lobby value and page index, and the result comes back through refresh.
 * Pull-to-refresh and search both reset the index to 1, so the next result replaces the list.
 * Scrolling to the end advances the index, so the next result is appended. A footer loading view
 * stays while full pages arrive and is removed when a short page arrives.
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
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.ListFootLoadView;
import com.quaralia.frame.core.controls.SearchBar;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.adapter.BmdhWindowAdapter;
import com.quaralia.wssb.api.SubmitDispatcher;
import com.quaralia.wssb.models.SMZJBmdhWindowModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SMZJBmdhWindowsActivity extends MOABaseActivity implements AbsListView.OnScrollListener, SearchBar.OnSearchListener, BaseTask.RefreshHandler {
    /**
     * Sent with each request. It also marks the end of the data: a page with fewer rows than this
     * is the last one.
     */
    private final int PageSize = 20;
    /**
     * One-based index of the page last requested. Several methods change it, and refresh reads it
     * to choose between replacing and appending.
     */
    private int PageIndex = 1;
    private String LobbyType = "";
    /**
     * Holds the last search text and is empty until a search. It filters every later request,
     * including pull-to-refresh and paging.
     */
    private String WindowName = "";
    private BmdhWindowAdapter adapter;
    ListFootLoadView footLoadView;
    private List<SMZJBmdhWindowModel> list;
    @InjectView(R.id.bmdh_windows_srl)
    SwipeRefreshLayout srl;
    @InjectView(R.id.bmdh_windows_lv)
    ListView lv;
    @InjectView(R.id.bmdh_dtname)
    TextView tvName;

    @OnItemClick(R.id.bmdh_windows_lv)
    public void onItemClickLv(AdapterView<?> parent, View view, int position, long id) {
        // Clicks on the footer view fall outside the data list
        if (position < list.size()) {
            SMZJBmdhWindowModel model = list.get(position);
            Intent intent = new Intent(this, SMZJBmdhPhoneActivity.class);
            intent.putExtra("WindowName", model.WindowName);
            intent.putExtra("bmdh", model.Tel);
            intent.putExtra("ckdh", model.Tel);
            startActivity(intent);
        }
    }

    private void getData() {
        // Both numbers are sent as strings; for example, page 2 of 20 becomes "2" and "20".
        SubmitDispatcher.startLoadWindowList(this, WindowName, LobbyType, PageIndex + "", PageSize + "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_bmdh_windowsactivity);
        getNbBar().nbTitle.setText("部门电话");
        tvName.setText(getIntent().getStringExtra("LobbyName"));
        LobbyType = getIntent().getStringExtra("LobbyName");
        new SearchBar(getRootView(), this);

        srl.setColorSchemeColors(Color.BLUE);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the index is reset here. The list is cleared in refresh when the page-1
                // result arrives, so the old rows stay visible until then.
                PageIndex = 1;
                getData();
            }
        });

        footLoadView = new ListFootLoadView(getActivity());

        list = new ArrayList<>();
        adapter = new BmdhWindowAdapter(list, this);
        lv.setAdapter(adapter);
        // The footer is present from the start, so the list count includes it before the first
        // page arrives.
        lv.addFooterView(footLoadView);
        lv.setOnScrollListener(this);

        showLoading();
        getData();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load the next page once the end of a full page is reached
        if (view.getLastVisiblePosition() == view.getCount() - 1 && view.getCount() >= PageIndex * PageSize) {
            // Puts the footer back when the list holds exactly as many rows as the pages requested
            // so far.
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
    public void refresh(Object object) {
        hideLoading();
        // A later page that failed goes back to the previous index, so the next scroll to the end
        // asks for it again.
        if (PageIndex > 1 && !ApiClient.checkResult(object, false, this)) {
            PageIndex--;
        }
        new ResponseHandler(this, (JsonObject) object, new ResponseHandler.SuccessCallback() {
            @Override
            public void deal() {
                // The pull-to-refresh spinner is stopped here, only when the response succeeds.
                srl.setRefreshing(false);
                List<SMZJBmdhWindowModel> lsWindow = ApiClient.getUserAreaList(object, SMZJBmdhWindowModel.class, "WindowList", "WindowInfo");
                // A short page after page 1 means there is no more data. For example, page 3
                // returning 7 rows shows the toast.
                if (lsWindow.size() < PageSize && PageIndex > 1) {
                    ToastUtil.show(getActivity(), "没有更多数据!");
                }

                // Page 1 replaces the rows and later pages are appended.
                if (PageIndex == 1) {
                    list.clear();
                }
                list.addAll(lsWindow);
                // A short page removes the footer. A full page keeps it or adds it back, so the
                // count can reach the next threshold that the scroll check looks for.
                if (lsWindow.size() < PageSize) {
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

    @Override
    public void search(String searchString) {
        // Starts a fresh search from page 1. refresh then clears the list, so the results replace
        // the previous ones.
        WindowName = searchString;
        PageIndex = 1;
        showLoading();
        getData();
    }
}
