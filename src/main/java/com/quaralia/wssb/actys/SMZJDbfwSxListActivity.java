/*
 * Shows one department's matters in pages of 20, with pull-to-refresh and loading on scroll.
 * CurrentPageIndex is shared by the refresh listener, onScroll and the reply handler. Refresh
 * resets it to 1, onScroll raises it when the last row is visible and every requested page came
 * back full, and a failed later page steps it back. Page 1 replies replace the list, later pages
 * append, and the footer loading view is kept only while the latest page came back full. Tapping a
 * matter opens the disclaimer screen with its id and name.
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
import com.quaralia.wssb.api.TaskLauncher;
import com.quaralia.wssb.adapter.DbfwSxListAdapter;
import com.quaralia.wssb.models.DbfwSxListModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SMZJDbfwSxListActivity extends MOABaseActivity implements AbsListView.OnScrollListener
{
    @InjectView(R.id.dbfw_sx_lv)
    ListView lv;
    @InjectView(R.id.dbfw_sx_srl)
    SwipeRefreshLayout srl;
    ListFootLoadView footLoadView;
    private List<DbfwSxListModel> list = new ArrayList<DbfwSxListModel>();
    private DbfwSxListAdapter adapter;
    private int CurrentPageIndex = 1;
    private int PageSize = 20;
    private String DepartId = "";

    private void getData()
    {
        // The page asked for is kept, so a reply that arrives after a refresh is not taken as page 1.
        final int requestPage = CurrentPageIndex;
        TaskLauncher.loadMattersByDepart(CurrentPageIndex + "", PageSize + "", DepartId, new BaseTask.RefreshHandler()
        {
            @Override
            public void refresh(final Object object)
            {
                // Any reply clears the first-load indicator, including a stale reply that is
                // dropped just below.
                hideLoading();
                // A later page asked for before a refresh is dropped.
                if (requestPage > CurrentPageIndex)
                    return;
                srl.setRefreshing(false);
                // A failed later page is asked for again when the end of the list is reached.
                if (requestPage > 1 && !ApiClient.checkResult(object, false, getContext()))
                    CurrentPageIndex -= 1;
                new ResponseHandler((MOABaseActivity) getContext(), (JsonObject) object, new ResponseHandler.SuccessCallback()
                {
                    @Override
                    public void deal()
                    {
                        final List<DbfwSxListModel> matters = ApiClient.getUserAreaList(object, DbfwSxListModel.class, "mattersList", "mattersInfo");
                        // An empty page 1 means the department has no matters yet, while an empty
                        // later page means the end was reached. Both cases still fall through, so
                        // the footer is removed below.
                        if (matters.size() == 0)
                        {
                            if (requestPage > 1)
                            {
                                ToastUtil.show(getActivity(), "没有更多数据!");
                            }
                            else if (requestPage == 1)
                            {
                                ToastUtil.show(getActivity(), "数据仍在录入中!");
                            }
                        }
                        // Example with PageSize 20: page 1 returns 20 rows and replaces the list.
                        // Page 2 returns 7 rows and appends them, making 27. Since 7 < 20 the
                        // footer is removed, and onScroll stops requesting because 27 is below 20
                        // × 2.
                        if (requestPage == 1)
                            list.clear();
                        list.addAll(matters);
                        if (matters.size() < PageSize)
                        {
                            // The footer counts 1 and 0 hold because footLoadView is the only
                            // footer this class ever adds.
                            if (lv.getFooterViewsCount() == 1)
                                lv.removeFooterView(footLoadView);
                        }
                        else
                        {
                            if (lv.getFooterViewsCount() == 0)
                                lv.addFooterView(footLoadView);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, null, null, null).handleResponse();
            }
        });
    }

    private void initView()
    {
        srl.setColorSchemeColors(Color.BLUE);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Setting the index to 1 before getData makes the reply replace the list. It also
                // makes any later-page reply still in flight compare greater, so that reply is
                // dropped.
                CurrentPageIndex = 1;
                getData();
            }
        });
        footLoadView = new ListFootLoadView(getActivity());
        lv.addFooterView(footLoadView);
        lv.setOnScrollListener(this);
        adapter = new DbfwSxListAdapter(list, this);
        lv.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_dbfw_sxlistactivity);
        DepartId = getIntent().getStringExtra("DepartId");
        initView();
        showLoading();
        getData();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // onScroll fires often, so requests are gated. The last visible row must be the last item,
        // and the count (footer included) must reach PageSize × CurrentPageIndex. Example: 20 rows
        // plus the footer gives 21 ≥ 20 × 1, so page 2 is requested and the index becomes 2. After
        // that, 21 < 40 blocks repeat requests until page 2 arrives.
        if (view.getLastVisiblePosition() == view.getCount() - 1)
        {
            if (view.getCount() >= PageSize * CurrentPageIndex)
            {
                // Puts the footer back when the list holds exactly the full pages requested so far
                // but the footer had been removed.
                if (list.size() == PageSize * CurrentPageIndex && lv.getFooterViewsCount() <= 0)
                {
                    lv.addFooterView(footLoadView);
                }
                CurrentPageIndex += 1;
                getData();
            }
        }
    }

    @OnItemClick(R.id.dbfw_sx_lv)
    public void onItemClickLv(AdapterView<?> parent, View view, int position, long id)
    {
        // Positions at or beyond list.size(), such as the footer row, are ignored.
        if (position < list.size())
        {
            DbfwSxListModel item = list.get(position);
            Intent intent = new Intent(this, SMZJDbfwDisclaimerActivity.class);
            intent.putExtra("mattersid", item.mattersid);
            intent.putExtra("mattersname", item.mattersname);
            startActivity(intent);
        }
    }
}
