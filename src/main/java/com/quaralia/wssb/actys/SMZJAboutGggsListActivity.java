/*
 * Pages through the notice list. Pull-to-refresh reloads page 1 and the load-more callback fetches
 * the next page, both through getData and NoticeListRequest. The page field is the shared state:
 * onRefresh resets it to 1, onLoad raises it, and a failed later page lowers it again. The
 * callback uses the page captured when the request was sent to choose which indicator to stop and
 * whether to keep the reply. Tapping a notice opens SMZJAboutDetailActivity with type gsgg.
 */
package com.quaralia.wssb.actys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.quaralia.frame.R;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.core.utils.JsonUtil;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.mobileoa.common.ApiClient;
import com.quaralia.wssb.adapter.NoticeListAdapter;
import com.quaralia.wssb.models.NoticeModel;
import com.quaralia.wssb.request.NoticeListRequest;
import com.quaralia.wssb.widget.RefreshLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * 公示公告列表界面
 * 
 */
public class SMZJAboutGggsListActivity extends MOABaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, RefreshLayout.OnLoadListener
{
    
    @InjectView(R.id.lv)
    ListView lv;
    @InjectView(R.id.refresh)
    RefreshLayout refresh;
    
    /**
     * 初始页面
     */
    private int page = 1;
    /**
     * 每页显示的数量
     */
    private int pagesize = 20;
    
    private NoticeListAdapter adapter;
    
    /**
     * 
     * 获取数据
     */
    private void getData() {
        // The spinner call is posted rather than made directly, so it runs from the UI thread's
        // queue after the current method, onCreate included, has returned.
        if (page == 1) {
            refresh.post(new Runnable()
            {
                
                @Override
                public void run() {
                    refresh.setRefreshing(true);
                }
            });
        }
        NoticeListRequest request = new NoticeListRequest();
        // Page index and size are sent as strings; page 2 with size 20 goes out as "2" and "20".
        request.currentPageIndex = "" + page;
        request.pageSize = "" + pagesize;
        // The page asked for is kept, so a reply that arrives after a refresh is not taken as page 1.
        final int requestPage = page;
        request.callback = new BaseTask.RefreshHandler()
        {
            
            @Override
            public void refresh(Object o) {
                // Page 1 stops the pull-down spinner, and later pages stop the load-more footer.
                if (requestPage == 1) {
                    refresh.post(new Runnable()
                    {
                        
                        @Override
                        public void run() {
                            refresh.setRefreshing(false);
                        }
                    });
                }
                else {
                    refresh.setLoading(false);
                }
                // A later page asked for before a refresh is dropped.
                if (requestPage != page) {
                    return;
                }
                if (ApiClient.checkResult(o, true, getContext())) {
                    JsonArray noticeList = ((JsonObject) o).getAsJsonObject("UserArea").getAsJsonArray("NoticeList");
                    ArrayList<NoticeModel> notices = JsonUtil.parseList(noticeList, NoticeModel.class, "NoticeInfo");
                    // Past the check above, page equals requestPage. Page 1 therefore replaces the
                    // adapter's notices, and any other page appends to them.
                    if (page == 1) {
                        adapter.clearNotices();
                    }
                    adapter.addNotices(notices);
                }
                else if (page > 1) {
                    // A failed page is asked for again on the next load-more.
                    page--;
                }
                
            }
        };
        request.start();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_work_dynamic);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadListener(this);
        adapter = new NoticeListAdapter();
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        getData();
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the adapter through the parent view. Its NoticeGuid becomes the
        // Guid that the detail page loads.
        NoticeModel item = (NoticeModel) parent.getItemAtPosition(position);
        Intent i = new Intent(this, SMZJAboutDetailActivity.class);
        i.putExtra("Guid", item.NoticeGuid);
        i.putExtra("type", "gsgg");
        i.putExtra("viewtitle", "详情");
        startActivity(i);
    }
    
    @Override
    public void onLoad() {
        // After page 2 has loaded, page becomes 3. If that reply fails, page drops back to 2, so
        // the next load-more asks for 3 again.
        page++;
        getData();
        
    }
    
    @Override
    public void onRefresh() {
        // Resetting to 1 makes any later-page reply still in flight get dropped. For example, a
        // page 3 reply arriving now only stops the footer.
        page = 1;
        getData();
        
    }
}
