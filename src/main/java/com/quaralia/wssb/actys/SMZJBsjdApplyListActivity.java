/*
 * Lists the user's cases twenty at a time, filtered by a search keyword, and lets the user open a
 * case or delete one that has not been submitted. Each load goes through getData with the shared
 * TaskName and PageIndex and returns in refresh. refresh replaces the list for page 1, appends
 * later pages, then shows or removes the loading footer. Pull to refresh, search and every
 * onResume restart at page 1, while scrolling to the end raises PageIndex by one. Deleting uses a
 * swipe menu, a confirmation dialog and its own reply handler, which removes the entry from the
 * list.
 */
package com.quaralia.wssb.actys;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.controls.ListFootLoadView;
import com.quaralia.frame.core.controls.SearchBar;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.adapter.BsjdApplyAdapter;
import com.quaralia.wssb.api.AttachUtil;
import com.quaralia.wssb.api.StatusDispatcher;
import com.quaralia.wssb.models.SMZJBsjdApplyListModel;
import com.google.gson.JsonObject;
import com.swipemenulistview.SwipeMenu;
import com.swipemenulistview.SwipeMenuCreator;
import com.swipemenulistview.SwipeMenuItem;
import com.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 办件进度列表
 *
 */

public class SMZJBsjdApplyListActivity extends MOABaseActivity implements
        AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener,
        SearchBar.OnSearchListener,
        BaseTask.RefreshHandler,
        SwipeMenuListView.OnMenuItemClickListener {

    @InjectView(R.id.bsjd_srl)
    SwipeRefreshLayout srl;
    @InjectView(R.id.bsjd_lv)
    SwipeMenuListView lv;

    /**
     * The same list object is given to the adapter; it is cleared, added to or removed from in
     * place, and each change is followed by notifyDataSetChanged.
     */
    private List<SMZJBsjdApplyListModel> list;
    private BsjdApplyAdapter adapter;

    /**
     * Page size sent with each request, and also the threshold that decides whether more pages may
     * exist.
     */
    private final int PageSize = 20;
    /**
     * 1-based page of the most recent request; refresh reads it to choose between replacing and
     * appending.
     */
    private int PageIndex = 1;
    /**
     * Keyword sent with every request, empty until search is used.
     */
    private String TaskName = "";
    ListFootLoadView footLoadView;

    /**
     * Passes the page and size as strings, so page 2 gives "2" and "20". The reply comes back
     * through refresh(Object) because this activity is the handler.
     */
    private void getData() {
        StatusDispatcher.startLoadProjectList(this, TaskName, "", PageIndex + "", PageSize + "");
    }

    /**
     * Uses its own handler, so the reply does not go through refresh(Object) and leaves PageIndex
     * alone. The loading indicator shown from the dialog is hidden here, and the entry is removed
     * from the local list without a reload.
     */
    public void deleteTask(final SMZJBsjdApplyListModel model) {
        StatusDispatcher.startDeleteProject(new BaseTask.RefreshHandler() {
            @Override
            public void refresh(Object obj) {
                hideLoading();
                new ResponseHandler(
                        SMZJBsjdApplyListActivity.this,
                        (JsonObject) obj,
                        new ResponseHandler.SuccessCallback() {
                            @Override
                            public void deal() {
                                ToastUtil.show(SMZJBsjdApplyListActivity.this, "删除成功");
                                list.remove(model);
                                adapter.notifyDataSetChanged();
                            }
                        }, null, null, null)
                        .handleResponse();
            }
        }, model.ProjectGuid);
    }

    SwipeMenuCreator creator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNbBar().nbTitle.setText("办事进度");
        setLayout(R.layout.smzj_bsjd_applylistactivity);
        new SearchBar(getRootView(), this);

        srl.setColorSchemeColors(Color.BLUE);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down drops back to page 1, so the reply replaces the list.
                PageIndex = 1;
                getData();
            }
        });
        // The footer is added before setAdapter, which older ListView versions require for
        // footers.
        footLoadView = new ListFootLoadView(getActivity());
        lv.addFooterView(footLoadView);
        list = new ArrayList<>();
        adapter = new BsjdApplyAdapter(list, this);
        lv.setAdapter(adapter);
        lv.setOnScrollListener(this);


        creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create a menu for item which need to delete(删除项的菜单)
                SwipeMenuItem item = new SwipeMenuItem(getActivity()
                        .getApplicationContext());
                item.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
                        0x25)));
                // 90 dp converted to pixels for the current screen density.
                item.setWidth(AttachUtil.dp2px(90, getContext()));
                item.setIcon(R.drawable.ic_delete);
                menu.addMenuItem(item);
            }
        };
        lv.setMenuCreator(creator);
        lv.setOnMenuItemClickListener(this);
        lv.setSwipeRefreshLayout(srl);
        lv.setOnItemClickListener(this);
        // Only shows the indicator; the first request is made by onResume.
        showLoading();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        // The loading footer sits at position list.size() and opens nothing.
        if (position >= list.size()) {
            return;
        }
        // 根据state来判断是补办还是进度详情
        final SMZJBsjdApplyListModel model = list.get(position);
        // 补办
        if (model.Status.equals("外网申报未提交")) {
            Intent intent = new Intent(this, SMZJSpznSXApplyActivity.class);
            intent.putExtra("from", "banjian");
            intent.putExtra("ProjectGuid", model.ProjectGuid);
            startActivity(intent);
        } else {
            // Every other status opens the detail screen, which receives the status as type and
            // treats "待补办" as needing a correction.
            Intent intent = new Intent(this, SMZJBsjdApplyDetailActivity.class);
            intent.putExtra("ProjectGuid", model.ProjectGuid);
            intent.putExtra("type", model.Status);
            startActivity(intent);
        }
    }

    /**
     * The menu built by creator has one item, so index 0 is the delete action.
     */
    @Override
    public void onMenuItemClick(final int position, SwipeMenu menu,
                                int index) {
        final SMZJBsjdApplyListModel model = list.get(position);
        switch (index) {
            case 0:
                // Only cases still in the unsubmitted status can be deleted; others get a toast
                // and no dialog.
                if (!model.Status.equals("外网申报未提交")) {
                    ToastUtil.show(this, "此办件不能删除");
                    return;
                }
                // delete
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确定删除吗?");
                builder.setTitle("提示");
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The indicator shown here is hidden by the handler inside
                                // deleteTask.
                                showLoading();
                                deleteTask(model);
                            }
                        }
                );
                builder.setNegativeButton("取消", null);
                builder.create().show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including the first display, using the current
        // keyword. It starts again at page 1, so the list is replaced instead of getting a page
        // twice.
        PageIndex = 1;
        getData();
    }

    /**
     * Listview onScroll
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * listview滑动到底部自动加载数据
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The count includes the footer. With page 1 full, 20 rows plus the footer gives a count
        // of 21, so reaching the last row requests page 2. After a short page such as 7 rows the
        // footer is gone and 7 stays below 20, so no further page is requested.
        if (absListView.getLastVisiblePosition() == absListView.getCount() - 1 &&
                absListView.getCount() >= PageSize * PageIndex) {
            // A list that holds exactly PageSize * PageIndex rows means the last page was full, so
            // the footer is put back if it was removed.
            if (list.size() == PageSize * PageIndex) {// 还有更多数据
                if (lv.getFooterViewsCount() <= 0) {
                    lv.addFooterView(footLoadView);
                }
            }
            PageIndex++;
            getData();
        }
    }

    @Override
    public void refresh(final Object obj) {
        hideLoading();
        // A later page that failed goes back to the previous index, so the next scroll to the end
        // asks for it again.
        if (PageIndex > 1 && !ApiClient.checkResult(obj, false, this)) {
            PageIndex--;
        }
        new ResponseHandler(
                this,
                (JsonObject) obj,
                new ResponseHandler.SuccessCallback() {
                    @Override
                    public void deal() {
                        // Stops the pull-to-refresh spinner on any successful reply, whatever page
                        // was requested.
                        srl.setRefreshing(false);

                        // Reads the entries under ProjectList and ProjectInfo in the reply into
                        // list models.
                        List<SMZJBsjdApplyListModel> projects = ApiClient.getUserAreaList(
                                obj,
                                SMZJBsjdApplyListModel.class,
                                "ProjectList",
                                "ProjectInfo"
                        );
                        if (projects.size() == 0 && PageIndex > 1) {
                            ToastUtil.show(getActivity(), "没有更多数据!");
                        }
                        // Page 1 replaces the list, which is why pull to refresh, search and
                        // onResume all reset PageIndex first.
                        if (PageIndex == 1) {
                            list.clear();
                        }
                        list.addAll(projects);
                        // Fewer than 20 rows means the end was reached, so the footer is removed;
                        // a full page keeps or restores it for the next scroll.
                        if (projects.size() < PageSize) {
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
                }, null, null, null)
                .handleResponse();
    }

    @Override
    public void search(String keyWord) {
        // A new keyword restarts at page 1, so the earlier results are replaced.
        TaskName = keyWord;
        PageIndex = 1;
        showLoading();
        getData();
    }
}
